package com.bridatix.txy.contract;

import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.base.mvp.IModel;
import com.bridatix.txy.base.mvp.IPresenter;
import com.bridatix.txy.base.mvp.IView;
import com.bridatix.txy.entity.card.CardData;
import com.bridatix.txy.entity.curriculum.CurriculumOrderForm;
import com.bridatix.txy.entity.live.LiveDetailData;
import com.bridatix.txy.entity.live.PostSaveLiveRecordData;
import com.bridatix.txy.entity.live.PostSaveVodRecordData;
import com.bridatix.txy.entity.live.SowingCulumVos;
import com.bridatix.txy.entity.pay.PayResultData;
import com.bridatix.txy.entity.teacher.LivePushUrlData;

/**
 * Contract for the live course detail screen. The model serves both teachers and parents
 * (isTeacher) and covers detail, playback, push URL, coupon, enrolment, baby binding, record
 * saving and sharing for a card.
 */
public interface CursesLiveDetailsContract {

  /**
   * Every network call reports through a NetCallBack. changeLiveCurriculumStatus uses the raw
   * type, so its result is untyped. queryLiveSowingInfo and queryLivePushUrl both deliver
   * LivePushUrlData.
   */
  interface Model extends IModel {
    /**
     * 判断是否为老师
     *
     * @return true 老师 false 家长
     */
    boolean isTeacher();

    /**
     * 课程 - 直播 详情
     */
    void queryLiveDetail(int curriculumId, NetCallBack<LiveDetailData> callBack);

    /**
     * 查询课程 - 播放信息
     */
    void queryLiveSowingInfo(int curriculumId, NetCallBack<LivePushUrlData> callBack);

    /**
     * 查询直播推流地址
     */
    void queryLivePushUrl(int curriculumId, NetCallBack<LivePushUrlData> callBack);


    /**
     * 修改直播课程状态
     */
    void changeLiveCurriculumStatus(int id, int status, NetCallBack callBack);

    /**
     * 查询直播课程优惠码
     */
    void queryLiveCurriculumCoupon(String code, NetCallBack<CardData> callBack);

    /**
     * 报名直播课程
     */
    void applyCurriculum(CurriculumOrderForm form, NetCallBack<PayResultData> callBack);

    /**
     * 查询UserSig
     *
     * @param callBack
     */
    void queryUserSig(NetCallBack<String> callBack);

    /**
     * 宝宝绑定课程并查询用户信息
     *
     * @param babyId     宝宝ID
     * @param curriculum 课程ID
     * @param callBack   回调
     */
    void bindBaby(Integer babyId, int curriculum, NetCallBack<String> callBack);

    /**
     * 上传 - 直播课程 - 视频
     *
     * @param recordData
     * @param callBack
     */
    void saveVodRecord(PostSaveVodRecordData recordData, NetCallBack<String> callBack);

    /**
     * 上传 - 直播课程 - 视频
     *
     * @param recordData
     * @param callBack
     */
    void saveLiveRecord(PostSaveLiveRecordData recordData, NetCallBack<String> callBack);

    /**
     * 直播课程分享领卡
     *
     * @param id
     * @param callBack
     */
    void shareLiveCurriculum(int id, NetCallBack<CardData> callBack);
  }

  /**
   * setLiveSowingView takes childId as an Integer, so it may be null and implementations must
   * handle that. hasVod is a question the presenter asks the view, not a result it pushes.
   */
  interface View extends IView {

    /**
     * 设置详情信息
     *
     * @param detail
     */
    void setLiveDetailView(LiveDetailData detail, boolean isBuy);

    /**
     * 设置播放器相关
     */
    void setLiveSowingView(SowingCulumVos vod, Integer childId, String userSig);

    /**
     * 获取优惠码成功
     * * @param data
     */
    void setCouponView(CardData data);

    /**
     * 显示加载中
     */
    void LoadingVideo();

    /**
     * @return 是否有回放
     */
    boolean hasVod();

    /**
     * UserSig 查询成功
     *
     * @param usersig
     */
    void setUsersig(String usersig);

    /**
     * 房间信息查询成功
     *
     * @param bean
     */
    void queryLivePushUrlSuc(SowingCulumVos sowingVos, LivePushUrlData bean);

    /**
     * 显示绑定宝宝弹框
     */
    void showBindBabyDialog();

    /**
     * 设置录制视频相关
     *
     * @param pushUrlData
     * @param sowingVos
     */

    void setRecordView(LivePushUrlData pushUrlData, SowingCulumVos sowingVos);

    /**
     * 分享成功
     */
    void shareSuc();
  }

  /**
   * queryLiveCurriculumCoupon here takes an int id, while the model's takes a String code, so the
   * presenter must turn one into the other. saveVodRecord carries an isDisPlay flag that the model
   * call does not take.
   */
  interface Presenter extends IPresenter {

    /**
     * 领取直播课程代金券
     *
     * @param id
     */
    void queryLiveCurriculumCoupon(int id);

    /**
     * 课程 - 直播 详情
     */
    void queryLiveDetail(int curriculumId);

    /**
     * 修改直播课程状态
     */
    void changeLiveCurriculumStatus(int id, int status);

    /**
     * 报名直播课程
     */
    void applyCurriculum(CurriculumOrderForm form);

    /**
     * 查询UserSig
     */
    void queryUserSig();

    /**
     * 宝宝绑定课程
     *
     * @param curriculum id
     */
    void bindBaby(Integer babyId, int curriculum);

    /**
     * 保存直播视频记录
     * * @param data
     */
    void saveVodRecord(PostSaveVodRecordData data, boolean isDisPlay);

    /**
     * 下课调用
     *
     * @param data
     */
    void saveLiveRecord(PostSaveLiveRecordData data);

    /**
     * 直播课程分享领卡
     *
     * @param id 直播课程id
     */
    void shareLiveCurriculum(int id);
  }
}
