/*
 * Holds one course record with its list of content items as plain data; Lombok's @Data on the
 * class generates the getters, setters, equals, hashCode and toString, so no behaviour is written
 * here.
 */
package com.bridatix.txy.entity.home;

import com.bridatix.txy.entity.curriculum.CurriculumContentVos;

import java.util.List;

import lombok.Data;

@Data
public class VodCurriculumVos {
    private String addedTime;
    private int babyId;
    private String createTime;
    private int curriculumType;
    private String detail;
    private int feeType;
    private int id;
    private String introduction;
    private int popular;
    private String price;
    private String shareDesc;
    private String shareImg;
    private String shelfTime;
    private int status;
    private String title;
    private String titleImg;
    private String updateTime;
    private int weightRank;
    private int studyNum;//学习次数
    private int playNum;

    private List<CurriculumContentVosBean> curriculumContentVos;

    /**
     * Declares no members of its own, so each list element carries only the fields it inherits
     * from CurriculumContentVos.
     */
    public static class CurriculumContentVosBean extends CurriculumContentVos {}

}
