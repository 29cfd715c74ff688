/*
 * Lists the children of one course for sign-in. The course id arrives as an extra, and
 * queryOfflineBabies fills ChildSignListAdapter through setOfflineBabies. Tapping a child opens
 * TeacherChildAddWorksActivity for that child and course, and the toolbar item toggles selection
 * of all children. The batch button sends the adapter's signable ids to babySignIn, and signSuc
 * passes each returned id to notifySignChanged.
 */
package com.bridatix.txy.ui.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.bridatix.txy.R;
import com.bridatix.txy.adapter.ChildSignListAdapter;
import com.bridatix.txy.base.BaseActivity;
import com.bridatix.txy.contract.TeacherChildSignContract;
import com.bridatix.txy.entity.teacher.OfflineBabies;
import com.bridatix.txy.presenter.TeacherChildSignPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 教师端宝贝签到页面
 */
public class TeacherChildSignActivity extends BaseActivity<TeacherChildSignPresenter> implements TeacherChildSignContract.View {
    @BindView(R.id.data_list_rv)
    RecyclerView dataListRv;
    @BindView(R.id.data_srl)
    SmartRefreshLayout dataSrl;
    /**
     * 数据
     */
    private ChildSignListAdapter mAdapter;
    /**
     * 课程id
     */
    private long cursesId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pull-to-refresh is turned off, so the list is loaded only once, here.
        dataSrl.setEnableRefresh(false);
        dataListRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ChildSignListAdapter(this, new ArrayList<>());
        dataListRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position)
            {
                // Every adapter item is cast to OfflineBabies.
                OfflineBabies offlineBabies = (OfflineBabies) mAdapter.getDatas().get(position);
                TeacherChildAddWorksActivity.instance(TeacherChildSignActivity.this,offlineBabies,cursesId);
            }
        
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position)
            {
                return false;
            }
        });
        // Defaults to 0 when the extra is missing. It is read after the click listener is set, but
        // the listener only reads the field when a tap happens.
        cursesId = getIntent().getLongExtra("cursesId", 0L);
        mPresenter.queryOfflineBabies(cursesId);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.toolbar_only_text_menu, menu);
        mEmptyLayout.getToolbar()
                .getMenu()
                .findItem(R.id.toolbar_right_item)
                .setTitle("全选");
        // Returns true so that the menu is shown.
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item)
    {
        if (item.getItemId() == R.id.toolbar_right_item)
        {
            // The title is chosen from isSelectAll as it stands before selectAllChild is called.
            // When all children are selected, it shows the select-all label; otherwise it shows
            // cancel.
            if (mAdapter.isSelectAll())
                mEmptyLayout.getToolbar()
                        .getMenu()
                        .findItem(R.id.toolbar_right_item)
                        .setTitle(R.string.selcet_all);
            else mEmptyLayout.getToolbar()
                    .getMenu()
                    .findItem(R.id.toolbar_right_item)
                    .setTitle(R.string.cancel);
            mAdapter.selectAllChild();
        }
        // Returns false for every item, including the handled one.
        return false;
    }
    
    @Override
    protected TeacherChildSignPresenter createPresenter() {
        return new TeacherChildSignPresenter(this);
    }

    /**
     * 创建页面
     */
    public static void instance(Context context,long cursesId) {
        Intent intent = new Intent(context, TeacherChildSignActivity.class);
        intent.putExtra("cursesId",cursesId);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void setOfflineBabies(List<OfflineBabies> offlineBabiesList) {
        mAdapter.insertedItem(offlineBabiesList);
    }

    @Override
    public void signSuc(String babyIds) {
        // A reply of "3,7" is split into "3" and "7", and each is parsed and passed on. A piece
        // that is not numeric makes Integer.valueOf throw NumberFormatException.
        String[] split = babyIds.split(",");
        for (String babyId : split)
            mAdapter.notifySignChanged(Integer.valueOf(babyId));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_teacher_child_sign;
    }

    @OnClick(R.id.batch_check_in_tv)
    public void onViewClicked() {
        // The adapter's id string is sent unchanged, together with the course id.
        String babiesIds = mAdapter.getCanSignBaby();
        mPresenter.babySignIn(babiesIds, cursesId);
    }
}
