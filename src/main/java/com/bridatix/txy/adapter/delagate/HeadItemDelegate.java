/*
 * Draws a header row by putting a plain String into head_title_tv, using whatever layout id the
 * caller passes in. It takes every String item in the list.
 */
package com.bridatix.txy.adapter.delagate;

import android.content.Context;

import com.bridatix.txy.R;
import com.bridatix.txy.base.adapter.BaseItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class HeadItemDelegate extends BaseItemViewDelegate<String> {

    /**
     * The layout given by resId must contain a head_title_tv view.
     */
    public HeadItemDelegate(Context context, int resId) {
        super(context, resId);
    }

    @Override
    protected void itemConvert(ViewHolder holder, String data, int position) {
        holder.setText(R.id.head_title_tv, data);
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof String;
    }
}
