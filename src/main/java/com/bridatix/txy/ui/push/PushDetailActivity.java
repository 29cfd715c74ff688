/*
 * Shows one stored push message: initView reads a push id from the launching Intent, loads that
 * record through PushDataManager, and fills the title, body, image and time views bound by
 * PushDetailActivity_ViewBinding. Callers start it with instance, which stores the id under the
 * same "pushId" key that initView reads.
 */
package com.bridatix.txy.ui.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bridatix.txy.MyApplication;
import com.bridatix.txy.R;
import com.bridatix.txy.base.BaseActivity;
import com.bridatix.txy.base.mvp.IPresenter;
import com.bridatix.txy.db.PushDataManager;
import com.bridatix.txy.entity.push.PushData;
import com.bridatix.txy.utils.GlideUtils;
import com.bridatix.txy.utils.TimeUtil;

public class PushDetailActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.des_tv)
    TextView desTv;
    @BindView(R.id.message_time_tv)
    TextView messageTimeTv;
    @BindView(R.id.message_img_iv)
    ImageView messageImgIv;
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_push_detail;
    }

    @Override
    protected IPresenter createPresenter() {
        // No presenter is used, because all data comes from the local query in initView.
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // If the extra is missing, the id is -1.
        PushData pushData = PushDataManager.queryUserPushDataById(this, getIntent().getLongExtra("pushId", -1));

        titleTv.setText(pushData.getTitle());
        desTv.setText(pushData.getContent());
        // The stored image value is added to the end of the application prefix to form the address
        // that is loaded.
        GlideUtils.setAutoHeightImg(MyApplication.getPrefix()+pushData.getMsgImg(), this, messageImgIv);
        // The pattern ends in a space so that the dateToWeek text added next is kept apart from
        // the time, as in "03-15 09:30 " followed by that text.
        String timeAndDate = TimeUtils.date2String(pushData.getShowTime(), "MM-dd HH:mm ");
        timeAndDate+= TimeUtil.dateToWeek(pushData.getShowTime());
        messageTimeTv.setText(timeAndDate);
    }

    public static void instance(Context context,long pushId) {
        Intent intent = new Intent(context, PushDetailActivity.class);
        intent.putExtra("pushId", pushId);
        ActivityUtils.startActivity(intent);
    }

}
