/*
 * Shows each ThuChhiarInChhawn as a striped list row with its reader, its phrase and an optional
 * ad. onBindViewHolder calls setItem to fill the text and rebuild the ad area. It then colours the
 * row and the reader label by whether the adapter position is even or odd. Unlike the Tawngtaina
 * list, it never hides the reader label.
 */
package com.melvavex.kristianhlabu.itemviewbinders;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drakeet.multitype.ItemViewBinder;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.melvavex.kristianhlabu.App;
import com.melvavex.kristianhlabu.R;
import com.melvavex.kristianhlabu.helpers.AdHelper;
import com.melvavex.kristianhlabu.models.ThuChhiarInChhawn;

public class ThuChhiarInChhawnListViewBinder extends ItemViewBinder<ThuChhiarInChhawn, ThuChhiarInChhawnListViewBinder.ViewHolder> {
    @Override public @NonNull
    ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_thu_chhiar_inchhawn_list, parent, false);
        return new ViewHolder(root);
    }

    @Override public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ThuChhiarInChhawn chhawn) {
        holder.setItem(chhawn);
        // Even positions get white rows with colorPrimary labels, odd positions get blue_50 rows
        // with orange labels. So position 0 gives white and colorPrimary, and position 1 gives
        // blue_50 and orange.
        holder.layoutItem.setBackgroundColor(holder.getAdapterPosition() % 2 == 0
                ? Color.WHITE
                : App.getInstance().getResources().getColor(R.color.blue_50));
        holder.tvReader.setBackgroundColor(holder.getAdapterPosition() % 2 == 0
                ? App.getInstance().getResources().getColor(R.color.colorPrimary)
                : App.getInstance().getResources().getColor(R.color.orange));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvReader) TextView tvReader;
        @BindView(R.id.tvPhrase) TextView tvPhrase;
        @BindView(R.id.layoutItem) LinearLayout layoutItem;
        @BindView(R.id.banner_container) LinearLayout adContainer;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setItem(ThuChhiarInChhawn chhawn) {
            tvReader.setText(chhawn.reader);
            tvPhrase.setText(chhawn.phrase);

            // A recycled row may still hold the previous item's ad, so the container is emptied
            // before any new ad is added.
            if (adContainer.getChildCount() > 0) {
                adContainer.removeAllViews();
            }
            // Only one ad is shown. nativeAdFB is preferred and rendered at full width and a fixed
            // height of 800 pixels, and nativeAd is used only when nativeAdFB is null.
            if (chhawn.nativeAdFB != null) {
                View adView = NativeAdView.render(itemView.getContext(), chhawn.nativeAdFB);
                adContainer.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800));
            } else if (chhawn.nativeAd != null){
                // Inflating through the Activity's inflater requires the row's context to be an
                // Activity. AdHelper fills the unparented view before it joins the container.
                UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) ((Activity) itemView.getContext()).getLayoutInflater()
                        .inflate(R.layout.ad_unified, null);
                AdHelper.populateUnifiedNativeAdView(chhawn.nativeAd, unifiedNativeAdView);
                //Add the custom UnifiedNativeAdLayout to the Layout view hierarchy
                adContainer.addView(unifiedNativeAdView);
            }
        }
    }
}
