/*
 * Confirmation dialog with a message and a left and a right button. The caller sets the three
 * texts and an OnClickListener. A tap on either button closes the dialog and then calls
 * onLeftClick or onRightClick. With no listener set, taps do nothing, and the dialog does not
 * close.
 */
package com.bridatix.txy.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridatix.txy.R;
import com.bridatix.txy.base.BaseDialog;
import com.bridatix.txy.base.mvp.IPresenter;

public class TwoButtonDialog extends BaseDialog {
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.left_tv)
    TextView leftTv;

    private OnClickListener mOnClickListener;
    public TwoButtonDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        super.initView();

        setContentView(R.layout.dialog_two_button);
        ButterKnife.bind(this);

    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.right_tv, R.id.left_tv})
    public void onViewClicked(View view) {
        // With no listener the tap is ignored and the dialog stays open.
        if(mOnClickListener!=null){
            // Dismiss is called before the listener runs.
            dismiss();
            switch (view.getId()) {
                case R.id.right_tv:
                    mOnClickListener.onRightClick();
                    break;
                case R.id.left_tv:
                    mOnClickListener.onLeftClick();
                    break;
            }
        }
    }

    public void setmOnClickListener(OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public interface OnClickListener{
        void onLeftClick();
        void onRightClick();
    }

    /**
     * These text setters work only after initView has bound the views; before that the fields are
     * null.
     */
    public void setContentText(String text) {
        contentTv.setText(text);
    }
    public void setRightText(String text) {
        rightTv.setText(text);
    }
    public void setLeftText(String text) {
        leftTv.setText(text);
    }
}
