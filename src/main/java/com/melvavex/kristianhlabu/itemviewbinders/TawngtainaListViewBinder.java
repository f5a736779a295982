/*
 * Shows each Tawngtaina as a striped list row with a reader label, its text and an optional ad.
 * onBindViewHolder first lets setItem fill the text and rebuild the ad container. It then colours
 * the row and the label by the parity of the adapter position, and hides the label when
 * subSerialNo is absent.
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
import com.google.common.base.Strings;
import com.melvavex.kristianhlabu.App;
import com.melvavex.kristianhlabu.R;
import com.melvavex.kristianhlabu.helpers.AdHelper;
import com.melvavex.kristianhlabu.models.Tawngtaina;

public class TawngtainaListViewBinder extends ItemViewBinder<Tawngtaina, TawngtainaListViewBinder.ViewHolder> {
    @Override public @NonNull
    ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_tawngtaina_list, parent, false);
        return new ViewHolder(root);
    }

    @Override public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Tawngtaina tawngtaina) {
        holder.setItem(tawngtaina);
        // Even positions get a white row and a colorPrimary label, odd positions blue_50 and
        // orange. For example, position 3 gives 3 % 2 == 1, so blue_50 and orange.
        holder.layoutItem.setBackgroundColor(holder.getAdapterPosition() % 2 == 0
                ? Color.WHITE
                : App.getInstance().getResources().getColor(R.color.blue_50));
        holder.tvReader.setBackgroundColor(holder.getAdapterPosition() % 2 == 0
                ? App.getInstance().getResources().getColor(R.color.colorPrimary)
                : App.getInstance().getResources().getColor(R.color.orange));
        // isNullOrEmpty treats both null and "" as absent, so such an item shows no label at all
        // rather than an empty coloured box.
        holder.tvReader.setVisibility(Strings.isNullOrEmpty(tawngtaina.subSerialNo) ? View.GONE : View.VISIBLE);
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

        void setItem(Tawngtaina tawngtaina) {
            tvReader.setText(tawngtaina.subSerialNo);
            tvPhrase.setText(tawngtaina.thu);

            // Clearing the container first keeps a recycled row from showing the ad of the item it
            // held before.
            if (adContainer.getChildCount() > 0) {
                adContainer.removeAllViews();
            }
            // nativeAdFB wins when both ad fields are set. When neither is set, the container
            // stays empty after the clear above.
            if (tawngtaina.nativeAdFB != null) {
                View adView = NativeAdView.render(itemView.getContext(), tawngtaina.nativeAdFB);
                adContainer.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800));
            } else if (tawngtaina.nativeAd != null){
                // Needs the row's context to be an Activity. The unparented view is filled by
                // AdHelper and added without explicit layout parameters.
                UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) ((Activity) itemView.getContext()).getLayoutInflater()
                        .inflate(R.layout.ad_unified, null);
                AdHelper.populateUnifiedNativeAdView(tawngtaina.nativeAd, unifiedNativeAdView);
                //Add the custom UnifiedNativeAdLayout to the Layout view hierarchy
                adContainer.addView(unifiedNativeAdView);
            }
        }
    }
}
