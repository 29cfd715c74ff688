/*
 * Base for one row type in a multi-type list. It holds the context and layout id, and casts the
 * untyped item from the adapter to T before passing it to the subclass, which still decides which
 * items it accepts.
 */
package com.bridatix.txy.base.adapter;

import android.content.Context;

import androidx.annotation.LayoutRes;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public abstract class BaseItemViewDelegate<T> implements ItemViewDelegate<Object> {

    protected final Context mContext;
    /**
     * Stays 0 after the one-argument constructor, so such a subclass must set it or override
     * getItemViewLayoutId.
     */
    protected  int mLayoutId;

    public BaseItemViewDelegate( Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return mLayoutId;
    }

    public BaseItemViewDelegate(Context context,@LayoutRes int layoutId) {
         mContext = context;
        mLayoutId = layoutId;
    }



    @Override
    public void convert(ViewHolder holder, Object data, int position) {

        // Unchecked cast: a wrong item type fails only where itemConvert uses the value.
        itemConvert(holder,(T) data,position);
    }

    protected abstract void itemConvert(ViewHolder holder, T data, int position);


}
