/*
 * Small UI helpers for scale animations, a no-connection toast and trimmed titles.
 */
package com.melvavex.kristianhlabu.helpers;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.melvavex.kristianhlabu.R;

public class Helpers {

    private static final long SCALE_DURATION = 200;

    public static void scaleUpView(View view) {
        // Starting from zero makes the view grow from nothing on every call, even if it is already
        // at full size.
        view.setScaleX(0f);
        view.setScaleY(0f);
        view.animate().scaleX(1f).scaleY(1f).setDuration(SCALE_DURATION).start();
    }

    public static void scaleDownView(View view) {
        // Leaves the view at scale zero but still visible to layout; scaleUpView restores it.
        view.animate().scaleX(0f).scaleY(0f).setDuration(SCALE_DURATION).start();
    }

    public static void noConnection(Activity activity) {
        Toast.makeText(activity, R.string.no_connection, Toast.LENGTH_SHORT).show();
    }

    /**
     * The title as a list shows it: without the spaces around it.
     */
    public static String getHlaThupuiTitle(String title) {
        return title == null ? "" : title.trim();
    }
}
