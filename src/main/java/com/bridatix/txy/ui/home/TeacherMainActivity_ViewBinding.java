/*
 * Binds TeacherMainActivity's list and refresh views from a root view, on top of what
 * BaseActivity_ViewBinding binds, and clears them again on unbind. Each lookup goes through
 * ButterKnife's findRequiredViewAsType, which fails when the id is missing or the view has another
 * type; the quoted field name is used in that error.
 */
package com.bridatix.txy.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.bridatix.txy.R;
import com.bridatix.txy.base.BaseActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TeacherMainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TeacherMainActivity target;

  public TeacherMainActivity_ViewBinding(TeacherMainActivity target) {
    // When no root is given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherMainActivity_ViewBinding(TeacherMainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.dataListRv = Utils.findRequiredViewAsType(source, R.id.data_list_rv, "field 'dataListRv'", RecyclerView.class);
    target.dataSrl = Utils.findRequiredViewAsType(source, R.id.data_srl, "field 'dataSrl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TeacherMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.dataListRv = null;
    target.dataSrl = null;

    super.unbind();
  }
}
