/*
 * Stand-in for Facebook Audience Network's NativeAdView, an ad service that can't run here: renders a native ad as a plain placeholder.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

public class NativeAdView {
    public static View render(Context context, NativeAd nativeAd) {
        TextView view = new TextView(context);
        view.setText("Facebook native ad");
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(0xFFFFF59D);
        return view;
    }
}
