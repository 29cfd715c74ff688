/*
 * Connects the two option views of SelectStudentsOrTeacherAppDialog to its onViewClicked handler
 * and undoes that on unbind. No view is stored into the dialog itself. The two views are kept here
 * only so unbind can remove their listeners.
 */
package com.bridatix.txy.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridatix.txy.R;

public class SelectStudentsOrTeacherAppDialog_ViewBinding implements Unbinder {
  private SelectStudentsOrTeacherAppDialog target;

  private View toStudentAppView;
  private View toTeacherAppView;

  @UiThread
  public SelectStudentsOrTeacherAppDialog_ViewBinding(
      SelectStudentsOrTeacherAppDialog target) {
    // The content view must be set before this runs, because the lookups start from the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectStudentsOrTeacherAppDialog_ViewBinding(
      final SelectStudentsOrTeacherAppDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks to_student_app_tv; the message names the bound method.
    view = Utils.findRequiredView(source, R.id.to_student_app_tv, "method 'onViewClicked'");
    toStudentAppView = view;
    // A click that arrives before the previous click's main-thread follow-up has run is ignored,
    // so a double tap reports only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_teacher_app_tv, "method 'onViewClicked'");
    toTeacherAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Guards against a second unbind; no dialog fields are bound, so only the listeners need
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    toStudentAppView.setOnClickListener(null);
    toStudentAppView = null;
    toTeacherAppView.setOnClickListener(null);
    toTeacherAppView = null;
  }
}
