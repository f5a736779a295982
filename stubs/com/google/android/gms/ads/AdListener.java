/*
 * Stand-in for AdMob's AdListener, an ad service that can't run here: the callbacks of an ad.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
