/*
 * Binds the views of a VideoCursesDetailsActivity layout to the activity's fields, wires two click
 * handlers, and releases both on unbind. The constructor looks up each required view under the
 * given root and casts it to the field's type. It keeps the two clickable views in fields so
 * unbind can detach their listeners later. The share text view and the bottom-left layout both
 * send clicks to the one onViewClicked method, which must tell them apart by the view it receives.
 */
package com.bridatix.txy.ui.recording;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridatix.txy.R;
import com.bridatix.txy.base.BaseActivity_ViewBinding;
import com.tencent.liteav.demo.play.SuperPlayerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class VideoCursesDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VideoCursesDetailsActivity target;

  private View view7f0900d4;

  private View view7f090067;

  public VideoCursesDetailsActivity_ViewBinding(VideoCursesDetailsActivity target) {
    // This form uses the window's decor view as the root, so the activity's content view must
    // already be set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  public VideoCursesDetailsActivity_ViewBinding(final VideoCursesDetailsActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.superVodPlayerView = Utils.findRequiredViewAsType(source, R.id.superVodPlayerView, "field 'superVodPlayerView'", SuperPlayerView.class);
    target.cursesMi = Utils.findRequiredViewAsType(source, R.id.curses_mi, "field 'cursesMi'", MagicIndicator.class);
    target.cursesVp = Utils.findRequiredViewAsType(source, R.id.curses_vp, "field 'cursesVp'", ViewPager.class);
    target.cursesPriceTv = Utils.findRequiredViewAsType(source, R.id.curses_price_tv, "field 'cursesPriceTv'", TextView.class);
    target.bottomTipTv = Utils.findRequiredViewAsType(source, R.id.bottom_tip_tv, "field 'bottomTipTv'", TextView.class);
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
    target.buyTv = Utils.findRequiredViewAsType(source, R.id.buy_tv, "field 'buyTv'", TextView.class);
    target.coverImgIv = Utils.findRequiredViewAsType(source, R.id.cover_img_iv, "field 'coverImgIv'", ImageView.class);
    // The view is fetched as a plain View first because the same reference fills the field, is
    // kept for unbind and receives the listener.
    view = Utils.findRequiredView(source, R.id.curses_share_tv, "field 'cursesShareTv' and method 'onViewClicked'");
    target.cursesShareTv = Utils.castView(view, R.id.curses_share_tv, "field 'cursesShareTv'", TextView.class);
    view7f0900d4 = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so onViewClicked runs once per
    // burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_left_ll, "method 'onViewClicked'");
    view7f090067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoCursesDetailsActivity target = this.target;
    // unbind works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.superVodPlayerView = null;
    target.cursesMi = null;
    target.cursesVp = null;
    target.cursesPriceTv = null;
    target.bottomTipTv = null;
    target.bottomLl = null;
    target.buyTv = null;
    target.coverImgIv = null;
    target.cursesShareTv = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity through their anonymous listeners.
    view7f0900d4.setOnClickListener(null);
    view7f0900d4 = null;
    view7f090067.setOnClickListener(null);
    view7f090067 = null;

    super.unbind();
  }
}
