/*
 * Lombok @Data holder for a subset of the live detail fields; its int fields read 0, not null,
 * when unset.
 */
package com.bridatix.txy.entity.live;

import lombok.Data;

@Data
public class LiveHistory {
    private int applyStatus;
    private int babyId;
    private String createTime;
    private String detail;
    private int feeType;
    private int id;
    private String img;
    private String introduction;


}
