/*
 * Binds the recorded-courses fragment's ten view fields from the inflated root, failing if any
 * view is absent or of the wrong type. The intro block and the bottom image also get debounced
 * click listeners that forward to the fragment's onViewClicked. unbind nulls every field, detaches
 * both listeners, and may run only once.
 */
package com.bridatix.txy.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridatix.txy.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeRecordingCoursesFragment_ViewBinding implements Unbinder {
  private HomeRecordingCoursesFragment target;

  /**
   * Kept so unbind can remove the click listeners from the same view objects they were set on.
   */
  private View lyIntroduceClick;
  private View desIvClick;

  public HomeRecordingCoursesFragment_ViewBinding(final HomeRecordingCoursesFragment target,
      View source) {
    this.target = target;

    View view;
    target.recordingClassBannerVp = Utils.findRequiredViewAsType(source, R.id.recording_class_banner_vp, "field 'recordingClassBannerVp'", ViewPager.class);
    target.bannerMi = Utils.findRequiredViewAsType(source, R.id.banner_mi, "field 'bannerMi'", MagicIndicator.class);
    target.counterTypeRv = Utils.findRequiredViewAsType(source, R.id.counter_type_rv, "field 'counterTypeRv'", RecyclerView.class);
    target.hotCoursesRv = Utils.findRequiredViewAsType(source, R.id.hot_courses_rv, "field 'hotCoursesRv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.refresh_layout_srl, "field 'srl'", SmartRefreshLayout.class);
    target.imgIntroduce = Utils.findRequiredViewAsType(source, R.id.img_introduce, "field 'imgIntroduce'", ImageView.class);
    target.textIntroduce = Utils.findRequiredViewAsType(source, R.id.text_introduce, "field 'textIntroduce'", TextView.class);
    // Found as a plain View first because the same object is both cast into the field and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.ly_introduce, "field 'lyIntroduce' and method 'onViewClicked'");
    target.lyIntroduce = Utils.castView(view, R.id.ly_introduce, "field 'lyIntroduce'", LinearLayout.class);
    lyIntroduceClick = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the click to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.curriculumRv = Utils.findRequiredViewAsType(source, R.id.curriculum_rv, "field 'curriculumRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.des_iv, "field 'desIv' and method 'onViewClicked'");
    target.desIv = Utils.castView(view, R.id.des_iv, "field 'desIv'", ImageView.class);
    desIvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeRecordingCoursesFragment target = this.target;
    // Reading target and then nulling it makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordingClassBannerVp = null;
    target.bannerMi = null;
    target.counterTypeRv = null;
    target.hotCoursesRv = null;
    target.srl = null;
    target.imgIntroduce = null;
    target.textIntroduce = null;
    target.lyIntroduce = null;
    target.curriculumRv = null;
    target.desIv = null;

    // The listeners are removed so these views no longer call into the fragment after unbind.
    lyIntroduceClick.setOnClickListener(null);
    lyIntroduceClick = null;
    desIvClick.setOnClickListener(null);
    desIvClick = null;
  }
}
