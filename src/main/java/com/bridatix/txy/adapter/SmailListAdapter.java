/*
 * Shows one image per ImgConfigBean from SmailConfigData, each loaded by GlideUtils from the app's
 * URL prefix joined to the bean's image path. It extends the list library's CommonAdapter directly
 * instead of the project's BaseCommonAdapter.
 */
package com.bridatix.txy.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bridatix.txy.MyApplication;
import com.bridatix.txy.R;
import com.bridatix.txy.entity.home.SmailConfigData;
import com.bridatix.txy.utils.GlideUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

//测评类型列表
public class SmailListAdapter extends CommonAdapter<SmailConfigData.ImgConfigBean> {

    public SmailListAdapter(Context context, int layoutId, List<SmailConfigData.ImgConfigBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, SmailConfigData.ImgConfigBean data, int position) {
        ImageView img = holder.getView(R.id.type_img_iv);
        // The full URL is the prefix plus getImg, so getImg must be a path relative to that
        // prefix.
        GlideUtils.loadImage(mContext, MyApplication.getPrefix() + data.getImg(), img);
    }
}
