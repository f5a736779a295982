/*
 * Stand-in for AdMob's AdSize, an ad service that can't run here: a banner size.
 */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
