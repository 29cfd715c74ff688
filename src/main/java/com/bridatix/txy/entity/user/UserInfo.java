package com.bridatix.txy.entity.user;

import lombok.Data;

/**
 * 用户信息
 */
@Data
public class UserInfo {

  /**
   * 用户id
   */
  private Integer id;
  /**
   * 用户昵称
   */
  private String nickName;
  /**
   * 头像链接
   */
  private String portrait;
  /**
   * token
   */
  private String token;
  /**
   * 身份权限
   */
  private String userType;

}
