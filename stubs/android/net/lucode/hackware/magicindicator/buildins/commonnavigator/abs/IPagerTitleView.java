// Stand-in for MagicIndicator (not served by any registry): a title of a CommonNavigator, told how
// selected it is as the pager moves.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * leavePercent goes from 0 (fully selected look) to 1 (fully normal look).
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /**
     * enterPercent goes from 0 (fully normal look) to 1 (fully selected look).
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
