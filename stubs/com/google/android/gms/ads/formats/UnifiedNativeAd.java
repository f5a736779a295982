/*
 * Stand-in for AdMob's UnifiedNativeAd, an ad service that can't run here: a plain placeholder native ad.
 */
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }

    /**
     * Fixed text here, not the served ad's.
     */
    public String getHeadline() {
        return "AdMob native ad";
    }

    public String getCallToAction() {
        return "Open";
    }

    public void destroy() {
    }
}
