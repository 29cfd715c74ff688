/*
 * Binds and unbinds BaseActivity's empty-layout field for ButterKnife: the lookup is optional, so
 * a layout without R.id.empty_layout leaves the field null, and unbind clears it once and throws
 * on a second call.
 */
package com.bridatix.txy.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridatix.txy.R;
import com.bridatix.txy.widget.EmptyLayout;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    target.mEmptyLayout = Utils.findOptionalViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyLayout = null;
  }
}
