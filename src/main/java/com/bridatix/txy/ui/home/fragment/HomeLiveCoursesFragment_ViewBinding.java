/*
 * Looks up the fragment's list and refresh views in the given root with ButterKnife's required
 * lookups, which fail if either id is missing or the view has another type. unbind nulls both
 * fields and throws when it is called a second time.
 */
package com.bridatix.txy.ui.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridatix.txy.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeLiveCoursesFragment_ViewBinding implements Unbinder {
  private HomeLiveCoursesFragment target;

  public HomeLiveCoursesFragment_ViewBinding(HomeLiveCoursesFragment target, View source) {
    this.target = target;

    target.listRv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'listRv'", RecyclerView.class);
    target.dataSrl = Utils.findRequiredViewAsType(source, R.id.data_srl, "field 'dataSrl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeLiveCoursesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listRv = null;
    target.dataSrl = null;
  }
}
