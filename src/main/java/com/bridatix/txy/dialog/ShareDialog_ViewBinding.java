/*
 * Binds ShareDialog's grid and title views into its fields and sends taps on the cancel text to
 * onViewClicked. unbind clears both and may run only once.
 */
package com.bridatix.txy.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridatix.txy.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View quxiaoView;

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target) {
    // The search starts from the decor view, so the share layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    target.shareListRv = Utils.findRequiredViewAsType(source, R.id.share_list_rv, "field 'shareListRv'", RecyclerView.class);
    target.dialogTitleTv = Utils.findRequiredViewAsType(source, R.id.dialog_title_tv, "field 'dialogTitleTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.quxiao, "method 'onViewClicked'");
    quxiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The no-argument onViewClicked is called, so the tapped view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialog target = this.target;
    // Throws on a second call rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareListRv = null;
    target.dialogTitleTv = null;

    // Clearing the listener stops it from reaching the dialog after unbind.
    quxiaoView.setOnClickListener(null);
    quxiaoView = null;
  }
}
