/*
 * Connects PushDetailActivity's four view fields to the views with matching ids when it is
 * constructed, and clears them in unbind. The base binding is constructed first and unbound last.
 */
package com.bridatix.txy.ui.push;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.bridatix.txy.R;
import com.bridatix.txy.base.BaseActivity_ViewBinding;

public class PushDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PushDetailActivity target;

  @UiThread
  public PushDetailActivity_ViewBinding(PushDetailActivity target) {
    // Uses the window's decor view as the root in which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushDetailActivity_ViewBinding(PushDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails when the id is absent or the view has another type. The quoted field name
    // labels that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.desTv = Utils.findRequiredViewAsType(source, R.id.des_tv, "field 'desTv'", TextView.class);
    target.messageTimeTv = Utils.findRequiredViewAsType(source, R.id.message_time_tv, "field 'messageTimeTv'", TextView.class);
    target.messageImgIv = Utils.findRequiredViewAsType(source, R.id.message_img_iv, "field 'messageImgIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    PushDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes a second unbind throw instead of running
    // twice.
    this.target = null;

    target.titleTv = null;
    target.desTv = null;
    target.messageTimeTv = null;
    target.messageImgIv = null;

    super.unbind();
  }
}
