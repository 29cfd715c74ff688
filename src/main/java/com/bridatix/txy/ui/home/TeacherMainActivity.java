/*
 * Shows a teacher's live courses and offline courses in one list and lets the teacher start a live
 * broadcast from it. The presenter is built with this activity as its View, so list data and
 * live-room details come back through the callbacks below. Each section is a String header
 * followed by its items, all held in one MultiItemTypeAdapter whose delegates choose the row
 * layout. Starting a stream is a chain of steps: confirm in a dialog, fetch the push URL, fetch
 * the user signature, then open LiveRoomActivity with the filled LiveRoomInfo.
 */
package com.bridatix.txy.ui.home;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.bridatix.txy.MyApplication;
import com.bridatix.txy.R;
import com.bridatix.txy.adapter.delagate.HeadItemDelegate;
import com.bridatix.txy.adapter.delagate.TeacherMyLiveItemDelegate;
import com.bridatix.txy.adapter.delagate.TeacherOffLineItemDelegate;
import com.bridatix.txy.base.BaseActivity;
import com.bridatix.txy.contract.TeacherMainContract;
import com.bridatix.txy.dialog.TwoButtonDialog;
import com.bridatix.txy.entity.teacher.LivePushUrlData;
import com.bridatix.txy.entity.teacher.TeacherLiveList;
import com.bridatix.txy.entity.teacher.TeacherOffLine;
import com.bridatix.txy.entity.user.LoginData;
import com.bridatix.txy.entity.user.UserInfo;
import com.bridatix.txy.presenter.TeacherMainPresenter;
import com.bridatix.txy.ui.teacher.TeacherChildSignActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef.LiveRoomInfo;
import com.tencent.liteav.demo.lvb.liveroom.ui.LiveRoomActivity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class TeacherMainActivity extends BaseActivity<TeacherMainPresenter> implements TeacherMainContract.View {

    @BindView(R.id.data_list_rv)
    RecyclerView dataListRv;
    @BindView(R.id.data_srl)
    SmartRefreshLayout dataSrl;
    /**
     * Holds headers and course items together; initRv builds a new one each time, so every call to
     * initView replaces it.
     */
    MultiItemTypeAdapter<Object> adapter;
    /**
     * Filled in two steps, first by queryLivePushUrlSuc and then by setUsersig; it stays null
     * until the first push URL arrives.
     */
    private LiveRoomInfo liveRoomInfo;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRv();
        initSrv();
        mPresenter.queryListOffline();
    }

    private void initSrv() {
        // Pull to refresh empties the list before reloading, so both sections are added again
        // rather than doubled.
        dataSrl.setOnRefreshListener(refreshLayout -> {
            // The size is read before clearing because the removal notice needs the old count.
            int size = adapter.getItemCount();
            adapter.getDatas().clear();
            adapter.notifyItemRangeRemoved(0, size);
            mPresenter.queryListOffline();
        });
    }

    @Override
    public void hideLoading() {
        // Besides the base loading state, this also stops the pull-to-refresh spinner.
        super.hideLoading();
        dataSrl.finishRefresh();
    }

    private void initRv() {
        adapter = new MultiItemTypeAdapter<>(this, new ArrayList<>());
        // 标题
        adapter.addItemViewDelegate(new HeadItemDelegate(this, R.layout.item_head_0b_18sp_bold_l17_t30));
        TeacherMyLiveItemDelegate liveItemDelegate = new TeacherMyLiveItemDelegate(this);
        // Tapping a live course asks for confirmation; only the right button requests the push URL
        // for that course's id, and the left button does nothing here.
        liveItemDelegate.setOnItemClickListener((view, data, position) -> {
            TwoButtonDialog dialog = new TwoButtonDialog(this);
            dialog.setContentText(getString(R.string.whether_to_start_live_streaming));
            dialog.setmOnClickListener(new TwoButtonDialog.OnClickListener() {
                @Override
                public void onRightClick() {
                    mPresenter.queryLivePushUrl(data.getId());
                }

                @Override
                public void onLeftClick() {

                }
            });
            dialog.show();
        });
        adapter.addItemViewDelegate(liveItemDelegate);
        TeacherOffLineItemDelegate teacherOffLineItemDelegate = new TeacherOffLineItemDelegate(this);
        // Offline rows open TeacherChildSignActivity for the row's course id.
        teacherOffLineItemDelegate.setOnItemClickListener((view, offLine, position) -> {
            TeacherChildSignActivity.instance(this, offLine.getCourseId());
        });
        adapter.addItemViewDelegate(teacherOffLineItemDelegate);

        dataListRv.setLayoutManager(new LinearLayoutManager(this));
        dataListRv.setAdapter(adapter);
    }

    @Override
    protected TeacherMainPresenter createPresenter() {
        return new TeacherMainPresenter(this);
    }

    @Override
    public void setLiveDataListView(List<TeacherLiveList> data) {
        adapter.getDatas().add(getString(R.string.live_curses));
        adapter.getDatas().addAll(data);
        // The start index equals the old item count: with 3 items and 4 courses the count becomes
        // 8, so the range starts at 8 - 4 - 1 = 3 and covers 5 rows, header included.
        adapter.notifyItemRangeInserted(adapter.getItemCount() - data.size() - 1, data.size() + 1);
    }

    @Override
    public void queryLivePushUrlSuc(int liveId, LivePushUrlData pushUrlData) {
        // A new LiveRoomInfo is made per request, so the ids and signature of a previous stream
        // are not carried over; the teacher id becomes the room id as a string.
        liveRoomInfo = new LiveRoomInfo();
        liveRoomInfo.setPushURL(pushUrlData.getPushFlowUrl());
        liveRoomInfo.setRoomId(String.valueOf(pushUrlData.getTeacherId()));
        liveRoomInfo.setRoomName(pushUrlData.getTitle());
        liveRoomInfo.setLiveType(1);
        liveRoomInfo.setLiveId(liveId);
        // The signature is requested only after the push details are stored, because setUsersig
        // finishes this same object.
        mPresenter.queryUserSig();
    }

    @Override
    public void setUsersig(String sig) {
        // Relies on liveRoomInfo created in queryLivePushUrlSuc, so this callback has to follow
        // that one.
        liveRoomInfo.setUserSig(sig);
        UserInfo userInfo = MyApplication.getUserInfo();
        // parseInt throws NumberFormatException if IM_SDK_APPID is not a plain decimal number.
        liveRoomInfo.setSdkAppID(Integer.parseInt(MyApplication.IM_SDK_APPID));
        liveRoomInfo.setUserId(String.valueOf(userInfo.getId()));
        liveRoomInfo.setUserName(userInfo.getNickName());
        // The avatar URL is the application prefix joined to the stored portrait path.
        liveRoomInfo.setUserAvatar(MyApplication.getPrefix() + userInfo.getPortrait());
        LiveRoomActivity.instanct(this, liveRoomInfo);
    }

    @Override
    public void setOffLineDataListView(List<TeacherOffLine> data) {
        adapter.getDatas().add(getString(R.string.off_line_curses));
        adapter.getDatas().addAll(data);
        adapter.notifyItemRangeInserted(adapter.getItemCount() - data.size() - 1, data.size() + 1);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.view_common_data_rv;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills dataListRv and dataSrl through TeacherMainActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void loadFileSuc(int flag, String url) {
        super.loadFileSuc(flag, url);
        LogUtils.e(url);
        // The uploaded file's URL becomes the current user's new portrait; only the portrait and
        // the id are set on the LoginData sent to updateUser.
        UserInfo userInfo = MyApplication.getUserInfo();
        LoginData loginData = new LoginData();
        loginData.setPortrait(url);
        loginData.setId((long) userInfo.getId().intValue());
        mPresenter.updateUser(loginData);
    }

    @Override
    public void queryUserSuc(UserInfo userInfo) {
        // Rebuilds the whole screen after the user is updated: a new adapter, a new refresh
        // listener and a fresh offline query.
        initView(null);
    }
}
