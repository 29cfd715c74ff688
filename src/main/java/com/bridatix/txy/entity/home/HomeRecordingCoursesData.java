/*
 * Groups the home page's recorded-course data: a category list, a rotation picture list and a
 * course list, plus single video fields. The nested Bean classes extend the entity types and add
 * no fields.
 */
package com.bridatix.txy.entity.home;

import java.util.List;

import lombok.Data;

/**
 * 返回的数据
 **/
@Data
public class HomeRecordingCoursesData {
    private List<CurriculumTypesBean> curriculumTypes;//课程目录

    private List<RotationPicturesBean> rotationPictures;//轮播图

    private List<VodCurriculumVosBean>  vodCurriculumVos;//录播课程

    private String fileId;

    /**
     * 课程图片
     */
    private String vodImg;

    /**
     * 课程名称
     */
    private String vodName;

    private String playKey;//播放key

    /**
     * Each Bean inherits its parent's fields and accessors unchanged.
     */
    public static class RotationPicturesBean extends  RotationPictures{}
    public static class VodCurriculumVosBean extends  VodCurriculumVos{}
    public static class CurriculumTypesBean extends  CurriculumTypes{}
    public static class SMAIL_imgBean extends  VodCurriculumVos{}


}
