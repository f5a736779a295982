/*
 * Shows one page of the PDF asset "khb" for a chosen HlaThupui, with next/previous paging, night
 * mode, bookmarking, recent history, a search dialog, a tappable key card that plays a matching
 * sound, banner ads and screenshot sharing. The item arrives in the arguments. onViewCreated turns
 * its 1-based page into the zero-based pageNumber, which every PDF load, the paging buttons and
 * the screenshot file name use. Paging and search results replace hlaThupui and then refresh the
 * recent list, the bookmark icon and the key card from it. Sharing runs only after storage
 * permission is granted: it reuses a saved PNG or renders the page, captures it after a delay and
 * sends it.
 */
package com.melvavex.kristianhlabu.fragments;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.google.android.gms.ads.AdView;
import com.google.common.base.Strings;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.melvavex.kristianhlabu.MainActivity;
import com.melvavex.kristianhlabu.R;
import com.melvavex.kristianhlabu.base.BaseBackFragment;
import com.melvavex.kristianhlabu.helpers.AdHelper;
import com.melvavex.kristianhlabu.helpers.AppLog;
import com.melvavex.kristianhlabu.helpers.ClickedItemType;
import com.melvavex.kristianhlabu.helpers.DataHelper;
import com.melvavex.kristianhlabu.helpers.DatabaseHelper;
import com.melvavex.kristianhlabu.helpers.FirebaseConfigHelper;
import com.melvavex.kristianhlabu.helpers.Helpers;
import com.melvavex.kristianhlabu.helpers.PrefUtil;
import com.melvavex.kristianhlabu.listeners.ItemClickListener;
import com.melvavex.kristianhlabu.models.HlaThupui;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

public class HlaFragment extends BaseBackFragment implements ItemClickListener {

