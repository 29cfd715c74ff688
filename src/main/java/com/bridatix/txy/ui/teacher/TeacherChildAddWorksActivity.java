/*
 * Lets a teacher attach work and certificate pictures, each with an optional caption, to one child
 * for one course, and saves them through the presenter. The adapter list holds the child at index
 * 0, followed by ChildWorkData rows. Rows with a null id exist only on the device until the
 * toolbar save or the back-press dialog sends them as one batch. Edits to rows that already have
 * an id are sent one at a time as they happen. Each picked picture goes through the presenter's
 * watermark step, and its result comes back in loadFileSuc with either a row index or a negated
 * type code.
 */
package com.bridatix.txy.ui.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.bridatix.txy.R;
import com.bridatix.txy.adapter.delagate.ChildItemDelegate;
import com.bridatix.txy.adapter.delagate.ChildWorkItemDelegate;
import com.bridatix.txy.base.BaseActivity;
import com.bridatix.txy.contract.TeacherChildAddWorksContract;
import com.bridatix.txy.dialog.TwoButtonDialog;
import com.bridatix.txy.entity.teacher.ChildWorkData;
import com.bridatix.txy.entity.teacher.OfflineBabies;
import com.bridatix.txy.presenter.TeacherChildAddWorksPresenter;
import com.bridatix.txy.utils.SelectPictureUtlis;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 教师 添加成果
 **/
public class TeacherChildAddWorksActivity extends BaseActivity<TeacherChildAddWorksPresenter> implements TeacherChildAddWorksContract.View
{
    @BindView(R.id.data_list_rv)
    RecyclerView      dataListRv;
    @BindView(R.id.data_srl)
    SmartRefreshLayout dataSrl;
    /**
     * Holds mixed items: the OfflineBabies header, shown by ChildItemDelegate, and ChildWorkData
     * rows, shown by ChildWorkItemDelegate. For rows not yet saved, this list is the only copy.
     */
    private MultiItemTypeAdapter<Object> adapter;
    
    private OfflineBabies baby;
    /**
     * Set to -1 when the extra is missing, and cast to int when new rows are built in loadFileSuc.
     */
    private long          cId;// 课程id
    
