/*
 * Stand-in for AdMob's UnifiedNativeAd: an ad service that can't run here.
 */
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {
}
