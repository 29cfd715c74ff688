/*
 * Wraps a list of small image items, where ImgConfigBean adds nothing to SmailItem.
 */
package com.bridatix.txy.entity.home;

import java.util.List;

import lombok.Data;

/**
 * 小图实体
 **/
@Data
public class SmailConfigData {

    private List<ImgConfigBean> list;

    public static class ImgConfigBean extends SmailItem{

    }
}
