package com.bridatix.txy.entity.teacher;

import lombok.Data;

@Data
public class TeacherLiveList {

    //课程id
    private int id;
    //导师id
    private int teacherId;
    //课程名称
    private String title;
    //课程介绍
    private String introduce;
    //课程封面图片
    private String img;
    //播放时间
    private String playTime;
    //创建时间
    private String createTime;
    //直播最后更新时间
    private String updateTime;
    //直播课程分类id
    private int curriculumId;
    //推流名称
    private String streamName;
    //直播状态
    private int liveStatus;
    //收费状态
    private int feeType;
    //视频id
    private String vodId;
    //结束时间
    private String endTime;
    //任务id
    private Object taskId;
    //视频高度
    private Object vodHeight;
    //视频宽度
    private Object vodWidth;
    //视频时长
    private Object duration;
    //直播推流
    private Object pushFlowUrl;
    //直播播放流
    private Object pullFlowUrlFlv;
    //直播播放流
    private Object pullFlowUrlM3u8;
    //老师名字
    private String teacherName;
    //签名
    private Object psign;
    //播放时长
    private Object playSeconds;


}
