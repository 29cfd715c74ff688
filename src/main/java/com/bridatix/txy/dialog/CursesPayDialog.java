/*
 * Lets the user pick one of two payment options for an order and confirm it. Taps on the two
 * option rows set payWay and keep exactly one check box ticked. The pay button passes payWay to
 * the CallBack and closes the dialog, while the close icon only dismisses it. The price passed in
 * is shown formatted through a string resource.
 */
package com.bridatix.txy.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.bridatix.txy.R;
import com.bridatix.txy.base.BaseDialog;
import com.bridatix.txy.base.mvp.IPresenter;

import java.math.BigDecimal;

public class CursesPayDialog extends BaseDialog {

    /**
     * Used only to build the price text in the constructor.
     */
    private BigDecimal orderPrice;

    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.linearLayout24)
    LinearLayout linearLayout24;
    @BindView(R.id.piace_tv)
    TextView piaceTv;
    @BindView(R.id.wxplay_iv)
    ImageView wxplayIv;
    @BindView(R.id.wxplay_tv)
    TextView wxplayTv;
    @BindView(R.id.wxplay_cb)
    CheckBox wxplayCb;
    @BindView(R.id.weichat_ll)
    RelativeLayout weichatLl;
    @BindView(R.id.aliplay_iv)
    ImageView aliplayIv;
    @BindView(R.id.aliplay_tv)
    TextView aliplayTv;
    @BindView(R.id.aliplay_cb)
    CheckBox aliplayCb;
    @BindView(R.id.ali_ll)
    RelativeLayout aliLl;
    @BindView(R.id.linearLayout25)
    LinearLayout linearLayout25;
    @BindView(R.id.play_tv)
    TextView playTv;
    /**
     * Set to 1 by the weichat row and 2 by the ali row; starts at 1 to match the check box ticked
     * in initView().
     */
    private int payWay = 1;
    private CallBack callBack;

    public CursesPayDialog(Context context, BigDecimal price) {
        super(context);
        orderPrice = price;
        // BigDecimal.toString keeps the scale, so 12.50 is shown as 12.50, not 12.5, inside the
        // price_symbol_yuan resource text.
        setPriceTv(StringUtils.getString(R.string.price_symbol_yuan,orderPrice.toString()));
    }

    @Override
    protected void initView() {
        setContentView(R.layout.dialog_curses_pay);
        ButterKnife.bind(this);
        wxplayCb.setChecked(true);
    }

    public void setPriceTv(String price) {
        // Overwrites the price text, so callers can replace the constructor's formatted value.
        piaceTv.setText(price);
    }

    @OnClick({R.id.ali_ll, R.id.close_iv, R.id.weichat_ll, R.id.play_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ali_ll:
                payWay = 2;
                // Both boxes are set explicitly so the two rows behave as a single choice.
                wxplayCb.setChecked(false);
                aliplayCb.setChecked(true);
                break;
            case R.id.close_iv:
                dismiss();
                break;
            case R.id.play_tv:
                // A CallBack must be set before the pay button is tapped; the dialog is dismissed
                // after confirm returns.
                callBack.confirm(payWay);
                dismiss();
                break;
            case R.id.weichat_ll:
                payWay = 1;
                wxplayCb.setChecked(true);
                aliplayCb.setChecked(false);
                break;
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void confirm(int payWay);
    }


    @Override
    protected IPresenter createPresenter() {
        return null;
    }
}
