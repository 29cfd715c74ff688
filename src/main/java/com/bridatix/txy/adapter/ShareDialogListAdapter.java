/*
 * Fills share-target rows from ShareListData, which holds resource ids rather than values: a
 * string id resolved into the label and a drawable id set as the icon.
 */
package com.bridatix.txy.adapter;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.bridatix.txy.R;
import com.bridatix.txy.base.adapter.BaseCommonAdapter;
import com.bridatix.txy.entity.share.ShareListData;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

//分享列表适配器
public class ShareDialogListAdapter extends BaseCommonAdapter<ShareListData> {

    public ShareDialogListAdapter(Context context, int layoutId, List<ShareListData> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ShareListData shareListData, int position) {
        // getTitleId is a string resource id, so the label follows the app's current locale.
        holder.setText(R.id.share_name_tv, StringUtils.getString(shareListData.getTitleId()));
        holder.setImageResource(R.id.share_icon_iv, shareListData.getImgId());
    }
}
