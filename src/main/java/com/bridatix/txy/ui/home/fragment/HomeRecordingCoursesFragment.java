/*
 * Shows a recorded-courses home page made of a looping image banner with its own page markers, a
 * grid of course types, a grid of hot courses, an intro video block, a list of promo images and
 * one bottom image. lazyLoad wires three lists to their adapters and then asks the presenter for
 * data, which comes back through the contract's set methods; these fill the shared lists and tell
 * each adapter what changed. Pull-to-refresh empties the two course lists and repeats the same
 * three queries, and hideLoading ends the refresh. A handler posts the next banner step three
 * seconds after each page selection, and onDestroyView cancels it.
 */
package com.bridatix.txy.ui.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bridatix.txy.MyApplication;
import com.bridatix.txy.R;
import com.bridatix.txy.adapter.CurriculumTypeAdapter;
import com.bridatix.txy.adapter.HotCoursesAdapter;
import com.bridatix.txy.adapter.SmailListAdapter;
import com.bridatix.txy.base.BaseFragment;
import com.bridatix.txy.contract.HomeRecordingCoursesContract;
import com.bridatix.txy.entity.home.CurriculumTypes;
import com.bridatix.txy.entity.home.HomeRecordingCoursesData;
import com.bridatix.txy.entity.home.SmailConfigData;
import com.bridatix.txy.entity.home.VodCurriculumVos;
import com.bridatix.txy.presenter.HomeRecordingCoursesPresenter;
import com.bridatix.txy.ui.recording.RecordingCoursesListActivity;
import com.bridatix.txy.ui.recording.VideoCursesDetailsActivity;
import com.bridatix.txy.ui.recording.VideoIntroduceActivity;
import com.bridatix.txy.ui.webView.WebViewActivity;
import com.bridatix.txy.utils.BannerViewPagerHelper;
import com.bridatix.txy.utils.GlideUtils;
import com.bridatix.txy.utils.JumpToPageUtils;
import com.bridatix.txy.widget.mi.BannerIndicatorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class HomeRecordingCoursesFragment extends BaseFragment<HomeRecordingCoursesPresenter> implements HomeRecordingCoursesContract.View {

    @BindView(R.id.recording_class_banner_vp)
    ViewPager recordingClassBannerVp;
    @BindView(R.id.banner_mi)
    MagicIndicator bannerMi;
    @BindView(R.id.counter_type_rv)
    RecyclerView counterTypeRv;
    @BindView(R.id.hot_courses_rv)
    RecyclerView hotCoursesRv;
    @BindView(R.id.refresh_layout_srl)
    SmartRefreshLayout srl;
    @BindView(R.id.img_introduce)
    ImageView imgIntroduce;
    @BindView(R.id.text_introduce)
    TextView textIntroduce;
    @BindView(R.id.ly_introduce)
    LinearLayout lyIntroduce;
    @BindView(R.id.curriculum_rv)
    RecyclerView curriculumRv;
    @BindView(R.id.des_iv)
    ImageView desIv;

    private CurriculumTypeAdapter mCurriculumTypesAdapter;
    private HotCoursesAdapter mHotCoursesAdapter;
    /**
     * Drives the banner auto-advance. It is nulled in onDestroyView and made again in initView.
     */
    private Handler mHandler = new Handler();
    /**
     * The two adapters wrap these lists directly, so every change to them must be followed by a
     * matching notify call on the adapter.
     */
    private ArrayList<CurriculumTypes> curriculumTypes;
    private ArrayList<VodCurriculumVos> vodCurriculums;
    /**
     * Stored by setHomeVod and read when the intro block is clicked; fileId and playKey must both
     * be non-empty to open the video.
     */
    private String fileId;
    private String playKey;
    private String vodName;

    private SmailListAdapter smailListAdapter;
    /**
     * Moves the banner forward one page, which never runs off the end because getCount is
     * Integer.MAX_VALUE. Selecting the new page fires onPageSelected, which posts this runnable
     * again, so the banner keeps stepping every 3 seconds once a page has been selected.
     */
    private Runnable bannerRunnable = new Runnable() {
        @Override
        public void run() {
            recordingClassBannerVp.setCurrentItem(recordingClassBannerVp.getCurrentItem() + 1);
        }
    };
    /**
     * Backs smailListAdapter; setSmailImgs replaces its contents in place so the adapter keeps
     * holding the same list object.
     */
    private List<SmailConfigData.ImgConfigBean> smailList = new ArrayList<>();
    /**
     * Link for the bottom image, set by setBottomSmailImgs and opened when desIv is clicked.
     */
    String desIvLink;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A new handler is needed here because onDestroyView sets the field to null.
        mHandler = new Handler();
        // Relies on the lists and adapters created in lazyLoad. Each removal is announced with the
        // size read before clear, since after clear that size would be 0. The promo list is not
        // cleared here because setSmailImgs replaces it whole.
        srl.setOnRefreshListener(refreshLayout -> {
            mHotCoursesAdapter.notifyItemRangeRemoved(0, vodCurriculums.size());
            vodCurriculums.clear();
            mCurriculumTypesAdapter.notifyItemRangeRemoved(0, curriculumTypes.size());
            curriculumTypes.clear();
            mPresenter.queryCurriculumIndex();
            mPresenter.querySmailImgs();
            mPresenter.querySmailBottomImgs();
        });
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Ends the pull-to-refresh animation whenever loading finishes, for the first load as well
        // as for refreshes.
        srl.finishRefresh();
    }

    @Override
    public void onDestroyView() {
        // Cancels any pending banner step so the runnable does not touch the ViewPager after its
        // view is gone.
        mHandler.removeCallbacks(bannerRunnable);
        mHandler = null;
        super.onDestroyView();
    }

    @Override
    protected void lazyLoad() {
        // Course types are laid out five to a row; hot courses below use two to a row.
        counterTypeRv.setLayoutManager(new GridLayoutManager(_mActivity, 5));
        curriculumTypes = new ArrayList<>();
        mCurriculumTypesAdapter = new CurriculumTypeAdapter(_mActivity, R.layout.item_home_courses_type, curriculumTypes);
        counterTypeRv.setAdapter(mCurriculumTypesAdapter);
        mCurriculumTypesAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                CurriculumTypes curriculumType = curriculumTypes.get(position);
                RecordingCoursesListActivity.instance(_mActivity, curriculumType.getTypeName(), curriculumType.getId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        hotCoursesRv.setLayoutManager(new GridLayoutManager(_mActivity, 2));
        vodCurriculums = new ArrayList<>();
        mHotCoursesAdapter = new HotCoursesAdapter(_mActivity, R.layout.item_home_hot_courses, vodCurriculums);
        mHotCoursesAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                VideoCursesDetailsActivity.instance(_mActivity, vodCurriculums.get(position).getId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        hotCoursesRv.setAdapter(mHotCoursesAdapter);

        curriculumRv.setLayoutManager(new LinearLayoutManager(_mActivity));
        smailListAdapter = new SmailListAdapter(_mActivity, R.layout.item_home_smail_item, smailList);
        curriculumRv.setAdapter(smailListAdapter);
        smailListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                SmailConfigData.ImgConfigBean imgConfigBean = smailList.get(position);
                if (!StringUtils.isEmpty(imgConfigBean.getLink())) {
                    WebViewActivity.instance(_mActivity, imgConfigBean.getLink());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


        // The three queries run only after every adapter exists, since their results are added to
        // those adapters' lists.
        mPresenter.queryCurriculumIndex();
        mPresenter.querySmailImgs();
        mPresenter.querySmailBottomImgs();
    }

    @Override
    protected HomeRecordingCoursesPresenter createPresenter() {
        return new HomeRecordingCoursesPresenter(this);
    }

    public static Fragment instance() {
        return new HomeRecordingCoursesFragment();
    }

    @Override
    public void setBannerView(List<HomeRecordingCoursesData.RotationPicturesBean> rotationPictures) {
        // The adapter claims Integer.MAX_VALUE pages and maps each page to a picture by position
        // modulo the list size, so the banner seems endless: with 3 pictures, page 7 shows picture
        // 7 % 3 = 1, the second one. The list must not be empty, because the modulo divides by its
        // size.
        recordingClassBannerVp.setAdapter(new PagerAdapter() {
            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                final int finalPos = position % rotationPictures.size();
                // Inflated with no parent and added to the container by hand, so instantiateItem
                // and destroyItem alone decide which page views the pager holds.
                View view = LayoutInflater.from(_mActivity).inflate(R.layout.view_banner_img, null);
                HomeRecordingCoursesData.RotationPicturesBean rotationPicturesBean = rotationPictures.get(finalPos);
                ImageView ivBanner = view.findViewById(R.id.banner_iv);
                GlideUtils.loadImage(_mActivity, MyApplication.getPrefix() + rotationPicturesBean.getRotationImg(), ivBanner);
                container.addView(view);
                // Each page jumps using the jump type, sign and param of its own picture, captured
                // when the page is built.
                view.setOnClickListener(v -> JumpToPageUtils.jumpToPage(_mActivity, rotationPicturesBean.getJumpType(), rotationPicturesBean.getJumpSign(), rotationPicturesBean.getJumpParam()));
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return Integer.MAX_VALUE;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The key returned by instantiateItem is the page view itself, so pages are
                // matched by identity.
                return object == view;
            }
        });

        CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
        bannerMi.setNavigator(commonNavigator);
        // Gives one marker per real picture, not per ViewPager page; the markers and pager are
        // linked below through BannerViewPagerHelper.bind with that picture count.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return rotationPictures.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                BannerIndicatorView indicatorView = new BannerIndicatorView(context);
                // Each marker is a 10 by 2 bar, white when selected and color_82 otherwise.
                indicatorView.setIndicatorWidthAndHeight(10, 2);
                indicatorView.setmSelectedColor(ColorUtils.getColor(R.color.color_white));
                indicatorView.setmNormalColor(ColorUtils.getColor(R.color.color_82));

                return indicatorView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no separate indicator, leaving the selected state to the
                // marker colours.
                return null;
            }
        });

        recordingClassBannerVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Removing first keeps at most one step pending, so a manual swipe restarts the
                // 3-second wait instead of adding a second timer.
                mHandler.removeCallbacks(bannerRunnable);
                mHandler.postDelayed(bannerRunnable, 3000);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        BannerViewPagerHelper.bind(bannerMi, recordingClassBannerVp, rotationPictures.size());
    }

    @Override
    public void setCurriculumTypesView(List<HomeRecordingCoursesData.CurriculumTypesBean> mData) {
        curriculumTypes.addAll(mData);
        // The start index is the new count minus the added size: with 5 types shown and 3 added,
        // the count is 8 and items 5 to 7 are announced.
        mCurriculumTypesAdapter.notifyItemRangeInserted(mCurriculumTypesAdapter.getItemCount() - mData.size(), mData.size());

    }

    @Override
    public void setVodCurriculumView(List<HomeRecordingCoursesData.VodCurriculumVosBean> mData) {
        vodCurriculums.addAll(mData);
        // Same index rule as for course types: the inserted range starts where the old list ended.
        mHotCoursesAdapter.notifyItemRangeInserted(mHotCoursesAdapter.getItemCount() - mData.size(), mData.size());
    }

    @Override
    public void setHomeVod(String vodVideoId, String vodPlayId, String vodCoverImage, String vodName) {
        fileId = vodVideoId;
        playKey = vodPlayId;
        this.vodName = vodName;
        // An empty video id hides the intro block; fileId and playKey are still stored, and the
        // click handler checks them again.
        if (StringUtils.isEmpty(vodVideoId)) {
            lyIntroduce.setVisibility(View.GONE);
        } else {
            lyIntroduce.setVisibility(View.VISIBLE);
            textIntroduce.setText(vodName);
            // The cover is drawn at 60% opacity, and its URL is the app prefix joined with the
            // returned cover path.
            imgIntroduce.setAlpha(0.6f);
            GlideUtils.loadImage(_mActivity, MyApplication.getPrefix() + vodCoverImage, imgIntroduce);
        }
    }

    @Override
    public void setSmailImgs(List<SmailConfigData.ImgConfigBean> list) {
        smailList.clear();
        smailList.addAll(list);
        // The whole list is redrawn because the new contents may differ at any position from the
        // old ones.
        smailListAdapter.notifyDataSetChanged();
    }

    @Override
    public void setBottomSmailImgs(List<SmailConfigData.ImgConfigBean> list) {
        // Hidden first so a null or empty list leaves no old image showing; only the first entry's
        // image and link are used.
        desIv.setVisibility(View.GONE);
        if (list != null && list.size() > 0) {
            desIvLink = list.get(0).getLink();
            desIv.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(_mActivity, MyApplication.getPrefix() + list.get(0).getImg(), desIv);
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_home_recording_courses;
    }

    @OnClick({R.id.des_iv, R.id.ly_introduce})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.des_iv:
                if (!StringUtils.isEmpty(desIvLink)) {
                    WebViewActivity.instance(_mActivity, desIvLink);
                }
                break;
            case R.id.ly_introduce:
                // Both ids are needed to open the video; if either is missing the click does
                // nothing.
                if (StringUtils.isEmpty(fileId) || StringUtils.isEmpty(playKey)) {
                    return;
                }
                VideoIntroduceActivity.instance(_mActivity, fileId, playKey, vodName);
                Log.d("vodinfo", "click");
                break;
        }
    }

    @Override
    public void setConfigContent(String title, String content) {
        super.setConfigContent(title, content);
        // After the base handling, opens the H5 page whose id query parameter is the returned
        // content.
        WebViewActivity.instance(_mActivity, MyApplication.H5_SERVER + "/html?id=" + content);
    }

}
