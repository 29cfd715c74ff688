/*
 * Shows one recorded video course, fetching its details by the intent's id and then driving
 * purchase, playback, card claiming and sharing. The presenter answers queryVodCurriculumDetail
 * through setVideoDetails, which fills the cover, price bar and a two-page pager (content list,
 * HTML details) tied to a MagicIndicator tab strip. Buying goes through setCouponView, whose
 * BuyCursesDetailDialog builds a CurriculumOrderForm for applyCurriculum; paymentSuccessful then
 * marks the course bought. Playback starts when the presenter calls initSuperPlayerView, which
 * reports the previous item's progress with recordPlay. mVodCurriculumDetail is shared by nearly
 * every callback and is null until setVideoDetails runs, so that call must come first.
 */
package com.bridatix.txy.ui.recording;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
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
import com.bridatix.txy.contract.VideoCursesDetailsContract;
import com.bridatix.txy.dialog.BuyCursesDetailDialog;
import com.bridatix.txy.dialog.CardReceiveDialog;
import com.bridatix.txy.dialog.CursesPayDialog;
import com.bridatix.txy.dialog.SelectBabyDialog;
import com.bridatix.txy.dialog.ShareDialog;
import com.bridatix.txy.entity.card.CardData;
import com.bridatix.txy.entity.curriculum.CurriculumContentVos;
import com.bridatix.txy.entity.curriculum.CurriculumOrderForm;
import com.bridatix.txy.entity.curriculum.VodCurriculumDetail;
import com.bridatix.txy.entity.curriculum.VodId;
import com.bridatix.txy.entity.share.ShareData;
import com.bridatix.txy.entity.user.BabyData;
import com.bridatix.txy.presenter.VideoCursesDetailsPresenter;
import com.bridatix.txy.ui.recording.fragment.CursesDetailsContentListFragment;
import com.bridatix.txy.ui.webView.WebAppInterface;
import com.bridatix.txy.ui.webView.WebViewActivity;
import com.bridatix.txy.ui.webView.WebViewHtmlFragment;
import com.bridatix.txy.utils.GlideUtils;
import com.bridatix.txy.utils.WechatShareUtils;
import com.bridatix.txy.widget.mi.ImgTextTransitionPagerTabLayoutItemView;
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

public class VideoCursesDetailsActivity extends BaseActivity<VideoCursesDetailsPresenter> implements VideoCursesDetailsContract.View, SuperPlayerView.OnSuperPlayerViewCallback {

    @BindView(R.id.superVodPlayerView)
    SuperPlayerView superVodPlayerView;
    @BindView(R.id.cover_img_iv)
    ImageView coverImgIv;
    @BindView(R.id.curses_mi)
    MagicIndicator cursesMi;
    @BindView(R.id.curses_vp)
    ViewPager cursesVp;

    /**
     * Launches this screen for a course id stored under the "id" extra, which initView reads back.
     * The activity argument is used only as the Intent's context, since the start itself goes
     * through ActivityUtils.
     */
    public static void instance(Activity activity, int id) {
        Intent intent = new Intent(activity, VideoCursesDetailsActivity.class);
        intent.putExtra("id", id);
        ActivityUtils.startActivity(intent);
    }

