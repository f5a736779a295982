/*
 * Stand-in for Facebook Audience Network's AdSize, an ad service that can't run here: a banner size.
 */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