    /**
     * The extra keys "baby" and "cId" must match the ones initView reads back.
     */
    public static void instance(Context context, OfflineBabies baby, long cId)
    {
        Intent intent = new Intent(context, TeacherChildAddWorksActivity.class);
        intent.putExtra("baby", baby);
        intent.putExtra("cId", cId);
        context.startActivity(intent);
    }
    
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item)
    {
        // Every selected menu item, not only the save title, runs the batch save before the base
        // handling.
        saveAddDate();
        return super.onOptionsItemSelected(item);
    }
    
    /**
     * Only rows whose id is null are collected. For example, with [child, row id 5, new row], only
     * the new row is sent. An empty result shows a prompt and makes no call. On success,
     * saveProductionsSuc reloads the list.
     */
    private void saveAddDate()
    {
        ArrayList<ChildWorkData> list = new ArrayList<>();
        for (Object currentData : adapter.getDatas())
        {
            if (currentData instanceof ChildWorkData)
            {
                ChildWorkData data = (ChildWorkData) currentData;
                if (data.getId() == null) list.add(data);
            }
        }
        if (list.isEmpty()) {showMessage("您还没有添加");}
        else
        {
            mPresenter.saveProductions(list);
        }
    }
    
    @Override
    protected void initView(@Nullable Bundle savedInstanceState)
    {
        Intent intent = getIntent();
        // Baby must be read here, before the first load, because the load call and every later row
        // creation use baby.getId().
        baby = intent.getParcelableExtra("baby");
        cId = intent.getLongExtra("cId", -1);
        initRv();
        mPresenter.listOfflineClassProduction(baby.getId(), cId);
        dataSrl.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout)
            {
                refreshData();
            }
        });
    }
    
    @Override
    public void onBackPressed()
    {
        // The first row without an id stops the scan and shows a dialog. Save runs the batch save,
        // and the other button finishes without saving. When every row has an id, back behaves
        // normally.
        for (Object currentData : adapter.getDatas())
        {
            if (currentData instanceof ChildWorkData)
            {
                ChildWorkData data = (ChildWorkData) currentData;
                if (data.getId() == null)
                {
                    TwoButtonDialog dialog = new TwoButtonDialog(this);
                    dialog.setContentText("是否保存添加的数据");
                    dialog.setRightText(getString(R.string.save));
                    dialog.setmOnClickListener(new TwoButtonDialog.OnClickListener()
                    {
                        @Override
                        public void onRightClick()
                        {
                            saveAddDate();
                        }
                        
                        @Override
                        public void onLeftClick()
                        {
                            finish();
                        }
                    });
                    dialog.show();
                    // Returning here keeps the activity open while the dialog decides, and shows
                    // only one dialog.
                    return;
                }
            }
        }
        super.onBackPressed();
    }
    
    private void initRv()
    {
        dataListRv.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty and is filled by setOfflineClassProductionView. The header
        // delegate is registered before the row delegate.
        adapter = new MultiItemTypeAdapter<>(this, new ArrayList<>());
        adapter.addItemViewDelegate(new ChildItemDelegate(this));
        ChildWorkItemDelegate delegate = new ChildWorkItemDelegate(this);
        delegate.setOnEditChangeListener(new ChildWorkItemDelegate.OnEditChangeListener()
        {
            @Override
            public void onEditChange(boolean isAddWord, int editPosition, EditText text)
            {
                // editPosition is an adapter index that counts the header, so it is cast straight
                // to the row at that index.
                ChildWorkData data = (ChildWorkData) adapter.getDatas().get(editPosition);
                // The text is only stored on the row, unless it is non-empty, focus has left the
                // field and the row is already saved. In that case it is sent to the server
                // straight away.
                if (StringUtils.isEmpty(text.getText().toString()) || !isAddWord || data.getId() == null)
                    data.setSendWord(text.getText().toString());
                else
                {
                    // The update carries only id, baby, course, type and caption, so the image is
                    // not resent. The server reply reaches saveProductionResult, which copies the
                    // caption onto the matching row.
                    ChildWorkData saveOne = new ChildWorkData();
                    saveOne.setBabyId(baby.getId());
                    saveOne.setId(data.getId());
                    saveOne.setCourseId(data.getCourseId());
                    saveOne.setSendWord(text.getText().toString());
                    saveOne.setType(data.getType());
                    mPresenter.saveProduction(saveOne);
                }
            }
    
            @Override
            public void onClickImg(int editPosition)
            {
                // A positive index goes to the watermark step, so loadFileSuc replaces the image
                // of that existing row instead of inserting a new one.
                SelectPictureUtlis.selectPictureSingle(TeacherChildAddWorksActivity.this, new OnResultCallbackListener<LocalMedia>()
                {
                    @Override
                    public void onResult(List<LocalMedia> result)
                    {
                        LocalMedia localMedia = result.get(0);
                        LogUtils.d(localMedia.getCutPath());
                        mPresenter.updateFileWatermark(editPosition, localMedia.getCutPath());
                    }
    
                    @Override
                    public void onCancel()
                    {
                    }
                });
            }
            
        });
        adapter.addItemViewDelegate(delegate);
        dataListRv.setAdapter(adapter);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.toolbar_only_text_menu, menu);
        // The right-hand item is retitled through the toolbar held by mEmptyLayout from the base
        // class.
        mEmptyLayout.getToolbar()
                .getMenu()
                .findItem(R.id.toolbar_right_item)
                .setTitle("保存");
        return super.onCreateOptionsMenu(menu);
    }
    /**
     * 解决键盘关闭问题
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // On each ACTION_DOWN, a touch outside the focused EditText hides the keyboard and clears
        // focus. The event is still passed on, so the touched view receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev))
            {
                KeyboardUtils.hideSoftInput(this);
                v.clearFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }
    
    private boolean isShouldHideKeyboard(View v, MotionEvent event)
    {
        if (v instanceof EditText)
        {
            // Both the view location and getRawX/getRawY are in screen coordinates. The
            // inequalities are strict, so a touch exactly on an edge counts as outside. For
            // example, left 100 and width 200 give right 300, so raw x 350 returns true. A null or
            // non-EditText view returns false, which keeps clearFocus from running on null.
            int[] location = {0, 0};
            v.getLocationOnScreen(location);
            int left = location[0], top = location[1], bottom = top + v.getHeight(), right =
                    left + v.getWidth();
            return !(event.getRawX() > left && event.getRawX() < right && event.getRawY() > top &&
                    event.getRawY() < bottom);
        }
        return false;
    }
    
    @Override
    public void loadFileSuc(int position, String path)
    {
        // A negative position means a new row whose type is its negation. The work button sends
        // -1, giving type 1, and the certificate button sends -2, giving type 2.
        if (position < 0)
        {// 新增
            ChildWorkData data = new ChildWorkData();
            data.setImg(path);
            data.setCourseId((int) cId);
            data.setBabyId(baby.getId());
            data.setType(position * -1);
            // Each new row goes to index 1, just under the header. With several pictures, the last
            // one processed ends up on top. Because every later index shifts, the whole list is
            // refreshed.
            adapter.getDatas().add(1, data);
            adapter.notifyDataSetChanged();
        }
        else
        {// 替换
            ChildWorkData data = (ChildWorkData) adapter.getDatas().get(position);
            // A replacement on a saved row is sent at once with the image, course, id and baby. An
            // unsaved row is only changed locally and goes out with the batch save. The local
            // image is updated in both cases.
            if (data.getId() != null)
            {
                ChildWorkData saveOne = new ChildWorkData();
                saveOne.setImg(path);
                saveOne.setCourseId(data.getCourseId());
                saveOne.setId(data.getId());
                saveOne.setBabyId(baby.getId());
                mPresenter.saveProduction(saveOne);
            }
            data.setImg(path);
            adapter.notifyItemChanged(position);
        }
    }
    
    @Override
    protected TeacherChildAddWorksPresenter createPresenter()
    {
        return new TeacherChildAddWorksPresenter(this);
    }
    
    @Override
    protected int attachLayoutRes()
    {
        return R.layout.activity_teacher_child_add_work;
    }
    
    /**
     * Maps each button to a type code: 2 for a certificate and 1 for a work.
     */
    @OnClick({R.id.add_certificate_of_merit_tv, R.id.add_work_tv})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.add_certificate_of_merit_tv:
                addProduceItem(2);
                break;
            case R.id.add_work_tv:
                addProduceItem(1);
                break;
        }
    }
    
    private void addProduceItem(int type)
    {
        // Allows up to 9 cropped pictures. Each one is sent to the watermark step separately, with
        // the negated type, so each returns as its own new row.
        SelectPictureUtlis.selectCropPictureMore(9, this, new OnResultCallbackListener<LocalMedia>()
        {
            @Override
            public void onResult(List<LocalMedia> result)
            {
                for (LocalMedia localMedia : result)
                {
                    // API level 29 (Q) reads getAndroidQToPath; other levels read getPath.
                    if (Build.VERSION_CODES.Q == android.os.Build.VERSION.SDK_INT){
                        mPresenter.updateFileWatermark(type * -1, localMedia.getAndroidQToPath());
                    }else{
                        mPresenter.updateFileWatermark(type * -1, localMedia.getPath());
                    }
                }
            }
            
            @Override
            public void onCancel()
            {
            }
        });
    }
    
    @Override
    public void saveProductionResult(ChildWorkData data, boolean isUpdate)
    {
        // Replies without an id are ignored. Rows are matched by id, so unsaved rows never match.
        // A reply that carries an image updates the image; otherwise it updates the caption.
        if (data.getId() != null)
        {
            for (int i = 0; i < adapter.getDatas().size(); i++)
            {
                if (!(adapter.getDatas().get(i) instanceof ChildWorkData)) continue;
                ChildWorkData currentData = (ChildWorkData) adapter.getDatas().get(i);
                // unsaved items have no id yet
                if (data.getId().equals(currentData.getId()))
                {
                    if (data.getImg() != null) currentData.setImg(data.getImg());
                    else currentData.setSendWord(data.getSendWord());
                }
            }
        }
    }
    
    @Override
    public void setOfflineClassProductionView(List<ChildWorkData> data)
    {
        // The header goes first so that index 0 is the child and rows start at 1, which matches
        // the insert index used in loadFileSuc. Inserting from 0 over the full size relies on the
        // list having been empty before this call.
        adapter.getDatas().add(baby);
        adapter.getDatas().addAll(data);
        adapter.notifyItemRangeInserted(0, adapter.getDatas().size());
        dataSrl.finishRefresh();
    }
    
    @Override
    public void saveProductionsSuc()
    {
        showMessage("保存作品/奖状成功！");
        refreshData();
    }
    
    private void refreshData()
    {
        // The removal is reported with the size before clearing, then the data is emptied, and the
        // reload refills it through setOfflineClassProductionView.
        showLoading();
        adapter.notifyItemRangeRemoved(0, adapter.getDatas().size());
        adapter.getDatas().clear();
        mPresenter.listOfflineClassProduction(baby.getId(), cId);
    }
}
