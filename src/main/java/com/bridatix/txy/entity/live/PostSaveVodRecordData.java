/*
 * Holds one vod play record to save, with Lombok generating getters, setters, equals and hashCode.
 */
package com.bridatix.txy.entity.live;

import lombok.Data;

@Data
public class PostSaveVodRecordData {

    private Integer id;
    /**
     * Starts at 1 unless the generated setter changes it.
     */
    private Integer playDevice = 1;
    private Integer playSeconds;
    private Integer playStatus;
    private String playTime;
    private Integer sowingCulumId;
    private Integer userId;
}
