// Stand-in for MagicIndicator (not served by any registry): the mark a CommonNavigator draws over
// its titles to show the pager position.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * Bounds of every title view, in the navigator's coordinates, after each layout.
     */
    void onTitleBoundsChanged(List<Rect> titleBounds);
}
