/*
 * Draws one rounded bar or dot as a page title item for a MagicIndicator navigator. It paints the
 * bar in the selected colour when its page is selected and in the normal colour when the page is
 * left. Its single child view fills the item until setIndicatorWidthAndHeight gives it a fixed dp
 * size.
 */
package com.bridatix.txy.widget.mi;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ConvertUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class BannerIndicatorView extends LinearLayout implements IPagerTitleView {
    private final LinearLayout.LayoutParams indicatorLp;
    private final View indicator;
    protected int mSelectedColor;//选中的颜色
    protected int mNormalColor;//没选中的颜色

    public void setIndicatorWidthAndHeight(int indicatorWidth, int indicatorHeight) {
        // Edits the params object the child already holds, converting dp to pixels; for example, 8
        // by 3 dp at density 2 gives 16 by 6 px.
        indicatorLp.width = ConvertUtils.dp2px(indicatorWidth);
        indicatorLp.height = ConvertUtils.dp2px(indicatorHeight);
        indicatorLp.setMargins(ConvertUtils.dp2px(2.5f), 0, ConvertUtils.dp2px(2.5f), 0);
        indicator.invalidate();
    }

    public BannerIndicatorView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        indicator = new View(context);
        indicatorLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        indicator.setLayoutParams(indicatorLp);
        addView(indicator);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        GradientDrawable drawable = new GradientDrawable();
        try {
            // The colour fields default to 0, which is fully transparent, until their setters run.
            drawable.setColor(mSelectedColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        drawable.setCornerRadius(ConvertUtils.dp2px(1f));
        indicator.setBackground(drawable);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        //不做处理
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        GradientDrawable drawable = new GradientDrawable();
        try {
            drawable.setColor(mNormalColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The corner radius here is 3 dp, against 1 dp when selected, so the shape changes as well
        // as the colour.
        drawable.setCornerRadius(ConvertUtils.dp2px(3f));
        indicator.setBackground(drawable);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        //不做处理
    }

    public void setmSelectedColor(int mSelectedColor) {
        this.mSelectedColor = mSelectedColor;
    }

    public void setmNormalColor(int mNormalColor) {
        this.mNormalColor = mNormalColor;
    }
}
