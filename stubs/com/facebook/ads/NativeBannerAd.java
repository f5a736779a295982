/*
 * Stand-in for Facebook Audience Network's NativeBannerAd, an ad service that can't run here:
 * loading delivers a plain placeholder ad to the listener, posted to the main looper.
 */
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd extends NativeAd {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }
}
