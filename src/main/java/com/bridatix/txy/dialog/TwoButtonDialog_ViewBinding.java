/*
 * Looks up TwoButtonDialog's message view and its two buttons into its fields. Both button taps go
 * to onViewClicked with the tapped view, which then switches on the view's id. unbind clears the
 * fields and listeners and may run only once.
 */
package com.bridatix.txy.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridatix.txy.R;

public class TwoButtonDialog_ViewBinding implements Unbinder {
  private TwoButtonDialog target;

  private View rightTvView;
  private View leftTvView;

  @UiThread
  public TwoButtonDialog_ViewBinding(TwoButtonDialog target) {
    // The decor view is the search root, so setContentView must already have run, as it does
    // before ButterKnife.bind in initView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TwoButtonDialog_ViewBinding(final TwoButtonDialog target, View source) {
    this.target = target;

    // Throws with this field named if content_tv is missing or is not a TextView.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    View view;
    // One lookup serves both the field and the click binding, which is why the message names both.
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    rightTvView = view;
    // A click that arrives before the previous click's main-thread follow-up has run is ignored,
    // so a double tap triggers one callback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_tv, "field 'leftTv' and method 'onViewClicked'");
    target.leftTv = Utils.castView(view, R.id.left_tv, "field 'leftTv'", TextView.class);
    leftTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoButtonDialog target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTv = null;
    target.rightTv = null;
    target.leftTv = null;

    // Removing the listeners stops the button views from calling into the dialog.
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    leftTvView.setOnClickListener(null);
    leftTvView = null;
  }
}
