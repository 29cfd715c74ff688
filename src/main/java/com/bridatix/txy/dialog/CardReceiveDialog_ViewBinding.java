/*
 * Connects CardReceiveDialog to its layout by filling the dialog's six view fields from the given
 * root. Taps on the get button go to onViewClicked(), which takes no argument. unbind() clears
 * those fields and the listener, and fails if run twice.
 */
package com.bridatix.txy.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridatix.txy.R;

public class CardReceiveDialog_ViewBinding implements Unbinder {
  private CardReceiveDialog target;

  /**
   * The get button has no field on the dialog, so it is held here only to remove its listener in
   * unbind().
   */
  private View getTvView;

  @UiThread
  public CardReceiveDialog_ViewBinding(CardReceiveDialog target) {
    // Searches the dialog window's decor view for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardReceiveDialog_ViewBinding(final CardReceiveDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has the wrong type.
    target.cardIv = Utils.findRequiredViewAsType(source, R.id.card_iv, "field 'cardIv'", ImageView.class);
    target.cardTitleTv = Utils.findRequiredViewAsType(source, R.id.card_title_tv, "field 'cardTitleTv'", TextView.class);
    target.cardDesTv = Utils.findRequiredViewAsType(source, R.id.card_des_tv, "field 'cardDesTv'", TextView.class);
    target.cardMoneyTv = Utils.findRequiredViewAsType(source, R.id.card_money_tv, "field 'cardMoneyTv'", TextView.class);
    target.effectiveTimeTv = Utils.findRequiredViewAsType(source, R.id.effective_time_tv, "field 'effectiveTimeTv'", TextView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.get_tv, "method 'onViewClicked'");
    getTvView = view;
    // Debounced, so rapid taps on the get button produce one onViewClicked call per dispatched
    // click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardReceiveDialog target = this.target;
    // Guards against a second unbind() after the fields are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardIv = null;
    target.cardTitleTv = null;
    target.cardDesTv = null;
    target.cardMoneyTv = null;
    target.effectiveTimeTv = null;
    target.constraintLayout = null;

    getTvView.setOnClickListener(null);
    getTvView = null;
  }
}
