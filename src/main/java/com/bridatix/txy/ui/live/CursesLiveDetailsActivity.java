/*
 * Screen for one live course: it reads the course id from the Intent, asks the presenter for the
 * detail, and fills the cover, a two-tab pager and a purchase bar from the presenter's callbacks.
 * Purchase runs as a chain: a coupon query, then setCouponView, which builds the buy dialog and
 * the discounted orderPrice, then a buy click that submits a CurriculumOrderForm. Starting a live
 * room also takes two presenter round trips: queryLivePushUrlSuc or setLiveSowingView fills a
 * LiveRoomInfo, and setUsersig completes it before LiveRoomActivity opens. Replays play in the
 * SuperPlayerView through setRecordView, which saves the progress of the lesson playing before it.
 * Share, bind and coupon handlers read mLiveDetailData, so they rely on setLiveDetailView having
 * run first.
 */
package com.bridatix.txy.ui.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BrightnessUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.jaeger.library.StatusBarUtil;
import com.bridatix.txy.MyApplication;
import com.bridatix.txy.R;
import com.bridatix.txy.adapter.FragmentAdapter;
import com.bridatix.txy.base.BaseActivity;
import com.bridatix.txy.contract.CursesLiveDetailsContract;
import com.bridatix.txy.dialog.BuyCursesDetailDialog;
import com.bridatix.txy.dialog.CursesPayDialog;
import com.bridatix.txy.dialog.SelectBabyDialog;
import com.bridatix.txy.dialog.ShareDialog;
import com.bridatix.txy.dialog.TwoButtonDialog;
import com.bridatix.txy.entity.card.CardData;
import com.bridatix.txy.entity.curriculum.CurriculumOrderForm;
import com.bridatix.txy.entity.curriculum.VodCurriculumDetail;
import com.bridatix.txy.entity.live.LiveDetailData;
import com.bridatix.txy.entity.live.PostSaveVodRecordData;
import com.bridatix.txy.entity.live.SowingCulumVos;
import com.bridatix.txy.entity.share.ShareData;
import com.bridatix.txy.entity.teacher.LivePushUrlData;
import com.bridatix.txy.entity.user.UserInfo;
import com.bridatix.txy.presenter.CursesLiveDetailsPresenter;
import com.bridatix.txy.ui.webView.WebAppInterface;
import com.bridatix.txy.ui.webView.WebViewActivity;
import com.bridatix.txy.ui.webView.WebViewHtmlFragment;
import com.bridatix.txy.utils.GlideUtils;
import com.bridatix.txy.utils.WechatShareUtils;
import com.bridatix.txy.widget.mi.ImgTextTransitionPagerTabLayoutItemView;
import com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef.LiveRoomInfo;
import com.tencent.liteav.demo.lvb.liveroom.ui.LiveRoomActivity;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerVideoId;
import com.tencent.liteav.demo.play.SuperPlayerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * <p>Description:课节直播课详情</p>
 */
public class CursesLiveDetailsActivity extends BaseActivity<CursesLiveDetailsPresenter> implements CursesLiveDetailsContract.View , SuperPlayerView.OnSuperPlayerViewCallback {
    @BindView(R.id.superVodPlayerView)
    SuperPlayerView superVodPlayerView;
    @BindView(R.id.bottom_tip_tv)
    TextView bottomTipTv;
    @BindView(R.id.ic_arrow)
    ImageView icArrow;
    @BindView(R.id.bottom_left_ll)
    LinearLayout bottomLeftLl;
    @BindView(R.id.buy_tv)
    TextView buyTv;
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;
    @BindView(R.id.curses_share_tv)
    TextView cursesShareTv;
    @BindView(R.id.curses_price_tv)
    TextView cursesPriceTv;
    @BindView(R.id.cover_img_iv)
    ImageView coverImgIv;
    @BindView(R.id.curses_mi)
    MagicIndicator cursesMi;
    @BindView(R.id.curses_vp)
    ViewPager cursesVp;

