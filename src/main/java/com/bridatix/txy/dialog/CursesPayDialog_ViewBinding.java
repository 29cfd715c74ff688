/*
 * Connects CursesPayDialog to its layout by finding each required view under a root view and
 * assigning it to the dialog's field. The close icon, both payment rows and the pay button get
 * debounced listeners that call onViewClicked(View). Those four views are kept here so unbind()
 * can remove the listeners after nulling every dialog field. Binding runs on the UI thread, and
 * unbind() may run only once.
 */
package com.bridatix.txy.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridatix.txy.R;

public class CursesPayDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); null marks a finished binding.
   */
  private CursesPayDialog target;

  /**
   * Held only so unbind() can remove the listener; the next three fields serve the same purpose.
   */
  private View closeIvView;

  private View weichatLlView;

  private View aliLlView;

  private View playTvView;

  @UiThread
  public CursesPayDialog_ViewBinding(CursesPayDialog target) {
    // Uses the dialog window's decor view as the root, so ids are searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CursesPayDialog_ViewBinding(final CursesPayDialog target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched as a View first, so one instance is cast into the field, stored
    // here and given the listener.
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClicked'");
    target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
    closeIvView = view;
    // DebouncingOnClickListener drops clicks that arrive before the current one is dispatched, so
    // a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type, so layout mismatches surface at bind time.
    target.linearLayout24 = Utils.findRequiredViewAsType(source, R.id.linearLayout24, "field 'linearLayout24'", LinearLayout.class);
    target.piaceTv = Utils.findRequiredViewAsType(source, R.id.piace_tv, "field 'piaceTv'", TextView.class);
    target.wxplayIv = Utils.findRequiredViewAsType(source, R.id.wxplay_iv, "field 'wxplayIv'", ImageView.class);
    target.wxplayTv = Utils.findRequiredViewAsType(source, R.id.wxplay_tv, "field 'wxplayTv'", TextView.class);
    target.wxplayCb = Utils.findRequiredViewAsType(source, R.id.wxplay_cb, "field 'wxplayCb'", CheckBox.class);
    // Both payment rows are bound as RelativeLayout, so changing their type in the layout breaks
    // binding here.
    view = Utils.findRequiredView(source, R.id.weichat_ll, "field 'weichatLl' and method 'onViewClicked'");
    target.weichatLl = Utils.castView(view, R.id.weichat_ll, "field 'weichatLl'", RelativeLayout.class);
    weichatLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.aliplayIv = Utils.findRequiredViewAsType(source, R.id.aliplay_iv, "field 'aliplayIv'", ImageView.class);
    target.aliplayTv = Utils.findRequiredViewAsType(source, R.id.aliplay_tv, "field 'aliplayTv'", TextView.class);
    target.aliplayCb = Utils.findRequiredViewAsType(source, R.id.aliplay_cb, "field 'aliplayCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ali_ll, "field 'aliLl' and method 'onViewClicked'");
    target.aliLl = Utils.castView(view, R.id.ali_ll, "field 'aliLl'", RelativeLayout.class);
    aliLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearLayout25 = Utils.findRequiredViewAsType(source, R.id.linearLayout25, "field 'linearLayout25'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.play_tv, "field 'playTv' and method 'onViewClicked'");
    target.playTv = Utils.castView(view, R.id.play_tv, "field 'playTv'", TextView.class);
    playTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CursesPayDialog target = this.target;
    // A second unbind() throws here instead of running on already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the dialog's hold on its views.
    target.closeIv = null;
    target.linearLayout24 = null;
    target.piaceTv = null;
    target.wxplayIv = null;
    target.wxplayTv = null;
    target.wxplayCb = null;
    target.weichatLl = null;
    target.aliplayIv = null;
    target.aliplayTv = null;
    target.aliplayCb = null;
    target.aliLl = null;
    target.linearLayout25 = null;
    target.playTv = null;

    // The anonymous listener classes reference the dialog, so they are removed before the views
    // are forgotten.
    closeIvView.setOnClickListener(null);
    closeIvView = null;
    weichatLlView.setOnClickListener(null);
    weichatLlView = null;
    aliLlView.setOnClickListener(null);
    aliLlView = null;
    playTvView.setOnClickListener(null);
    playTvView = null;
  }
}
