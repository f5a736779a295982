/*
 * Binds the views of GospelSongsFragment's layout to its fields and sends clicks on the play/pause
 * button to onPlayPauseClicked. The constructor looks up each view by id in the source view and
 * casts it to the field's type. It also keeps the button's view so that unbind can detach the
 * listener later. unbind clears every field it set, and the listener, and may run only once per
 * binding object; a second call throws.
 */
package com.melvavex.kristianhlabu.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.melvavex.kristianhlabu.R;

public class GospelSongsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private GospelSongsFragment target;

  /**
   * Kept apart from target.btnPlayPause because unbind nulls that field before it removes the
   * click listener.
   */
  private View btnPlayPauseView;

  public GospelSongsFragment_ViewBinding(final GospelSongsFragment target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted description if the id is missing from source or
    // the view has another type, so a layout change surfaces at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.slidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.slidingUpPanel, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.ivThumbnail, "field 'ivThumbnail'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    // The button is looked up once as a plain View and then cast for the field, so the same view
    // object also gets the click listener.
    view = Utils.findRequiredView(source, R.id.btnPlayPause, "field 'btnPlayPause' and method 'onPlayPauseClicked'");
    target.btnPlayPause = Utils.castView(view, R.id.btnPlayPause, "field 'btnPlayPause'", ImageButton.class);
    btnPlayPauseView = view;
    // The debouncing listener ignores a further click that lands before the main thread has moved
    // past the first, so a quick double tap calls onPlayPauseClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayPauseClicked();
      }
    });
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'videoLayout'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tvTitle2, "field 'tvTitle2'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.bannerAdContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerAdContainer'", LinearLayout.class);
    target.nativeAdContainer = Utils.findRequiredViewAsType(source, R.id.native_container, "field 'nativeAdContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GospelSongsFragment target = this.target;
    // Target is copied to a local and the field is cleared first, so a second unbind throws
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.swipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.slidingUpPanelLayout = null;
    target.ivThumbnail = null;
    target.tvTitle = null;
    target.btnPlayPause = null;
    target.videoLayout = null;
    target.progressBar = null;
    target.ivArrow = null;
    target.tvTitle2 = null;
    target.tvDate = null;
    target.tvDescription = null;
    target.bannerAdContainer = null;
    target.nativeAdContainer = null;

    // Removing the listener ends the anonymous listener's reference to the fragment.
    btnPlayPauseView.setOnClickListener(null);
    btnPlayPauseView = null;
  }
}
