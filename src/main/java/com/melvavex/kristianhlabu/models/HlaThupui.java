package com.melvavex.kristianhlabu.models;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.Serializable;

/**
 * A hymn: its number (id), title, page in the khb PDF, key and page count. The ad fields are
 * transient, so neither a Bundle nor Gson carries them.
 */
public class HlaThupui implements Serializable {
    private int id;
    private String title;
    private int page;
    private String key;
    private int pagecount;

    /**
     * A row with one of these set is drawn with that ad; in the all-hymns list rows 4, 6 and 8
     * each carry one.
     */
    public transient NativeBannerAd nativeBannerAd;
    public transient NativeAd nativeAdFB;
    public transient UnifiedNativeAd nativeAd;

    /**
     * getid and setid keep this lower-case spelling; callers use it as it stands.
     */
    public int getid() {
        return id;
    }

    public void setid(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * The key shown on the hymn page, such as "E" or "Bb/A#".
     */
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPagecount(int pagecount) {
        this.pagecount = pagecount;
    }
}
