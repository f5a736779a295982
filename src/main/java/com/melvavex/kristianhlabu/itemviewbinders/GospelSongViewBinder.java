/*
 * Shows each Video as a list row with a Glide-loaded thumbnail, a title, an update date and an
 * optional ad. onCreateViewHolder inflates the row and ButterKnife fills the holder's view fields.
 * onBindViewHolder then fills the views through setItem and wires a click that hands the Video to
 * the shared ItemClickListener with ClickedItemType.ITEM. Because holders are recycled, setItem
 * resets the ad card and the ad container on every bind.
 */
package com.melvavex.kristianhlabu.itemviewbinders;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drakeet.multitype.ItemViewBinder;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.melvavex.kristianhlabu.R;
import com.melvavex.kristianhlabu.api.youtube.Video;
import com.melvavex.kristianhlabu.helpers.AdHelper;
import com.melvavex.kristianhlabu.helpers.ClickedItemType;
import com.melvavex.kristianhlabu.listeners.ItemClickListener;

public class GospelSongViewBinder extends ItemViewBinder<Video, GospelSongViewBinder.ViewHolder> {
    /**
     * Receives the clicks from every row this binder binds.
     */
    private final ItemClickListener listener;

    public GospelSongViewBinder(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override public ViewHolder onCreateViewHolder(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_gospel_song, parent, false);
        return new ViewHolder(root);
    }

    @Override public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Video item) {
        holder.setItem(item);
        // A new listener is set on each bind, so a recycled row reports the item it shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClicked(item, ClickedItemType.ITEM);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle) TextView tvTitle;
        @BindView(R.id.tvDate) TextView tvDate;
        @BindView(R.id.ivThumbnail) ImageView ivThumbnail;
        @BindView(R.id.ad_card) CardView adCard;
        @BindView(R.id.ad_container) LinearLayout adContainer;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setItem(Video video) {
            Glide.with(itemView.getContext())
                    .load(video.getThumbUrl())
                    .into(ivThumbnail);
            tvTitle.setText(video.getTitle());
            tvDate.setText(video.getUpdated());

            // The card shows when either ad field is set. For example, nativeAdFB null with
            // nativeAd set gives VISIBLE, and both null gives GONE.
            adCard.setVisibility(video.nativeAdFB != null || video.nativeAd != null ? View.VISIBLE : View.GONE);
            // Emptying the container first keeps a recycled row from stacking the previous item's
            // ad above the new one.
            if (adContainer.getChildCount() > 0) {
                adContainer.removeAllViews();
            }
            // nativeAdFB is checked first, so when both fields are set only it is rendered, at
            // full width and a fixed height of 800 pixels.
            if (video.nativeAdFB != null) {
                View adView = NativeAdView.render(itemView.getContext(), video.nativeAdFB);
                adContainer.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800));
            } else if (video.nativeAd != null){
                // The cast needs the row's context to be an Activity. The view is inflated with no
                // parent and filled by AdHelper before it is added.
                UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) ((Activity) itemView.getContext()).getLayoutInflater()
                        .inflate(R.layout.ad_unified, null);
                AdHelper.populateUnifiedNativeAdView(video.nativeAd, unifiedNativeAdView);
                //Add the custom UnifiedNativeAdLayout to the Layout view hierarchy
                adContainer.addView(unifiedNativeAdView);
            }
        }
    }
}
