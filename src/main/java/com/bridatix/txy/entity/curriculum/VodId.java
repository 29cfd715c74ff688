/*
 * Holds one course chapter's fields as a plain data object, with Lombok @Data generating its
 * accessors, equals, hashCode and toString.
 */
package com.bridatix.txy.entity.curriculum;

import lombok.Data;

/**
 * 课程章节ids
 **/
@Data
public class VodId {
    /**
     * Boxed Integer fields can stay null when a value is absent.
     */
    private Integer id;
    private Integer curriculumId;
    private String title;
    private String introduce;
    private String weightRank;
    private String createTime;
    private String updateTime;
    private String img;
    private String vodId;
    private Integer feeType;
    private String duration;
    private Integer studyNum;
    private Integer playSeconds;
    private String psign;//腾讯视频签名
}
