/*
 * Binds each session of a live course into a row: title, cover rounded on the left, free or paid
 * tag, teacher name, play time and a state label. The free or paid tag comes from the course-wide
 * feeType passed to setFeeType, not from the session. The label reads "播放中" for the session held
 * in playingVod and otherwise follows liveStatus.
 */
package com.bridatix.txy.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.bridatix.txy.MyApplication;
import com.bridatix.txy.R;
import com.bridatix.txy.base.adapter.BaseCommonAdapter;
import com.bridatix.txy.entity.live.SowingCulumVos;
import com.bridatix.txy.utils.GlideUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

//直播课程场次列表
public class LiveDetailsContentListAdapter extends BaseCommonAdapter<SowingCulumVos> {

    /**
     * The course's feeType: 0 free, 1 paid.
     */
    private int feeType;
    private SowingCulumVos playingVod;

    public LiveDetailsContentListAdapter(Context context, int layoutId, List<SowingCulumVos> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, SowingCulumVos data, int position) {
        holder.setText(R.id.curses_title_tv, data.getTitle());
        GlideUtils.loadCustRoundCircleImage(4, mContext, MyApplication.getPrefix() + data.getImg(), (ImageView) holder.getView(R.id.curses_img_iv), RoundedCornersTransformation.CornerType.LEFT);
        holder.setText(R.id.live_type_tv, feeType == 0 ? "免费" : "付费");
        holder.setText(R.id.read_num_tv, data.getTeacherName());
        // playTime is parsed with utilcode's default pattern and shown as month, day and
        // hour:minute, for example "03月05日；19:30".
        holder.setText(R.id.curses_time_tv, TimeUtils.date2String(TimeUtils.string2Date(data.getPlayTime()), "MM月dd日；HH:mm"));
        // liveStatus: 1 not started, 2 on air, anything else ended (replay).
        String state;
        // This check comes first, so the session being watched shows "播放中" whatever its liveStatus
        // is.
        if (playingVod != null && playingVod.getId() == data.getId()) {
            state = "播放中";
        } else if (data.getLiveStatus() == 1) {
            state = "未开始";
        } else if (data.getLiveStatus() == 2) {
            state = "直播中";
        } else {
            state = "回放";
        }
        holder.setText(R.id.curses_state_tv, state);
        holder.setVisible(R.id.curses_state_tv, true);
    }

    public void setFeeType(int feeType) {
        this.feeType = feeType;
        // The tag depends only on this course-wide value, so every row is redrawn.
        notifyDataSetChanged();
    }

    public void setPlayingVod(SowingCulumVos playingVod) {
        // Stores the session without redrawing; rows update on their next bind or the next notify
        // call.
        this.playingVod = playingVod;
    }
}
