/*
 * Binds TeacherChildSignActivity's list and refresh layout fields from a root view, and routes
 * debounced taps on the batch check-in button to the no-argument onViewClicked. unbind clears the
 * fields and the listener, then defers to the base unbind.
 */
package com.bridatix.txy.ui.teacher;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridatix.txy.R;
import com.bridatix.txy.base.BaseActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TeacherChildSignActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TeacherChildSignActivity target;

  /**
   * The button is kept so that unbind can remove its listener.
   */
  private View view7f090060;

  @UiThread
  public TeacherChildSignActivity_ViewBinding(TeacherChildSignActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherChildSignActivity_ViewBinding(TeacherChildSignActivity target, View source) {
    super(target, source);

    this.target = target;

    target.dataListRv = Utils.findRequiredViewAsType(source, R.id.data_list_rv, "field 'dataListRv'", RecyclerView.class);
    target.dataSrl = Utils.findRequiredViewAsType(source, R.id.data_srl, "field 'dataSrl'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.batch_check_in_tv, "method 'onViewClicked'");
    view7f090060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TeacherChildSignActivity target = this.target;
    // A repeated unbind throws, because the target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataListRv = null;
    target.dataSrl = null;

    view7f090060.setOnClickListener(null);
    view7f090060 = null;

    super.unbind();
  }
}
