package com.melvavex.kristianhlabu.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drakeet.multitype.MultiTypeAdapter;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.melvavex.kristianhlabu.MainActivity;
import com.melvavex.kristianhlabu.base.BaseMainFragment;
import com.melvavex.kristianhlabu.helpers.AdHelper;
import com.melvavex.kristianhlabu.helpers.FirebaseConfigHelper;
import com.melvavex.kristianhlabu.R;
import com.melvavex.kristianhlabu.widgets.LineDividerItemDecoration;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * A list screen with a toolbar, native ads among its rows and a banner under the list. As a page
 * of the home screen (hideToolbar) it shows no toolbar and starts the next screen on the home
 * screen's stack.
 */
public abstract class BaseListFragment extends BaseMainFragment {
    private static final String HIDE_TOOLBAR = "hide_toolbar";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.banner_container)
    LinearLayout adContainer;
    MultiTypeAdapter mAdapter;
    /**
     * This is set by newInstance, not through the fragment's arguments. Only onSaveInstanceState
     * carries it across recreation.
     */
    boolean hideToolbar;
    private AdView adView;
    private com.facebook.ads.AdView adViewFB;

    /**
     * A page of the home screen that the system recreates keeps hideToolbar through its saved
     * state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the system recreates goes through the no-argument constructor, so without
        // this a home page would come back with its toolbar showing.
        if (savedInstanceState != null) hideToolbar = savedInstanceState.getBoolean(HIDE_TOOLBAR);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(HIDE_TOOLBAR, hideToolbar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        ButterKnife.bind(this, view);
        initToolbarNav(mToolbar);
        // The toolbar's navigation is set up even when the toolbar is hidden.
        mToolbar.setVisibility(hideToolbar ? View.GONE : View.VISIBLE);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new LineDividerItemDecoration(getContext()));
        mAdapter = new MultiTypeAdapter();
        // initList runs before the adapter is attached and before native ads load, so
        // putNativeAd's range check sees the items initList set.
        initList();
        mRecyclerView.setAdapter(mAdapter);

        loadBannerAd();
        loadNativeAds();
        return view;
    }

    /**
     * Sets the toolbar's title, registers the item view binders and sets the items.
     */
    abstract void initList();

    /**
     * Hymn and topic lists read the thupui ad keys of remote config, the others the general ones.
     */
    boolean isThupuiList() {
        return false;
    }

    /**
     * Starts a screen from the list: on the home screen's stack when the list is one of its pages,
     * else on this screen's own stack.
     */
    void startFromList(SupportFragment toFragment) {
        // A hidden-toolbar list with no parent fragment starts nothing.
        if (!hideToolbar) {
            start(toFragment);
        } else if (getParentFragment() != null) {
            ((SupportFragment) getParentFragment()).start(toFragment);
        }
    }

    private void loadBannerAd() {
        if (FirebaseConfigHelper.getFirebaseRemoteConfig(_mActivity).getBoolean(isThupuiList()
                ? FirebaseConfigHelper.KEY_SHOW_THUPUI_BANNER_AD : FirebaseConfigHelper.KEY_SHOW_GENERAL_BANNER_AD)) {
            if (adContainer.getChildCount() > 0)
                adContainer.removeAllViews();

            // When the Facebook banner is switched off, AdMob is used whatever the turn.
            if (MainActivity.adMobFirst || FirebaseConfigHelper.getFirebaseRemoteConfig(_mActivity).getBoolean(FirebaseConfigHelper.KEY_OFF_FB_BANNER_AD)) {
                adView = AdHelper.getAdMob(_mActivity, true);
                adContainer.addView(adView);
            } else {
                adViewFB = AdHelper.getFBAd(_mActivity, true);
                adContainer.addView(adViewFB);
            }
            // The flag is static and flips on every banner load, even a forced AdMob one, so the
            // turns run across all list screens.
            MainActivity.adMobFirst = !MainActivity.adMobFirst;
        }
    }

    /**
     * Puts a native ad of each kind that remote config shows into the item at that kind's index,
     * where the item's model has a field for it (nativeAd, nativeAdFB, nativeBannerAd).
     */
    private void loadNativeAds() {
        FirebaseRemoteConfig config = FirebaseConfigHelper.getFirebaseRemoteConfig(_mActivity);
        boolean thupui = isThupuiList();
        if (config.getBoolean(thupui ? FirebaseConfigHelper.KEY_SHOW_THUPUI_NATIVE_ADMOB : FirebaseConfigHelper.KEY_SHOW_GENERAL_NATIVE_ADMOB)) {
            // The index is a position in the item list. A value outside the list makes putNativeAd
            // drop the ad.
            int index = (int) config.getLong(FirebaseConfigHelper.KEY_NATIVE_ADMOB_INDEX);
            new AdLoader.Builder(_mActivity, getString(R.string.native_ad_unit_id))
                    .forUnifiedNativeAd(ad -> putNativeAd(index, "nativeAd", ad))
                    .build().loadAd(new AdRequest.Builder().build());
        }
        // This switch stops both Facebook kinds, but not the AdMob load above.
        if (config.getBoolean(FirebaseConfigHelper.KEY_OFF_FB_NATIVE_AD))
            return;
        if (config.getBoolean(thupui ? FirebaseConfigHelper.KEY_SHOW_THUPUI_NATIVE_AD_FB : FirebaseConfigHelper.KEY_SHOW_GENERAL_NATIVE_AD_FB)) {
            loadNativeAdFB(new NativeAd(_mActivity, getString(R.string.native_placement_id)),
                    (int) config.getLong(FirebaseConfigHelper.KEY_NATIVE_AD_FB_INDEX), "nativeAdFB");
        }
        if (config.getBoolean(thupui ? FirebaseConfigHelper.KEY_SHOW_THUPUI_NATIVE_BANNER_AD : FirebaseConfigHelper.KEY_SHOW_GENERAL_NATIVE_BANNER_AD)) {
            loadNativeAdFB(new NativeBannerAd(_mActivity, getString(R.string.native_placement_id)),
                    (int) config.getLong(FirebaseConfigHelper.KEY_NATIVE_BANNER_AD_INDEX), "nativeBannerAd");
        }
    }

    private void loadNativeAdFB(NativeAd nativeAd, int index, String field) {
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError error) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // This can arrive after the view is gone. putNativeAd checks for that.
                putNativeAd(index, field, ad);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }

    /**
     * Puts an ad into the item at index by setting the public field of that name. It does nothing
     * if the view is destroyed, the index is outside the list, or the item has no such field. Only
     * that one row is redrawn.
     */
    private void putNativeAd(int index, String field, Object ad) {
        if (getView() == null || index < 0 || index >= mAdapter.getItems().size())
            return;
        Object item = mAdapter.getItems().get(index);
        try {
            item.getClass().getField(field).set(item, ad);
            mAdapter.notifyItemChanged(index);
        } catch (ReflectiveOperationException e) {
            // this list's items show no ad of this kind
        }
    }

    @Override
    public void onDestroyView() {
        // A new banner is made for each new view, so the old ones are destroyed with the view.
        if (adView != null)
            adView.destroy();
        if (adViewFB != null)
            adViewFB.destroy();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        if (adView != null)
            adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null)
            adView.resume();
    }
}
