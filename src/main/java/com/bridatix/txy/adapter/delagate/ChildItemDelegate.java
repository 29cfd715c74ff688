/*
 * Renders one child row in a multi-type list: nickname, an age text worked out from the birthday,
 * a circular portrait and a sign-in status. Which status view shows depends only on the sign
 * count.
 */
package com.bridatix.txy.adapter.delagate;

import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bridatix.txy.MyApplication;
import com.bridatix.txy.R;
import com.bridatix.txy.base.adapter.BaseItemViewDelegate;
import com.bridatix.txy.entity.teacher.OfflineBabies;
import com.bridatix.txy.utils.GlideUtils;
import com.bridatix.txy.utils.TimeUtil;
import com.zhy.adapter.recyclerview.base.ViewHolder;

//孩子签到列表
public class ChildItemDelegate extends BaseItemViewDelegate<OfflineBabies> {

    public ChildItemDelegate(Context context) {
        super(context, R.layout.item_child_sign);
    }

    @Override
    protected void itemConvert(ViewHolder holder, OfflineBabies data, int position) {
        holder.setText(R.id.baby_name_tv, data.getNickName());
        // The birthday string is parsed with TimeUtils' default pattern, then
        // TimeUtil.getDetailOld builds the age text using the localized year, month and day
        // labels.
        holder.setText(R.id.baby_birthday_tv, TimeUtil.getDetailOld(TimeUtils.string2Date(data.getBirthday()), StringUtils.getString(R.string.Year),
                StringUtils.getString(R.string.Month), StringUtils.getString(R.string.Day)));

        GlideUtils.loadCircleImage(mContext, MyApplication.getPrefix() + data.getPortrait(), (ImageView) holder.getView(R.id.icon_iv));

        // A sign value above 0 shows check_in_tv, exactly 0 shows sign_iv, and a negative value
        // hides both.
        holder.setVisible(R.id.check_in_tv, data.getSign() > 0);
        holder.setVisible(R.id.sign_iv, data.getSign() == 0);

    }

    @Override
    public boolean isForViewType(Object item, int position) {
        // Claims every OfflineBabies item in the shared list for this layout.
        return item instanceof OfflineBabies;
    }
}
