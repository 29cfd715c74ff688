/*
 * Mutable Lombok bean for one child's work: an image and message tied to baby and course ids.
 */
package com.bridatix.txy.entity.teacher;

import lombok.Data;

@Data
public class ChildWorkData {

    //宝宝id
    private Integer babyId;
    //课程id
    private Integer courseId;
    /**
     * Lombok names this field's accessors getGetTime and setGetTime.
     */
    private String getTime;
    //id
    private Integer id;
    //图片
    private String img;
    //寄语
    private String sendWord;
    private Integer type;
}