    /**
     * Argument key under which newInstance stores the Serializable item and onCreateView reads it
     * back.
     */
    private static final String HLA_THUPUI = "hla_thupui";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mPDFView)
    PDFView mPDFView;
    @BindView(R.id.btnNext)
    ImageButton btnNext;
    @BindView(R.id.btnPrevious)
    ImageButton btnPrevious;
    @BindView(R.id.cardKey)
    CardView cardKey;
    @BindView(R.id.tvKey)
    TextView tvKey;
    @BindView(R.id.layoutHla)
    RelativeLayout layoutHla;
    @BindView(R.id.layoutWatermark)
    LinearLayout layoutWatermark;
    @BindView(R.id.banner_container)
    LinearLayout adContainer;
    private AdView adView;
    private com.facebook.ads.AdView adViewFB;
    /**
     * Maps the key text shown on the card to a raw sound resource. onClickKey looks up the trimmed
     * key, and a key that is not one of these twelve names plays nothing.
     */
    private Map<String, Integer> keys = new HashMap<String, Integer>() {
        {
            put("A", R.raw.ka);
            put("Ab/G#", R.raw.kab);
            put("B", R.raw.kb);
            put("Bb/A#", R.raw.kbb);
            put("C", R.raw.kc);
            put("D", R.raw.kd);
            put("Db/C#", R.raw.kdb);
            put("E", R.raw.ke);
            put("Eb/D#", R.raw.keb);
            put("F", R.raw.kf);
            put("G", R.raw.kg);
            put("Gb/F#", R.raw.kgb);
        }
    };
    private HlaThupui hlaThupui;
    /**
     * Zero-based page index into the PDF, one less than HlaThupui.getPage(); item page 1 is PDF
     * page 0.
     */
    private int pageNumber;
    private boolean nightMode;
    /**
     * Flipped by taps on the PDF; when true, both paging buttons are hidden whatever the page.
     */
    private boolean hideNextPrevious;
    /**
     * Holds the latest key sound so it can be released before the next tap or when the view is
     * destroyed.
     */
    private MediaPlayer mediaPlayer;

    /**
     * The item travels in the arguments as Serializable, so it is still available when the
     * fragment is recreated.
     */
    public static HlaFragment newInstance(HlaThupui hlaThupui) {

        Bundle args = new Bundle();
        args.putSerializable(HLA_THUPUI, hlaThupui);
        HlaFragment fragment = new HlaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_hla, container, false);
        // Binding must come before initView, which uses the toolbar, buttons and PDF view.
        ButterKnife.bind(this, v);

        //get song from arguments
        if (getArguments() != null) {

            hlaThupui = (HlaThupui) getArguments().getSerializable(HLA_THUPUI);
        }

        initView();
        return v;
    }

    private void initView() {

        initToolbarNav(toolbar);

        toolbar.inflateMenu(R.menu.hla);
        toolbar.setOnMenuItemClickListener(item -> {

            // Night mode flips the flag, saves it, and reloads the current page with it, so the
            // next initView reads the choice back.
            if (item.getItemId() == R.id.action_day_night_mode) {

                //change night mode
                nightMode = !nightMode;
                PrefUtil.put("night_mode", String.valueOf(nightMode));

                mPDFView.fromAsset("khb")
                        .pages(pageNumber)
                        .pageFitPolicy(FitPolicy.WIDTH)
                        .nightMode(nightMode)
                        .load();
                setupNightMode(item);

                // Every menu action except search and video also prepares an interstitial through
                // AdHelper.
                AdHelper.prepareInterstitialAdMob(_mActivity);
            } else if (item.getItemId() == R.id.action_bookmark) {

                setupBookMarkIcon(item, DataHelper.performBookmark(hlaThupui));

                AdHelper.prepareInterstitialAdMob(_mActivity);
            } else if (item.getItemId() == R.id.action_share) {

                //request external storage read/write permissions
                String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // Sharing starts only from onGranted, so nothing is written to storage when the
                // permissions are refused.
                Permissions.check(_mActivity, permissions, null, null, new PermissionHandler() {
                    @Override
                    public void onGranted() {

                        takeScreenshotAndShare();
                    }
                });

                AdHelper.prepareInterstitialAdMob(_mActivity);
            } else if (item.getItemId() == R.id.action_go_to_bookmark) {

                // SINGLETASK lets the fragmentation library bring back an instance already on the
                // stack instead of adding another.
                start(BookmarkFragment.newInstance(false), SupportFragment.SINGLETASK);

                AdHelper.prepareInterstitialAdMob(_mActivity);
            } else if (item.getItemId() == R.id.action_go_to_recent) {

                start(RecentFragment.newInstance(false), SupportFragment.SINGLETASK);

                AdHelper.prepareInterstitialAdMob(_mActivity);
            } else if (item.getItemId() == R.id.action_search) {

                startSearchDialog();
            } else if (item.getItemId() == R.id.action_video) {
                start(GospelSongsFragment.newInstance(), SupportFragment.SINGLETASK);
            }

            return false;
        });

        // Read after the listener is set, so the menu icon and the button backgrounds match the
        // saved mode before the first page loads.
        nightMode = PrefUtil.getBoolVal("night_mode", false);
        setupNightMode(toolbar.getMenu().findItem(R.id.action_day_night_mode));
        setupBookMarkIcon(toolbar.getMenu().findItem(R.id.action_bookmark), DataHelper.isBookmark(hlaThupui));
        // pageNumber is still 0 here; onViewCreated sets it from the item and runs this check
        // again through setupPDFView.
        configNextPrevious();
        DataHelper.addToRecent(hlaThupui);
        setPDFViewClickListener();
    }

    private void loadBannerAd() {
        // Runs only when remote config enables the banner. The container is emptied first so that
        // repeated page loads never stack banners.
        if (FirebaseConfigHelper.getFirebaseRemoteConfig(_mActivity).getBoolean(FirebaseConfigHelper.KEY_SHOW_HLA_BANNER_AD)) {
            if (adContainer.getChildCount() > 0) adContainer.removeAllViews();
            // The static MainActivity.adMobFirst flips on every banner load, so the networks
            // alternate: false picks Facebook, unless its banner is switched off in remote config.
            // In that case AdMob is used, but the flag still flips.
            if (!MainActivity.adMobFirst && !FirebaseConfigHelper.getFirebaseRemoteConfig(_mActivity).getBoolean(FirebaseConfigHelper.KEY_OFF_FB_HLA_BANNER_AD)) {
                // The earlier view of the same network is destroyed before it is replaced.
                if (adViewFB != null) adViewFB.destroy();
                // Facebook Ad
                adViewFB = AdHelper.getFBAd(_mActivity, true);
                adContainer.addView(adViewFB);
            } else {
                if (adView != null) adView.destroy();
                adView = AdHelper.getAdMob(_mActivity, true);
                adContainer.addView(adView);
            }
            MainActivity.adMobFirst = !MainActivity.adMobFirst;
        }
    }

    private void setPDFViewClickListener() {
        // A tap toggles the key card's visibility with a scale animation and separately flips
        // hideNextPrevious, then re-applies the paging buttons' visibility.
        mPDFView.setOnClickListener(v -> {

            //check hide or show Key Card
            if (cardKey.getVisibility() == View.GONE) {
                cardKey.setVisibility(View.VISIBLE);
                Helpers.scaleUpView(cardKey);
            } else {
                Helpers.scaleDownView(cardKey);
                cardKey.setVisibility(View.GONE);
            }

            //hide or show Next Previous button
            hideNextPrevious = !hideNextPrevious;
            configNextPrevious();
        });
    }

    private void startSearchDialog() {
        // This fragment is the dialog's ItemClickListener, so a chosen result comes back through
        // onItemClicked.
        SearchDialogFragment dialogFragment = new SearchDialogFragment();
        dialogFragment.setItemClickListener(this);
        dialogFragment.show(getFragmentManager(), SearchDialogFragment.class.getSimpleName());
    }

    private void setupBookMarkIcon(MenuItem menuItem, boolean marked) {

        // marked is the state after the action: true shows the remove icon and title, false the
        // add ones.
        menuItem.setIcon(marked ? R.drawable.ic_bookmark_remove : R.drawable.ic_bookmark_add);
        menuItem.setTitle(marked ? R.string.remove_from_bookmark : R.string.add_to_bookmark);
    }

    /**
     * Config Next and Previous button
     */
    private void configNextPrevious() {
        // Previous shows only from pageNumber 1 and next only below 599. For example, pageNumber 0
        // shows just next, 599 shows just previous, and hideNextPrevious hides both.
        btnPrevious.setVisibility(!hideNextPrevious && pageNumber >= 1 ? View.VISIBLE : View.GONE);
        btnNext.setVisibility(!hideNextPrevious && pageNumber < 599 ? View.VISIBLE : View.GONE);
    }

    /**
     * Setup Night or Day mode
     *
     * @param item Day/Night Menu Item
     */
    private void setupNightMode(MenuItem item) {
        // Icon and title name the mode a tap switches to. Both buttons get a white background in
        // night mode and a black one in day mode.
        item.setIcon(nightMode ? R.drawable.ic_day_mode : R.drawable.ic_night_mode);
        item.setTitle(nightMode ? R.string.day_mode : R.string.night_mode);

        btnNext.setBackground(nightMode ? _mActivity.getResources().getDrawable(R.drawable.bg_next_previous_white) :
                _mActivity.getResources().getDrawable(R.drawable.bg_next_previous_black));

        btnPrevious.setBackground(nightMode ? _mActivity.getResources().getDrawable(R.drawable.bg_next_previous_white) :
                _mActivity.getResources().getDrawable(R.drawable.bg_next_previous_black));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupKeyButton();

        // getPage is 1-based and the PDF index is zero-based; item page 12 loads PDF page 11.
        pageNumber = hlaThupui.getPage() - 1;
        setupPDFView(pageNumber);
    }

    private void setupPDFView(int page) {

        // pages(page) loads that single page only, so paging reloads the view rather than
        // scrolling it.
        mPDFView.fromAsset("khb")
                .pages(page)
                .pageFitPolicy(FitPolicy.WIDTH)
                .nightMode(nightMode)
                .load();

        // Every page load also refreshes the paging buttons, replaces the banner and prepares an
        // interstitial.
        configNextPrevious();

        loadBannerAd();
        AdHelper.prepareInterstitialAdMob(_mActivity);
    }

    @OnClick(R.id.btnNext)
    void onClickedNext() {

        // The next button is hidden from index 599 on, which keeps this increment in range. The
        // item is then fetched for the new page so that it matches.
        pageNumber++;
        setupPDFView(pageNumber);

        loadHlaDetail();
    }

    @OnClick(R.id.btnPrevious)
    void onClickedPrevious() {

        // The previous button shows only from pageNumber 1, so while it is the only caller this
        // decrement stays at 0 or above.
        pageNumber--;
        setupPDFView(pageNumber);

        loadHlaDetail();
    }

    private void loadHlaDetail() {

        // The database is queried with the 1-based page, so PDF index 11 asks for page 12.
        hlaThupui = DatabaseHelper.getInstance(_mActivity).getHlaDetail(pageNumber + 1);
        DataHelper.addToRecent(hlaThupui);
        setupBookMarkIcon(toolbar.getMenu().findItem(R.id.action_bookmark), DataHelper.isBookmark(hlaThupui));
        setupKeyButton();
    }

    private void setupKeyButton() {
        // The card is hidden for a null or empty key. Text is set only when there is a key, so an
        // empty key leaves the earlier text in the hidden card.
        cardKey.setVisibility(Strings.isNullOrEmpty(hlaThupui.getKey()) ? View.GONE : View.VISIBLE);

        if (!Strings.isNullOrEmpty(hlaThupui.getKey())) tvKey.setText(hlaThupui.getKey());
    }

    /**
     * Called from the search dialog with the chosen HlaThupui. As with paging, the recent list,
     * the bookmark icon and the key card follow it.
     */
    @Override
    public void onItemClicked(Object object, ClickedItemType itemType) {

        hlaThupui = (HlaThupui) object;
        // Same 1-based to zero-based step as in onViewCreated.
        pageNumber = hlaThupui.getPage() - 1;

        setupPDFView(pageNumber);
        DataHelper.addToRecent(hlaThupui);
        setupBookMarkIcon(toolbar.getMenu().findItem(R.id.action_bookmark), DataHelper.isBookmark(hlaThupui));
        setupKeyButton();
    }

    @OnClick(R.id.cardKey)
    void onClickKey() {

        // Both the check and the lookup use the trimmed key.
        if (keys.get(hlaThupui.getKey().trim()) == null) return;

        // The player of an earlier tap is released before a new one is made.
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = MediaPlayer.create(_mActivity, keys.get(hlaThupui.getKey().trim()));
        mediaPlayer.start();
    }

    @Override
    public void onDestroyView() {

        // The player is stopped and released so neither the sound nor the player outlives the view.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // Both ad views are destroyed with the view, each only if it was ever created.
        if (adView != null) adView.destroy();
        if (adViewFB != null) adViewFB.destroy();

        super.onDestroyView();
    }

    @Override
    public void onPause() {

        // Only the AdMob view is paused and resumed; the Facebook view is handled only when the
        // view is destroyed.
        if (adView != null) adView.pause();

        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();

        if (adView != null) adView.resume();
    }

    /**
     * Take screenshot of song detail and share this song as an image
     */
    final void takeScreenshotAndShare() {

        // Images go to the app's external pictures directory, under KHB. mkdir creates just that
        // last folder.
        File folder = new File(_mActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "KHB");
        if (!folder.exists()) {
            folder.mkdir();
        }

        // The name depends on page and mode, so day and night captures are cached apart. For
        // example, pageNumber 4 in night mode gives khb-no-5-dark.png.
        String filePath = _mActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                + "/KHB/khb-no-" + (pageNumber + 1) + (nightMode ? "-dark" : "-light") + ".png";

        AppLog.e("filepath=" + filePath);

        // An existing file for this page and mode is shared as it is, without a new capture.
        if (!new File(filePath).exists()) {
            //if this song has not been captured before, we need to capture it
            saveFrameLayout(filePath);
        } else {
            performSharing(filePath);
        }
    }

    /**
     * Perform sharing Hla Image
     *
     * @param filePath File Path of Hla Image
     */
    private void performSharing(String filePath) {

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        Uri uri = Uri.fromFile(new File(filePath));
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        _mActivity.startActivity(Intent.createChooser(shareIntent, "Share Image"));
    }

    private void saveFrameLayout(final String filePath) {

        // Touching outside does not dismiss the dialog; only the delayed task below dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(_mActivity);
        progressDialog.setMessage("Taking a screenshot of this song...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // The watermark is shown and the page is reloaded with FitPolicy.BOTH, so the whole page
        // fits in layoutHla for the capture.
        layoutWatermark.setVisibility(View.VISIBLE);

        mPDFView.fromAsset("khb")
                .pages(pageNumber)
                .pageFitPolicy(FitPolicy.BOTH)
                .nightMode(nightMode)
                .load();

        // The 2000 ms delay gives the PDF time to render before the capture; no rendering callback
        // is awaited.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    //enable drawing Cache
                    layoutHla.setDrawingCacheEnabled(true);
                    layoutHla.buildDrawingCache();

                    //save bitmap image
                    Bitmap bitmap = layoutHla.getDrawingCache();
                    try (FileOutputStream outputStream = new FileOutputStream(filePath)) {
                        // PNG is lossless, so the quality value of 100 does not change the output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                        outputStream.flush();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A missing or partial image is neither shared nor kept for the next share.
                    new File(filePath).delete();
                } finally {
                    //destroy Drawing Cache
                    layoutHla.destroyDrawingCache();
                    // Runs after both success and failure, returning the view to width fit for
                    // reading.
                    mPDFView.fromAsset("khb")
                            .pages(pageNumber)
                            .pageFitPolicy(FitPolicy.WIDTH)
                            .nightMode(nightMode)
                            .load();
                }

                progressDialog.dismiss();

                // Shares only when a file exists; the catch above deletes a failed one.
                if (new File(filePath).exists()) performSharing(filePath);

                layoutWatermark.setVisibility(View.GONE);

                // Scanning registers the new image with the media store. The null callback means
                // no result is awaited.
                MediaScannerConnection.scanFile(_mActivity,
                        new String[]{filePath},
                        new String[]{"image/*"}, null);
            }
        }, 2000);
    }

}
