/*
 * Links a MagicIndicator to a ViewPager that is treated as an endless banner. Each pager position
 * is mapped onto a banner index with modulo, so the indicator tracks bannerCount items while the
 * pager scrolls through much larger positions.
 */
package com.bridatix.txy.utils;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BannerViewPagerHelper {
    public static void bind(final MagicIndicator magicIndicator, final ViewPager viewPager, final int bannerCount) {
        // Starting at bannerCount * 100 lands on index 0 and leaves room to scroll back: with 3
        // banners it starts at item 300, and 300 % 3 = 0. bannerCount must be positive, or the
        // modulo below throws.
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
