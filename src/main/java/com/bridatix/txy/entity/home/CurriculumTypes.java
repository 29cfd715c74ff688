/*
 * Holds one course category as a Lombok @Data object, with int fields reading 0 when unset.
 */
package com.bridatix.txy.entity.home;

import lombok.Data;

/**
 * 课程分类
 **/
@Data
public class CurriculumTypes {
    private int classSort;
    private String createTime;
    private String icon;
    private int id;
    private String typeName;
    private String updateTime;
}