    /**
     * Built only in setCouponView; while it is null, the buy button and bottom_left_ll send a
     * coupon query instead of showing a dialog.
     */
    private BuyCursesDetailDialog detailDialog;
    /**
     * Set when the user clicked before the dialog existed, so that setCouponView opens the dialog
     * as soon as it is built. Nothing in this class sets it back to false, so later setCouponView
     * calls also show the dialog.
     */
    private boolean showOnCoupon;
    private LiveDetailData mLiveDetailData;
    /**
     * Coupon from the last non-null setCouponView answer; its id is added to paid orders.
     */
    private CardData cardData;
    /**
     * Course price minus the coupon deduction. It is not clamped, so it can be negative; the buy
     * handler treats any value not above zero as "nothing to pay".
     */
    private BigDecimal orderPrice;
    /**
     * Filled in two steps: push URL, room and type first, then user signature and identity in
     * setUsersig.
     */
    private LiveRoomInfo liveRoomInfo;
    /**
     * Lesson currently loaded in the player; it stays null until the first setRecordView, and
     * onBackPressed uses it to decide whether progress must be saved.
     */
    private SowingCulumVos playCurriculum;
    private LiveDetailsContentListFragment mContentListFragment;
    private int id; //课详页的id
    /**
     * Kept so that onResume can tell whether the bind dialog was still open when the user came
     * back.
     */
    private SelectBabyDialog selectDialog;

