/*
 * Holds one rotation picture record as a Lombok @Data object.
 */
package com.bridatix.txy.entity.home;

import lombok.Data;

@Data
public class RotationPictures {//轮播图
    private String addedTime;
    private String createTime;
    private int id;
    private String jumpParam;
    private String jumpSign;
    private int jumpType;
    private int purpose;
    private String rotationImg;
    private String shelfTime;
    private String updateTime;
    /**
     * weightSort is a primitive int, so it reads 0 when never set.
     */
    private int weightSort;

}
