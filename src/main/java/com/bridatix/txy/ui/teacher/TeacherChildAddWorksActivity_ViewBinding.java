/*
 * Binds TeacherChildAddWorksActivity's list and refresh layout fields against a root view. It
 * routes taps on the add-work and add-certificate buttons, with debouncing, to onViewClicked.
 * unbind reverses all of this and then defers to the base unbind.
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

public class TeacherChildAddWorksActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null on the first unbind, so a later unbind can detect that it already ran.
   */
  private TeacherChildAddWorksActivity target;

  /**
   * The button views are kept so that unbind can remove their listeners.
   */
  private View view7f090048;

  private View view7f090046;

  @UiThread
  public TeacherChildAddWorksActivity_ViewBinding(TeacherChildAddWorksActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherChildAddWorksActivity_ViewBinding(TeacherChildAddWorksActivity target, View source) {
    super(target, source);

    this.target = target;

    target.dataListRv = Utils.findRequiredViewAsType(source, R.id.data_list_rv, "field 'dataListRv'", RecyclerView.class);
    target.dataSrl = Utils.findRequiredViewAsType(source, R.id.data_srl, "field 'dataSrl'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.add_work_tv, "method 'onViewClicked'");
    view7f090048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_certificate_of_merit_tv, "method 'onViewClicked'");
    view7f090046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TeacherChildAddWorksActivity target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataListRv = null;
    target.dataSrl = null;

    view7f090048.setOnClickListener(null);
    view7f090048 = null;
    view7f090046.setOnClickListener(null);
    view7f090046 = null;

    super.unbind();
  }
}
