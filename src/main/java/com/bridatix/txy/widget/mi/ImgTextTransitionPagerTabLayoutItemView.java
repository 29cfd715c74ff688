/*
 * A tab item for a MagicIndicator navigator that shows an optional icon above a single-line label.
 * As the pager scrolls, onEnter and onLeave blend the text colour between the normal and selected
 * values by the scroll fraction, and blend the background too when both background colours are
 * set. onSelected and onDeselected swap the icon resource. The child views exist only after init,
 * which only the Context constructor calls.
 */
package com.bridatix.txy.widget.mi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class ImgTextTransitionPagerTabLayoutItemView
        extends LinearLayout implements IMeasurablePagerTitleView {
    private ImageView itemIv;
    private TextView itemText;
    protected int mSelectedTextColor;//选中提字体的颜色
    protected int mNormalTextColor;//没选中提字体的颜色
    /**
     * Boxed so that null can mean no background blending; both colours must be set for the
     * background to change.
     */
    protected Integer mSelectedBgColor;//选中提字体的背景颜色
    protected Integer mNormalBgColor;//没选中提字体的背景颜色
    protected int mNormalImgId;
    protected int mSelectedImgId;

    public void setMSelectedTextColor(int mSelectedTextColor) {
        this.mSelectedTextColor = mSelectedTextColor;
    }

    public void setMNormalTextColor(int mNormalTextColor) {
        this.mNormalTextColor = mNormalTextColor;
    }

    public void setMSelectedBgColor(Integer mSelectedBgColor) {
        this.mSelectedBgColor = mSelectedBgColor;
    }

    public void setMNormalBgColor(Integer mNormalBgColor) {
        this.mNormalBgColor = mNormalBgColor;
    }

    public void setMNormalImgId(int mNormalImgId) {
        this.mNormalImgId = mNormalImgId;
    }

    public ImgTextTransitionPagerTabLayoutItemView(Context context) {
        super(context);
        init();
    }

    public ImgTextTransitionPagerTabLayoutItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImgTextTransitionPagerTabLayoutItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Must run before any setter that touches itemIv or itemText; the icon starts GONE and takes
     * no space until setMSelectedImgId reveals it.
     */
    public void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        itemIv = new ImageView(getContext());
        LayoutParams itemIvlp = new LayoutParams(ConvertUtils.dp2px(28), ConvertUtils.dp2px(28));
        itemIvlp.setMargins(0, 0, 0, ConvertUtils.dp2px(4));
        itemIv.setLayoutParams(itemIvlp);
        itemIv.setVisibility(GONE);

        setGravity(Gravity.CENTER);
        itemText = new TextView(getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        itemText.setLayoutParams(lp);
        itemText.setSingleLine();

        addView(itemIv);
        addView(itemText);
    }

    /**
     * All four content bounds are reported as 0 rather than as the label's position within the
     * item.
     */
    @Override
    public int getContentLeft() {
        return 0;
    }

    @Override
    public int getContentTop() {
        return 0;
    }

    @Override
    public int getContentRight() {
        return 0;
    }

    @Override
    public int getContentBottom() {
        return 0;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // An id of 0 or less counts as unset and leaves the current image in place.
        if (mSelectedImgId > 0) itemIv.setImageResource(mSelectedImgId);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (mNormalImgId > 0) itemIv.setImageResource(mNormalImgId);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // eval blends each ARGB channel linearly; for example, at 0.5 from 0xFF000000 to
        // 0xFFFFFFFF the text becomes about 0xFF7F7F7F.
        int evaluate = ArgbEvaluatorHolder.eval(enterPercent, mNormalTextColor, mSelectedTextColor);
        itemText.setTextColor(evaluate);
        if (mSelectedBgColor != null && mNormalBgColor != null) {
            evaluate = ArgbEvaluatorHolder.eval(enterPercent, mNormalBgColor, mSelectedBgColor);
            setBackgroundColor(evaluate);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Runs the same blend in reverse, from selected to normal, as the page leaves.
        int evaluate = ArgbEvaluatorHolder.eval(leavePercent, mSelectedTextColor, mNormalTextColor);
        itemText.setTextColor(evaluate);
        if (mSelectedBgColor != null && mNormalBgColor != null) {
            evaluate = ArgbEvaluatorHolder.eval(leavePercent, mSelectedBgColor, mNormalBgColor);
            setBackgroundColor(evaluate);
        }
    }

    public void setItemTextSize(int sizeSP) {
        // TextView.setTextSize with one argument takes scaled pixels, which matches the parameter
        // name.
        itemText.setTextSize(sizeSP);
    }

    public void setItemText(String text) {
        itemText.setText(text);
    }

    public void setMSelectedImgId(int mSelectedImgId) {
        // Only this setter reveals the icon; setting just a normal image leaves it hidden.
        itemIv.setVisibility(VISIBLE);
        this.mSelectedImgId = mSelectedImgId;
    }
}
