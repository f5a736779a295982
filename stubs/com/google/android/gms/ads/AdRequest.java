/*
 * Stand-in for AdMob's AdRequest, an ad service that can't run here: a request for an ad.
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
