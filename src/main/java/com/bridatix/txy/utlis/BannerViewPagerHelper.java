/*
 * Links a looping banner ViewPager to a MagicIndicator by folding every pager position back into
 * the range 0 to bannerCount - 1 before forwarding the scroll callbacks.
 */
package com.bridatix.txy.utlis;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BannerViewPagerHelper {
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager, final int bannerCount) {
        // bannerCount * 100 is a multiple of bannerCount, so it maps to indicator 0; with 3
        // banners, page 300 shows 0 and page 301 shows 1. The listener is added after this jump,
        // so the jump itself is not forwarded. A bannerCount of 0 makes the modulo throw
        // ArithmeticException.
        viewPager.setCurrentItem(bannerCount * 100);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position % bannerCount, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position % bannerCount);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }
}
