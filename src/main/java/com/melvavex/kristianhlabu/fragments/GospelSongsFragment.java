/*
 * Shows the videos of a YouTube playlist, whose id comes from remote config, as a paged list,
 * plays a tapped video in an embedded player inside a sliding-up panel, and surrounds both with
 * banner and native ads. Pages are fetched by loadVideosInList on a background thread and appended
 * to items on the UI thread; each page then restarts insertAdsInItems, which attaches list ads one
 * at a time to Video rows at every gospelSongsAdIndex-th position. items, adIndex,
 * upcomingPageToken and isLoading are shared by the scroll listener, the page callback and the ad
 * callbacks, and a pull to refresh resets them. Static flags on MainActivity are flipped on every
 * ad choice, so AdMob and Facebook ads take turns across calls.
 */
package com.melvavex.kristianhlabu.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.drakeet.multitype.MultiTypeAdapter;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.PlayerUiController;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.melvavex.kristianhlabu.MainActivity;
import com.melvavex.kristianhlabu.R;
import com.melvavex.kristianhlabu.api.youtube.RetrieveVideos;
import com.melvavex.kristianhlabu.api.youtube.ReturnItem;
import com.melvavex.kristianhlabu.api.youtube.Video;
import com.melvavex.kristianhlabu.base.BaseBackFragment;
import com.melvavex.kristianhlabu.helpers.AdHelper;
import com.melvavex.kristianhlabu.helpers.ClickedItemType;
import com.melvavex.kristianhlabu.helpers.FirebaseConfigHelper;
import com.melvavex.kristianhlabu.helpers.Helpers;
import com.melvavex.kristianhlabu.itemviewbinders.GospelSongViewBinder;
import com.melvavex.kristianhlabu.itemviewbinders.LoadMoreIVB;
import com.melvavex.kristianhlabu.listeners.ItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Receives row clicks from GospelSongViewBinder and swipe refreshes. items holds Video rows plus,
 * while a page is loading, a trailing Boolean true that LoadMoreIVB draws as the loading footer.
 */
