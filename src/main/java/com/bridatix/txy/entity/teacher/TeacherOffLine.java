/*
 * Plain data holder whose accessors, equals, hashCode and toString are generated by Lombok's
 * @Data.
 */
package com.bridatix.txy.entity.teacher;

import lombok.Data;

@Data
public class TeacherOffLine {

    private int id;
    private String title;
    private String introduction;
    private String img;
    private String nickName;
    private String playTime;
    private int courseId;

}
