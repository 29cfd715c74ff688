/*
 * Pairs an image with a link as a Lombok @Data object.
 */
package com.bridatix.txy.entity.home;

import lombok.Data;

/**
 * 底部窄图实体
 **/
@Data
public class SmailItem {

    private String img;
    private String link;
    
    
}
