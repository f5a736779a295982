/*
 * Stand-in for Facebook Audience Network's NativeAd, an ad service that can't run here: loading delivers a plain placeholder ad to the listener, posted to the main looper.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAd implements Ad {
    private NativeAdListener listener;
    private boolean destroyed;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // This stub always reports success, never onError or onMediaDownloaded.
            if (!destroyed && listener != null) listener.onAdLoaded(this);
        });
    }

    @Override
    public void destroy() {
        destroyed = true;
    }
}
