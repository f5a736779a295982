/*
 * Stand-in for Facebook Audience Network's banner AdView, an ad service that can't run here: shows a plain placeholder banner once loaded.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF3B5998);
    }

    public void loadAd() {
        post(() -> setText("Facebook banner ad"));
    }

    @Override
    public void destroy() {
    }
}
