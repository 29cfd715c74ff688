/*
 * Request paths, a base API address and named string keys, all fixed literals with nothing
 * computed.
 */
package com.bridatix.txy.constant;

public class HttpConstant {

    public static final String  ADD_CHILD="/me/AddChild";
    public static final String BASE_API_PATH = "http://app.example/api/";

    //腾讯云配置
    public static final String LOGIN_SMS_FLAG = "LOGIN_SMS"; //登录短信验证码
    public static final String TX_YUN_APPID = "TX_YUN_APPID"; //腾讯云应用ID
    public static final String TX_IM_SDK_APPID = "TX_IM_SDK_APPID"; //im sdkAppId

    public static final String H5_SERVER = "H5_SERVER"; //H5配置地址

    /**
     * The path ends in "id=" and the next constant starts with "&", so they are joined in order
     * with values after each, e.g. H5_COURSE + 12 + H5_COURSE_COURSE_TYPE + 3 gives
     * "/shareCourse?id=12&courseType=3".
     */
    public static final String H5_COURSE = "/shareCourse?id="; //课程详情介绍
    public static final String H5_COURSE_COURSE_TYPE = "&courseType="; //课程类型
    /**
     * Ends in "addressId=", so the address id is appended directly after it.
     */
    public static final String H5_ADDRESS_LIST = "/addressList?fromApp=1&addressId="; //地址列表
    public static final String H5_EDIT_ADDRESS = "/addAddress?fromApp=1"; //编辑地址

    public static final String H5_ACTIVITY_LINK = "H5_ACTIVITY_LINK"; //活动外链内容
    public static final String H5_INTRODUCTION_LINK = "H5_INTRODUCTION_LINK"; //机构介绍外链
    public static final String H5_BRANDSTORY_LINK = "H5_BRANDSTORY_LINK"; //品牌故事外链


    public static final String DATA_VOD_PAY_PURCHASE_NOTES = "DATA_VOD_PAY_PURCHASE_NOTES"; //VOD支付购买须知
}
