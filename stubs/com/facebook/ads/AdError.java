/*
 * Stand-in for Facebook Audience Network's AdError, an ad service that can't run here: why an ad did not load.
 */
package com.facebook.ads;

public class AdError {
}
