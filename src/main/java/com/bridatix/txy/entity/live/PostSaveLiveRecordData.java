/*
 * Lombok @Data holder pairing a userId with a sowingCulumId, plus a status and a watchTime string.
 */
package com.bridatix.txy.entity.live;

import lombok.Data;

@Data
public class PostSaveLiveRecordData {
    private Integer id;
    private Integer sowingCulumId;
    private Integer status;
    private Integer userId;
    private String watchTime;
}
