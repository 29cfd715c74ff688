/*
 * Home tab listing live courses: a featured live item, then live curriculum rows, then pages of
 * past courses under one header. All setup runs in lazyLoad, and initView is left empty. Items go
 * into mDatas, the list handed to the adapter, and each callback appends to it and reports the
 * inserted range. Pull to refresh clears everything and reloads the index, while pulling up asks
 * the presenter for the next history page until the last page turns load more off.
 */
package com.bridatix.txy.ui.home.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bridatix.txy.R;
import com.bridatix.txy.adapter.delagate.HeadItemDelegate;
import com.bridatix.txy.adapter.delagate.LiveCursesHeadItemDelegate;
import com.bridatix.txy.adapter.delagate.MyLiveItemDelegate;
import com.bridatix.txy.base.BaseFragment;
import com.bridatix.txy.contract.HomeLiveCoursesContract;
import com.bridatix.txy.entity.live.LiveIndexData;
import com.bridatix.txy.entity.live.SowingCulumVos;
import com.bridatix.txy.presenter.HomeLiveCoursesPresenter;
import com.bridatix.txy.ui.live.CursesLiveDetailsActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页直播课tab
 */
public class HomeLiveCoursesFragment extends BaseFragment<HomeLiveCoursesPresenter> implements HomeLiveCoursesContract.View {

    public static Fragment instance() {
        return new HomeLiveCoursesFragment();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.view_refresh_rv_list;
    }

    @Override
    protected HomeLiveCoursesPresenter createPresenter() {
        return new HomeLiveCoursesPresenter(this);
    }

    @BindView(R.id.list_rv)
    RecyclerView listRv;
    @BindView(R.id.data_srl)
    SmartRefreshLayout dataSrl;
    private MultiItemTypeAdapter<Object> mDatasAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    /**
     * The adapter is given this list at construction, so clearing it here empties the screen too.
     */
    private List<Object> mDatas = new ArrayList<>();

    @Override
    protected void lazyLoad() {
        showLoading();
        dataSrl.setOnRefreshListener(refreshLayout -> {
            // Removal is reported with the size taken before the clear; setNoMoreData(false)
            // reopens load more after a last page was reached.
            mDatasAdapter.notifyItemRangeRemoved(0, mDatas.size());
            mDatas.clear();
            mPresenter.liveIndex();
            dataSrl.setNoMoreData(false);
        });
        dataSrl.setOnLoadMoreListener(refreshLayout -> {
            mPresenter.historyLive();
        });
        mDatasAdapter = new MultiItemTypeAdapter<>(_mActivity, mDatas);
        LiveCursesHeadItemDelegate liveCursesHeadItemDelegate = new LiveCursesHeadItemDelegate(_mActivity);
        // The featured item opens the details of its index live course, while curriculum rows open
        // their own curriculum id.
        liveCursesHeadItemDelegate.setOnItemClickListener(data ->
                CursesLiveDetailsActivity.instance(_mActivity, data.getIndexLive().getId()));
        mDatasAdapter.addItemViewDelegate(liveCursesHeadItemDelegate);
        mDatasAdapter.addItemViewDelegate(new HeadItemDelegate(_mActivity, R.layout.item_head_0b_18sp_bold_l17_t47));
        MyLiveItemDelegate myLiveItemDelegate = new MyLiveItemDelegate(_mActivity);
        myLiveItemDelegate.setOnItemClickListener((view, vos, position) -> {
            CursesLiveDetailsActivity.instance(_mActivity, vos.getCurriculumId());
        });
        mDatasAdapter.addItemViewDelegate(myLiveItemDelegate);
        listRv.setLayoutManager(new LinearLayoutManager(_mActivity));
        listRv.setAdapter(mDatasAdapter);
        mPresenter.liveIndex();
        dataSrl.setEnableLoadMore(true);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        dataSrl.finishRefresh();
        // Also ends a load more whose page failed, so it can be pulled for again.
        dataSrl.finishLoadMore();
    }

    @Override
    public void setIndexData(LiveIndexData indexData) {
        // Without an index live, nothing is shown in the featured slot.
        if (indexData.getIndexLive() == null) {
            return;
        }
        // add appends, so the notice at position 0 matches only while the list is empty, as it is
        // on the first load and right after a refresh.
        mDatasAdapter.getDatas().add(indexData);
        mDatasAdapter.notifyItemRangeInserted(0, 1);
    }

    @Override
    public void setHistory(List<SowingCulumVos> history, boolean isLastPage) {
        // The load more is ended even when the page is empty.
        dataSrl.finishLoadMore();
        if (history == null || history.isEmpty()) {
            return;
        }
        int startPos = mDatasAdapter.getItemCount();
        int insertCount = history.size();
        boolean isExist = false;
        // The history header is added only once; earlier pages leave a String equal to it in the
        // list.
        for (Object object : mDatasAdapter.getDatas()) {
            if (object instanceof String) {
                if (object.toString().equals(getString(R.string.history_course))) {
                    isExist = true;
                    break;
                }
            }
        }
        if (!isExist && !history.isEmpty()) {
            mDatasAdapter.getDatas().add(getString(R.string.history_course));
            insertCount++;
        }
        mDatasAdapter.getDatas().addAll(history);
        // With 5 items, no header yet and 3 courses, startPos is 5 and insertCount is 4; on later
        // pages the header is found and insertCount stays 3.
        mDatasAdapter.notifyItemRangeInserted(startPos, insertCount);
        if (isLastPage) {
            // Blocks further load-more pulls until a refresh resets it.
            dataSrl.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void setLiveCurriculumView(List<LiveIndexData.LiveCurriculumVosBean> liveCurriculumVos) {
        // Appended after whatever is already there, normally the featured item.
        int startPos = mDatasAdapter.getItemCount();
        mDatasAdapter.getDatas().addAll(liveCurriculumVos);
        mDatasAdapter.notifyItemRangeInserted(startPos, liveCurriculumVos.size());
    }
}
