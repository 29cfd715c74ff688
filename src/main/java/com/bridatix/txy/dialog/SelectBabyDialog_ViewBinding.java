/*
 * Wires SelectBabyDialog's views to its fields and its click handler, and clears them again. The
 * constructor fills the title, list, confirm and add fields. Confirm, add and close each get a
 * listener that forwards the tapped view to onViewClicked. unbind reverses all of this and may run
 * only once.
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

public class SelectBabyDialog_ViewBinding implements Unbinder {
  private SelectBabyDialog target;

  private View confirmBtView;
  private View addTvView;
  private View closeIvView;

  @UiThread
  public SelectBabyDialog_ViewBinding(SelectBabyDialog target) {
    // The window's decor view is the search root, so the dialog's content view must already be set
    // or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectBabyDialog_ViewBinding(final SelectBabyDialog target, View source) {
    this.target = target;

    target.dialogTitleTv = Utils.findRequiredViewAsType(source, R.id.dialog_title_tv, "field 'dialogTitleTv'", TextView.class);
    target.dialogContentRv = Utils.findRequiredViewAsType(source, R.id.dialog_content_rv, "field 'dialogContentRv'", RecyclerView.class);
    View view;
    // Throws an exception naming this field and method if the layout has no confirm_bt; the text
    // is used only for that message.
    view = Utils.findRequiredView(source, R.id.confirm_bt, "field 'confirmBt' and method 'onViewClicked'");
    target.confirmBt = Utils.castView(view, R.id.confirm_bt, "field 'confirmBt'", TextView.class);
    confirmBtView = view;
    // Ignores a click that arrives before the previous click's follow-up post on the main thread
    // has run, which filters out quick double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_tv, "field 'addTv' and method 'onViewClicked'");
    target.addTv = Utils.castView(view, R.id.add_tv, "field 'addTv'", TextView.class);
    addTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // close_iv has no field, only a click binding, so it is kept in closeIvView solely so unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onViewClicked'");
    closeIvView = view;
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
    SelectBabyDialog target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTitleTv = null;
    target.dialogContentRv = null;
    target.confirmBt = null;
    target.addTv = null;

    // Removing the listeners drops their reference to the dialog.
    confirmBtView.setOnClickListener(null);
    confirmBtView = null;
    addTvView.setOnClickListener(null);
    addTvView = null;
    closeIvView.setOnClickListener(null);
    closeIvView = null;
  }
}
