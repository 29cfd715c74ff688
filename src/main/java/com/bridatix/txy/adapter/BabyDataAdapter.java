/*
 * Binds each baby's nickname, age text and round portrait into a row, and keeps one chosen row in
 * selectPosition. A row tap moves the choice and redraws the old and new rows through
 * notifyItemChanged. getSelectBaby reads the choice back for the caller.
 */
package com.bridatix.txy.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bridatix.txy.MyApplication;
import com.bridatix.txy.R;
import com.bridatix.txy.base.adapter.BaseCommonAdapter;
import com.bridatix.txy.entity.user.BabyData;
import com.bridatix.txy.utils.GlideUtils;
import com.bridatix.txy.utils.TimeUtil;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

//选择宝宝列表，单选
public class BabyDataAdapter extends BaseCommonAdapter<BabyData> {

    /**
     * Position of the chosen baby, -1 while none is chosen.
     */
    private int selectPosition = -1;

    public BabyDataAdapter(Context context, int layoutId, List<BabyData> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, BabyData data, int position) {
        holder.setText(R.id.baby_name_tv, data.getNickName());
        // The birthday string is parsed to a Date, and TimeUtil.getDetailOld turns it into an age
        // text, using the localized year, month and day words as units.
        holder.setText(R.id.baby_birthday_tv, TimeUtil.getDetailOld(TimeUtils.string2Date(data.getBirthday()), StringUtils.getString(R.string.Year),
                StringUtils.getString(R.string.Month), StringUtils.getString(R.string.Day)));
        // The portrait path is appended to the file prefix; while getPrefix has no answer yet it
        // returns "" and the bare path is loaded.
        GlideUtils.loadCircleImage(mContext, MyApplication.getPrefix() + data.getPortrait(), (ImageView) holder.getView(R.id.icon_iv));
        holder.setImageResource(R.id.select_iv, position == selectPosition
                ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
        // Tapping a row chooses it; the previous choice is redrawn unchecked.
        holder.itemView.setOnClickListener(v -> {
            int old = selectPosition;
            // The position is read when the row is tapped, not when it is bound, so it stays right
            // after rows move; it can be -1 (NO_POSITION), which getSelectBaby treats as no
            // choice.
            selectPosition = holder.getAdapterPosition();
            if (old >= 0) {
                notifyItemChanged(old);
            }
            notifyItemChanged(selectPosition);
        });
    }

    /**
     * The chosen baby, or null when none is chosen.
     */
    public BabyData getSelectBaby() {
        // The bounds check also covers a list that shrank after the choice was made: it returns
        // null instead of throwing.
        return selectPosition >= 0 && selectPosition < mDatas.size() ? mDatas.get(selectPosition) : null;
    }
}
