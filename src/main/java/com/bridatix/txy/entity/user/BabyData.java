package com.bridatix.txy.entity.user;

import lombok.Data;

/**
 * 宝宝信息
 */
@Data
public class BabyData {

  /**
   * 宝宝生日
   */
  private String birthday;
  /**
   * 创建时间
   */
  private String createTime;
  /**
   * 性别
   */
  private Integer gender;
  /**
   * 宝宝ID
   */
  private Integer id;
  /**
   * 宝宝昵称
   */
  private String nickName;
  /**
   * 宝宝头像
   */
  private String portrait;
  /**
   * 更新时间
   */
  private String updateTime;
  /**
   * 主账号ID
   */
  private Integer userId;

}
