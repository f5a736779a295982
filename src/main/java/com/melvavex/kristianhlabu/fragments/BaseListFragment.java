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
import com.google.android.gms.ads.AdView;
import com.melvavex.kristianhlabu.MainActivity;
import com.melvavex.kristianhlabu.base.BaseMainFragment;
import com.melvavex.kristianhlabu.helpers.AdHelper;
import com.melvavex.kristianhlabu.helpers.FirebaseConfigHelper;
import com.melvavex.kristianhlabu.R;
import com.melvavex.kristianhlabu.widgets.LineDividerItemDecoration;

/**
 * A list screen with a toolbar and a banner under the list. As a page of the home screen
 * (hideToolbar) it shows no toolbar and starts the next screen on the home screen's stack.
 */
public abstract class BaseListFragment extends BaseMainFragment {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.banner_container)
    LinearLayout adContainer;
    MultiTypeAdapter mAdapter;
    boolean hideToolbar;
    private AdView adView;
    private com.facebook.ads.AdView adViewFB;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        ButterKnife.bind(this, view);
        initToolbarNav(mToolbar);
        mToolbar.setVisibility(hideToolbar ? View.GONE : View.VISIBLE);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new LineDividerItemDecoration(getContext()));
        mAdapter = new MultiTypeAdapter();
        initList();
        mRecyclerView.setAdapter(mAdapter);

        loadBannerAd();
        return view;
    }

    /**
     * Sets the toolbar's title, registers the item view binders and sets the items.
     */
    abstract void initList();

    String bannerAdKey() {
        return FirebaseConfigHelper.KEY_SHOW_GENERAL_BANNER_AD;
    }

    void startFromList(me.yokeyword.fragmentation.SupportFragment toFragment) {
        startFromList(toFragment, hideToolbar);
    }

    private void loadBannerAd() {
        if (FirebaseConfigHelper.getFirebaseRemoteConfig(_mActivity).getBoolean(bannerAdKey())) {
            if (adContainer.getChildCount() > 0)
                adContainer.removeAllViews();

            if (MainActivity.adMobFirst || FirebaseConfigHelper.getFirebaseRemoteConfig(_mActivity).getBoolean(FirebaseConfigHelper.KEY_OFF_FB_BANNER_AD)) {
                adView = AdHelper.getAdMob(_mActivity, true);
                adContainer.addView(adView);
            } else {
                adViewFB = AdHelper.getFBAd(_mActivity, true);
                adContainer.addView(adViewFB);
            }
            MainActivity.adMobFirst = !MainActivity.adMobFirst;
        }
    }

    @Override
    public void onDestroyView() {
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
