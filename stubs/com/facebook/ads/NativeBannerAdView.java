/*
 * Stand-in for Facebook Audience Network's NativeBannerAdView, an ad service that can't run here: renders a native banner ad as a plain placeholder.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class NativeBannerAdView {
    public enum Type { HEIGHT_100 }

    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type) {
        TextView view = (TextView) NativeAdView.render(context, nativeBannerAd);
        view.setText("Facebook native banner ad");
        return view;
    }
}
