/*
 * Connects clicks on the tv_net_error view to EmptyLayout.onClick and detaches them on unbind,
 * with the layout serving as both the target and the view source.
 */
package com.bridatix.txy.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridatix.txy.R;

public class EmptyLayout_ViewBinding implements Unbinder {
  private EmptyLayout target;

  private View netErrorView;

  public EmptyLayout_ViewBinding(EmptyLayout target) {
    this(target, target);
  }

  public EmptyLayout_ViewBinding(final EmptyLayout target, View source) {
    this.target = target;

    netErrorView = Utils.findRequiredView(source, R.id.tv_net_error, "method 'onClick'");
    // Clicks that arrive before the previous click's re-enable runnable has run are ignored.
    netErrorView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    netErrorView.setOnClickListener(null);
    netErrorView = null;
  }
}
