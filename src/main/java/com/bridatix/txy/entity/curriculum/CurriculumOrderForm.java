package com.bridatix.txy.entity.curriculum;

import lombok.Data;

/**
 * Lombok generates no setter for payEnvironment because it is final.
 */
@Data
public class CurriculumOrderForm {

    private Integer couponId;

    // Fixed payment environment sent with every order
    private final int payEnvironment = 1;

    private Integer payType;

    private Integer relevanceId;

    private String userAddressId;
}
