/*
 * Stand-in for Facebook Audience Network's NativeAd: an ad service that can't run here.
 */
package com.facebook.ads;

public class NativeAd {
}
