/*
 * Draws the head card for a live course from the indexLive object nested in LiveIndexData: the
 * lecturer name set in the main_lecturer format string, the introduction, a cover image and a
 * circular teacher avatar. A tap passes the bound data item to the listener, not a position.
 */
package com.bridatix.txy.adapter.delagate;

import android.content.Context;
import android.widget.ImageView;

import com.bridatix.txy.MyApplication;
import com.bridatix.txy.R;
import com.bridatix.txy.base.adapter.BaseItemViewDelegate;
import com.bridatix.txy.entity.live.LiveIndexData;
import com.bridatix.txy.utils.GlideUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class LiveCursesHeadItemDelegate extends BaseItemViewDelegate<LiveIndexData> {

    private OnItemClickListener mOnItemClickListener;

    public LiveCursesHeadItemDelegate(Context context) {
        super(context, R.layout.item_home_live_course_head);
    }

    @Override
    protected void itemConvert(ViewHolder holder, LiveIndexData data, int position) {
        // getIndexLive is read for every field, so it must not be null.
        holder.setText(R.id.user_name_tv, mContext.getString(R.string.main_lecturer, data.getIndexLive().getTeacherName()));
        holder.setText(R.id.curses_des_tv, data.getIndexLive().getIntroduction());

        GlideUtils.loadImage(mContext, MyApplication.getPrefix() + data.getIndexLive().getImg(), (ImageView) holder.getView(R.id.head_img_iv));
        GlideUtils.loadCircleImage(mContext, MyApplication.getPrefix() + data.getIndexLive().getTeacherHeadImg(), (ImageView) holder.getView(R.id.icon_iv));
        // The listener is checked at bind time, so one set after rows are bound only takes effect
        // on rows bound later.
        if (mOnItemClickListener != null)
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(data));
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof LiveIndexData;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        /**
         * Gets the same LiveIndexData object that was bound to the tapped row.
         */
        void onItemClick(LiveIndexData liveIndexData);
    }
}
