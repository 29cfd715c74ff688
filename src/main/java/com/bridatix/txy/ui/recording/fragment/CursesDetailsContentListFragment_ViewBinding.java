/*
 * Binds the fragment's RecyclerView from the root view it receives and clears the field on unbind.
 */
package com.bridatix.txy.ui.recording.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridatix.txy.R;

public class CursesDetailsContentListFragment_ViewBinding implements Unbinder {
  private CursesDetailsContentListFragment target;

  public CursesDetailsContentListFragment_ViewBinding(CursesDetailsContentListFragment target,
      View source) {
    this.target = target;

    // The view with id list_rv must be a RecyclerView, or the lookup fails.
    target.listRv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'listRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CursesDetailsContentListFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listRv = null;
  }
}
