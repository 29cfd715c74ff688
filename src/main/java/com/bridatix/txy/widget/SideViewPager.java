package com.bridatix.txy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SideViewPager extends ViewPager {
    /**
     * False by default, so swiping between pages is off until setScanScroll(true).
     */
    private boolean isCanScroll;

    public SideViewPager(Context context) {
        super(context);
    }

    public SideViewPager(Context context, AttributeSet set) {
        super(context, set);
    }

    public void setScanScroll(boolean scanScroll) {
        isCanScroll = scanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // While disabled the pager never intercepts, so child views keep the touch stream.
        return isCanScroll && super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // While disabled the pager does not drag on touches that no child takes either.
        return isCanScroll && super.onTouchEvent(motionEvent);
    }
}
