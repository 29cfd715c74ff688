/*
 * Connects the activity's grid RecyclerView to the view with id data_list_rv when it is
 * constructed, and clears it in unbind. The base binding is built first and unbound last.
 */
package com.bridatix.txy.ui.recording;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.bridatix.txy.R;
import com.bridatix.txy.base.BaseActivity_ViewBinding;

public class RecordingCoursesListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RecordingCoursesListActivity target;

  @UiThread
  public RecordingCoursesListActivity_ViewBinding(RecordingCoursesListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordingCoursesListActivity_ViewBinding(RecordingCoursesListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Fails when the id is absent or the view is not a RecyclerView.
    target.dataListRv = Utils.findRequiredViewAsType(source, R.id.data_list_rv, "field 'dataListRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecordingCoursesListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw.
    this.target = null;

    target.dataListRv = null;

    super.unbind();
  }
}
