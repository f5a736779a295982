/*
 * Wraps the Firebase Remote Config client in one shared instance and names the remote keys that
 * the app reads for its ad and playlist settings. Creating the instance sets a one-hour minimum
 * fetch interval and loads in-app defaults from an XML resource, so values can be read before any
 * fetch succeeds. Callers get the helper through getInstance, or get the client directly through
 * getFirebaseRemoteConfig, always passing an Activity. They then call init to fetch and activate
 * remote values, and look each value up on the client with a KEY_ constant.
 */
package com.melvavex.kristianhlabu.helpers;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.melvavex.kristianhlabu.R;

import java.lang.ref.WeakReference;

/**
 * Firebase Remote Config Helper
 * Holds the remote config keys and fetches their values from Firebase.
 */
public class FirebaseConfigHelper {

    private static final String TAG = FirebaseConfigHelper.class.getSimpleName();

    /**
     * Created lazily and guarded by the class lock in getInstance, so concurrent first calls still
     * build only one helper.
     */
    private static FirebaseConfigHelper mInstance = null;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * The singleton keeps, weakly, the Activity of the latest getInstance call, so a closed screen
     * can be collected, and init registers its listener against that Activity.
     */
    private WeakReference<Activity> activity;

    public static final String KEY_SHOW_GENERAL_BANNER_AD = "show_general_banner_ad";
    public static final String KEY_SHOW_HLA_BANNER_AD = "show_hla_banner_ad";
    public static final String KEY_SHOW_THUPUI_BANNER_AD = "show_thupui_banner_ad";
    public static final String KEY_SHOW_GOSPEL_SONGS_BANNER_AD = "show_gospel_songs_banner_ad";

    public static final String KEY_SHOW_INTERSTITIAL_AD = "show_interstitial_ad";
    public static final String KEY_SHOW_INTERSTITIAL_AD_EVERY = "show_interstitial_ad_every";

    public static final String KEY_SHOW_GENERAL_NATIVE_BANNER_AD = "show_general_native_banner_ad";
    public static final String KEY_SHOW_THUPUI_NATIVE_BANNER_AD = "show_thupui_native_banner_ad";

    public static final String KEY_NATIVE_BANNER_AD_INDEX = "native_banner_ad_index";

    public static final String KEY_SHOW_GENERAL_NATIVE_ADMOB = "show_general_native_admob";
    public static final String KEY_SHOW_THUPUI_NATIVE_ADMOB = "show_thupui_native_admob";

    public static final String KEY_NATIVE_ADMOB_INDEX = "native_admob_index";

    public static final String KEY_SHOW_GENERAL_NATIVE_AD_FB = "show_general_native_ad_fb";
    public static final String KEY_SHOW_THUPUI_NATIVE_AD_FB = "show_thupui_native_ad_fb";

    public static final String KEY_NATIVE_AD_FB_INDEX = "native_ad_fb_index";

    public static final String KEY_ADMOB_FIRST = "admob_first";

    public static final String KEY_GOSPEL_SONGS_AD_INDEX = "gospel_songs_ad_index";
    public static final String KEY_OFF_GOSPEL_SONGS_LIST_FB_NATIVE_AD = "off_gospel_songs_list_fb_native_ad";

    public static final String KEY_SHOW_GENERAL_BOTTOM_NATIVE_AD = "show_general_bottom_native_ad";

    public static final String KEY_OFF_FB_BANNER_AD = "off_fb_banner_ad";
    public static final String KEY_OFF_FB_HLA_BANNER_AD = "off_fb_hla_banner_ad";

    public static final String KEY_OFF_FB_INTERSTITIAL_AD = "off_fb_interstitial_ad";

    public static final String KEY_OFF_FB_NATIVE_AD = "off_fb_native_ad";

    public static final String KEY_YOUTUBE_PLAYLIST_ID = "youtube_playlist_id";

    private FirebaseConfigHelper(Activity activity) {
        this.activity = new WeakReference<>(activity);
        // Get Remote Config instance.
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();

        // Both setters are asynchronous and the constructor does not wait for them, so a value
        // read right after creation may come before the interval and defaults take effect.
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // set in-app defaults
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
    }

    /*
     * Returns the single shared instance of the remote config helper.
     * */
    public static FirebaseConfigHelper getInstance(Activity activity) {
        synchronized (FirebaseConfigHelper.class) {
            // Only the first call creates the instance; a later call records its Activity.
            if (mInstance == null) {
                // The constructor stores this Activity, so the else branch is only needed for
                // calls after the first.
                mInstance = new FirebaseConfigHelper(activity);
            } else {
                mInstance.activity = new WeakReference<>(activity);
            }
            return mInstance;
        }
    }

    /**
     * This goes through getInstance, so it also replaces the recorded Activity with the one passed
     * here.
     */
    public static FirebaseRemoteConfig getFirebaseRemoteConfig(Activity activity) {
        FirebaseConfigHelper instance = FirebaseConfigHelper.getInstance(activity);
        return instance.mFirebaseRemoteConfig;
    }

    public void init() {
        // The listener is scoped to the most recently recorded Activity; the Tasks API removes
        // such a listener when that Activity stops, so a result that arrives later is not logged.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(activity.get(), new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                if (task.isSuccessful()) {
                    // The result is true when newly fetched values were activated, and false when
                    // the active set stayed the same.
                    boolean updated = task.getResult();
                    Log.e(TAG, "Config params updated: " + updated);
                } else {
                    // On failure the defaults, or the values activated earlier, stay in effect;
                    // only the log line shows that anything went wrong.
                    Log.e(TAG, "Config params Fetch failed..");
                }
            }
        });
    }
}
