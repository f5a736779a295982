/*
 * Stand-in for AdMob's banner AdView, an ad service that can't run here: shows a plain placeholder banner once loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class AdView extends TextView {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF2E7D32);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Size and unit ID are ignored here, and every load succeeds.
     */
    public void loadAd(AdRequest request) {
        post(() -> {
            setText("AdMob banner ad");
            if (listener != null) listener.onAdLoaded();
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
