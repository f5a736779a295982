/*
 * Stand-in for Facebook Audience Network's NativeBannerAd, an ad service that can't run here: a native banner ad; nothing here loads one.
 */
package com.facebook.ads;

public class NativeBannerAd {
}
