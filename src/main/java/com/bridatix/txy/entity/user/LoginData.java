package com.bridatix.txy.entity.user;

import lombok.Data;

/**
 * 登录/激活信息
 */
@Data
public class LoginData {

  /**
   * 验证码 (code)
   */
  private String captcha;

  /**
   * 性别
   */
  private Integer gender;

  /**
   * 主帐号用户id
   */
  private Long id;
  /**
   * 登陆使用设备
   */
  private final Integer loginEquipment = 1;
  /**
   * 登陆IP
   */
  private String loginIp;
  /**
   * 用户昵称
   */
  private String nickName;
  /**
   * 手机号
   */
  private String phone;
  /**
   * 头像链接
   */
  private String portrait;
  /**
   * 注册时间
   */
  private String registerTime;
  /**
   * token
   */
  private String token;
  /**
   * 身份权限
   */
  private String userType;

  /**
   * 设备ID
   */
  private String androidDeviceId;

}
