/*
 * Connects BuyCursesDetailDialog to its layout. The constructor finds each required view under a
 * root view and assigns it to the dialog's matching field. It also routes taps on the buy,
 * address, add-address and close views to the dialog's onViewClicked(View). Those four clickable
 * views are kept here so unbind() can remove their listeners. Binding runs on the UI thread before
 * the dialog uses these fields, and unbind() may run only once, leaving the dialog's view fields
 * null.
 */
package com.bridatix.txy.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridatix.txy.R;

public class BuyCursesDetailDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound; unbind() sets it to null, which is how a second unbind() is detected.
   */
  private BuyCursesDetailDialog target;

  /**
   * Kept only so unbind() can clear the buy view's click listener; the other three View fields
   * below serve the same purpose for their views.
   */
  private View buyTvView;

  private View addressTvView;

  private View addAddressTvView;

  private View closeIvView;

  @UiThread
  public BuyCursesDetailDialog_ViewBinding(BuyCursesDetailDialog target) {
    // Uses the dialog window's decor view as the search root, so every id is looked up across the
    // whole dialog window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyCursesDetailDialog_ViewBinding(final BuyCursesDetailDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent or
    // the view is not a TextView, so a layout change that drops or retypes a view fails at bind
    // time.
    target.cursesTitleTv = Utils.findRequiredViewAsType(source, R.id.curses_title_tv, "field 'cursesTitleTv'", TextView.class);
    target.cursesPriceTv = Utils.findRequiredViewAsType(source, R.id.curses_price_tv, "field 'cursesPriceTv'", TextView.class);
    target.cursesCouponTv = Utils.findRequiredViewAsType(source, R.id.curses_coupon_tv, "field 'cursesCouponTv'", TextView.class);
    target.purchaseNotesConnectTv = Utils.findRequiredViewAsType(source, R.id.purchase_notes_connect_tv, "field 'purchaseNotesConnectTv'", TextView.class);
    target.couponLl = Utils.findRequiredViewAsType(source, R.id.coupon_ll, "field 'couponLl'", LinearLayout.class);
    target.couponLineV = Utils.findRequiredView(source, R.id.coupon_line_v, "field 'couponLineV'");
    target.outCursesPriceTv = Utils.findRequiredViewAsType(source, R.id.out_curses_price_tv, "field 'outCursesPriceTv'", TextView.class);
    target.bottomTipTv = Utils.findRequiredViewAsType(source, R.id.bottom_tip_tv, "field 'bottomTipTv'", TextView.class);
    target.bottomLeftLl = Utils.findRequiredViewAsType(source, R.id.bottom_left_ll, "field 'bottomLeftLl'", LinearLayout.class);
    // Clickable views are found once as a plain View and then cast for the field, so the same
    // instance gets the listener and can be cleared later.
    view = Utils.findRequiredView(source, R.id.buy_tv, "field 'buyTv' and method 'onViewClicked'");
    target.buyTv = Utils.castView(view, R.id.buy_tv, "field 'buyTv'", TextView.class);
    buyTvView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a fast double tap calls onViewClicked once; the dialog tells the views apart by the id of
    // p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.address_tv, "field 'addressTv' and method 'onViewClicked'");
    target.addressTv = Utils.castView(view, R.id.address_tv, "field 'addressTv'", TextView.class);
    addressTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_address_tv, "field 'addAddressTv' and method 'onViewClicked'");
    target.addAddressTv = Utils.castView(view, R.id.add_address_tv, "field 'addAddressTv'", TextView.class);
    addAddressTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addressLl = Utils.findRequiredViewAsType(source, R.id.address_ll, "field 'addressLl'", LinearLayout.class);
    target.addressLineV = Utils.findRequiredView(source, R.id.address_line_v, "field 'addressLineV'");
    // close_iv has no field on the dialog, only the click handler, so it is found without a cast.
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onViewClicked'");
    closeIvView = view;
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
    BuyCursesDetailDialog target = this.target;
    // A second unbind() fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the dialog's references lets the views be released while the dialog object lives on.
    target.cursesTitleTv = null;
    target.cursesPriceTv = null;
    target.cursesCouponTv = null;
    target.purchaseNotesConnectTv = null;
    target.couponLl = null;
    target.couponLineV = null;
    target.outCursesPriceTv = null;
    target.bottomTipTv = null;
    target.bottomLeftLl = null;
    target.buyTv = null;
    target.bottomLl = null;
    target.addressTv = null;
    target.addAddressTv = null;
    target.addressLl = null;
    target.addressLineV = null;

    // Removing the listeners drops the anonymous classes that hold the dialog as their target.
    buyTvView.setOnClickListener(null);
    buyTvView = null;
    addressTvView.setOnClickListener(null);
    addressTvView = null;
    addAddressTvView.setOnClickListener(null);
    addAddressTvView = null;
    closeIvView.setOnClickListener(null);
    closeIvView = null;
  }
}
