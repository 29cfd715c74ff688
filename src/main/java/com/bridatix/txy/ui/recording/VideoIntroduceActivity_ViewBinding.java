/*
 * Binds the one player view of VideoIntroduceActivity from the given root and clears it on unbind.
 */
package com.bridatix.txy.ui.recording;

import android.view.View;

import butterknife.internal.Utils;

import com.bridatix.txy.R;
import com.bridatix.txy.base.BaseActivity_ViewBinding;
import com.tencent.liteav.demo.play.SuperPlayerViewPlay;

public class VideoIntroduceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VideoIntroduceActivity target;

  public VideoIntroduceActivity_ViewBinding(VideoIntroduceActivity target) {
    // Uses the decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VideoIntroduceActivity_ViewBinding(VideoIntroduceActivity target, View source) {
    super(target, source);

    this.target = target;

    // The view with this id must be a SuperPlayerViewPlay, or the lookup fails.
    target.superVodPlayerView = Utils.findRequiredViewAsType(source, R.id.superVodPlayerView, "field 'superVodPlayerView'", SuperPlayerViewPlay.class);
  }

  @Override
  public void unbind() {
    VideoIntroduceActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.superVodPlayerView = null;

    super.unbind();
  }
}
