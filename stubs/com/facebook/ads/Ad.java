/*
 * Stand-in for Facebook Audience Network's Ad, an ad service that can't run here: what a listener is told about.
 */
package com.facebook.ads;

public interface Ad {
    void destroy();
}
