/*
 * Bottom dialog that lists the user's babies in a RecyclerView and reports the chosen one. During
 * setup it asks CommonPresenter for the babies, and setBabyList appends them into the adapter.
 * When setBabyList gets null instead, the confirm button becomes an add-baby action: it asks the
 * presenter for the H5_SERVER config, and setConfigContent then opens a web page at that address
 * plus /me/AddChild. Confirm passes the adapter's selected baby to ItemOnClick and closes, the add
 * text calls ConfirmOnClick, and close only dismisses.
 */
package com.bridatix.txy.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridatix.txy.R;
import com.bridatix.txy.adapter.BabyDataAdapter;
import com.bridatix.txy.base.BaseDialog;
import com.bridatix.txy.contract.CommonContract;
import com.bridatix.txy.entity.user.BabyData;
import com.bridatix.txy.presenter.CommonPresenter;
import com.bridatix.txy.ui.webView.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class SelectBabyDialog extends BaseDialog<CommonPresenter> implements CommonContract.View {


    @BindView(R.id.dialog_title_tv)
    TextView dialogTitleTv;
    @BindView(R.id.dialog_content_rv)
    RecyclerView dialogContentRv;
    @BindView(R.id.confirm_bt)
    TextView confirmBt;
    @BindView(R.id.add_tv)
    TextView addTv;
    private BabyDataAdapter mBabyDataAdapter;
    private List<BabyData> babyDatas;
    private ItemOnClick mItemOnClick;
    private ConfirmOnClick mConfirmOnClick;


    public SelectBabyDialog(@NonNull Context context) {
        super(context);
    }


    /**
     * Works only after initView has bound dialogTitleTv; before ButterKnife.bind the field is
     * null.
     */
    public void setTitle(String title) {
        dialogTitleTv.setText(title);
    }

    @Override
    protected void initView() {
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialogOpenAnimation);
        }

        // The layout must be set before ButterKnife.bind, because the bindings search the window's
        // decor view for each id.
        setContentView(R.layout.dialog_bottom_close);
        ButterKnife.bind(this);

        confirmBt.setVisibility(View.GONE);
        mPresenter.queryMyBabies();


        dialogContentRv.setLayoutManager(new LinearLayoutManager(mContext));
        babyDatas = new ArrayList<>();

        // setBabyList appends to babyDatas and then tells mBabyDataAdapter about the inserted
        // range.
        mBabyDataAdapter = new BabyDataAdapter(mContext, R.layout.item_dialog_baby_list, babyDatas);
        dialogContentRv.setAdapter(mBabyDataAdapter);

        setGrayBottom();

        setTitle(mContext.getString(R.string.please_bind_children_to_the_course_first));
        confirmBt.setVisibility(View.VISIBLE);

    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(this);
    }


    @OnClick({R.id.close_iv, R.id.confirm_bt, R.id.add_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                dismiss();
                break;
            case R.id.confirm_bt:
                if (mItemOnClick != null) {
                    // The adapter decides what counts as selected; the listener gets whatever
                    // getSelectBaby returns.
                    mItemOnClick.itemOnClick(mBabyDataAdapter.getSelectBaby());
                }
                // The dialog closes whether or not an ItemOnClick listener is set.
                dismiss();
                break;
            case R.id.add_tv:
                // The add text does not close the dialog, so the ConfirmOnClick listener decides
                // what happens next.
                if (mConfirmOnClick != null) {
                    mConfirmOnClick.onClick();
                }
                break;
        }

    }

    /**
     * Shows the confirm button and stores the listener that onViewClicked calls for add_tv, not
     * for confirm_bt.
     */
    public void setShowConfirm(ConfirmOnClick confirmOnClick) {
        confirmBt.setVisibility(View.VISIBLE);
        mConfirmOnClick = confirmOnClick;

    }

    /**
     * bg and str are resource ids, and str must be a string resource because it goes to
     * setText(int); color is a resolved color int, not a resource id.
     */
    public void setConfirmBt(int bg, int str, int color) {
        confirmBt.setBackgroundResource(bg);
        confirmBt.setText(str);
        confirmBt.setTextColor(color);
    }

    @Override
    public void setBabyList(List<BabyData> babysList) {

        // Only a null list switches to add-baby mode; an empty list adds nothing and leaves
        // confirm as the select button.
        if (babysList != null) {
            babyDatas.addAll(babysList);
            mBabyDataAdapter.notifyItemRangeInserted(0, babysList.size());
        } else {
            confirmBt.setVisibility(View.VISIBLE);
            confirmBt.setText(R.string.add_baby);
            // This replaces the confirm listener set by the binding, so in this mode confirm no
            // longer reaches onViewClicked and neither passes a selection nor dismisses.
            confirmBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The server address comes back through setConfigContent.
                    mPresenter.getConfigContent("H5_SERVER");
                }
            });
        }

    }

    public void setmItemOnClick(ItemOnClick itemOnClick) {
        this.mItemOnClick = itemOnClick;
    }

    @Override
    public void setConfigContent(String contentKey, String content) {
        super.setConfigContent(contentKey, content);

        // The page address is content with /me/AddChild appended, and mContext must be an Activity
        // for this cast.
        WebViewActivity.instance((Activity) mContext, content + "/me/AddChild");

    }

    public interface ItemOnClick {
        void itemOnClick(BabyData babyData);
    }

    public interface ConfirmOnClick {
        void onClick();
    }
}
