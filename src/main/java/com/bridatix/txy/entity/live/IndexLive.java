/*
 * Holds one live-session entry with its teacher details and status codes as plain data; Lombok's
 * @Data generates the accessors, equals, hashCode and toString.
 */
package com.bridatix.txy.entity.live;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class IndexLive {
    private int id;
    private String title;
    private String img;
    private String introduction;
    private Integer feeType;
    /**
     * BigDecimal keeps the price exact in decimal, without the rounding a double would bring.
     */
    private BigDecimal price;
    private Integer teacher;
    private Integer weightRank;
    private Integer status;
    private Integer upIndex;
    private String detail;
    private String createTime;
    private String updateTime;
    private String teacherName;
    private String latestLiveTime;
    private String teacherHeadImg;
    private Integer liveStatus;
    private Object sowingCulumVos;
    private Integer applyStatus;
    private Integer babyId;

}
