/*
 * Lists the recorded courses of one class in a two-column grid. initView reads the class id and
 * title from the Intent, asks RecordingCoursesListPresenter for the courses, and sends item clicks
 * to VideoCursesDetailsActivity. The presenter returns results through setCurriculumContentVos,
 * which appends to the list the adapter also holds. That list is created in initView, so the
 * callback must not arrive before initView has run.
 */
package com.bridatix.txy.ui.recording;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bridatix.txy.R;
import com.bridatix.txy.adapter.HotCoursesAdapter;
import com.bridatix.txy.base.BaseActivity;
import com.bridatix.txy.contract.RecordingCoursesListContract;
import com.bridatix.txy.entity.home.VodCurriculumVos;
import com.bridatix.txy.presenter.RecordingCoursesListPresenter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 录播课列表
 */
public class RecordingCoursesListActivity extends BaseActivity<RecordingCoursesListPresenter> implements RecordingCoursesListContract.View {
    @BindView(R.id.data_list_rv)
    RecyclerView dataListRv;
    private HotCoursesAdapter hotCoursesAdapter;
    /**
     * This is the same list instance passed to hotCoursesAdapter, so appending to it changes what
     * the adapter shows.
     */
    private List<VodCurriculumVos> vodCurriculumVos;

    @Override
    protected int attachLayoutRes() {
        return R.layout.view_common_data_rv;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A missing extra gives -1, and that value is still sent to the presenter.
        int classId = intent.getIntExtra("classId", -1);
        String title = intent.getStringExtra("title");
        mEmptyLayout.setTitleText(title);

        vodCurriculumVos = new ArrayList<>();
        hotCoursesAdapter = new HotCoursesAdapter(this, R.layout.item_home_hot_courses, vodCurriculumVos);

        dataListRv.setLayoutManager(new GridLayoutManager(RecordingCoursesListActivity.this, 2));
        dataListRv.setAdapter(hotCoursesAdapter);

        showLoading();
        // The request starts only after the adapter and list exist, because its results are
        // appended to them.
        mPresenter.getCurriculumContentVos(classId);

        hotCoursesAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes the shared list, so it matches the row the adapter drew.
                VideoCursesDetailsActivity.instance(RecordingCoursesListActivity.this, vodCurriculumVos.get(position).getId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected RecordingCoursesListPresenter createPresenter() {
        return new RecordingCoursesListPresenter(this);
    }

    public static void instance(Activity context, String title, Integer classId) {
        Intent intent = new Intent(context, RecordingCoursesListActivity.class);
        // classId is unboxed to an int extra, so it must not be null.
        intent.putExtra("classId", classId);
        intent.putExtra("title", title);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void setCurriculumContentVos(List<VodCurriculumVos> vodCurriculumVos) {
        int oldCount = this.vodCurriculumVos.size();
        this.vodCurriculumVos.addAll(vodCurriculumVos);
        // Uses the size of the incoming list, because the parameter shadows the field. With 4 rows
        // present and 6 arriving, positions 4 to 9 are inserted.
        hotCoursesAdapter.notifyItemRangeInserted(oldCount, vodCurriculumVos.size());
    }
}
