/*
 * Wires the popup's view fields and its close-button click to the views found in source. The
 * constructor assigns every field and the listener, and unbind clears them again.
 */
package com.bridatix.txy.popup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridatix.txy.R;

public class BuyCursesDetailPopUpWindow_ViewBinding implements Unbinder {
  private BuyCursesDetailPopUpWindow target;

  private View closeIv;

  public BuyCursesDetailPopUpWindow_ViewBinding(final BuyCursesDetailPopUpWindow target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type. The layout therefore has to contain each of these ids.
    target.cursesTitleTv = Utils.findRequiredViewAsType(source, R.id.curses_title_tv, "field 'cursesTitleTv'", TextView.class);
    target.cursesPriceTv = Utils.findRequiredViewAsType(source, R.id.curses_price_tv, "field 'cursesPriceTv'", TextView.class);
    target.cursesCouponTv = Utils.findRequiredViewAsType(source, R.id.curses_coupon_tv, "field 'cursesCouponTv'", TextView.class);
    target.purchaseNotesConnectTv = Utils.findRequiredViewAsType(source, R.id.purchase_notes_connect_tv, "field 'purchaseNotesConnectTv'", TextView.class);
    target.couponLl = Utils.findRequiredViewAsType(source, R.id.coupon_ll, "field 'couponLl'", LinearLayout.class);
    target.couponLineV = Utils.findRequiredView(source, R.id.coupon_line_v, "field 'couponLineV'");
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onViewClicked'");
    closeIv = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BuyCursesDetailPopUpWindow target = this.target;
    // unbind can run only once. A second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cursesTitleTv = null;
    target.cursesPriceTv = null;
    target.cursesCouponTv = null;
    target.purchaseNotesConnectTv = null;
    target.couponLl = null;
    target.couponLineV = null;

    closeIv.setOnClickListener(null);
    closeIv = null;
  }
}
