/*
 * Holds one coupon record as a plain data bean. Lombok's @Data generates getters, setters, equals,
 * hashCode and toString over all fields, so two instances are equal only when every field matches,
 * not just the id. The creation, start, end, get, use and update times are plain strings with no
 * parsing or format check here. The deduction amount is a BigDecimal, so money values keep exact
 * decimals.
 */
package com.bridatix.txy.entity.card;

import java.math.BigDecimal;

import lombok.Data;

/**
 * @ClassName CardData
 * @Description 优惠券数据
 */
@Data
public class CardData {

    /**
     * Boxed Integer, like the other numeric fields, so a value that was never set stays null
     * instead of defaulting to 0.
     */
    private Integer cardConditions;

    /**
     * 优惠券id
     */
    private Integer cardId;

    /**
     * 优惠券图片
     */
    private String cardImg;

    /**
     * 优惠券名
     */
    private String cardTitle;

    /**
     * 优惠券类型
     */
    private Integer cardType;

    /**
     * 优惠券说明
     */
    private String couponExplain;

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 抵扣金额
     */
    private BigDecimal deductionMoney;

    /**
     * 截止时间
     */
    private String endTime;

    /**
     * 获取时间
     */
    private String getTime;

    /**
     * 优惠券编号
     */
    private Integer id;

    /**
     * 优惠券失效原因
     */
    private String invalidReason;

    /**
     * 优惠券获取方式
     */
    private String obtainMode;

    /**
     * 使用范围id
     */
    private Integer rangeId;

    /**
     * 使用范围名称
     */
    private String rangeTitle;

    /**
     * 优惠券使用范围
     */
    private Integer rangeUse;

    /**
     * 开始时间
     */
    private String startTime;

    /**
     * 更新时间
     */
    private String updateTime;

    /**
     * 使用方式
     */
    private String useMode;

    /**
     * 关联id
     */
    private Integer useRelevanceId;

    /**
     * 使用时间
     */
    private String useTime;

    /**
     * 使用类型
     */
    private Integer useType;

    /**
     * 用户id
     */
    private Integer userId;

    /**
     * 优惠券状态
     */
    private Integer status;

    /**
     * 删除标记
     */
    private Integer delFlag;

    /**
     * 优惠券有效天数
     */
    private Integer validDay;
}
