/*
 * ButterKnife binding that finds the live video view and start button in a root view, assigns them
 * to the activity's fields and clears them again on unbind.
 */
package com.bridatix.txy.ui.teacher;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.bridatix.txy.R;
import com.bridatix.txy.base.BaseActivity_ViewBinding;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TeacherLiveActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TeacherLiveActivity target;

  public TeacherLiveActivity_ViewBinding(TeacherLiveActivity target) {
    // Binds against the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherLiveActivity_ViewBinding(TeacherLiveActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mPusherView = Utils.findRequiredViewAsType(source, R.id.pusher_view, "field 'mPusherView'", TXCloudVideoView.class);
    target.mBtnStartPush = Utils.findRequiredViewAsType(source, R.id.btn_start_push, "field 'mBtnStartPush'", ImageView.class);
  }

  @Override
  public void unbind() {
    TeacherLiveActivity target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPusherView = null;
    target.mBtnStartPush = null;

    super.unbind();
  }
}
