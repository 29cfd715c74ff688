/*
 * Lombok data holder grouping a share link, its icon and description.
 */
package com.bridatix.txy.entity.share;

import lombok.Data;

@Data
public class ShareData {
    //分享地址
    private String shareLink;
    //分享图标
    private String shareImg;
    //描述
    private String shareDesc;
}