    @BindView(R.id.bottom_tip_tv)
    TextView bottomTipTv;
    @BindView(R.id.curses_price_tv)
    TextView cursesPriceTv;
    @BindView(R.id.buy_tv)
    TextView buyTv;
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;
    @BindView(R.id.curses_share_tv)
    TextView cursesShareTv;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_vido_curses_details;
    }

    /**
     * Kept so onResume can tell whether the baby picker is still open and replace it.
     */
    private SelectBabyDialog selectDialog;
    private int id;

    @Override
    protected void onResume() {
        super.onResume();
        // When the user returns while the picker is still open, for example from the add-child
        // page opened by its confirm button, the old dialog is dropped and a fresh one is built.
        // The field is cleared first because showBindBabyDialog only creates a new dialog when no
        // baby is bound yet, so a baby bound in the meantime leaves no dialog open.
        if (selectDialog != null && selectDialog.isShowing()) {
            selectDialog.dismiss();
            selectDialog = null;
            showBindBabyDialog();
        }
    }

    @Override
    protected VideoCursesDetailsPresenter createPresenter() {
        return new VideoCursesDetailsPresenter(this);
    }

    private VodCurriculumDetail mVodCurriculumDetail;
    private CursesDetailsContentListFragment mContentListFragment;
    /**
     * The content item currently loaded in the player. It stays null until the first
     * initSuperPlayerView call and is read by recordPlay, getCurriculumCard and the back handler.
     */
    private CurriculumContentVos playCurriculum;
    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra yields -1, which is passed unchanged to every presenter call that takes
        // the course id.
        id = getIntent().getIntExtra("id", -1);
        // Sets the window's brightness to the brightness value BrightnessUtils currently reports.
        BrightnessUtils.setWindowBrightness(getWindow(), BrightnessUtils.getBrightness());
        initSuperPlayerView();
        // The tab strip is built here, but the pager gets its adapter only later in
        // setVideoDetails, once the detail data has arrived.
        initMi();
        cursesVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 1) {
                    cursesShareTv.setVisibility(View.GONE);
                } else {
                    cursesShareTv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        showLoading();
        // The presenter answers through setVideoDetails, and the content list it builds later
        // leads to initSuperPlayerView.
        mPresenter.queryVodCurriculumDetail(id);

        // Asks for claimable cards for the playing item when the player reports state 4 in play
        // mode 1. playCurriculum is set before playWithModel is called, so it is non-null by the
        // time the player reports a state. The same query is also made when full-screen play ends
        // in state 4.
        superVodPlayerView.setPlaySateChangeListener(state -> {
            if (state == 4 && superVodPlayerView.getPlayMode() == 1) {
                mPresenter.getCurriculumCard(playCurriculum.getId());
            }
        });
    }

    private void initSuperPlayerView() {
        superVodPlayerView.setPlayerViewCallback(this);
    }

    private void initMi() {
        // The two titles fix the tab count at two, matching the two fragments added in
        // setVideoDetails in the same order.
        String[] mCursesTitles = new String[]{
                getString(R.string.curses_list),
                getString(R.string.curses_detals)
        };
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mCursesTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each tab uses the activity as its context, and tapping it jumps the pager to
                // that tab's index.
                ImgTextTransitionPagerTabLayoutItemView titleView = new ImgTextTransitionPagerTabLayoutItemView(VideoCursesDetailsActivity.this);
                titleView.setItemTextSize(16);
                titleView.setMNormalBgColor(ColorUtils.getColor(R.color.color_FFFAE3));
                titleView.setMSelectedBgColor(ColorUtils.getColor(R.color.color_f2));
                titleView.setMNormalTextColor(ColorUtils.getColor(R.color.black));
                titleView.setMSelectedTextColor(ColorUtils.getColor(R.color.black));
                titleView.setItemText(mCursesTitles[index]);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cursesVp.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // MODE_EXACTLY makes the underline a fixed 25dp wide, whatever the width of the
                // title text.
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

        // Adjust mode spreads both titles across the full width instead of letting them scroll.
        // ViewPagerHelper.bind keeps the indicator following pager swipes in both directions.
        commonNavigator.setIndicatorOnTop(true);
        commonNavigator.setAdjustMode(true);
        cursesMi.setNavigator(commonNavigator);
        ViewPagerHelper.bind(cursesMi, cursesVp);
    }

    @Override
    public void setVideoDetails(VodCurriculumDetail vodCurriculumDetail) {
        // The detail is stored before setBuyStateView runs, because showBindBabyDialog and the
        // later coupon callback both read it.
        this.mVodCurriculumDetail = vodCurriculumDetail;
        bottomTipTv.setText(vodCurriculumDetail.getTitle() + "课程");
        GlideUtils.loadImage(VideoCursesDetailsActivity.this, MyApplication.getPrefix() + vodCurriculumDetail.getTitleImg(), coverImgIv);
        //购买状态
        setBuyStateView(vodCurriculumDetail);

        ArrayList<Fragment> mFragment = new ArrayList<>();
        List<VodCurriculumDetail.CurriculumContentVosBean> curriculumContentVos = vodCurriculumDetail.getCurriculumContentVos();
        // The item list reaches the fragment as a JSON string argument. When the list is null, an
        // empty string is passed instead.
        String beans = "";
        if (curriculumContentVos != null) {
            beans = JSON.toJSONString(curriculumContentVos);
        }
        // getPlayCid is handed to the list fragment together with the items.
        mContentListFragment = CursesDetailsContentListFragment.instance(vodCurriculumDetail.getPlayCid(), beans);
        mFragment.add(mContentListFragment);
        mFragment.add(WebViewHtmlFragment.instance(vodCurriculumDetail.getDetail()));
        // Each call installs a new FragmentAdapter, so page 0 is always the content list and page
        // 1 the HTML details.
        cursesVp.setAdapter(new FragmentAdapter(getSupportFragmentManager(), mFragment));

    }

    /**
     * 购买状态
     *
     * @param vodCurriculumDetail
     */
    private void setBuyStateView(VodCurriculumDetail vodCurriculumDetail) {
        // A bought course needs no price bar; the user is only prompted to bind a baby if none is
        // linked.
        if (vodCurriculumDetail.getStatus() == 1) {//已购买
            showBindBabyDialog();
            bottomLl.setVisibility(View.GONE);
        } else {
            if (vodCurriculumDetail.getFeeType() == 0) {//免费
                buyTv.setText(R.string.sign_up_now);
                cursesPriceTv.setText(R.string.free);
            } else {
                // For a paid course the price label is filled first and the coupon query starts
                // right away. showOnCoupon is still false here, so the response builds
                // detailDialog without showing it.
                cursesPriceTv.setText(getString(R.string.price_symbol_yuan, vodCurriculumDetail.getPrice().toString()));
                buyTv.setText(R.string.buy_now);
                mPresenter.queryVodCurriculumCoupon(id);
            }
            // The first tap after a free course, or a failed coupon query, fetches the coupon
            // again. The response builds detailDialog in setCouponView and shows it. Later taps
            // just show that dialog again.
            buyTv.setOnClickListener(view -> {
                if (detailDialog == null) {
                    showOnCoupon = true;
                    mPresenter.queryVodCurriculumCoupon(id);
                } else {
                    detailDialog.show();
                }
            });
        }
    }

    @Override
    public void showBindBabyDialog() {
        // A null or non-positive baby id counts as unbound. Any positive id skips the dialog
        // entirely.
        if (mVodCurriculumDetail.getBabyId() == null || mVodCurriculumDetail.getBabyId() <= 0) {//未绑定宝宝
            selectDialog = new SelectBabyDialog(this);
            selectDialog.setmItemOnClick(new SelectBabyDialog.ItemOnClick() {
                @Override
                public void itemOnClick(BabyData babyData) {
                    if (babyData != null) {
                        // The local baby id is set at the same moment the bind request is sent.
                        // Later calls from onResume or paymentSuccessful therefore no longer
                        // prompt, even before the server replies.
                        mPresenter.bindBaby(babyData.getId(), id);
                        mVodCurriculumDetail.setBabyId(babyData.getId());
                    } else {
                        showMessage("没有选择绑定的孩子");
                    }
                }
            });
            selectDialog.setShowConfirm(new SelectBabyDialog.ConfirmOnClick() {
                @Override
                public void onClick() {
                    // The confirm button first fetches the H5_SERVER config. setConfigContent then
                    // opens the add-child page under the returned base address.
                    mPresenter.getConfigContent("H5_SERVER");
                }
            });
            selectDialog.show();
        }
    }

    @Override
    public void initSuperPlayerView(VodId vodid, CurriculumContentVos bean) {
        if (playCurriculum != null) {
            // Picking the item that is already loaded is refused unless the player reports state
            // 4. Example: item A is loaded and the state is 2, so tapping A shows the message and
            // nothing else changes. Tapping B instead calls recordPlay for A with its seconds,
            // passing 1 when the state is not 4 and 0 when it is, plus false, and then switches to
            // B.
            if (playCurriculum.getId() == bean.getId() && superVodPlayerView.getPlayState() != 4) {
                showMessage(StringUtils.getString(R.string.this_video_is_playing));
                return;
            }
            mPresenter.recordPlay(playCurriculum.getId(), superVodPlayerView.getPlaySeconds(), superVodPlayerView.getPlayState() == 4 ? 0 : 1, false);
        }
        playCurriculum = bean;
        // The list fragment is told which item is now playing.
        mContentListFragment.changePlayVod(playCurriculum);

        // A saved position from the server, when present, makes playback start from that point.
        if (vodid.getPlaySeconds() != null) {
            superVodPlayerView.setStartSeek(vodid.getPlaySeconds());
        }

        LoadingVideo();
        SuperPlayerModel superPlayerModel = new SuperPlayerModel();
        // The app id is parsed from MyApplication.AAP_ID, so a non-numeric value throws
        // NumberFormatException here.
        superPlayerModel.appId = Integer.parseInt(MyApplication.AAP_ID);
        superPlayerModel.videoId = new SuperPlayerVideoId();
        superPlayerModel.title = bean.getTitle();
        superPlayerModel.videoId.pSign = vodid.getPsign();
        superPlayerModel.videoId.fileId = vodid.getVodId();
        superVodPlayerView.playWithModel(superPlayerModel);
        // The cover image stays visible until a video has actually been requested.
        coverImgIv.setVisibility(View.GONE);
    }

    @Override
    public void LoadingVideo() {
        // Pushes player state 3 to the view before the new model is loaded.
        superVodPlayerView.updatePlayState(3);
    }

    /**
     * Built by the first setCouponView response and reused by later buy taps.
     */
    private BuyCursesDetailDialog detailDialog;
    /**
     * Set only by a buy tap, so a coupon response that the tap requested opens the dialog at once.
     */
    private boolean showOnCoupon;

    /**
     * Course price minus the coupon deduction, or the plain price when there is no coupon. It can
     * go negative.
     */
    private BigDecimal orderPrice;
    //代金券
    private CardData cardData;

    //代金券
    @Override
    public void setCouponView(CardData bean) {
        if (bean != null) {
            bottomTipTv.append("，可用代金券");
            cardData = bean;
            // Example: a price of 99.00 with a deduction of 20.00 gives 79.00, shown through
            // price_symbol_yuan. A deduction of 120.00 gives -21.00; the label then shows 0, but
            // orderPrice stays negative, so the buy listener takes its no-payment path.
            orderPrice = mVodCurriculumDetail.getPrice().subtract(bean.getDeductionMoney());
            if (orderPrice.doubleValue() < 0) {
                cursesPriceTv.setText(getString(R.string.price_symbol_yuan, "0"));
            } else {
                cursesPriceTv.setText(getString(R.string.price_symbol_yuan, orderPrice.toString()));
            }
        } else {
            orderPrice = mVodCurriculumDetail.getPrice();
        }
        // The dialog copies the label texts as they stand now, so it must be built after the price
        // and tip labels have been updated. Each response replaces any earlier dialog.
        detailDialog = new BuyCursesDetailDialog(this, mVodCurriculumDetail, bean);
        detailDialog.setCursesPriceTv(cursesPriceTv.getText());
        detailDialog.setBottomTipTv(bottomTipTv.getText());
        detailDialog.setCancelable(false);
        if (showOnCoupon) detailDialog.show();
        // The dialog's buy action has three paths. For a paid course with a positive price, the
        // pay-type chosen in CursesPayDialog goes into the form. For a paid course whose price is
        // zero or below, pay type 1 is sent without that dialog. Any other fee type sends pay type
        // 3 with no address or coupon.
        detailDialog.setBuyClickListener(addressId -> {
            if (mVodCurriculumDetail.getFeeType() == 1) {
                if (orderPrice.doubleValue() > 0) {
                    CursesPayDialog dialog = new CursesPayDialog(this, orderPrice);
                    dialog.setGrayBottom();
                    dialog.setCallBack(payType -> {
                        CurriculumOrderForm form = new CurriculumOrderForm();
                        form.setRelevanceId(id);
                        form.setPayType(payType);
                        form.setUserAddressId(addressId);
                        // The coupon id is added only when a coupon was returned.
                        if (cardData != null) {
                            form.setCouponId(cardData.getId());
                        }
                        mPresenter.applyCurriculum(form);
                    });
                    dialog.show();
                } else {
                    CurriculumOrderForm form = new CurriculumOrderForm();
                    form.setRelevanceId(id);
                    form.setUserAddressId(addressId);
                    form.setPayType(1);
                    if (cardData != null) {
                        form.setCouponId(cardData.getId());
                    }
                    mPresenter.applyCurriculum(form);
                }
            } else {
                CurriculumOrderForm form = new CurriculumOrderForm();
                form.setRelevanceId(id);
                form.setPayType(3);
                mPresenter.applyCurriculum(form);
            }
        });

        int[] location = new int[2];
        bottomLl.getLocationOnScreen(location);
    }

    private CardReceiveDialog cardReceiveDialog;

    @Override
    public void SetCurriculumCardView(List<CardData> bean) {
        // A null or empty list shows nothing. Each claim tap sends drawCard, and the presenter
        // then calls showNextCard.
        if (bean != null && !bean.isEmpty()) {
            cardReceiveDialog = new CardReceiveDialog(this, bean);
            cardReceiveDialog.setOnClickListener(data -> mPresenter.drawCard(data));
            cardReceiveDialog.show();
        }
    }

    @Override
    public void showNextCard() {
        // The dialog advances only while it is still on screen; a dismissed or never-created
        // dialog is ignored.
        if (cardReceiveDialog != null && cardReceiveDialog.isShowing()) {
            cardReceiveDialog.next();
        }
    }

    @Override
    public void shareSuc() {
        // The share is reported for this course only while this activity is in front. A share
        // result that arrives while another screen is on top is therefore not recorded here.
        if (ActivityUtils.getTopActivity() == this) {
            mPresenter.shareVodCurriculum(id);
        }
    }

    @Override
    public void setConfigContent(String code, String data) {
        if (code.equals("H5_SERVER")) {
            // Opens the add-child page by appending its path to the configured base address.
            WebViewActivity.instance(VideoCursesDetailsActivity.this, data + "/me/AddChild");
        }
    }

    @Override
    protected void onDestroy() {
        // The player is reset before the base class tears the activity down.
        superVodPlayerView.resetPlayer();
        super.onDestroy();
    }

    @Override
    public void onStartFullScreenPlay() {
        mEmptyLayout.getToolbar().setVisibility(View.GONE);
        bottomLl.setVisibility(View.GONE);
        cursesVp.setVisibility(View.GONE);
        cursesMi.setVisibility(View.GONE);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) superVodPlayerView.getLayoutParams();
        // The player is stretched to the full screen height while all the surrounding controls are
        // hidden.
        layoutParams.height = ScreenUtils.getScreenHeight();
        setFullWindow(true);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        superVodPlayerView.setAutoRenderRotation();
    }

    @Override
    public void onStopFullScreenPlay() {
        // Leaving full screen with the player in state 4 asks for cards as well. The state
        // listener registered in initView only makes that call in play mode 1.
        if (superVodPlayerView.getPlayState() == 4) {
            mPresenter.getCurriculumCard(playCurriculum.getId());
        }
        mEmptyLayout.getToolbar().setVisibility(View.VISIBLE);
        bottomLl.setVisibility(View.VISIBLE);
        cursesVp.setVisibility(View.VISIBLE);
        cursesMi.setVisibility(View.VISIBLE);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) superVodPlayerView.getLayoutParams();
        // Height 0 in a ConstraintLayout means match constraints, so the player returns to its
        // constrained size.
        layoutParams.height = 0;
        setFullWindow(false);
        StatusBarUtil.setLightMode(this);
        superVodPlayerView.setAutoRenderRotation();

        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS are both removed before setStatusBar reapplies
        // the normal status bar.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setStatusBar();
    }

    @Override
    public void onBackPressed() {
        // In play mode 2, back requests play mode 1 instead of leaving the screen.
        if (superVodPlayerView.getPlayMode() == 2) {
            superVodPlayerView.requestPlayMode(1);
        } else {
            if (playCurriculum != null) {
                // When an item has been played, back only reports progress, with true as the last
                // argument, and does not call finish here. When nothing has played, the activity
                // finishes directly.
                mPresenter.recordPlay(playCurriculum.getId(), superVodPlayerView.getPlaySeconds(), superVodPlayerView.getPlayState() == 4 ? 0 : 1, true);
            } else {
                finish();
            }
        }
    }

    @OnClick({R.id.bottom_left_ll, R.id.curses_share_tv})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            // Taps on the bottom-left area are received but do nothing.
            case R.id.bottom_left_ll:
                break;
            case R.id.curses_share_tv:
                ShareData shareData=new ShareData();
                shareData.setShareImg(MyApplication.getPrefix()+mVodCurriculumDetail.getShareImg());
                shareData.setShareDesc(mVodCurriculumDetail.getShareDesc());
                // The share link is the H5 server address with this course id and courseType=2.
                shareData.setShareLink(MyApplication.H5_SERVER+"/shareCourse?id="+id+"&courseType=2");
                ShareDialog shareDialog=new ShareDialog(VideoCursesDetailsActivity.this,shareData);
                shareDialog.addOnLineAll();
                shareDialog.setCallBack(new ShareDialog.CallBack() {
                    @Override
                    public void clickItem() {

                    }

                    @Override
                    public void wx() {
                        // The two sharing callbacks send the same link, image, title and
                        // description and differ only in the final argument, 0 here and 1 below.
                        WechatShareUtils.sendReqLink(VideoCursesDetailsActivity.this,shareData.getShareLink(),shareData.getShareImg(),mVodCurriculumDetail.getTitle(),mVodCurriculumDetail.getShareDesc(),0);
                    }

                    @Override
                    public void pengyouquan() {
                        WechatShareUtils.sendReqLink(VideoCursesDetailsActivity.this,shareData.getShareLink(),shareData.getShareImg(),mVodCurriculumDetail.getTitle(),mVodCurriculumDetail.getShareDesc(),1);

                    }

                    @Override
                    public void copy() {

                    }

                    @Override
                    public void cancel() {

                    }
                });
                shareDialog.show();


                break;
        }
    }

    //支付成功回调
    @Override
    public void paymentSuccessful() {
        // The bar is hidden and the status is set to 1 locally, so the screen behaves like the
        // already-bought branch of setBuyStateView without a new detail query.
        bottomLl.setVisibility(View.GONE);
        showBindBabyDialog();
        mVodCurriculumDetail.setStatus(1);
        showMessage("支付成功");
    }

    /**
     * Returns null until setVideoDetails has run.
     */
    public VodCurriculumDetail getVodCurriculumDetail() {
        return mVodCurriculumDetail;
    }

    /**
     * Floating-window and small-return callbacks from the player are accepted but have no effect
     * here.
     */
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
    protected void onStop() {
        super.onStop();
        // Playback is paused whenever the activity is no longer visible.
        superVodPlayerView.VodPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must equal ADDRESS_CODE. The returned address
        // reaches the buy dialog only while that dialog is showing.
        if (requestCode == WebAppInterface.ADDRESS_CODE && resultCode == WebAppInterface.ADDRESS_CODE) {
            if (detailDialog != null && detailDialog.isShowing()) {
                detailDialog.setAddressTv(data.getStringExtra("address"));
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated share item appear in the toolbar.
        getMenuInflater().inflate(R.menu.toolbar_text_img_menu, menu);
        MenuItem shareMenuItem = menu.findItem(R.id.img_text_item);
        View actionView = shareMenuItem.getActionView();
        // Same share flow as the curses_share_tv click. It reads mVodCurriculumDetail, which
        // setVideoDetails fills; a tap before that does nothing.
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVodCurriculumDetail == null) {
                    return;
                }
                ShareData shareData=new ShareData();
                shareData.setShareImg(MyApplication.getPrefix()+mVodCurriculumDetail.getShareImg());
                shareData.setShareDesc(mVodCurriculumDetail.getShareDesc());
                shareData.setShareLink(MyApplication.H5_SERVER+"/shareCourse?id="+id+"&courseType=2");
                ShareDialog shareDialog=new ShareDialog(VideoCursesDetailsActivity.this,shareData);
                shareDialog.addOnLineAll();
                shareDialog.setCallBack(new ShareDialog.CallBack() {
                    @Override
                    public void clickItem() {

                    }

                    @Override
                    public void wx() {
                        WechatShareUtils.sendReqLink(VideoCursesDetailsActivity.this,shareData.getShareLink(),shareData.getShareImg(),mVodCurriculumDetail.getTitle(),mVodCurriculumDetail.getShareDesc(),0);
                    }

                    @Override
                    public void pengyouquan() {
                        WechatShareUtils.sendReqLink(VideoCursesDetailsActivity.this,shareData.getShareLink(),shareData.getShareImg(),mVodCurriculumDetail.getTitle(),mVodCurriculumDetail.getShareDesc(),1);

                    }

                    @Override
                    public void copy() {

                    }

                    @Override
                    public void cancel() {

                    }
                });
                shareDialog.show();
            }
        });

        return true;
    }
}
