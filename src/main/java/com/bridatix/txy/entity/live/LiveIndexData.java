/*
 * Pairs one IndexLiveBean with a list of LiveCurriculumVosBean entries; both nested classes are
 * empty subclasses of their parents.
 */
package com.bridatix.txy.entity.live;

import java.util.List;

import lombok.Data;

@Data
public class LiveIndexData {

    private IndexLiveBean indexLive;
    private List<LiveCurriculumVosBean> sowingCulumVos;

    /**
     * indexLive直播
     * sowingCulumVos 公开课
     */

    public static class LiveCurriculumVosBean extends SowingCulumVos{

    }

    public static class IndexLiveBean extends IndexLive {

    }
}
