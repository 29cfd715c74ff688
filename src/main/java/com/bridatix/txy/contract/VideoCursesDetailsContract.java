package com.bridatix.txy.contract;

import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.base.mvp.IModel;
import com.bridatix.txy.base.mvp.IPresenter;
import com.bridatix.txy.base.mvp.IView;
import com.bridatix.txy.entity.card.CardData;
import com.bridatix.txy.entity.curriculum.CurriculumContentVos;
import com.bridatix.txy.entity.curriculum.CurriculumOrderForm;
import com.bridatix.txy.entity.curriculum.VodCurriculumDetail;
import com.bridatix.txy.entity.curriculum.VodId;
import com.bridatix.txy.entity.pay.PayResultData;

import java.util.List;

public interface VideoCursesDetailsContract {

  /**
   * queryVodId, getCurriculumCard and recordPlay take a lesson's id (CurriculumContentVos), while
   * queryVodCurriculumDetail takes the course ID. recordPlay sends the lesson, its play seconds and
   * its play status together.
   */
  interface Model extends IModel {

    /**
     * 录播课程 卡片信息
     *
     * @param curriculumId 课程ID
     * @param callBack
     */
    void getCurriculumCard(int curriculumId, NetCallBack<List<CardData>> callBack);

    /**
     * 抽卡
     *
     * @param data
     * @param callBack
     */
    void drawCard(CardData data, NetCallBack<String> callBack);

    /**
     * 播放录播课程
     *
     * @param curriculumId 课程ID
     * @param callBack
     */
    void queryVodId(int curriculumId, NetCallBack<VodId> callBack);

    /**
     * 录播课程详情
     *
     * @param curriculumId 课程ID
     * @param callBack
     */
    void queryVodCurriculumDetail(int curriculumId, NetCallBack<VodCurriculumDetail> callBack);

    /**
     * 报名课程
     *
     * @param form
     * @param callBack
     */
    void applyCurriculum(CurriculumOrderForm form, NetCallBack<PayResultData> callBack);

    /**
     * 查询课程优惠码
     *
     * @param curriculumId 课程ID
     * @param callBack     回调
     */
    void queryVodCurriculumCoupon(int curriculumId, NetCallBack<CardData> callBack);

    /**
     * 课程播放记录
     *
     * @param curriculumId 课程ID
     * @param callBack     回调
     */

    void recordPlay(int curriculumId, int playSeconds, int playStatus, NetCallBack<String> callBack);


    /**
     * 宝宝绑定课程并查询用户信息
     *
     * @param babyId     宝宝ID
     * @param curriculum 课程ID
     * @param callBack   回调
     */
    void bindBaby(Integer babyId, int curriculum, NetCallBack<String> callBack);

    /**
     * 分享录播课程领卡
     *
     * @param callBack
     */
    void shareVodCurriculum(int curriculumId, NetCallBack<CardData> callBack);
  }

  /**
   * initSuperPlayerView receives both the VodId playback data and the CurriculumContentVos entry
   * being played. SetCurriculumCardView and LoadingVideo are capitalised, and implementations must
   * match them exactly.
   */
  interface View extends IView {

    /**
     * 获取优惠码成功
     *
     * @param data
     */
    void setCouponView(CardData data);

    /**
     * 设置卡片类型
     *
     * @param cardData 卡片
     */
    void SetCurriculumCardView(List<CardData> cardData);

    /**
     * 展示下一张卡片
     */
    void showNextCard();

    /**
     * 设置播放器相关
     *
     * @param vodData
     */
    void initSuperPlayerView(VodId vodData, CurriculumContentVos vodCurriculum);

    /**
     * 设置详情信息
     *
     * @param detail
     */
    void setVideoDetails(VodCurriculumDetail detail);

    /**
     * 显示加载中
     */
    void LoadingVideo();

    /**
     * 显示绑定宝宝弹框
     */
    void showBindBabyDialog();

    /**
     * 分享成功
     */
    void shareSuc();
  }

  /**
   * recordPlay adds isFinish, which the model call does not take.
   */
  interface Presenter extends IPresenter {


    /**
     * 查询课程卡片信息
     *
     * @param curriculumId
     */
    void getCurriculumCard(int curriculumId);

    /**
     * 选择卡片
     *
     * @param data
     */
    void drawCard(CardData data);

    /**
     * 报名课程
     *
     * @param form
     */
    void applyCurriculum(CurriculumOrderForm form);

    /**
     * 播放录播课程
     *
     * @param curriculumId 课程ID
     */
    void queryVodCurriculumDetail(int curriculumId);

    /**
     * 查询课程优惠码
     *
     * @param curriculumId 课程ID
     */
    void queryVodCurriculumCoupon(int curriculumId);

    /**
     * 宝宝绑定课程
     *
     * @param curriculum id
     */
    void bindBaby(Integer babyId, int curriculum);

    /**
     * 课程播放记录
     *
     * @param curriculumId 课程ID
     */
    void recordPlay(int curriculumId, int playSeconds, int playStatus, boolean isFinish);

    /**
     * 分享录播课程领卡
     */
    void shareVodCurriculum(int curriculumId);
  }
}
