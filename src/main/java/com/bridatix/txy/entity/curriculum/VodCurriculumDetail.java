/*
 * Holds a curriculum's details, price, sharing data and its list of content items, with Lombok's
 * @Data supplying accessors, equals, hashCode and toString.
 */
package com.bridatix.txy.entity.curriculum;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

@Data
public class VodCurriculumDetail {

    /**
     * 课程上架时间
     */
    private String addedTime;
    /**
     * 宝宝id
     */
    private Integer babyId;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 课程类型
     */
    private Integer curriculumType;
    /**
     * 详情
     */
    private String detail;
    /**
     * 收费类型
     */
    private int feeType;
    /**
     * id
     */
    private Integer id;
    /**
     * 简介
     */
    private String introduction;
    /**
     * 人气
     */
    private Integer popular;
    /**
     * 价格
     */
    private BigDecimal price;
    /**
     * 分享描述
     */
    private String shareDesc;
    /**
     * 分享图片
     */
    private String shareImg;
    /**
     * 课程下架时间
     */
    private String shelfTime;
    /**
     * 课程状态
     */
    private Integer status;
    /**
     * 课程名称
     */
    private String title;
    /**
     * 标题图片
     */
    private String titleImg;
    /**
     * 更新时间
     */
    private String updateTime;
    /**
     * 权重
     */
    private Integer weightRank;

    /**
     * Like most numeric fields here, this is a nullable Integer, unlike the primitive feeType, so
     * an unset value stays null instead of becoming 0.
     */
    private Integer playCid;

    private Integer shareCardId;

    /**
     * Stays null until set, and its elements use the nested bean type declared below.
     */
    private List<CurriculumContentVosBean> curriculumContentVos;

    /**
     * This empty subclass inherits every field of CurriculumContentVos, so each list element
     * carries the same content-item data.
     */
    public static class CurriculumContentVosBean extends CurriculumContentVos {
    }
}
