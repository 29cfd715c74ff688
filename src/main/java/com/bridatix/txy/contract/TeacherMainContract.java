package com.bridatix.txy.contract;

import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.base.mvp.IModel;
import com.bridatix.txy.base.mvp.IPresenter;
import com.bridatix.txy.base.mvp.IView;
import com.bridatix.txy.entity.teacher.LivePushUrlData;
import com.bridatix.txy.entity.teacher.TeacherLiveList;
import com.bridatix.txy.entity.teacher.TeacherOffLine;
import com.bridatix.txy.entity.user.LoginData;

import java.util.List;

public interface TeacherMainContract {

  /**
   * queryLivePushUrl returns both the room address and the live status in one LivePushUrlData.
   * updateUser sends the whole LoginData object.
   */
  interface Model extends IModel {

    /**
     * 老师的直播课程
     *
     * @param callBack
     */
    void queryMyLiveList(NetCallBack<List<TeacherLiveList>> callBack);

    /**
     * 获取直播间地址，以及直播 状态
     *
     * @param id
     * @param callback
     */
    void queryLivePushUrl(int id, NetCallBack<LivePushUrlData> callback);

    /**
     * 查询UserSig
     *
     * @param callBack
     */
    void queryUserSig(NetCallBack<String> callBack);

    /**
     * 更新 - 用户信息
     *
     * @param loginData
     */
    void updateUser(LoginData loginData, NetCallBack<String> callBack);
  }

  /**
   * queryLivePushUrlSuc gets the id back with the data, so the view can match a reply to the
   * course it asked about when several are listed.
   */
  interface View extends IView {

    /**
     * 设置线下课程列表
     *
     * @param data
     */
    void setOffLineDataListView(List<TeacherOffLine> data);

    /**
     * 设置直播课程列表
     *
     * @param data
     */
    void setLiveDataListView(List<TeacherLiveList> data);

    /**
     * 设置直播间地址，以及直播 状态
     *
     * @param id
     */
    void queryLivePushUrlSuc(int id, LivePushUrlData data);

    /**
     * UserSig 查询成功
     *
     * @param usersig
     */
    void setUsersig(String usersig);
  }

  /**
   * Presenter calls take only ids or a LoginData. Results come back through the View methods
   * above.
   */
  interface Presenter extends IPresenter {
    /**
     * 查询老师线下课程
     */
    void queryListOffline();

    /**
     * 老师的直播课程
     */
    void queryMyLiveList();

    /**
     * 获取直播间地址，以及直播 状态
     *
     * @param id 直播课id
     */
    void queryLivePushUrl(int id);

    /**
     * 查询UserSig
     */
    void queryUserSig();

    /**
     * 更新 - 用户信息
     *
     * @param user
     */
    void updateUser(LoginData user);
  }
}
