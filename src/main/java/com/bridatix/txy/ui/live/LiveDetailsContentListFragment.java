/*
 * Shows a list of live-course content items in a RecyclerView and broadcasts the tapped item over
 * EventBus. The factory puts the items as a JSON string and a fee type into the arguments;
 * onCreate parses them back, and lazyLoad builds the adapter from them once the fragment loads.
 * changePlayVod then marks which item is playing and redraws the list.
 */
package com.bridatix.txy.ui.live;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.bridatix.txy.R;
import com.bridatix.txy.adapter.LiveDetailsContentListAdapter;
import com.bridatix.txy.base.BaseFragment;
import com.bridatix.txy.base.mvp.IPresenter;
import com.bridatix.txy.entity.live.SowingCulumVos;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveDetailsContentListFragment extends BaseFragment {

    @BindView(R.id.list_rv)
    RecyclerView listRv;

    private LiveDetailsContentListAdapter mAdapter;
    /**
     * Stays null when no arguments or an empty JSON string were given, and then lazyLoad builds no
     * adapter.
     */
    private List<SowingCulumVos> sowingCulumVos;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fragment created without the factory has no arguments, so both values keep their
        // defaults: a null list and a fee type of 0.
        if (getArguments() != null) {
            String list = getArguments().getString("sowingCulumVos");
            feeType = getArguments().getInt("isFree");
            // Guards the parse, so an empty string leaves the list null instead of producing an
            // empty one.
            if (!StringUtils.isEmpty(list)){
                sowingCulumVos = JSON.parseArray(list,SowingCulumVos.class);
            }
        }

    }

    /**
     * Copied to the adapter so that each row can be drawn according to the course's fee type.
     */
    private int feeType;

    /**
     * The list travels as a JSON string and the fee type as an int. onCreate reads them back under
     * these same keys, so the keys must match.
     */
    public static LiveDetailsContentListFragment instance(String sowingCulumVos, int feeType) {
        LiveDetailsContentListFragment fragment = new LiveDetailsContentListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sowingCulumVos", sowingCulumVos);
        bundle.putInt("isFree", feeType);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.only_rv_view;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }



    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    /**
     * The whole list setup happens here rather than in initView, so it runs only when the base
     * fragment triggers the lazy load.
     */
    @Override
    protected void lazyLoad() {
        if (sowingCulumVos != null) {

            mAdapter = new LiveDetailsContentListAdapter(_mActivity, R.layout.item_curses_connect_list, sowingCulumVos);

            mAdapter.setFeeType(feeType);

            mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    showLoading();
                    // Posts the tapped SowingCulumVos itself; whichever subscriber is registered
                    // for that type reacts to the selection.
                    EventBus.getDefault().post(sowingCulumVos.get(position));
                    hideLoading();

                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            // A vertical linear layout is set before the adapter so that the list can lay out its
            // first rows.
            listRv.setLayoutManager(new LinearLayoutManager(_mActivity));

            listRv.setAdapter(mAdapter);

            listRv.setBackgroundResource(R.color.color_f2);

        }
    }


        /**
         * mAdapter is only created by lazyLoad when a list was passed, so this must not be called
         * before that load has run.
         */
        public void changePlayVod(SowingCulumVos svod){

            mAdapter.setPlayingVod(svod);

            mAdapter.notifyDataSetChanged();
        }

}
