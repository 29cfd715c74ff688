/*
 * Finds the fragment's list, its EmptyLayout with the toolbar, and its refresh layout in the given
 * root by id. Each goes through a required lookup that fails when the view is missing or has the
 * wrong type. unbind nulls all three fields and throws if the bindings were already cleared.
 */
package com.bridatix.txy.ui.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridatix.txy.R;
import com.bridatix.txy.widget.EmptyLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeNewFragment_ViewBinding implements Unbinder {
  private HomeNewFragment target;

  public HomeNewFragment_ViewBinding(HomeNewFragment target, View source) {
    this.target = target;

    target.listRv = Utils.findRequiredViewAsType(source, R.id.data_list_rv, "field 'listRv'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.dataSrl = Utils.findRequiredViewAsType(source, R.id.data_srl, "field 'dataSrl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listRv = null;
    target.emptyLayout = null;
    target.dataSrl = null;
  }
}
