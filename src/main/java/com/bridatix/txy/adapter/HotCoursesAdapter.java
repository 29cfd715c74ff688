/*
 * Binds each hot recorded course into a row with a rounded, center-cropped cover, title, price
 * text and learner count. Cover URLs are the file prefix plus the title image path.
 */
package com.bridatix.txy.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bridatix.txy.MyApplication;
import com.bridatix.txy.R;
import com.bridatix.txy.base.adapter.BaseCommonAdapter;
import com.bridatix.txy.entity.home.VodCurriculumVos;
import com.bridatix.txy.utils.GlideUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

//热门课程列表
public class HotCoursesAdapter extends BaseCommonAdapter<VodCurriculumVos> {

    public HotCoursesAdapter(Context context, int layoutId, List<VodCurriculumVos> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, VodCurriculumVos data, int position) {
        GlideUtils.loadRoundCenterCropCircleImage(mContext, 4, MyApplication.getPrefix() + data.getTitleImg(), (ImageView) holder.getView(R.id.curses_img_iv));
        holder.setText(R.id.curses_title_tv, data.getTitle());
        // feeType 0 is free; otherwise the price string is shown with the yuan symbol.
        holder.setText(R.id.curses_price_tv, data.getFeeType() == 0 ? StringUtils.getString(R.string.free)
                : StringUtils.getString(R.string.price_symbol_yuan, data.getPrice()));
        // The count gets a fixed suffix, so 128 is shown as "128人学习".
        holder.setText(R.id.read_num_tv, data.getStudyNum() + "人学习");
    }
}
