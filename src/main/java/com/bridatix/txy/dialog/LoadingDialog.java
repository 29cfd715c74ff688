/*
 * Shows an animated GIF spinner in a dialog that the back key cannot close, with a transparent
 * window and no dimming of the screen behind it.
 */
package com.bridatix.txy.dialog;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bridatix.txy.R;
import com.bridatix.txy.base.BaseDialog;
import com.bridatix.txy.base.mvp.IPresenter;

public class LoadingDialog extends BaseDialog {

    @BindView(R.id.loading_iv)
    ImageView loadingIv;

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        // The base setup runs before this layout replaces the content.
        super.initView();
        this.setContentView(R.layout.dialog_loading);
        ButterKnife.bind(this);

        // asGif decodes the drawable as an animated GIF, so the spinner plays rather than showing
        // a single still frame.
        Glide.with(mContext).asGif().load(R.drawable.loading_img).into(loadingIv);

        this.setCancelable(false);
        Window dialogWindow = getWindow();
        //设置window背景
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        // The attributes are read, changed and written back with setAttributes so the window
        // applies the zero dim amount.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        //去除遮罩层
        attributes.dimAmount = 0.0f;
        dialogWindow.setAttributes(attributes);
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }
}
