/*
 * Builds banner views for AdMob and Facebook Audience Network, shows an AdMob interstitial on a
 * fixed share of calls, and fills a native ad view. Banners can be built unloaded, which leaves
 * the ad request to the caller. The interstitial counter is static, so calls from every activity
 * share one count.
 */
package com.melvavex.kristianhlabu.helpers;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.melvavex.kristianhlabu.R;

public class AdHelper {

    /**
     * Counts only the calls made while interstitials are enabled. It lasts for the process and is
     * never reset here.
     */
    private static int interstitialCalls;

    public static AdView getAdMob(Activity activity, boolean load) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(activity.getString(R.string.banner_ad_unit_id));
        if (load) adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }

    public static com.facebook.ads.AdView getFBAd(Activity activity, boolean load) {
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity,
                activity.getString(R.string.banner_placement_id), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        if (load) adView.loadAd();
        return adView;
    }

    /**
     * Counts the calls and, while remote config shows interstitials, shows one every
     * show_interstitial_ad_every calls once it has loaded.
     */
    public static void prepareInterstitialAdMob(Activity activity) {
        if (!FirebaseConfigHelper.getFirebaseRemoteConfig(activity).getBoolean(FirebaseConfigHelper.KEY_SHOW_INTERSTITIAL_AD))
            return;
        long every = FirebaseConfigHelper.getFirebaseRemoteConfig(activity).getLong(FirebaseConfigHelper.KEY_SHOW_INTERSTITIAL_AD_EVERY);
        interstitialCalls++;
        // A non-positive interval turns showing off. With every = 5, calls 1 to 4 return here,
        // while calls 5 and 10 go on to load an ad.
        if (every <= 0 || interstitialCalls % every != 0)
            return;

        // A new ad is made for each call that passes the interval check. It is shown from its load
        // callback, which skips the show if the activity is already finishing.
        InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (!activity.isFinishing()) interstitialAd.show();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // The headline and call-to-action views must be registered first, because the two casts
        // below read them back through the getters.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        adView.setNativeAd(nativeAd);
    }
}
