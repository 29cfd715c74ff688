/*
 * Shows a purchase summary for a video course in a popup. The constructor inflates the layout,
 * binds its views through ButterKnife and fills in the title, the price and an optional coupon. It
 * also measures the content once, so that showUp2 can place the popup above an anchor view. The
 * purchase notes are fetched from the server config afterwards and filled in on the main thread
 * when they arrive. The close button dismisses the popup.
 */
package com.bridatix.txy.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.bridatix.txy.R;
import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.entity.card.CardData;
import com.bridatix.txy.entity.curriculum.VodCurriculumDetail;
import com.bridatix.txy.http.ResponseData;
import com.bridatix.txy.http.service.ApiServer;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BuyCursesDetailPopUpWindow extends PopupWindow {
    private final VodCurriculumDetail mVodCurriculumDetail;
    private final CardData mCard;
    private final Context mContext;
    @BindView(R.id.curses_title_tv)
    TextView cursesTitleTv;
    @BindView(R.id.curses_price_tv)
    TextView cursesPriceTv;
    @BindView(R.id.curses_coupon_tv)
    TextView cursesCouponTv;
    @BindView(R.id.purchase_notes_connect_tv)
    TextView purchaseNotesConnectTv;
    @BindView(R.id.coupon_ll)
    LinearLayout couponLl;
    @BindView(R.id.coupon_line_v)
    View couponLineV;
    /**
     * Unconstrained size of the content, measured in initView. showUp2 uses it to centre the popup
     * and lift it above the anchor.
     */
    private int popupHeight;
    private int popupWidth;

    public BuyCursesDetailPopUpWindow(Context context, VodCurriculumDetail vodCurriculumDetail, CardData card) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mVodCurriculumDetail = vodCurriculumDetail;
        mCard = card;
        mContext = context;
        initView();

    }

    private void initView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_buy_curses_details, null);
        setContentView(contentView);
        // Binding must come after setContentView and before any use of the @BindView fields, which
        // stay null until then.
        ButterKnife.bind(this, contentView);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        ColorDrawable dw = new ColorDrawable(0x80000000);
        this.setOutsideTouchable(true);//点击空白区域popupwindow消失
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.dialogOpenAnimation);//设置动画效果
        this.setBackgroundDrawable(dw);
        cursesTitleTv.setText(mVodCurriculumDetail.getTitle());
        cursesPriceTv.setText(StringUtils.getString(R.string.price_symbol_yuan, mVodCurriculumDetail.getPrice()));
        // A null card hides both the coupon row and its divider, so no deduction amount is shown.
        if (mCard != null) {
            cursesCouponTv.setText(StringUtils.getString(R.string.yuan, mCard.getDeductionMoney()));
        } else {
            couponLl.setVisibility(View.GONE);
            couponLineV.setVisibility(View.GONE);
        }
        // Measuring with UNSPECIFIED lets the content take its natural size, which showUp2 needs
        // before the popup is shown.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupHeight = contentView.getMeasuredHeight();
        popupWidth = contentView.getMeasuredWidth();

        // The notes load asynchronously after the popup is built, and the text view is only filled
        // in when onSuccess runs.
        ApiServer.getRequest()
                .getConfigContent("DATA_VOD_PAY_PURCHASE_NOTES")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        purchaseNotesConnectTv.setText(data.getData());
                    }
                });


    }


    @OnClick(R.id.close_iv)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * Centres the popup on the anchor horizontally and puts its bottom edge at the anchor's top.
     * For an anchor at x=100, y=800, 200 wide, and a popup 300 wide and 400 high: x=100+100-150=50
     * and y=800-400=400.
     */
    public void showUp2(View view) {
        final int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        final int popupY = viewLocation[1] - popupHeight;
        showAtLocation(view, Gravity.NO_GRAVITY, viewLocation[0] + view.getWidth() / 2 - popupWidth / 2,
                popupY);
    }
}
