// Stand-in for the LiteAV super player (a renderer, not served in a form that runs here): the
// variant the introduction video screen lays out; it behaves as SuperPlayerView.
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.util.AttributeSet;

public class SuperPlayerViewPlay extends SuperPlayerView {

    public SuperPlayerViewPlay(Context context) {
        super(context);
    }

    public SuperPlayerViewPlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperPlayerViewPlay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
