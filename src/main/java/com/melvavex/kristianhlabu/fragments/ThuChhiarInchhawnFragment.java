/*
 * Shows the categories read from DatabaseHelper as a list with dividers, and a banner ad beneath
 * it when remote config allows one. onCreateView binds the views, reads the toolbar flag from the
 * arguments and then builds the list and the ad. A tap on a row comes back through onItemClicked,
 * which opens ThuChhiarInChhawnListFragment for that category, either from this fragment or from
 * its parent. The lifecycle overrides pause, resume and destroy whichever banner is held in adView
 * or adViewFB.
 */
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
import com.melvavex.kristianhlabu.R;
import com.melvavex.kristianhlabu.base.BaseMainFragment;
import com.melvavex.kristianhlabu.helpers.AdHelper;
import com.melvavex.kristianhlabu.helpers.ClickedItemType;
import com.melvavex.kristianhlabu.helpers.DatabaseHelper;
import com.melvavex.kristianhlabu.helpers.FirebaseConfigHelper;
import com.melvavex.kristianhlabu.itemviewbinders.ThuChhiarInChhawnViewBinder;
import com.melvavex.kristianhlabu.listeners.ItemClickListener;
import com.melvavex.kristianhlabu.models.CategoryThuChhiarInChhawn;
import com.melvavex.kristianhlabu.widgets.LineDividerItemDecoration;

import me.yokeyword.fragmentation.SupportFragment;

public class ThuChhiarInchhawnFragment extends BaseMainFragment implements ItemClickListener {
    private static final String HIDE_TOOLBAR = "hide_toolbar";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.banner_container)
    LinearLayout adContainer;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Each loadBannerAd call assigns only the banner it creates, so the lifecycle methods check
     * each field for null.
     */
    private com.facebook.ads.AdView adViewFB;
    private AdView adView;
    private MultiTypeAdapter mAdapter;
    private boolean hideToolbar;

    public ThuChhiarInchhawnFragment() { }

    /**
     * hideToolbar sits in the arguments Bundle, so a fragment that the system recreates keeps it.
     * It also decides, in onItemClicked, which fragment starts the list screen.
     */
    public static ThuChhiarInchhawnFragment newInstance(boolean hideToolbar) {
        Bundle args = new Bundle();
        args.putBoolean(HIDE_TOOLBAR, hideToolbar);
        ThuChhiarInchhawnFragment fragment = new ThuChhiarInchhawnFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_thu_chhiar_inchhawn, container, false);
        // Binding must come before initView, because initView uses mToolbar, mRecyclerView and
        // adContainer.
        ButterKnife.bind(this, view);
        // When there are no arguments, hideToolbar falls back to false and the toolbar shows.
        hideToolbar = getArguments() != null && getArguments().getBoolean(HIDE_TOOLBAR);
        initView();
        return view;
    }

    private void initView() {
        mToolbar.setTitle(R.string.thu_chhiar_inchhawn);
        initToolbarNav(mToolbar, false);
        mToolbar.setVisibility(hideToolbar ? View.GONE : View.VISIBLE);

        // set RecyclerView
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new LineDividerItemDecoration(getContext()));
        mAdapter = new MultiTypeAdapter();
        // The binder gets this fragment as its ItemClickListener, and onItemClicked casts each
        // item it receives to CategoryThuChhiarInChhawn.
        mAdapter.register(CategoryThuChhiarInChhawn.class, new ThuChhiarInChhawnViewBinder(this));

        // The whole category list is fetched in one call and handed to the adapter before the
        // adapter is attached.
        mAdapter.setItems(DatabaseHelper.getInstance(_mActivity).getAllCategoryThuChhiarInChhawn());
        mRecyclerView.setAdapter(mAdapter);

        loadBannerAd();
    }

    @SuppressWarnings("all")
    private void loadBannerAd() {
        if (FirebaseConfigHelper.getFirebaseRemoteConfig(_mActivity).getBoolean(FirebaseConfigHelper.KEY_SHOW_GENERAL_BANNER_AD)) {
            // To ensures the ads are not appearing on top of each other.
            if (adContainer.getChildCount() > 0)
                adContainer.removeAllViews();

            // AdMob and the Facebook banner take turns through the static MainActivity.adMobFirst,
            // and the Facebook-off flag forces AdMob. For example, with adMobFirst true this load
            // shows AdMob and sets the flag to false, so the next call shows the Facebook banner
            // unless the off flag is set.
            if (MainActivity.adMobFirst || FirebaseConfigHelper.getFirebaseRemoteConfig(_mActivity).getBoolean(FirebaseConfigHelper.KEY_OFF_FB_BANNER_AD)) {
                adView = AdHelper.getAdMob(_mActivity, true);
                adContainer.addView(adView);
            } else {
                adViewFB = AdHelper.getFBAd(_mActivity, true);
                adContainer.addView(adViewFB);
            }

            // The turn flips on every load that reaches this line, even when the Facebook-off flag
            // forced AdMob.
            MainActivity.adMobFirst = !MainActivity.adMobFirst;
        }
    }

    @Override
    public void onItemClicked(Object itemData, ClickedItemType clickedItemType) {
        // With the toolbar hidden, the parent is cast to HomeFragment and starts the list screen
        // itself; if there is no parent, the tap does nothing.
        if (hideToolbar) {
            if (getParentFragment()!=null)
                ((HomeFragment)getParentFragment()).start( ThuChhiarInChhawnListFragment.newInstance((CategoryThuChhiarInChhawn)itemData), SupportFragment.SINGLETASK);
        } else {
            // Both branches start the list screen in the SINGLETASK launch mode of the
            // Fragmentation library.
            start(ThuChhiarInChhawnListFragment.newInstance((CategoryThuChhiarInChhawn)itemData), SupportFragment.SINGLETASK);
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
        // Only the AdMob view is paused and resumed; the Facebook banner is left running until
        // onDestroyView destroys it.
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
