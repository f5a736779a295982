/*
 * Stand-in for Facebook Audience Network's NativeBannerAd: an ad service that can't run here.
 */
package com.facebook.ads;

public class NativeBannerAd {
}
