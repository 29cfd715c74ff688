/*
 * Binds each push message to a list row: title, content, an image loaded from the app's URL prefix
 * plus the message's image path, a relative time, and an arrow whose drawable reflects the read
 * state. Tapping a row marks the message read, saves it through PushDataManager, redraws that row
 * and then passes the click on to the item listener held by the base adapter.
 */
package com.bridatix.txy.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bridatix.txy.MyApplication;
import com.bridatix.txy.R;
import com.bridatix.txy.base.adapter.BaseCommonAdapter;
import com.bridatix.txy.db.PushDataManager;
import com.bridatix.txy.entity.push.PushData;
import com.bridatix.txy.utils.GlideUtils;
import com.bridatix.txy.utils.TimeUtil;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

//消息 List
public class PushDataAdapter extends BaseCommonAdapter<PushData> {

    public PushDataAdapter(Context context, int layoutId, List<PushData> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(final ViewHolder holder, final PushData pushData, int position) {
        holder.setText(R.id.message_title_tv, pushData.getTitle());
        holder.setText(R.id.message_content_tv, pushData.getContent());
        // The cast means the adapter must be built with an Activity as its context, or binding
        // throws ClassCastException.
        GlideUtils.setAutoHeightImg(MyApplication.getPrefix() + pushData.getMsgImg(), (Activity) mContext, (ImageView) holder.getView(R.id.message_img_iv));

        ImageView arrow = holder.getView(R.id.new_arrow_iv);
        // A read state of exactly 1 picks the 7f arrow; any other value picks the black arrow.
        if (pushData.getReadState() == 1)
            arrow.setImageResource(R.mipmap.ic_arrow_right_7f_16dp);
        else
            arrow.setImageResource(R.mipmap.ic_arrow_right_black_16dp);
        // The state is changed and saved before the row is redrawn, so the rebind sees the new
        // read state and switches the arrow.
        holder.itemView.setOnClickListener(v -> {
            pushData.setReadState(1);
            PushDataManager.updatePushData(mContext, pushData);
            notifyItemChanged(holder.getAdapterPosition());
            mOnItemClickListener.onItemClick(v, holder, holder.getAdapterPosition());
        });
        holder.setText(R.id.message_time_tv, TimeUtil.getToNowString(pushData.getShowTime()));
    }
}
