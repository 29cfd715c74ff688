package com.tencent.liteav.demo.lvb.widget;

import android.content.Context;

/**
 * Center-crops the image and rounds its corners by a radius given in dp (the app's transform).
 */
public class GlideRoundTransform extends com.bridatix.txy.widget.transform.GlideRoundTransform {

    public GlideRoundTransform(Context context, int radiusDp) {
        super(context, radiusDp);
    }
}
