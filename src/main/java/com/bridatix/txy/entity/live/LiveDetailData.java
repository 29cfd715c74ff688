/*
 * Holds the detail fields of one live item: teacher, price, status, ranking and sharing data, plus
 * a list of nested entries. Lombok @Data generates its accessors, equals, hashCode and toString.
 */
package com.bridatix.txy.entity.live;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

@Data
public class LiveDetailData {

    private Integer applyStatus;
    private Integer babyId;
    private String createTime;
    private String detail;
    /**
     * Primitive int, so feeType reads 0 when never set, whereas the Integer fields here read null.
     */
    private int feeType;
    private Integer id;
    private String img;
    private String introduction;
    private String latestLiveTime;
    private Integer liveStatus;
    private BigDecimal price;
    private Integer status;
    private Integer teacher;
    private String teacherHeadImg;
    private String teacherName;
    private String title;
    private Integer upIndex;
    private String updateTime;
    private Integer weightRank;
    private Integer tranStatus;
    private List<SowingCulumVosBean> sowingCulumVos;
    private String shareImg;
    private String shareDesc;
    private Object shareCardId;

    /**
     * Empty subclass that adds nothing and carries only what SowingCulumVos declares.
     */
    public static class SowingCulumVosBean extends SowingCulumVos{

    }

}
