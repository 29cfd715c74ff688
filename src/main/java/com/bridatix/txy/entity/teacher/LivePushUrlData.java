/*
 * Lombok bean describing one live session: push URL, FLV and M3U8 pull URLs, stream name, teacher,
 * status and times.
 */
package com.bridatix.txy.entity.teacher;

import lombok.Data;

@Data
public class LivePushUrlData {
    /**
     * Times are plain Strings with no parsing, and Integer wrappers let unset numbers stay null
     * instead of 0.
     */
    private String createTime;
    private Integer curriculumId;
    private  String endTime;
    private Integer feeType;
    private  Integer id;
    private  String img;
    private String introduce;
    private  Integer liveStatus;
    private String playTime;
    private String pullFlowUrlFlv;
    private  String pullFlowUrlM3u8;
    private  String pushFlowUrl;
    private  String streamName;
    private  Integer teacherId;
    private String teacherName;
    private  String title;
    private  String updateTime;
    private  String vodId;
    private  String psign;
}