    /**
     * The context is only used to build the Intent; ActivityUtils performs the start.
     */
    public static void instance(Context context,int id){
        Intent intent = new Intent(context, CursesLiveDetailsActivity.class);
        intent.putExtra("id", id);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu item's action view opens the same share dialog as curses_share_tv. It reads
        // mLiveDetailData, so a tap before the detail has loaded would dereference null.
        getMenuInflater().inflate(R.menu.toolbar_text_img_menu,menu);
        View actionView = menu.findItem(R.id.img_text_item).getActionView();
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareData shareData = new ShareData();
                shareData.setShareImg(MyApplication.getPrefix() + mLiveDetailData.getShareImg());
                shareData.setShareDesc(mLiveDetailData.getShareDesc());
                // The share link is built from H5_SERVER and the course id, with courseType fixed
                // to 1.
                shareData.setShareLink(MyApplication.H5_SERVER+"/shareCourse?id="+id+"&courseType=1");
                ShareDialog dialog = new ShareDialog(CursesLiveDetailsActivity.this,shareData);
                dialog.addOnLineAll();
                dialog.setCallBack(new ShareDialog.CallBack() {
                    @Override
                    public void copy() {

                    }

                    @Override
                    public void wx() {
                        // Only the last argument differs between the two share targets: 0 here and
                        // 1 in pengyouquan.
                        WechatShareUtils.sendReqLink(CursesLiveDetailsActivity.this, shareData.getShareLink(), shareData.getShareImg(), mLiveDetailData.getTitle(), mLiveDetailData.getShareDesc(), 0);
                    }

                    @Override
                    public void pengyouquan() {
                        WechatShareUtils.sendReqLink(CursesLiveDetailsActivity.this, shareData.getShareLink(), shareData.getShareImg(), mLiveDetailData.getTitle(), mLiveDetailData.getShareDesc(), 1);

                    }

                    @Override
                    public void clickItem() {

                    }

                    @Override
                    public void cancel() {

                    }
                });
                dialog.show();

            }
        });
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the bind dialog is still up when the Activity resumes, for example after returning
        // from the AddChild web page, it is thrown away. showBindBabyDialog then builds a new one,
        // but only while babyId is still unset.
        if (selectDialog != null && selectDialog.isShowing()){
            selectDialog.dismiss();
            selectDialog = null;
            showBindBabyDialog();
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_vido_curses_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The player and tabs are set up before the request is sent; the pager's fragments only
        // arrive later, in setLiveDetailView.
        initSuperPlayerView();
        initMi();
        icArrow.post(()->{
            // The pivot is placed inside post so the measured width is known. Both pivot
            // coordinates use half the width: for a 48-pixel-wide icon the pivot is (24, 24), so
            // setRotation(180) flips a square arrow in place.
            icArrow.setPivotX(icArrow.getMeasuredWidth() >> 1);
            icArrow.setPivotY(icArrow.getMeasuredWidth() >> 1);
        });
        // Falls back to -1 when no id extra was passed; the query is still sent with that value.
        id = getIntent().getIntExtra("id", -1);
        showLoading();
        mPresenter.queryLiveDetail(id);
    }

    /**
     * 初始化视频播放器
     */
    private void initSuperPlayerView() {
        // The current system brightness (0 to 255) is copied onto this window, so brightness
        // changes made inside the player stay local to the window.
        superVodPlayerView.setPlayerViewCallback(this);
        //获取系统亮度
        int brightness = BrightnessUtils.getBrightness();// 0~255
        //设置成属于自己用的
        BrightnessUtils.setWindowBrightness(getWindow(), brightness);
    }
    @Override
    protected CursesLiveDetailsPresenter createPresenter() {
        return new CursesLiveDetailsPresenter(this);
    }

    @Override
    public void setLiveDetailView(LiveDetailData liveDetailData,boolean buySuc) {
        // This sets the base text of the tip. setCouponView appends to it, so this callback has to
        // run before the coupon answer arrives.
        bottomTipTv.setText(liveDetailData.getTitle() +"课程");
        this.mLiveDetailData = liveDetailData;
        GlideUtils.loadImage(this,MyApplication.getPrefix()+liveDetailData.getImg(),coverImgIv);
        mEmptyLayout.setTitleText(liveDetailData.getTitle());
        ArrayList<Fragment> fragments = new ArrayList<>();
        List<LiveDetailData.SowingCulumVosBean> sowingCulumVos = liveDetailData.getSowingCulumVos();
        // The lesson list is handed over as a JSON string, or an empty string when the server sent
        // none, together with the fee type.
        mContentListFragment = LiveDetailsContentListFragment.instance(sowingCulumVos != null ? JSON.toJSONString(sowingCulumVos) : "", liveDetailData.getFeeType());
        fragments.add(mContentListFragment);
        fragments.add(WebViewHtmlFragment.instance(liveDetailData.getDetail()));
        // Page 0 is the lesson list and page 1 is the HTML detail, in the same order as the tab
        // titles in initMi.
        cursesVp.setAdapter(new FragmentAdapter(getSupportFragmentManager(),fragments));
        cursesVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0){
                    cursesShareTv.setVisibility(View.GONE);
                }else {
                    cursesShareTv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // When the purchase has already succeeded, the bar is hidden and no price or coupon work
        // is done.
        if (buySuc){
            bottomLl.setVisibility(View.GONE);
        }else{
            bottomLl.setVisibility(View.VISIBLE);
            setBuyStateView(liveDetailData);
        }
    }

    private void setBuyStateView(LiveDetailData liveDetailData) {
        // An applyStatus of 1 takes the child-binding path and hides the bar instead of offering a
        // purchase.
        if (liveDetailData.getApplyStatus() == 1){
            showBindBabyDialog();
            bottomLl.setVisibility(View.GONE);
        }else {
            // For fee type 0 the bar shows "free" and no coupon query is sent up front. Any other
            // fee type shows the price and fetches a coupon right away, so the dialog is usually
            // ready before the first click.
            if (liveDetailData.getFeeType() == 0){
                buyTv.setText(R.string.sign_up_now);
                cursesPriceTv.setText(R.string.free);
            }else {
                cursesPriceTv.setText(getString(R.string.price_symbol_yuan,liveDetailData.getPrice().toString()));
                buyTv.setText(R.string.buy_now);
                mPresenter.queryLiveCurriculumCoupon(id);
            }
            // Until setCouponView has built detailDialog, a click triggers the coupon query again,
            // whose answer shows the dialog.
            buyTv.setOnClickListener(v -> {
                if (detailDialog == null){
                    showOnCoupon = true;
                    mPresenter.queryLiveCurriculumCoupon(id);
                }else {
                    detailDialog.show();
                }
            });
        }
    }

    @Override
    public void showBindBabyDialog() {
        // The dialog opens only when no child is bound yet, meaning babyId is null or not
        // positive; otherwise the call does nothing.
        if (mLiveDetailData.getBabyId() == null || mLiveDetailData.getBabyId() <= 0 ){
            selectDialog = new SelectBabyDialog(CursesLiveDetailsActivity.this);
            // The chosen id is stored locally as well as sent to the server, so later calls to
            // this method skip the dialog.
            selectDialog.setmItemOnClick(data -> {
                if(data != null) {
                    mPresenter.bindBaby(data.getId(), id);
                    mLiveDetailData.setBabyId(data.getId());
                }else
                    showMessage("没有选择绑定的孩子");
            });
            // Confirm asks for the H5_SERVER config; setConfigContent then opens that server's
            // AddChild page.
            selectDialog.setShowConfirm(() -> {
                mPresenter.getConfigContent("H5_SERVER");

            });
            selectDialog.show();
        }
    }

    @Override
    public void setCouponView(CardData data) {
        // A null coupon means the full price is charged and the bar text stays as it is.
        if (data != null){
            bottomTipTv.append("，可用代金券");
            this.cardData = data;
            // Example: price 99.00 with a 20.00 deduction gives 79.00. With a 120.00 deduction it
            // gives -21.00; the label then shows 0, while orderPrice stays negative and the buy
            // handler skips payment.
            orderPrice = mLiveDetailData.getPrice().subtract(data.getDeductionMoney());
            BigDecimal deductionMoney = mLiveDetailData.getPrice().subtract(data.getDeductionMoney());
            if (deductionMoney.doubleValue() < 0){
                cursesPriceTv.setText(getString(R.string.price_symbol_yuan,"0"));
            }else {
                cursesPriceTv.setText(getString(R.string.price_symbol_yuan,deductionMoney.toString()));
            }
        }else {
            orderPrice = mLiveDetailData.getPrice();
        }
        VodCurriculumDetail curriculumDetail = new VodCurriculumDetail();
        curriculumDetail.setPrice(mLiveDetailData.getPrice());
        curriculumDetail.setTitle(mLiveDetailData.getTitle());
        curriculumDetail.setFeeType(mLiveDetailData.getFeeType());
        // Each coupon answer builds a new dialog that replaces the previous one, so the latest
        // cardData and label texts apply.
        detailDialog = new BuyCursesDetailDialog(this,curriculumDetail,data);
        int[] outValues = new int[2];
        // The dialog copies the bar's current texts, so the price label above must already be
        // updated.
        detailDialog.setCursesPriceTv(cursesPriceTv.getText());
        detailDialog.setBottomTipTv(bottomTipTv.getText());
        if (showOnCoupon) detailDialog.show();
        detailDialog.setBuyClickListener(addressId -> {
            // Fee type 1 either opens the pay dialog, when something is left to pay, or orders
            // directly with pay type 1 and the coupon. Any other fee type orders with pay type 3,
            // with no address and no coupon.
            if (mLiveDetailData.getFeeType() == 1){ //付费
                if (orderPrice.doubleValue() > 0){ //要付钱
                    CursesPayDialog payDialog = new CursesPayDialog(CursesLiveDetailsActivity.this,orderPrice);
                    payDialog.setGrayBottom();
                    // The pay type chosen in the pay dialog goes straight into the order, together
                    // with the address picked in the buy dialog.
                    payDialog.setCallBack(payType -> {
                        CurriculumOrderForm form = new CurriculumOrderForm();
                        form.setRelevanceId(id);
                        form.setPayType(payType);
                        form.setUserAddressId(addressId);
                        if (cardData != null){
                            form.setCouponId(cardData.getId());
                        }
                        mPresenter.applyCurriculum(form);
                    });
                    payDialog.show();
                }else { //不要付钱
                    CurriculumOrderForm form = new CurriculumOrderForm();
                    form.setRelevanceId(id);
                    form.setPayType(1);
                    form.setUserAddressId(addressId);
                    if (cardData != null){
                        form.setCouponId(cardData.getId());
                    }
                    mPresenter.applyCurriculum(form);
                }
            }else { //免费

                CurriculumOrderForm form = new CurriculumOrderForm();
                form.setRelevanceId(id);
                form.setPayType(3);
                mPresenter.applyCurriculum(form);
            }
        });
        bottomLl.getLocationOnScreen(outValues);
    }

    @Override
    public void queryLivePushUrlSuc(SowingCulumVos playCurriculum ,LivePushUrlData data) {
        liveRoomInfo = new LiveRoomInfo();
        liveRoomInfo.setPushURL(data.getPushFlowUrl());
        // Type 1 rooms use the teacher id as room id; setUsersig asks for confirmation before
        // opening them.
        liveRoomInfo.setRoomId(String.valueOf(playCurriculum.getTeacherId()));
        liveRoomInfo.setLiveType(1);
        liveRoomInfo.setLiveId(playCurriculum.getId());
        // The room is not complete yet; the signature answer arrives in setUsersig.
        mPresenter.queryUserSig();
    }

    @Override
    public void setUsersig(String usersig) {
        liveRoomInfo.setUserSig(usersig);
        UserInfo userInfo = MyApplication.getUserInfo();
        // Integer.parseInt throws if the configured app id is not a plain decimal integer.
        liveRoomInfo.setSdkAppID(Integer.parseInt(MyApplication.IM_SDK_APPID));
        liveRoomInfo.setUserId(String.valueOf(userInfo.getId()));
        liveRoomInfo.setUserName(userInfo.getNickName());
        liveRoomInfo.setUserAvatar(MyApplication.getPrefix()+userInfo.getPortrait());
        // Type 1 asks first and opens the room only on the left button, while the right button
        // does nothing. Type 2, set by setLiveSowingView, opens immediately.
        if (liveRoomInfo.getLiveType()  == 1){
            TwoButtonDialog dialog = new TwoButtonDialog(this);
            dialog.setContentText(getString(R.string.whether_to_start_live_streaming));
            dialog.setmOnClickListener(new TwoButtonDialog.OnClickListener() {
                @Override
                public void onLeftClick() {
                    LiveRoomActivity.instanct(CursesLiveDetailsActivity.this,liveRoomInfo);
                }

                @Override
                public void onRightClick() {

                }
            });
            dialog.show();
        }else {
            LiveRoomActivity.instanct(this,liveRoomInfo);
        }
    }

    @Override
    public void setLiveSowingView(SowingCulumVos playCurriculum, Integer roomId, String pushUrl) {
        liveRoomInfo = new LiveRoomInfo();
        liveRoomInfo.setPushURL(pushUrl);
        liveRoomInfo.setRoomId(String.valueOf(roomId));
        // Type 2 takes the room id and push URL given by the caller, and shows the teacher as room
        // name and creator.
        liveRoomInfo.setLiveType(2);
        liveRoomInfo.setRoomName(playCurriculum.getTeacherName());
        liveRoomInfo.setCreateRoomUserName(playCurriculum.getTeacherName());
        liveRoomInfo.setCreateRoomIcon(MyApplication.getPrefix()+ playCurriculum.getTeacherHeadImg());
        liveRoomInfo.setLiveId(playCurriculum.getId());
        mPresenter.queryUserSig();
    }

    @Override
    public void setRecordView(LivePushUrlData data , SowingCulumVos playCurriculum) {
        // Before switching lessons, the progress of the one playing is saved with a false flag. A
        // play state of 4 records status 0, and any other state records 1.
        if(this.playCurriculum != null){
            PostSaveVodRecordData record =new PostSaveVodRecordData();
            record.setSowingCulumId(this.playCurriculum.getId());
            record.setPlaySeconds(superVodPlayerView.getPlaySeconds());
            record.setPlayStatus(superVodPlayerView.getPlayState()==4?0:1);
            mPresenter.saveVodRecord(record,false);
            // Choosing the lesson that is already playing, while its state is not 4, only shows a
            // message. The record above has already been saved at that point.
            if (this.playCurriculum.getId() == playCurriculum.getId() && superVodPlayerView.getPlayState()!=4){
                showMessage(StringUtils.getString(R.string.this_video_is_playing));
                return;
            }
        }
        // The player is set to state 3 before the new model loads.
        LoadingVideo();
        this.playCurriculum = playCurriculum;
        // The list fragment is told which lesson is now loaded.
        mContentListFragment.changePlayVod(playCurriculum);
        SuperPlayerModel model = new SuperPlayerModel();
        model.appId = Integer.parseInt(MyApplication.AAP_ID);
        model.videoId = new SuperPlayerVideoId();
        model.title = playCurriculum.getTitle();
        // The video is addressed by the server-issued fileId and its pSign, under the app id
        // parsed above.
        model.videoId.pSign = data.getPsign();
        model.videoId.fileId = data.getVodId();
        superVodPlayerView.playWithModel(model);
        // The cover image is hidden once the player takes over.
        coverImgIv.setVisibility(View.GONE);
    }

    @Override
    public boolean hasVod() {
        // A null tranStatus counts as no replay.
        return mLiveDetailData.getTranStatus() != null && mLiveDetailData.getTranStatus() == 1; //是否可以转回放
    }


    private void initMi() {
        // The two tab titles follow the fragment order set in setLiveDetailView.
        final String[] mMagicTabLayoutTitles = {getString(R.string.curses_list), getString(R.string.curses_detals)};
        //课程列表，课程详情
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mMagicTabLayoutTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ImgTextTransitionPagerTabLayoutItemView imgTextTransitionPagerTabLayoutItemView = new ImgTextTransitionPagerTabLayoutItemView(CursesLiveDetailsActivity.this);
                imgTextTransitionPagerTabLayoutItemView.setItemTextSize(16);
                imgTextTransitionPagerTabLayoutItemView.setMNormalBgColor(ColorUtils.getColor(R.color.color_FFFAE3));
                imgTextTransitionPagerTabLayoutItemView.setMSelectedBgColor(ColorUtils.getColor(R.color.color_f2));
                imgTextTransitionPagerTabLayoutItemView.setMNormalTextColor(ColorUtils.getColor(R.color.black));
                imgTextTransitionPagerTabLayoutItemView.setMSelectedTextColor(ColorUtils.getColor(R.color.black));
                imgTextTransitionPagerTabLayoutItemView.setItemText(mMagicTabLayoutTitles[index]);
                // A tap on a tab moves the pager; ViewPagerHelper below keeps the indicator in
                // step with swipes.
                imgTextTransitionPagerTabLayoutItemView.setOnClickListener(v -> {
                    cursesVp.setCurrentItem(index);
                });
                return imgTextTransitionPagerTabLayoutItemView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(ColorUtils.getColor(R.color.color_FFD61F));
                indicator.setRoundRadius(ConvertUtils.dp2px(2));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(ConvertUtils.dp2px(25));
                indicator.setLineHeight(ConvertUtils.dp2px(2.5f));
                indicator.setYOffset(7.5f);
                return indicator;
            }
        });
        // The indicator line is drawn above the titles.
        commonNavigator.setIndicatorOnTop(true);
        // Adjust mode splits the navigator width equally between the two tabs.
        commonNavigator.setAdjustMode(true);
        cursesMi.setNavigator(commonNavigator);
        ViewPagerHelper.bind(cursesMi, cursesVp);
    }
    @Override
    public void setConfigContent(String key, String value) {
        super.setConfigContent(key, value);
        // Only the H5_SERVER key is acted on here, by opening AddChild on that server; other keys
        // are left to the base class.
        switch (key){
            case "H5_SERVER":
                WebViewActivity.instance(this,value+ "/me/AddChild");
                break;
        }
    }

    @Override
    public void onStartFullScreenPlay() {
        // Full screen hides the toolbar, bar, tabs and pager, and stretches the player to the
        // screen height.
        mEmptyLayout.getToolbar().setVisibility(View.GONE);
        bottomLl.setVisibility(View.GONE);
        cursesVp.setVisibility(View.GONE);
        cursesMi.setVisibility(View.GONE);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) superVodPlayerView.getLayoutParams();
        layoutParams.height = ScreenUtils.getScreenHeight();
        setFullWindow(true);
        // FLAG_FULLSCREEN hides the status bar while the video fills the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        superVodPlayerView.setAutoRenderRotation();
    }

    @Override
    public void onStopFullScreenPlay() {
        mEmptyLayout.getToolbar().setVisibility(View.VISIBLE);
        bottomLl.setVisibility(View.VISIBLE);
        cursesVp.setVisibility(View.VISIBLE);
        cursesMi.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) superVodPlayerView.getLayoutParams();
        // Height 0 is MATCH_CONSTRAINT in ConstraintLayout, so the player falls back to its layout
        // constraints.
        layoutParams.height = 0;
        setFullWindow(false);
        superVodPlayerView.setAutoRenderRotation();
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        // FLAG_FULLSCREEN is removed through the attributes and FLAG_LAYOUT_NO_LIMITS is cleared
        // as well, restoring the normal window. Light status bar mode is then reapplied.
        attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attr);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        StatusBarUtil.setLightMode(this);
    }
    @OnClick({R.id.bottom_left_ll,R.id.curses_share_tv})
    public void onViewClicked(View view) {
        // Same pattern as the buy button: without a dialog a coupon query is sent and its answer
        // shows the dialog. With a dialog, it is shown and the arrow is turned 180 degrees.
        if (view.getId() == R.id.bottom_left_ll) {
            if (detailDialog == null) {
                showOnCoupon = true;
                mPresenter.queryLiveCurriculumCoupon(id);
            } else {
                detailDialog.show();
                icArrow.setRotation(180);
            }
        }else if (view.getId() == R.id.curses_share_tv){
            // The same share dialog as the toolbar action, built from the same data.
            ShareData shareData = new ShareData();
            shareData.setShareImg(MyApplication.getPrefix() + mLiveDetailData.getShareImg());
            shareData.setShareDesc(mLiveDetailData.getShareDesc());
            shareData.setShareLink(MyApplication.H5_SERVER+"/shareCourse?id="+id+"&courseType=1");
            ShareDialog dialog = new ShareDialog(CursesLiveDetailsActivity.this,shareData);
            dialog.addOnLineAll();
            dialog.setCallBack(new ShareDialog.CallBack() {
                @Override
                public void copy() {

                }

                @Override
                public void wx() {
                    WechatShareUtils.sendReqLink(CursesLiveDetailsActivity.this, shareData.getShareLink(), shareData.getShareImg(), mLiveDetailData.getTitle(), mLiveDetailData.getShareDesc(), 0);
                }

                @Override
                public void pengyouquan() {
                    WechatShareUtils.sendReqLink(CursesLiveDetailsActivity.this, shareData.getShareLink(), shareData.getShareImg(), mLiveDetailData.getTitle(), mLiveDetailData.getShareDesc(), 1);

                }

                @Override
                public void clickItem() {

                }

                @Override
                public void cancel() {

                }
            });
            dialog.show();
        }
    }

    @Override
    public void paymentSuccessful() {
        // After payment the purchase bar is hidden for good on this screen.
        bottomLl.setVisibility(View.GONE);
        showMessage("支付成功");
    }

    @Override
    public void onStartFloatWindowPlay() {

    }

    @Override
    public void onClickFloatCloseBtn() {

    }

    @Override
    public void onClickSmallReturnBtn() {

    }

    @Override
    public void onBackPressed() {
        //如果用户在横屏的屏情况下退出播放界面，优先恢复到竖屏
        if(superVodPlayerView.getPlayMode()==2 ) {
            superVodPlayerView.requestPlayMode(1);
        } else {
            // When a lesson has been played, its progress is saved with a true flag instead of
            // finishing here; only when nothing was played does this method call finish() itself.
            if(playCurriculum!=null){
                PostSaveVodRecordData record =new PostSaveVodRecordData();
                record.setSowingCulumId(playCurriculum.getId());
                record.setPlaySeconds(superVodPlayerView.getPlaySeconds());
                record.setPlayStatus(superVodPlayerView.getPlayState()==4?0:1);
                mPresenter.saveVodRecord(record,true);
            }else
                finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is reset before the base class tears the Activity down.
        superVodPlayerView.resetPlayer();
        super.onDestroy();
    }

    @Override
    public void LoadingVideo() {
        // State 3 is the value this screen uses while a new video loads.
        superVodPlayerView.updatePlayState(3);

    }

    @Override
    public void shareSuc() {
        // The share is only reported when this Activity is on top, so a share result reaching it
        // while another screen is showing is ignored.
        if(ActivityUtils.getTopActivity() instanceof CursesLiveDetailsActivity)
        mPresenter.shareLiveCurriculum(id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ADDRESS_CODE must match both the request and the result. The chosen address is passed on
        // only while the buy dialog is still showing.
        if (requestCode==WebAppInterface.ADDRESS_CODE&&resultCode==WebAppInterface.ADDRESS_CODE){
            if (detailDialog!=null&&detailDialog.isShowing()){
                detailDialog.setAddressTv(data.getStringExtra("address"));
            }
        }
    }
}
