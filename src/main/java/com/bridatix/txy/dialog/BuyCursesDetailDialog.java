/*
 * Bottom dialog that sums up a course purchase. BaseDialog runs initView from its constructor to
 * inflate and bind the views; this constructor then stores the course and the coupon card and
 * calls initData. initData fills the texts and requests the purchase notes and, for paid courses
 * only, the user's used address. showAddress switches the address row between the address text and
 * an add button and records addressId. buy_tv passes that id to the BuyClickListener, and the host
 * supplies the final price and tip texts.
 */
package com.bridatix.txy.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.bridatix.txy.MyApplication;
import com.bridatix.txy.R;
import com.bridatix.txy.base.BaseDialog;
import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.base.mvp.IPresenter;
import com.bridatix.txy.constant.HttpConstant;
import com.bridatix.txy.entity.card.CardData;
import com.bridatix.txy.entity.curriculum.VodCurriculumDetail;
import com.bridatix.txy.entity.order.Address;
import com.bridatix.txy.http.ResponseData;
import com.bridatix.txy.http.service.ApiServer;
import com.bridatix.txy.ui.webView.WebAppInterface;
import com.bridatix.txy.ui.webView.WebViewActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Purchase summary shown from the bottom: title, list price, coupon, purchase notes, delivery
 * address and the final price with a buy button. The address pages are H5 pages opened for
 * result (request code 10000); the host activity hands the chosen address back through
 * setAddressTv.
 */
public class BuyCursesDetailDialog extends BaseDialog {

    /**
     * ButterKnife binds these views inside the super constructor; they have no initializers, so
     * the bound values stay after super returns.
     */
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
    @BindView(R.id.out_curses_price_tv)
    TextView outCursesPriceTv;
    @BindView(R.id.bottom_tip_tv)
    TextView bottomTipTv;
    @BindView(R.id.bottom_left_ll)
    LinearLayout bottomLeftLl;
    @BindView(R.id.buy_tv)
    TextView buyTv;
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.add_address_tv)
    TextView addAddressTv;
    @BindView(R.id.address_ll)
    LinearLayout addressLl;
    @BindView(R.id.address_line_v)
    View addressLineV;

    private VodCurriculumDetail mVodCurriculumDetail;
    private CardData mCard;
    /**
     * Id of the address shown, null while there is none.
     */
    private String addressId;
    private BuyClickListener mBuyClickListener;

    /**
     * initData must come after these assignments: the views are bound inside super(context),
     * before the fields are set.
     */
    public BuyCursesDetailDialog(Context context, VodCurriculumDetail vodCurriculumDetail, CardData card) {
        super(context);
        mVodCurriculumDetail = vodCurriculumDetail;
        mCard = card;
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.dialog_buy_curses_detail);
        ButterKnife.bind(this);
        setGrayBottom();
    }

    @Override
    protected IPresenter createPresenter() {
        // No presenter is used; BaseDialog checks for null before releasing one.
        return null;
    }

    private void initData() {
        cursesTitleTv.setText(mVodCurriculumDetail.getTitle());
        // Only feeType 1 counts as paid; any other value gets the free texts and a hidden address
        // row.
        boolean paid = mVodCurriculumDetail.getFeeType() == 1;
        if (paid) {
            cursesPriceTv.setText(StringUtils.getString(R.string.price_symbol_yuan, mVodCurriculumDetail.getPrice()));
            buyTv.setText(R.string.buy_now);
        } else {
            cursesPriceTv.setText(R.string.free);
            buyTv.setText(R.string.sign_up_now);
        }
        // A null card hides both the coupon row and its divider line.
        if (mCard != null) {
            // The card's deduction amount fills the yuan string for the coupon row.
            cursesCouponTv.setText(StringUtils.getString(R.string.yuan, mCard.getDeductionMoney()));
        } else {
            couponLl.setVisibility(View.GONE);
            couponLineV.setVisibility(View.GONE);
        }
        // The purchase notes load asynchronously; only onSuccess is overridden, so nothing here
        // changes the text when the request fails.
        ApiServer.getRequest()
                .getConfigContent(HttpConstant.DATA_VOD_PAY_PURCHASE_NOTES)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        purchaseNotesConnectTv.setText(data.getData());
                    }
                });
        // Only a paid order carries an address, so free courses do not show the address row.
        if (paid) {
            // Clears addressId and shows the add button at once, so the row has a defined state
            // while queryUsedAddress is pending or if it fails.
            showAddress(null);
            ApiServer.getRequest()
                    .queryUsedAddress()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetCallBack<Address>() {
                        @Override
                        public void onSuccess(ResponseData<Address> data) {
                            showAddress(data.getData());
                        }
                    });
        } else {
            addressLl.setVisibility(View.GONE);
            addressLineV.setVisibility(View.GONE);
        }
    }

    /**
     * With no address only the add button shows; otherwise the address text, which opens the list.
     */
    private void showAddress(Address address) {
        // An address without an id counts as none, which keeps addressId from becoming the string
        // "null" through String.valueOf.
        if (address == null || address.getId() == null) {
            addressId = null;
            addressTv.setVisibility(View.GONE);
            addAddressTv.setVisibility(View.VISIBLE);
        } else {
            addressId = String.valueOf(address.getId());
            addressTv.setText(address.getAddress());
            addressTv.setVisibility(View.VISIBLE);
            addAddressTv.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.buy_tv, R.id.address_tv, R.id.add_address_tv, R.id.close_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buy_tv:
                dismiss();
                if (mBuyClickListener != null) {
                    // addressId is the last one shown, which includes one handed back through
                    // setAddressTv.
                    mBuyClickListener.onBuy(addressId);
                }
                break;
            case R.id.address_tv:
                // mContext is cast to Activity to open the page for a result, so the dialog must
                // be built with an activity context. The current id is appended to the list URL;
                // with no address, the bare list URL is opened.
                WebViewActivity.instanceForResult((Activity) mContext, MyApplication.H5_SERVER + HttpConstant.H5_ADDRESS_LIST
                        + (addressId == null ? "" : addressId), WebAppInterface.ADDRESS_CODE);
                break;
            case R.id.add_address_tv:
                // Opens the edit page with no id appended, under the same request code as the
                // list.
                WebViewActivity.instanceForResult((Activity) mContext, MyApplication.H5_SERVER + HttpConstant.H5_EDIT_ADDRESS, WebAppInterface.ADDRESS_CODE);
                break;
            case R.id.close_iv:
                dismiss();
                break;
        }
    }

    public void setCursesPriceTv(CharSequence price) {
        // The bar shows whatever price the host computes; initData never sets this view and
        // subtracts no coupon itself.
        outCursesPriceTv.setText(price);
    }

    public void setBottomTipTv(CharSequence tip) {
        bottomTipTv.setText(tip);
    }

    /**
     * address is the JSON the address pages hand back (an entity.order.Address: id and address).
     */
    public void setAddressTv(String address) {
        // The parsed address goes through showAddress, so an address without an id brings back the
        // add button.
        showAddress(JSON.parseObject(address, Address.class));
    }

    public void setBuyClickListener(BuyClickListener buyClickListener) {
        mBuyClickListener = buyClickListener;
    }

    public interface BuyClickListener {
        /**
         * addressId is null when no address was chosen.
         */
        void onBuy(String addressId);
    }
}
