/*
 * Plain mutable row holder with public fields and setters. Besides the prayer text it carries one
 * ad slot per network, and unlike HlaThupui's ad slots these are not marked transient.
 */
package com.melvavex.kristianhlabu.models;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * One prayer (thu) under a prayer topic (thupui), numbered by subSerialNo.
 */
public class Tawngtaina {
    public int id;
    public String thupui;
    public String thu;
    public String subSerialNo;

    public NativeAd nativeAdFB;
    public UnifiedNativeAd nativeAd;

    public void setId(int id) {
        this.id = id;
    }

    public void setThupui(String thupui) {
        this.thupui = thupui;
    }

    public void setThu(String thu) {
        this.thu = thu;
    }

    public void setSubSerialNo(String subSerialNo) {
        this.subSerialNo = subSerialNo;
    }
}
