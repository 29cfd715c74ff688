/*
 * Home screen with five pages in a SideViewPager: four native fragments plus a web page at
 * H5_SERVER + "/me/home", switched by a bottom MagicIndicator. On create it binds AppConfigService
 * and asks the presenter for cards. If H5_SERVER is still empty, it also asks the presenter for
 * that value. setConfigContent stores the value and calls initVp again, which replaces every page
 * so the web tab is created with the real URL. Cards come back through showGetCardView and open a
 * dialog. Clicking a card calls drawCard, and showNextCard moves the open dialog on.
 */
package com.bridatix.txy.ui.home;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.jaeger.library.StatusBarUtil;
import com.bridatix.txy.MyApplication;
import com.bridatix.txy.R;
import com.bridatix.txy.adapter.FragmentAdapter;
import com.bridatix.txy.base.BaseActivity;
import com.bridatix.txy.constant.HttpConstant;
import com.bridatix.txy.contract.MainContract;
import com.bridatix.txy.dialog.CardReceiveDialog;
import com.bridatix.txy.entity.card.CardData;
import com.bridatix.txy.presenter.MainPresenter;
import com.bridatix.txy.service.AppConfigService;
import com.bridatix.txy.ui.home.fragment.HomeLiveCoursesFragment;
import com.bridatix.txy.ui.home.fragment.HomeNewFragment;
import com.bridatix.txy.ui.home.fragment.HomeOutStandingWorksFragment;
import com.bridatix.txy.ui.home.fragment.HomeRecordingCoursesFragment;
import com.bridatix.txy.ui.webView.WebViewFragment;
import com.bridatix.txy.widget.SideViewPager;
import com.bridatix.txy.widget.mi.ImgTextTransitionPagerTabLayoutItemView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View {

    @BindView(R.id.home_bottom_fl)
    FrameLayout homeBottomFl;
    @BindView(R.id.home_vp)
    SideViewPager homeVp;
    @BindView(R.id.home_mi)
    MagicIndicator homeMi;
    /**
     * The current page list; initVp removes these fragments from the fragment manager before it
     * builds new ones.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Index of the last selected page, set by the listener added in initVp.
     */
    private int selectedPosition;
    /**
     * Kept so showNextCard can advance the dialog while it is still on screen.
     */
    private CardReceiveDialog cardReceiveDialog;
    /**
     * Kept so onDestroy unbinds the same connection it bound.
     */
    private ServiceConnection configConnection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BIND_AUTO_CREATE creates AppConfigService if it is not running, which starts its own
        // config fetch. The callbacks stay empty because the binding is used only to keep the
        // service alive.
        bindService(new Intent(this, AppConfigService.class), configConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {

            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        }, Context.BIND_AUTO_CREATE);
        // The presenter reports the result through showGetCardView.
        mPresenter.getMyCard();
        // Before the config service has H5_SERVER, the me tab's URL waits for setConfigContent.
        if (StringUtils.isEmpty(MyApplication.H5_SERVER)) {
            mPresenter.getConfigContent(HttpConstant.H5_SERVER);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("h5Prefix", MyApplication.getPrefix());
        outState.putString("appId", MyApplication.AAP_ID);
        outState.putString("im_sdk_appId", MyApplication.IM_SDK_APPID);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The navigator is set on homeMi first, so the ViewPagerHelper.bind and setCurrentItem
        // calls inside initVp drive a ready indicator.
        initMi();
        initVp();
    }

    @Override
    public void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    private void initMi() {
        homeBottomFl.setVisibility(View.VISIBLE);
        // The titles and both icon arrays are indexed by tab position. They must match each other,
        // getCount() and the fragment order in initVp: 0 recording, 1 live, 2 works, 3 news, 4 me.
        String[] titles = new String[]{getString(R.string.recording_courses), getString(R.string.live_courses), getString(R.string.outstanding_works), getString(R.string.news), getString(R.string.my)};
        int[] imgSelId = new int[]{R.mipmap.ic_recording_courses, R.mipmap.ic_live_courses, R.mipmap.ic_outstanding_works, R.mipmap.ic_new, R.mipmap.ic_me};
        int[] imgNormalId = new int[]{R.mipmap.ic_recording_courses_normal, R.mipmap.ic_live_courses_nomal, R.mipmap.ic_outstanding_works_normal, R.mipmap.ic_new_normal, R.mipmap.ic_me_normal};
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode splits the bar width evenly among the five tabs.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ImgTextTransitionPagerTabLayoutItemView v = new ImgTextTransitionPagerTabLayoutItemView(context);
                v.setItemText(titles[index]);
                v.setMNormalTextColor(ColorUtils.getColor(R.color.color_FF404040));
                v.setItemTextSize(14);
                v.setMSelectedTextColor(ColorUtils.getColor(R.color.color_black));
                // Tapping a tab only moves the pager; the indicator follows through
                // ViewPagerHelper.bind.
                v.setOnClickListener(v1 -> homeVp.setCurrentItem(index));
                v.setMSelectedImgId(imgSelId[index]);
                v.setMNormalImgId(imgNormalId[index]);

                return v;
            }

            @Override
            public int getCount() {
                // Fixed at five to match the arrays above and the five fragments added in initVp.
                return 5;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is drawn; the item view's colors and images show which tab is
                // selected.
                return null;
            }
        });
        homeMi.setNavigator(commonNavigator);
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void initVp() {
        // On a rebuild, the old fragments are removed with commitNow, so they are gone right away
        // before the new adapter is attached and creates new ones.
        if (fragments != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            int size = fragments.size();
            for (int i = 0; i < size; i++) {
                Fragment fragment = fragments.get(i);
                transaction.remove(fragment);
            }
            transaction.commitNow();
            fragments.clear();
        }
        fragments = new ArrayList<>();
        fragments.add(HomeRecordingCoursesFragment.instance());
        fragments.add(HomeLiveCoursesFragment.instance());
        fragments.add(HomeOutStandingWorksFragment.instance());
        fragments.add(HomeNewFragment.instance());
        // The URL is built here. If H5_SERVER is still empty, setConfigContent builds the tabs again
        // once it arrives.
        WebViewFragment webViewFragment = WebViewFragment.instance(MyApplication.H5_SERVER + "/me/home");
        // 1 shows the bottom bar, any other value hides it
        webViewFragment.setMHideMainToolbar(state -> runOnUiThread(() -> {
            // The view field can be null once the views have been unbound, and the web page may
            // call back after that.
            if (homeBottomFl != null) {
                if (state == 1) {
                    homeBottomFl.setVisibility(View.VISIBLE);
                } else {
                    homeBottomFl.setVisibility(View.GONE);
                }
            }
        }));
        fragments.add(webViewFragment);
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        homeVp.setAdapter(fragmentAdapter);
        // A limit of 5 with five pages keeps every page alive, so switching tabs never recreates
        // one, and the web page keeps its state.
        homeVp.setOffscreenPageLimit(5);
        homeVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectedPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ViewPagerHelper.bind(homeMi, homeVp);
        // The "pager" extra set by instance() picks the starting page, or 0 if it is absent. A
        // rebuild reads the same extra again, so it returns to that page.
        int pagerPosition = getIntent().getIntExtra("pager", 0);
        homeVp.setCurrentItem(pagerPosition);
    }

    @Override
    public void setConfigContent(String key, String content) {
        // Only the H5_SERVER key is handled. Its value is stored before initVp runs, so the new
        // web fragment's URL includes it.
        if (HttpConstant.H5_SERVER.equals(key)) {
            MyApplication.H5_SERVER = content;
            initVp();
        }
    }

    @Override
    public void showGetCardView(List<CardData> cardDataList) {
        // An empty list shows no dialog.
        if (!cardDataList.isEmpty()) {
            cardReceiveDialog = new CardReceiveDialog(this, cardDataList);
            cardReceiveDialog.setOnClickListener(cardData -> mPresenter.drawCard(cardData));
            cardReceiveDialog.show();
        }
    }

    @Override
    public void showNextCard() {
        // Does nothing when the dialog was never created or is no longer showing.
        if (cardReceiveDialog != null && cardReceiveDialog.isShowing()) {
            cardReceiveDialog.next();
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding does not stop a service that was also started with startService, as
        // SplashActivity does.
        unbindService(configConnection);
        super.onDestroy();
    }

    @Override
    public void netTimeOut() {

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    /**
     * Starts MainActivity at the given page index, which initVp reads from the "pager" extra. The
     * activity argument is used only as the Intent's context.
     */
    public static void instance(int pagerPosition, Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("pager", pagerPosition);
        ActivityUtils.startActivity(intent);
    }
}
