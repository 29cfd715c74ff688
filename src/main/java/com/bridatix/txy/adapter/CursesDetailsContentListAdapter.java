/*
 * Binds each lesson of a recorded course into a row: title, cover rounded on the left, free or
 * paid tag, learner count, mm:ss duration and a "播放中" label. A row counts as playing when its id
 * equals playCid or the id of playingVod, so setPlayCid and setPlayingVod together decide which
 * labels show.
 */
package com.bridatix.txy.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bridatix.txy.MyApplication;
import com.bridatix.txy.R;
import com.bridatix.txy.base.adapter.BaseCommonAdapter;
import com.bridatix.txy.entity.curriculum.CurriculumContentVos;
import com.bridatix.txy.utils.GlideUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

//录播课程章节列表
public class CursesDetailsContentListAdapter extends BaseCommonAdapter<CurriculumContentVos> {

    /**
     * Lesson id marked as playing before any lesson is played here (the last one watched); -1
     * for none.
     */
    private int playCid = -1;
    private CurriculumContentVos playingVod;

    public CursesDetailsContentListAdapter(Context context, int layoutId, List<CurriculumContentVos> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CurriculumContentVos data, int position) {
        holder.setText(R.id.curses_title_tv, data.getTitle());
        GlideUtils.loadCustRoundCircleImage(4, mContext, MyApplication.getPrefix() + data.getImg(), (ImageView) holder.getView(R.id.curses_img_iv), RoundedCornersTransformation.CornerType.LEFT);
        // Free lessons of a paid course can be watched before buying.
        holder.setText(R.id.live_type_tv, data.getFeeType() == 0 ? "免费" : "付费");
        holder.setText(R.id.read_num_tv, data.getStudyNum() + "人学习");
        // duration is in seconds, shown as minutes:seconds.
        holder.setText(R.id.curses_time_tv, String.format("%02d:%02d", data.getDuration() / 60, data.getDuration() % 60));
        // For example, playCid 12 with a playingVod of id 15 marks both rows 12 and 15; playCid -1
        // with no playingVod marks none.
        boolean playing = data.getId() == playCid || (playingVod != null && playingVod.getId() == data.getId());
        // The text is set on every bind and only its visibility changes, so a recycled row takes
        // its state from its current lesson.
        holder.setText(R.id.curses_state_tv, "播放中");
        holder.setVisible(R.id.curses_state_tv, playing);
    }

    public void setPlayCid(int playCid) {
        this.playCid = playCid;
        // Redraws every row so that the label follows the new id.
        notifyDataSetChanged();
    }

    public void setPlayingVod(CurriculumContentVos playingVod) {
        // Only stores the lesson; rows show the change on their next bind or the next notify call.
        this.playingVod = playingVod;
    }
}
