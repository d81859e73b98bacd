// Stand-in for the mobile-ads SDK's native MediaView: an empty frame (no ad media is ever loaded).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored here; the SDK renders the given content.
     */
    public void setMediaContent(Object mediaContent) {
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
    }
}
