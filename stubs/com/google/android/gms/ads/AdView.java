// Stand-in for the mobile-ads SDK's banner AdView: an empty view whose load fails.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    /**
     * Ignored here; the SDK stores and uses the size.
     */
    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String id) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        Fail.later(() -> {
            if (listener != null) listener.onAdFailedToLoad(Fail.noFill());
        });
    }
}
