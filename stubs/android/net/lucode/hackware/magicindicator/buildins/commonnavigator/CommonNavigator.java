// Stand-in for MagicIndicator (not served by any registry): a navigator that lays the adapter's
// titles out in a row, draws its indicator over or under them and tells each title how selected it
// is as the pager moves.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private CommonNavigatorAdapter mAdapter;
    /**
     * true: the titles share the width equally; false: each title takes its own width.
     */
    private boolean mAdjustMode;
    /**
     * true: the indicator is drawn over the titles (and their backgrounds); false: under them.
     */
    private boolean mIndicatorOnTop;
    private boolean mAttached;

    private LinearLayout mTitleContainer;
    private final List<IPagerTitleView> mTitles = new ArrayList<>();
    private IPagerIndicator mIndicator;

    private int mSelectedIndex;
    private float mLastScrollPosition;
    /**
     * How selected each title looks now, 0 to 1; NaN until first told.
     */
    private float[] mSelectedAmounts = new float[0];

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        if (mAttached) build();
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
        if (mAttached) build();
    }

    public void setIndicatorOnTop(boolean indicatorOnTop) {
        mIndicatorOnTop = indicatorOnTop;
        if (mAttached) build();
    }

    @Override
    public void onAttachToMagicIndicator() {
        mAttached = true;
        build();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        mAttached = false;
    }

    private void build() {
        removeAllViews();
        mTitles.clear();
        mIndicator = null;
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        mTitleContainer = new LinearLayout(getContext());
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(getContext(), i);
            mTitles.add(title);
            if (title instanceof View) {
                LinearLayout.LayoutParams lp = mAdjustMode
                        ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                mTitleContainer.addView((View) title, lp);
            }
        }
        LayoutParams containerLp = new LayoutParams(mAdjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        if (mAdapter != null) mIndicator = mAdapter.getIndicator(getContext());
        if (!mIndicatorOnTop) addIndicatorView();
        addView(mTitleContainer, containerLp);
        if (mIndicatorOnTop) addIndicatorView();

        mSelectedAmounts = new float[count];
        Arrays.fill(mSelectedAmounts, Float.NaN);
        if (count > 0) {
            mSelectedIndex = Math.min(mSelectedIndex, count - 1);
            dispatchSelected();
            mLastScrollPosition = mSelectedIndex;
            dispatchAmounts(mSelectedIndex, 0f);
            if (mIndicator != null) mIndicator.onPageSelected(mSelectedIndex);
        }
    }

    private void addIndicatorView() {
        if (mIndicator instanceof View) {
            addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mIndicator == null || mTitleContainer == null) return;
        List<Rect> bounds = new ArrayList<>();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View child = mTitleContainer.getChildAt(i);
            int x = mTitleContainer.getLeft(), y = mTitleContainer.getTop();
            bounds.add(new Rect(x + child.getLeft(), y + child.getTop(), x + child.getRight(), y + child.getBottom()));
        }
        mIndicator.onTitleBoundsChanged(bounds);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mIndicator != null) mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        dispatchAmounts(position, positionOffset);
    }

    /**
     * The titles take the selected look at once: a jump brings no scroll events, and a smooth
     * scroll (which only runs while the pager is drawn) moves them on from there.
     */
    @Override
    public void onPageSelected(int position) {
        mSelectedIndex = position;
        dispatchSelected();
        if (mIndicator != null) mIndicator.onPageSelected(position);
        dispatchAmounts(position, 0f);
    }

    /**
     * When the pager comes to rest, the selected title is left fully selected and the others
     * fully normal.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) mIndicator.onPageScrollStateChanged(state);
        if (state == ViewPager.SCROLL_STATE_IDLE) dispatchAmounts(mSelectedIndex, 0f);
    }

    private void dispatchSelected() {
        int count = mTitles.size();
        for (int i = 0; i < count; i++) {
            if (i == mSelectedIndex) mTitles.get(i).onSelected(i, count);
            else mTitles.get(i).onDeselected(i, count);
        }
    }

    /**
     * The pager shows page position scrolled by offset towards position + 1: those two titles look
     * selected by 1 - offset and offset, the rest not at all. The selected title is told through
     * onEnter, the others through onLeave, each only when its amount changes.
     */
    private void dispatchAmounts(int position, float offset) {
        int count = mTitles.size();
        float scrollPosition = position + offset;
        boolean leftToRight = scrollPosition >= mLastScrollPosition;
        mLastScrollPosition = scrollPosition;
        for (int i = 0; i < count; i++) {
            float amount = i == position ? 1f - offset : (i == position + 1 ? offset : 0f);
            if (amount == mSelectedAmounts[i]) continue;
            mSelectedAmounts[i] = amount;
            if (i == mSelectedIndex) mTitles.get(i).onEnter(i, count, amount, leftToRight);
            else mTitles.get(i).onLeave(i, count, 1f - amount, leftToRight);
        }
    }
}
