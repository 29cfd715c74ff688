/*
 * Fills each course-category row with the category's round icon and its type name.
 */
package com.bridatix.txy.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bridatix.txy.MyApplication;
import com.bridatix.txy.R;
import com.bridatix.txy.base.adapter.BaseCommonAdapter;
import com.bridatix.txy.entity.home.CurriculumTypes;
import com.bridatix.txy.utils.GlideUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

//课程分类列表
public class CurriculumTypeAdapter extends BaseCommonAdapter<CurriculumTypes> {

    public CurriculumTypeAdapter(Context context, int layoutId, List<CurriculumTypes> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CurriculumTypes data, int position) {
        // The icon URL is the file prefix plus the icon path; before file/queryPrefix answers, the
        // prefix is empty and the bare path is used.
        GlideUtils.loadCircleImage(mContext, MyApplication.getPrefix() + data.getIcon(), (ImageView) holder.getView(R.id.icon_iv));
        holder.setText(R.id.title_tv, data.getTypeName());
    }
}
