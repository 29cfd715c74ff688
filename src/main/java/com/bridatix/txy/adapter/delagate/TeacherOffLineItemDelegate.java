/*
 * Renders an offline class entry for teachers from a TeacherOffLine into the shared
 * item_curses_connect_list layout: title, a cover with its left corners rounded, the nickname in
 * read_num_tv, the class time and the introduction in live_type_tv. The state label is always
 * hidden. Taps go to an optional listener with the view, the data and the current adapter
 * position. The handler is attached on every bind and checks for a listener only when tapped, so
 * setting the listener after binding still works.
 */
package com.bridatix.txy.adapter.delagate;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.bridatix.txy.MyApplication;
import com.bridatix.txy.R;
import com.bridatix.txy.base.adapter.BaseItemViewDelegate;
import com.bridatix.txy.entity.teacher.TeacherOffLine;
import com.bridatix.txy.utils.GlideUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

//老师端线下课列表
public class TeacherOffLineItemDelegate extends BaseItemViewDelegate<TeacherOffLine> {
    private OnItemClickListener mOnItemClickListener;

    public TeacherOffLineItemDelegate(Context context) {
        super(context, R.layout.item_curses_connect_list);
    }

    @Override
    protected void itemConvert(ViewHolder holder, TeacherOffLine data, int position) {
        holder.setText(R.id.curses_title_tv, data.getTitle());

        ImageView imageView = holder.getView(R.id.curses_img_iv);
        // CornerType.LEFT rounds only the two left corners of the cover image.
        GlideUtils.loadCustRoundCircleImage(4, mContext, MyApplication.getPrefix() + data.getImg(), imageView, RoundedCornersTransformation.CornerType.LEFT);
        holder.setText(R.id.read_num_tv, data.getNickName());
        // Only the hour and minute are kept and the date is dropped; a time of 9:30 shows as
        // "09:30 上课", because the Chinese characters are not pattern letters.
        holder.setText(R.id.curses_time_tv, TimeUtils.date2String(TimeUtils.string2Date(data.getPlayTime()), "HH:mm 上课"));
        holder.setText(R.id.live_type_tv, data.getIntroduction());
        // Hidden on every bind, so a recycled view never shows a state label left over from
        // another row.
        holder.setVisible(R.id.curses_state_tv, false);
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // The position is read at tap time, so it stays right after rows are inserted or
                // removed.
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
        return item instanceof TeacherOffLine;
    }

    public interface OnItemClickListener {
        /**
         * Gets the tapped view, the bound item and its current adapter position.
         */
        void onItemClick(View view, TeacherOffLine offLine, int position);
    }
}
