/*
 * Renders a course entry from a SowingCulumVos into the shared item_curses_connect_list layout:
 * title, a cover image with its left corners rounded, the teacher name in read_num_tv, a
 * reformatted play time and the introduction in live_type_tv. The state label is always hidden.
 * Taps go to an optional listener with the view, the data and the current adapter position. The
 * click handler is always attached and checks for a listener only at tap time, so a listener set
 * after binding still gets taps.
 */
package com.bridatix.txy.adapter.delagate;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.bridatix.txy.MyApplication;
import com.bridatix.txy.R;
import com.bridatix.txy.base.adapter.BaseItemViewDelegate;
import com.bridatix.txy.entity.live.SowingCulumVos;
import com.bridatix.txy.utils.GlideUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MyLiveItemDelegate extends BaseItemViewDelegate<SowingCulumVos> {

    private OnItemClickListener mOnItemClickListener;

    public MyLiveItemDelegate(Context context) {
        super(context, R.layout.item_curses_connect_list);
    }

    @Override
    protected void itemConvert(ViewHolder holder, SowingCulumVos data, int position) {
        holder.setText(R.id.curses_title_tv, data.getTitle());

        ImageView imageView = holder.getView(R.id.curses_img_iv);
        // CornerType.LEFT rounds only the two left corners of the cover.
        GlideUtils.loadCustRoundCircleImage(4, mContext, MyApplication.getPrefix() + data.getImg(), imageView, RoundedCornersTransformation.CornerType.LEFT);
        holder.setText(R.id.read_num_tv, data.getTeacherName());
        // playTime is parsed with TimeUtils' default pattern and shown as two-digit month and day
        // with Chinese unit marks, a full-width semicolon, then 24-hour hour and minute.
        holder.setText(R.id.curses_time_tv, TimeUtils.date2String(TimeUtils.string2Date(data.getPlayTime()), "MM月dd日；HH:mm"));
        holder.setText(R.id.live_type_tv, data.getIntroduce());
        // Hidden on every bind, so a recycled view never shows a state label left over from
        // another row.
        holder.setVisible(R.id.curses_state_tv, false);
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // The position is read at tap time, not taken from the bind, so it stays right
                // after the list changes.
                int adapterPosition = holder.getAdapterPosition();
                mOnItemClickListener.onItemClick(v, data, adapterPosition);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof SowingCulumVos;
    }

    /**
     * Gets the tapped view, the bound item and its current adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, SowingCulumVos sowingCulumVos, int position);
    }
}
