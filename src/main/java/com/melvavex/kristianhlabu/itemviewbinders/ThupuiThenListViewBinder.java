/*
 * Renders a HlaThupui row in a MultiType RecyclerView list, with an optional native ad below it.
 * onBindViewHolder calls setItem and routes taps to the ItemClickListener with
 * ClickedItemType.ITEM. setItem fills the text views, then rebuilds the ad container from
 * whichever ad the item carries. The three ad fields are checked in a fixed order, so at most one
 * ad appears per row.
 */
package com.melvavex.kristianhlabu.itemviewbinders;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drakeet.multitype.ItemViewBinder;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.common.base.Strings;
import com.melvavex.kristianhlabu.R;
import com.melvavex.kristianhlabu.helpers.AdHelper;
import com.melvavex.kristianhlabu.helpers.ClickedItemType;
import com.melvavex.kristianhlabu.helpers.Helpers;
import com.melvavex.kristianhlabu.listeners.ItemClickListener;
import com.melvavex.kristianhlabu.models.HlaThupui;

public class ThupuiThenListViewBinder extends ItemViewBinder<HlaThupui, ThupuiThenListViewBinder.ViewHolder> {

    private final ItemClickListener listener;

    public ThupuiThenListViewBinder(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_thupui_then_list, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, HlaThupui thupui) {
        holder.setItem(thupui);
        // Setting the listener on each bind keeps taps on a recycled row tied to the item it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClicked(thupui, ClickedItemType.ITEM);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvNumber)
        TextView tvNumber;
        @BindView(R.id.tvKey)
        TextView tvKey;
        @BindView(R.id.banner_container)
        LinearLayout adContainer;
        @BindView(R.id.dividerView)
        View dividerView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setItem(HlaThupui thupui) {
            tvTitle.setText(Helpers.getHlaThupuiTitle(thupui.getTitle()));
            // For a page value of 12 the label reads No.12.
            tvNumber.setText(String.format("No.%s", thupui.getPage()));
            tvKey.setText(thupui.getKey());
            // A null or empty key removes tvKey from the layout instead of leaving a blank line.
            tvKey.setVisibility(Strings.isNullOrEmpty(thupui.getKey()) ? View.GONE : View.VISIBLE);

            // The divider is only shown when an ad is attached to this item
            dividerView.setVisibility(
                    thupui.nativeBannerAd == null && thupui.nativeAdFB == null && thupui.nativeAd == null ?
                            View.GONE : View.VISIBLE
            );

            // A recycled row may still hold the previous item's ad, so the container is emptied
            // before anything is added.
            if (adContainer.getChildCount() > 0) {
                adContainer.removeAllViews();
            }

            // Only the first non-null ad is rendered; an item with both nativeBannerAd and
            // nativeAd set gets just the banner, at the fixed HEIGHT_100 size.
            if (thupui.nativeBannerAd != null) {
                View adView = NativeBannerAdView.render(
                        itemView.getContext(), thupui.nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100
                );
                adContainer.addView(adView);
            } else if (thupui.nativeAdFB != null) {
                View adView = NativeAdView.render(itemView.getContext(), thupui.nativeAdFB);
                // The full native ad gets a box as wide as the container and 800 pixels tall,
                // since LayoutParams sizes are in pixels.
                adContainer.addView(
                        adView,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800)
                );
            } else if (thupui.nativeAd != null) {
                // The row's context must be an Activity for this cast to work. The ad layout is
                // inflated without a parent so that addView can attach it.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) ((Activity) itemView.getContext())
                        .getLayoutInflater()
                        .inflate(R.layout.ad_unified, null);
                AdHelper.populateUnifiedNativeAdView(thupui.nativeAd, adView);
                adContainer.addView(adView);
            }
        }
    }
}
