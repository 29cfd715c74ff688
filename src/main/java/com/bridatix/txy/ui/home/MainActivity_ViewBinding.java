/*
 * Binds the three views that MainActivity's fields need by looking up their ids under the given
 * root view, and fails if a view is missing or has the wrong type. unbind() clears those fields
 * and then the base bindings.
 */
package com.bridatix.txy.ui.home;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.bridatix.txy.R;
import com.bridatix.txy.base.BaseActivity_ViewBinding;
import com.bridatix.txy.widget.SideViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // With no root view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.homeBottomFl = Utils.findRequiredViewAsType(source, R.id.home_bottom_fl, "field 'homeBottomFl'", FrameLayout.class);
    target.homeVp = Utils.findRequiredViewAsType(source, R.id.home_vp, "field 'homeVp'", SideViewPager.class);
    target.homeMi = Utils.findRequiredViewAsType(source, R.id.home_mi, "field 'homeMi'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the target reference was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeBottomFl = null;
    target.homeVp = null;
    target.homeMi = null;

    super.unbind();
  }
}
