/*
 * Shows a course's chapter list in a RecyclerView inside VideoCursesDetailsActivity. instance
 * packs the list as JSON, plus an optional playCid, into the arguments. onCreate parses them, and
 * lazyLoad builds the adapter only if a list was parsed. Tapping a chapter posts it on the default
 * EventBus when the course status is 1 or the chapter's fee type is 0; otherwise a message is
 * shown. The host calls changePlayVod to mark the chapter now playing, which needs the adapter
 * lazyLoad built.
 */
package com.bridatix.txy.ui.recording.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bridatix.txy.R;
import com.bridatix.txy.adapter.CursesDetailsContentListAdapter;
import com.bridatix.txy.base.BaseFragment;
import com.bridatix.txy.base.mvp.IPresenter;
import com.bridatix.txy.entity.curriculum.CurriculumContentVos;
import com.bridatix.txy.ui.recording.VideoCursesDetailsActivity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CursesDetailsContentListFragment extends BaseFragment {
    @BindView(R.id.list_rv)
    RecyclerView listRv;
    private CursesDetailsContentListAdapter mAdapter;
    private List<CurriculumContentVos> curriculumContentVos;

    private int playCid;//播放章节ID 记录数据用

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // getInt returns 0 when instance was given a null playCid and the key was never
            // stored.
            playCid = args.getInt("playCid");
            String contentVosJson = args.getString("curriculumContentVos");
            // Missing or empty JSON leaves the list null, and lazyLoad then shows nothing.
            if(!StringUtils.isEmpty(contentVosJson)){
                this.curriculumContentVos = JSON.parseArray(contentVosJson, CurriculumContentVos.class);
            }
        }
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    public static CursesDetailsContentListFragment instance(Integer playCid, String curriculumContentVos) {
        CursesDetailsContentListFragment fragment = new CursesDetailsContentListFragment();
        Bundle args = new Bundle();
        args.putString("curriculumContentVos", curriculumContentVos);
        if (playCid != null) {
            args.putInt("playCid", playCid);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        if (curriculumContentVos != null) {
            // The click handler below indexes this same list, so positions in the adapter match
            // the entries in curriculumContentVos.
            mAdapter = new CursesDetailsContentListAdapter(_mActivity, R.layout.item_curses_connect_list, curriculumContentVos);
            mAdapter.setPlayCid(playCid);
            mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    CurriculumContentVos contentVos = curriculumContentVos.get(position);

                    //判断课程是否购买 或者 判断课程是否是收费课程并未收费则不播放
                    if (((VideoCursesDetailsActivity) _mActivity).getVodCurriculumDetail().getStatus() != 1
                            && contentVos.getFeeType() != 0) {
                        showMessage("课程还未购买！请购买以后播放");
                        LogUtils.d("课程还未购买！请购买以后播放");
                    } else {
                        // The chapter object itself is the event; subscribers receive a
                        // CurriculumContentVos.
                        EventBus.getDefault().post(contentVos);
                        // After a user choice, the adapter's playCid becomes -1 in place of the
                        // value from the arguments.
                        mAdapter.setPlayCid(-1);
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            listRv.setLayoutManager(new LinearLayoutManager(_mActivity));//创建布局管理
            listRv.setAdapter(mAdapter);//设置适配器
            listRv.setBackgroundResource(R.color.color_f2);
        }
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.only_rv_view;
    }

    /**
     * Call this only after lazyLoad has created the adapter; until then, and whenever no list was
     * supplied, mAdapter is null.
     */
    public void changePlayVod(CurriculumContentVos contentVos) {
        mAdapter.setPlayingVod(contentVos);
        // A full refresh redraws every row so the playing mark can move between chapters.
        mAdapter.notifyDataSetChanged();
    }
}
