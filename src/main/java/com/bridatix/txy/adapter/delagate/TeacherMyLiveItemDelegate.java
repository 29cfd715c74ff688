/*
 * Renders a teacher's live course entry from a TeacherLiveList into the shared
 * item_curses_connect_list layout: title, a cover with its left corners rounded, the teacher name
 * in read_num_tv, the start time and the introduction in live_type_tv. The state label is always
 * hidden. Taps go to an optional listener with the view, the data and the current adapter
 * position. The click handler is attached on every bind and checks for a listener only at tap
 * time, so setting the listener later still works.
 */
package com.bridatix.txy.adapter.delagate;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.bridatix.txy.MyApplication;
import com.bridatix.txy.R;
import com.bridatix.txy.base.adapter.BaseItemViewDelegate;
import com.bridatix.txy.entity.teacher.TeacherLiveList;
import com.bridatix.txy.utils.GlideUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

//老师端 直播列表
public class TeacherMyLiveItemDelegate extends BaseItemViewDelegate<TeacherLiveList> {
    private OnItemClickListener mOnItemClickListener;

    public TeacherMyLiveItemDelegate(Context context) {
        super(context, R.layout.item_curses_connect_list);
    }

    @Override
    protected void itemConvert(ViewHolder holder, TeacherLiveList data, int position) {

        holder.setText(R.id.curses_title_tv, data.getTitle());

        ImageView imageView = holder.getView(R.id.curses_img_iv);
        // CornerType.LEFT rounds only the two left corners of the cover image.
        GlideUtils.loadCustRoundCircleImage(4, mContext, MyApplication.getPrefix() + data.getImg(), imageView, RoundedCornersTransformation.CornerType.LEFT);
        holder.setText(R.id.read_num_tv, data.getTeacherName());
        // The Chinese characters after the time are not pattern letters, so they are copied as
        // they are, giving the month and day, then the hour and minute, then the start label.
        holder.setText(R.id.curses_time_tv, TimeUtils.date2String(TimeUtils.string2Date(data.getPlayTime()), "MM月dd日；HH:mm 开播"));
        holder.setText(R.id.live_type_tv, data.getIntroduce());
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
        return item instanceof TeacherLiveList;
    }


    public interface OnItemClickListener {
        /**
         * Gets the tapped view, the bound item and its current adapter position.
         */
        void onItemClick(View view, TeacherLiveList list, int position);
    }
}
