/*
 * Holds one playlist video's id, title, description, thumbnail URL and date text in final fields.
 * Two public slots take a native ad from either network after the row already exists.
 */
package com.melvavex.kristianhlabu.api.youtube;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * One video of the gospel-song playlist, as RetrieveVideos reads it, with the native ad that may
 * be shown under its row.
 */
public class Video {
    private final String id;
    private final String title;
    private final String description;
    private final String thumbUrl;
    /**
     * Holds the date text RetrieveVideos extracted, or an empty string when the reply had no
     * publishedAt.
     */
    private final String updated;

    /**
     * These fields stay public because BaseListFragment sets ads by field name through reflection.
     * Renaming them makes that ad kind silently skip this item. Video has no nativeBannerAd field,
     * so it never gets that kind of ad.
     */
    public NativeAd nativeAdFB;
    public UnifiedNativeAd nativeAd;

    public Video(String id, String title, String description, String thumbUrl, String updated) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.thumbUrl = thumbUrl;
        this.updated = updated;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getUpdated() {
        return updated;
    }

    public void setNativeAdFB(NativeAd nativeAdFB) {
        this.nativeAdFB = nativeAdFB;
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
