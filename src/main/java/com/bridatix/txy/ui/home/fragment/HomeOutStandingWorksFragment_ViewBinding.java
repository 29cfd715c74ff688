/*
 * Looks up the web view, refresh layout and empty-state layout in the given root view and stores
 * them on the fragment's fields, failing if any required view is missing or of the wrong type;
 * unbind sets those fields back to null.
 */
package com.bridatix.txy.ui.home.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridatix.txy.R;
import com.bridatix.txy.widget.EmptyLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeOutStandingWorksFragment_ViewBinding implements Unbinder {
  private HomeOutStandingWorksFragment target;

  public HomeOutStandingWorksFragment_ViewBinding(HomeOutStandingWorksFragment target,
      View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.dataSrl = Utils.findRequiredViewAsType(source, R.id.data_srl, "field 'dataSrl'", SmartRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    HomeOutStandingWorksFragment target = this.target;
    // The binding can be cleared only once: target is read and then nulled, so a second unbind
    // call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.dataSrl = null;
    target.emptyLayout = null;
  }
}
