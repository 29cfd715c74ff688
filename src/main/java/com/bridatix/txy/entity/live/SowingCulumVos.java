/*
 * Describes one live session: stream URLs, teacher, fee type and vod details, with
 * Lombok-generated accessors.
 */
package com.bridatix.txy.entity.live;

import lombok.Data;

@Data
public class SowingCulumVos {

    private String createTime;
    private int curriculumId;
    private String endTime;
    private int feeType;
    private int id;
    private String img;
    private String introduce;
    private int liveStatus;
    private String playTime;
    private String pullFlowUrlFlv;
    private String pullFlowUrlM3u8;
    private String pushFlowUrl;
    private String streamName;
    private int teacherId;
    private String teacherName;
    private String teacherHeadImg;
    private String title;
    private String updateTime;
    private String vodId;

    /**
     * Declared as Object, so any value type fits and an unset field reads null, whereas the int
     * fields above read 0.
     */
    private Object taskId;
    private Object vodHeight;
    private Object vodWidth;
    private Object duration;

    private Object psign;

    private Object playSeconds;
}
