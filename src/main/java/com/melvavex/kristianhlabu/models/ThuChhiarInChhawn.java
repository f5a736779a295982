/*
 * Plain mutable row holder with public fields and setters, and the row type that
 * ThuChhiarInChhawnListFragment registers its binder for. It also carries one ad slot per network,
 * and these are not marked transient.
 */
package com.melvavex.kristianhlabu.models;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * One line of a responsive reading: who reads it and what is read.
 */
public class ThuChhiarInChhawn {
    public int id;
    public String reader;
    public String phrase;
    public int categoryID;

    public NativeAd nativeAdFB;
    public UnifiedNativeAd nativeAd;

    public void setId(int id) {
        this.id = id;
    }

    public void setReader(String reader) {
        this.reader = reader;
    }

    public void setPhrase(String phrase) {
        this.phrase = phrase;
    }

    public void setCategoryID(int categoryID) {
        this.categoryID = categoryID;
    }
}
