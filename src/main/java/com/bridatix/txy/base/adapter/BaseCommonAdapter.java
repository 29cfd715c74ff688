/*
 * Extends the library's single-layout RecyclerView adapter with bulk append and clear methods that
 * notify only the affected range, so rows that are already shown are not rebound.
 */
package com.bridatix.txy.base.adapter;

import android.content.Context;

import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

public abstract class BaseCommonAdapter<T > extends CommonAdapter<T> {

    public static final int VIEW_TYPE_HEAD=1;
    public BaseCommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
    }


    /**
     * 局部刷新
     * @param items
     */
    public void insertedItem(List<T> items){
        // The start position is read before addAll: with 5 items held and 3 appended, rows 5 to 7
        // are reported as inserted.
        int pos=mDatas.size();
        mDatas.addAll(items);
        notifyItemRangeInserted(pos,items.size());
    }

    /**
     * 局部刷新
     */
    public void clearAll(){
        int count=mDatas.size();
        mDatas.clear();
        notifyItemRangeRemoved(0,count);
    }
}
