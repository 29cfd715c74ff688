package com.bridatix.txy.entity.push;

import java.util.Date;

import lombok.Data;

/**
 * 推送消息 (the push's custom content; _id, userId and showTime are set when stored)
 */
@Data
public class PushData {

  /**
   * 消息类型, 2 跳转页面
   */
  private int type;
  private int jumpType;
  private String jumpSign;
  private String jumpParam;
  private String title;
  private String content;
  private String msgImg;
  /**
   * 1 已读
   */
  private int readState;
  private Date showTime;
  /**
   * 数据库id
   */
  private Long _id;
  private Integer userId;

}
