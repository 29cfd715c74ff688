/*
 * Plain data holder for one content item of a curriculum, with Lombok generating its accessors,
 * equals, hashCode and toString.
 */
package com.bridatix.txy.entity.curriculum;

import lombok.Data;

@Data
public class CurriculumContentVos {

    private String createTime;
    /**
     * The numeric fields are primitives, so they read as 0 rather than null when never set.
     */
    private int curriculumId;
    private int feeType;
    private int id;
    private String img;
    private String introduce;
    private int studyNum;
    private String title;
    private String updateTime;
    private String vodId;
    private int weightRank;
    private long duration;
    private int playSeconds;
}
