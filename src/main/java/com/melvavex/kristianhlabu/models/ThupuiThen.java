package com.melvavex.kristianhlabu.models;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * A topic: its title (thupui) and the range of hymn rows, fr to to, that belong to it.
 */
public class ThupuiThen {
    private int id;
    private String thupui;
    /**
     * The topic list shows these two bounds as "fr - to", such as "6 - 10".
     */
    private int fr;
    private int to;

    /**
     * Ad slots for this row, left null on rows with no ad.
     */
    public NativeBannerAd nativeBannerAd;
    public NativeAd nativeAdFB;
    public UnifiedNativeAd nativeAd;

    public void setid(int id) {
        this.id = id;
    }

    public String getThupui() {
        return thupui;
    }

    public void setThupui(String thupui) {
        this.thupui = thupui;
    }

    public int getFr() {
        return fr;
    }

    public void setFr(int fr) {
        this.fr = fr;
    }

    public int getTo() {
        return to;
    }

    public void setTo(int to) {
        this.to = to;
    }
}
