// Stand-in for MagicIndicator (not served by any registry): supplies a CommonNavigator's titles
// and its indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /**
     * null draws no indicator.
     */
    public abstract IPagerIndicator getIndicator(Context context);
}
