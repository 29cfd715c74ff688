/*
 * Message tab that lists push messages read from PushDataManager and has no presenter. initView
 * styles the toolbar, hooks up pull to refresh and registers with EventBus; onDestroyView
 * unregisters. Every load, whether the first one, a refresh or a new push event, reads the whole
 * stored list again and installs a new adapter over it.
 */
package com.bridatix.txy.ui.home.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bridatix.txy.R;
import com.bridatix.txy.adapter.PushDataAdapter;
import com.bridatix.txy.base.BaseFragment;
import com.bridatix.txy.base.mvp.IPresenter;
import com.bridatix.txy.db.PushDataManager;
import com.bridatix.txy.entity.push.PushData;
import com.bridatix.txy.ui.push.PushDetailActivity;
import com.bridatix.txy.utils.JumpToPageUtils;
import com.bridatix.txy.widget.EmptyLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页消息tab
 */
public class HomeNewFragment extends BaseFragment {

    public static Fragment instance() {
        return new HomeNewFragment();
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.view_common_data_rv;
    }

    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.data_list_rv)
    RecyclerView listRv;
    @BindView(R.id.data_srl)
    SmartRefreshLayout dataSrl;

    @Override
    protected void initView(Bundle savedInstanceState) {
        dataSrl.setEnableRefresh(true);
        dataSrl.setOnRefreshListener(refreshLayout -> {
            lazyLoad();
        });
        emptyLayout.setTitleText("消息");
        // In this tab the toolbar has no navigation icon and no navigation action.
        emptyLayout.getToolbar().setNavigationIcon(null);
        emptyLayout.getToolbar().setNavigationOnClickListener(null);
        emptyLayout.getToolbar().setBackgroundResource(R.color.white);
        emptyLayout.setBackgroundColor(Color.WHITE);
        listRv.setBackgroundResource(R.color.color_f2);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyLayout.getToolbar().getLayoutParams();
        // A top margin equal to the status bar height keeps the toolbar below the status bar.
        layoutParams.setMargins(0, BarUtils.getStatusBarHeight(), 0, 0);
        // This registration pairs with the unregister in onDestroyView; events reach pushMsg only
        // between the two.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 接受到推送消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pushMsg(PushData msg) {
        // The event only triggers a full reload; its contents are not read here.
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        List<PushData> pushDataList = PushDataManager.queryUserAllPushData(_mActivity);
        LogUtils.e(pushDataList);
        listRv.setLayoutManager(new LinearLayoutManager(_mActivity));
        // A new adapter is made for each load, so the click positions below index into the same
        // list this adapter shows.
        PushDataAdapter homeNewListAdapter = new PushDataAdapter(_mActivity, R.layout.item_message_detail, pushDataList);
        listRv.setAdapter(homeNewListAdapter);
        homeNewListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                PushData pushData = pushDataList.get(position);
                // Type 2 messages open the page named by their jump fields; any other type opens
                // the message's detail screen by its _id.
                if (pushData.getType() == 2) {
                    JumpToPageUtils.jumpToPage(_mActivity, pushData.getJumpType(), pushData.getJumpSign(),
                            pushData.getJumpParam());
                    return;
                }
                // 通知栏详情页面
                PushDetailActivity.instance(_mActivity, pushData.get_id());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Ends the refresh spinner when the load came from a pull.
        dataSrl.finishRefresh();
    }
}