public class GospelSongsFragment extends BaseBackFragment implements ItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.banner_container) LinearLayout bannerAdContainer;
    @BindView(R.id.native_container) LinearLayout nativeAdContainer;
    @BindView(R.id.slidingUpPanel) SlidingUpPanelLayout slidingUpPanelLayout;
    @BindView(R.id.ivArrow) ImageView ivArrow;
    @BindView(R.id.ivThumbnail) ImageView ivThumbnail;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    @BindView(R.id.btnPlayPause) ImageButton btnPlayPause;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.tvTitle2) TextView tvTitle2;
    @BindView(R.id.tvDate) TextView tvDate;
    @BindView(R.id.tvDescription) TextView tvDescription;
    @BindView(R.id.videoLayout) RelativeLayout videoLayout;

    /**
     * Last state reported by the player's onStateChange; null until the first report, which sends
     * the play/pause button into the branch that starts a video.
     */
    PlayerConstants.PlayerState mPlayerState;
    /**
     * Set in onReady of the current player view and used only by the play/pause button.
     */
    YouTubePlayer mPlayer;

    private MultiTypeAdapter mAdapter;
    private List<Object> items;
    /**
     * Starts true so scroll events before the first page arrives cannot request another page.
     */
    private boolean isLoading = true;
    /**
     * Token for the next page from the last accepted response; null while the first page is
     * pending or after the last page.
     */
    private String upcomingPageToken;
    private RetrieveVideos videoApiClient;
    private YouTubePlayerView youTubePlayerView;

    private Video videoToPlay;
    /**
     * Last position reported by the player, set back to 0 on ENDED and on onReady.
     */
    private float currentSecond;

    private AdView adView;
    private com.facebook.ads.AdView adViewFB;
    private UnifiedNativeAd nativeAd;
    private NativeAd nativeAdFB;
    /**
     * Default spacing between list ads, replaced by the remote config value in initView.
     */
    private int gospelSongsAdIndex = 5;
    /**
     * List size that must be reached before the next list ad is placed; starts at
     * gospelSongsAdIndex and grows by it for each ad attached.
     */
    private int adIndex;
    /**
     * AdMob loader for list ads only; insertAdsInItems waits while it is loading.
     */
    private AdLoader adLoader;
    /**
     * True from the start of a Facebook list ad request until its success or error callback.
     */
    private boolean isLoadingNativeAdFBForItems;


    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static GospelSongsFragment newInstance() {

        Bundle args = new Bundle();

        GospelSongsFragment fragment = new GospelSongsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_gospel_songs, container, false);
        // Binding must happen before initView, which uses the bound views.
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }
    private void initView() {
        initToolbarNav(toolbar);

        // The remote config long is cast to int and read once per view creation.
        gospelSongsAdIndex = (int) FirebaseConfigHelper.getFirebaseRemoteConfig(_mActivity).getLong(FirebaseConfigHelper.KEY_GOSPEL_SONGS_AD_INDEX);
        adIndex = gospelSongsAdIndex;

        swipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MultiTypeAdapter();

        //Register Types
        mAdapter.register(Video.class, new GospelSongViewBinder(this));
        // Lets the Boolean footer row be drawn by LoadMoreIVB next to the Video rows.
        mAdapter.register(Boolean.class, new LoadMoreIVB());
        //Attach Items
        items = new ArrayList<>();
        // The adapter shares this list object, so every later change to items needs a notify call
        // to show up.
        mAdapter.setItems(items);
        mRecyclerView.setAdapter(mAdapter);

        initScrollListener();

        String serverApiKey = getResources().getString(R.string.google_server_key);
        videoApiClient = new RetrieveVideos(_mActivity, serverApiKey);

        // videoToPlay is still null here, so this only loads the banner, bottom native and
        // interstitial ads.
        prepareVideoInfo();

        slidingUpPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                // Arrow points down while expanded and up in every other panel state.
                ivArrow.setImageResource(newState == SlidingUpPanelLayout.PanelState.EXPANDED ? R.drawable.ic_arrow_drop_down : R.drawable.ic_arrow_drop_up);
            }
        });
    }

    /**
     * Runs only when the remote config flag for this banner is on. The container is emptied, a new
     * banner from the chosen network is added, then adMobFirst is flipped so the next call picks
     * the other one; for example true gives AdMob now and Facebook next time. With Facebook
     * banners switched off in config, AdMob is used every time though the flag still flips.
     */
    private void loadBannerAd(){

        if (FirebaseConfigHelper.getFirebaseRemoteConfig(_mActivity).getBoolean(FirebaseConfigHelper.KEY_SHOW_GOSPEL_SONGS_BANNER_AD)){

            if (bannerAdContainer.getChildCount() > 0) {
                bannerAdContainer.removeAllViews();
            }

            // Destroys the banner of the same network that this one replaces.
            if (MainActivity.adMobFirst || FirebaseConfigHelper.getFirebaseRemoteConfig(_mActivity).getBoolean(FirebaseConfigHelper.KEY_OFF_FB_BANNER_AD)) {
                if (adView != null) adView.destroy();
                adView = AdHelper.getAdMob(_mActivity, true);
                bannerAdContainer.addView(adView);
            } else {
                if (adViewFB != null) adViewFB.destroy();
                adViewFB = AdHelper.getFBAd(_mActivity, true);
                bannerAdContainer.addView(adViewFB);
            }

            MainActivity.adMobFirst = !MainActivity.adMobFirst;
        }
    }

    /**
     * Same alternation for the bottom native container, driven by nativeAdMobFirst.
     * insertAdsInItems flips that flag too, so bottom ads and list ads draw from one shared turn
     * order.
     */
    private void loadNativeAd(){
        if (FirebaseConfigHelper.getFirebaseRemoteConfig(_mActivity).getBoolean(FirebaseConfigHelper.KEY_SHOW_GENERAL_BOTTOM_NATIVE_AD)) {

            if (MainActivity.nativeAdMobFirst || FirebaseConfigHelper.getFirebaseRemoteConfig(_mActivity).getBoolean(FirebaseConfigHelper.KEY_OFF_GOSPEL_SONGS_LIST_FB_NATIVE_AD)) {
                loadNativeAdmob();
            } else {
                loadNativeAdFB();
            }

            MainActivity.nativeAdMobFirst = !MainActivity.nativeAdMobFirst;
        }
    }

    /**
     * The previous Facebook bottom ad is destroyed before its field is replaced. The view is only
     * swapped in onAdLoaded, so on an error the container keeps what it showed before.
     */
    private void loadNativeAdFB() {
        if (nativeAdFB != null) {
            nativeAdFB.destroy();
        }
        nativeAdFB = new NativeAd(_mActivity, getString(R.string.native_placement_id));

        nativeAdFB.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError error) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeAdContainer.getChildCount() > 0) {
                    nativeAdContainer.removeAllViews();
                }

                View adView = NativeAdView.render(_mActivity, nativeAdFB);
                // Height is fixed at 800 pixels through plain LayoutParams.
                nativeAdContainer.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800));
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });

        // Request an ad
        nativeAdFB.loadAd();
    }

    private void loadNativeAdmob() {
        // The loader below is a local variable that shadows the adLoader field, so this bottom ad
        // never holds up the list ad chain.
        AdLoader.Builder builder = new AdLoader.Builder(_mActivity, getString(R.string.native_ad_unit_id));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // The old AdMob bottom ad is destroyed only once a new one has arrived.
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                nativeAd = unifiedNativeAd;
                if (nativeAdContainer.getChildCount() > 0) {
                    nativeAdContainer.removeAllViews();
                }
                // Inflated with no parent; the container supplies the layout params when the view
                // is added.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) _mActivity.getLayoutInflater().inflate(R.layout.ad_unified, null);
                AdHelper.populateUnifiedNativeAdView(nativeAd, adView);
                nativeAdContainer.addView(adView);
            }
        });

        // Video assets of the ad start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Starts at most one list ad request per call, on the UI thread, choosing AdMob or Facebook by
     * nativeAdMobFirst and then flipping it. Each ad callback calls back here, so ads are placed
     * one after another until a guard stops the chain.
     */
    private void insertAdsInItems() {

        // Stops the ad chain when the list is too short for the next ad slot or an AdMob batch or
        // Facebook ad is still loading. With gospelSongsAdIndex = 5 and 12 items, slots 5 and 10
        // are filled and the chain ends at adIndex 15.
        if (items.size() < adIndex || adLoader != null && adLoader.isLoading() || isLoadingNativeAdFBForItems){
            return;
        }

        // An IllegalStateException while starting a request, for example from getString once the
        // fragment is detached, is printed and ends the chain until the next page load calls in
        // again.
        _mActivity.runOnUiThread(new Runnable() {
            @Override public void run() {
                try {
                    if (MainActivity.nativeAdMobFirst || FirebaseConfigHelper.getFirebaseRemoteConfig(_mActivity).getBoolean(FirebaseConfigHelper.KEY_OFF_GOSPEL_SONGS_LIST_FB_NATIVE_AD)) {
                        loadNativeAdForItems();
                    } else {
                        loadNativeAdFBForItems();
                    }

                    MainActivity.nativeAdMobFirst = !MainActivity.nativeAdMobFirst;

                }catch (IllegalStateException e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The flag is set just before loadAd so that any insertAdsInItems call made while this request
     * is pending returns early.
     */
    private void loadNativeAdFBForItems() {
        final NativeAd nativeAdFBForItem = new NativeAd(_mActivity, getString(R.string.native_placement_id));

        nativeAdFBForItem.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError error) {
                // Native ad failed to load
                isLoadingNativeAdFBForItems = false;
                insertAdsInItems();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                isLoadingNativeAdFBForItems = false;
                // A pull to refresh cleared the list while the ad loaded; the new page starts the
                // chain again.
                if (items.size() < adIndex) {
                    nativeAdFBForItem.destroy();
                    return;
                }

                // The ad goes on the row just before adIndex, or two before when the list is
                // exactly adIndex long, so it never lands on the final row, which may be the
                // footer. With adIndex 5: 5 items gives index 3, 12 items gives index 4.
                if (items.size() == adIndex) {
                    Video video = (Video) items.get(adIndex - 2);
                    video.setNativeAdFB(nativeAdFBForItem);
                    mAdapter.notifyItemChanged(adIndex - 2);
                } else {
                    Video video = (Video) items.get(adIndex - 1);
                    video.setNativeAdFB(nativeAdFBForItem);
                    mAdapter.notifyItemChanged(adIndex - 1);
                }

                // Moves to the next slot, for example from 5 to 10, and asks for the next ad.
                adIndex += gospelSongsAdIndex;
                insertAdsInItems();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });

        // Request an ad
        isLoadingNativeAdFBForItems = true;
        nativeAdFBForItem.loadAd();
    }

    /**
     * The loader is kept in the field so insertAdsInItems can see it is busy.
     */
    private void loadNativeAdForItems() {
        AdLoader.Builder builder = new AdLoader.Builder(_mActivity, getString(R.string.native_ad_unit_id));

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        final NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        adLoader = builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override public void onUnifiedNativeAdLoaded(final UnifiedNativeAd unifiedNativeAd) {

                // A pull to refresh cleared the list while the ad loaded; the new page starts the
                // chain again.
                if (items.size() < adIndex) {
                    unifiedNativeAd.destroy();
                    return;
                }

                if (items.size() == adIndex) {
                    Video video = (Video) items.get(adIndex - 2);
                    video.setNativeAd(unifiedNativeAd);
                    mAdapter.notifyItemChanged(adIndex - 2);
                } else {
                    Video video = (Video) items.get(adIndex - 1);
                    video.setNativeAd(unifiedNativeAd);
                    mAdapter.notifyItemChanged(adIndex - 1);
                }

                // The slot moves on only once the loader reports it has finished, then the chain
                // continues.
                if (!adLoader.isLoading()) {
                    adIndex = adIndex + gospelSongsAdIndex;
                    insertAdsInItems();
                }
            }
        }).withNativeAdOptions(adOptions).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Retries the same slot after a failure. The flag was flipped when this request
                // started, so the retry normally goes to Facebook, or to AdMob again when Facebook
                // list ads are switched off in config.
                if (!adLoader.isLoading()) {
                    insertAdsInItems();
                }
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Pages are requested from here when the last row becomes fully visible.
     */
    private void initScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // isLoading is true from the moment a page request starts until its result reaches
                // the UI thread. Without it, scroll events at the bottom would queue duplicate
                // requests for the same token. A null token after a page means the last page has
                // loaded.
                if (!isLoading && upcomingPageToken != null) {
                    // The footer is added before the request so the user sees it at the bottom;
                    // loadVideosInList sets isLoading at once, so further scrolling adds no second
                    // footer.
                    if (linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == items.size() - 1) {
                        //bottom of list!
                        items.add(true);
                        mAdapter.notifyDataSetChanged();
                        loadVideosInList(upcomingPageToken);
                    }
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The first page load starts here.
        refreshItems();
    }

    /**
     * Releases the player and destroys the banner and bottom native ads before the view goes away.
     */
    @Override
    public void onDestroyView() {
        if (youTubePlayerView != null) {
            youTubePlayerView.release();
        }
        if (adView != null) {
            adView.destroy();
        }
        if (adViewFB != null) {
            adViewFB.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (nativeAdFB != null) {
            nativeAdFB.destroy();
        }
        super.onDestroyView();
    }

    /**
     * Clears the list, resets the ad slot and asks for the first page. Passing null also resets
     * upcomingPageToken, so a response for an older request fails the token check: a page fetched
     * with token A compares A with null and is dropped.
     */
    private void refreshItems() {
        items.clear();
        mAdapter.notifyDataSetChanged();
        adIndex = gospelSongsAdIndex;
        loadVideosInList(null);
        swipeRefreshLayout.setRefreshing(true);
    }

    /**
     * isLoading is set before the background work starts, which stops the scroll listener from
     * asking again. The playlist id is read from remote config on the background thread and the
     * result is handled back on the UI thread.
     */
    private void loadVideosInList(final String nextPageToken) {
        isLoading = true;
        if (nextPageToken == null) {
            upcomingPageToken = null;
        }

        AsyncTask.execute(new Runnable() {
            @Override public void run() {
                String playlistId = FirebaseConfigHelper.getFirebaseRemoteConfig(_mActivity).getString(FirebaseConfigHelper.KEY_YOUTUBE_PLAYLIST_ID);
                final ReturnItem returnItem = videoApiClient.getPlaylistVideos(playlistId, nextPageToken);
                // A null list is treated as a failed request further down.
                final ArrayList<Video> videos = returnItem.getList();

                _mActivity.runOnUiThread(new Runnable() {
                    @Override public void run() {
                        // A pull to refresh since this request began wants another page; this
                        // one is dropped.
                        if (!Objects.equals(nextPageToken, upcomingPageToken)) {
                            return;
                        }
                        // Only a response that passes the check moves the token forward; a null
                        // token here marks the last page.
                        upcomingPageToken = returnItem.getPageToken();
                        isLoading = false;
                        swipeRefreshLayout.setRefreshing(false);

                        // Removes the loading footer before new rows are appended.
                        if (items.size() > 0 && items.get(items.size() - 1) instanceof Boolean) {
                            items.remove(items.size() - 1);
                        }

                        // An empty page still refreshes the adapter and reruns the ad chain, which
                        // returns early if the list is shorter than adIndex.
                        if (videos != null) {
                            if (videos.size() > 0) {
                                items.addAll(videos);
                            }
                            mAdapter.notifyDataSetChanged();
                            insertAdsInItems();
                        } else {
                            // On a null list the footer is already gone, isLoading is false and
                            // the token has been taken from the response before the no-connection
                            // message is shown.
                            Helpers.noConnection(_mActivity);
                        }
                    }
                });
            }
        });
    }

    /**
     * Clicks on anything other than a Video are ignored.
     */
    @Override
    public void onItemClicked(Object o, ClickedItemType type) {
        if (o instanceof Video) {
            videoToPlay = (Video) o;
            playVideo();
        }
    }

    /**
     * Acts on the last reported player state. A running video pauses, a paused one resumes, and an
     * ended one is sought to currentSecond and played. Any other state, including null before any
     * player exists, starts playVideo with the selected video or, when none is set, the first row
     * of the list.
     */
    @OnClick(R.id.btnPlayPause)
    void onPlayPauseClicked() {
        if (mPlayerState == PlayerConstants.PlayerState.PLAYING) {
            mPlayer.pause();
        } else if (mPlayerState == PlayerConstants.PlayerState.PAUSED) {
            mPlayer.play();
        } else if (mPlayerState == PlayerConstants.PlayerState.ENDED) {
            mPlayer.seekTo(currentSecond);
            mPlayer.play();
        } else {
            if (videoToPlay == null) {
                if (items.size() > 0) {
                    videoToPlay = (Video) items.get(0);
                }
            }

            if (videoToPlay != null) {
                playVideo();
            }
        }
    }

    /**
     * Fills in the panel, expands it and shows the spinner instead of the button until the player
     * reports PLAYING or an error.
     */
    private void playVideo() {
        // This also reloads the banner and bottom native ad on every play.
        prepareVideoInfo();
        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        progressBar.setVisibility(View.VISIBLE);
        btnPlayPause.setVisibility(View.GONE);

        // Only one player view is kept. The old one is released and taken out of the layout and
        // the lifecycle before a new one is created for each video.
        if (youTubePlayerView != null) {
            youTubePlayerView.release();
            videoLayout.removeView(youTubePlayerView);
            getLifecycle().removeObserver(youTubePlayerView);
        }

        // Buttons for fullscreen, title, YouTube and menu are hidden on the new player.
        youTubePlayerView = new YouTubePlayerView(_mActivity);
        PlayerUiController playerUiController = youTubePlayerView.getPlayerUiController();
        playerUiController.showFullscreenButton(false);
        playerUiController.showVideoTitle(false);
        playerUiController.showYouTubeButton(false);
        playerUiController.showMenuButton(false);

        // Registering the player as a lifecycle observer lets it follow the fragment's lifecycle.
        // The view is then added to videoLayout.
        getLifecycle().addObserver(youTubePlayerView);
        videoLayout.addView(youTubePlayerView);

        youTubePlayerView.addYouTubePlayerListener(new YouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                // Each new player starts its video from second 0.
                mPlayer = youTubePlayer;
                currentSecond = 0;
                mPlayer.loadVideo(videoToPlay.getId(), currentSecond);
            }

            @Override
            public void onStateChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerState playerState) {
                mPlayerState = playerState;

                // The spinner is hidden and the button shown only when playback actually starts.
                if (playerState == PlayerConstants.PlayerState.PLAYING) {
                    btnPlayPause.setImageResource(R.drawable.ic_pause);
                    progressBar.setVisibility(View.GONE);
                    btnPlayPause.setVisibility(View.VISIBLE);
                } else if (playerState == PlayerConstants.PlayerState.PAUSED) {
                    btnPlayPause.setImageResource(R.drawable.ic_play);
                }  else if (playerState == PlayerConstants.PlayerState.ENDED){
                    // Reset so that a press after the end seeks back to the start.
                    currentSecond = 0;
                    btnPlayPause.setImageResource(R.drawable.ic_play);
                }
            }

            @Override
            public void onPlaybackQualityChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlaybackQuality playbackQuality) {

            }

            @Override
            public void onPlaybackRateChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlaybackRate playbackRate) {

            }

            @Override
            public void onError(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerError playerError) {
                // Brings the button back so the user can try again; mPlayerState keeps its earlier
                // value.
                progressBar.setVisibility(View.GONE);
                btnPlayPause.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCurrentSecond(@NonNull YouTubePlayer youTubePlayer, float v) {
                // Tracked so that the play/pause button has a position to seek to.
                currentSecond = v;
            }

            @Override
            public void onVideoDuration(@NonNull YouTubePlayer youTubePlayer, float v) {

            }

            @Override
            public void onVideoLoadedFraction(@NonNull YouTubePlayer youTubePlayer, float v) {

            }

            @Override
            public void onVideoId(@NonNull YouTubePlayer youTubePlayer, @NonNull String s) {

            }

            @Override
            public void onApiChange(@NonNull YouTubePlayer youTubePlayer) {

            }
        });
    }

    /**
     * Reloads the ads and, when a video is selected, loads its thumbnail and puts its title,
     * update date and description into the panel; the title goes into both title views.
     */
    private void prepareVideoInfo() {
        loadBannerAd();
        loadNativeAd();

        AdHelper.prepareInterstitialAdMob(_mActivity);
        if (videoToPlay != null) {
            Glide.with(_mActivity).load(videoToPlay.getThumbUrl()).into(ivThumbnail);
            tvTitle.setText(videoToPlay.getTitle());
            tvTitle2.setText(videoToPlay.getTitle());
            tvDate.setText(videoToPlay.getUpdated());
            tvDescription.setText(videoToPlay.getDescription());
        }
    }

    /**
     * Pull to refresh goes through the same reset as the first load.
     */
    @Override
    public void onRefresh() {
        refreshItems();
    }

    /**
     * Only the AdMob banner is paused and resumed with the fragment.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Back collapses the panel when it is expanded or anchored and consumes the press; otherwise
     * the base class handles it.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (slidingUpPanelLayout != null && (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED
                || slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            return true;
        }

        return super.onBackPressedSupport();
    }
}
