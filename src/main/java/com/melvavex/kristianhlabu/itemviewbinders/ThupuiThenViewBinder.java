/*
 * Renders a ThupuiThen row, a title with a from-to number range, in a MultiType RecyclerView list,
 * optionally followed by one native ad. onBindViewHolder fills the row through setItem and
 * forwards taps to the ItemClickListener with ClickedItemType.ITEM. setItem rebuilds the ad
 * container on every bind, picking the first non-null of nativeBannerAd, nativeAdFB and nativeAd.
 */
package com.melvavex.kristianhlabu.itemviewbinders;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drakeet.multitype.ItemViewBinder;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.melvavex.kristianhlabu.App;
import com.melvavex.kristianhlabu.R;
import com.melvavex.kristianhlabu.helpers.AdHelper;
import com.melvavex.kristianhlabu.helpers.ClickedItemType;
import com.melvavex.kristianhlabu.listeners.ItemClickListener;
import com.melvavex.kristianhlabu.models.ThupuiThen;

public class ThupuiThenViewBinder extends ItemViewBinder<ThupuiThen, ThupuiThenViewBinder.ViewHolder> {

    private final ItemClickListener listener;

    public ThupuiThenViewBinder(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_thupui_then, parent, false);
        return new ThupuiThenViewBinder.ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, ThupuiThen thupuiThen) {
        holder.setItem(thupuiThen);
        // The listener is replaced on each bind, so a recycled row reports the item it currently
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClicked(thupuiThen, ClickedItemType.ITEM);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvThupui)
        TextView tvThupui;
        @BindView(R.id.tvFromToNumbers)
        TextView tvFromToNumbers;
        @BindView(R.id.cardFromToNumbers)
        CardView cardFromToNumbers;
        @BindView(R.id.banner_container)
        LinearLayout adContainer;
        @BindView(R.id.dividerView)
        View dividerView;

        ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields, so they must stay non-private, and
            // setItem must not run before this.
            ButterKnife.bind(this, itemView);
        }

        void setItem(ThupuiThen then) {
            tvThupui.setText(then.getThupui());
            tvFromToNumbers.setTypeface(App.getInstance().getBoldTF());
            // With fr 5 and to 10 the range reads "5 - 10"; %s turns a null bound into the text
            // null.
            tvFromToNumbers.setText(String.format("%s - %s", then.getFr(), then.getTo()));

            // The divider is only shown when an ad is attached to this item
            dividerView.setVisibility(
                    then.nativeBannerAd == null && then.nativeAdFB == null && then.nativeAd == null ?
                            View.GONE : View.VISIBLE
            );

            // Emptying the container first stops a recycled row from keeping or stacking the
            // previous item's ad.
            if (adContainer.getChildCount() > 0) {
                adContainer.removeAllViews();
            }

            // The chain shows at most one ad; with nativeBannerAd and nativeAdFB both set, only
            // the banner appears.
            if (then.nativeBannerAd != null) {
                View adView = NativeBannerAdView.render(
                        itemView.getContext(), then.nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100
                );
                adContainer.addView(adView);
            } else if (then.nativeAdFB != null) {
                View adView = NativeAdView.render(itemView.getContext(), then.nativeAdFB);
                // The width matches the container and the height is fixed at 800 pixels for the
                // full native ad.
                adContainer.addView(
                        adView,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800)
                );
            } else if (then.nativeAd != null) {
                // The cast requires the row's context to be an Activity. Inflating with a null
                // root leaves the view unattached until addView adds it.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) ((Activity) itemView.getContext())
                        .getLayoutInflater()
                        .inflate(R.layout.ad_unified, null);
                AdHelper.populateUnifiedNativeAdView(then.nativeAd, adView);
                adContainer.addView(adView);
            }
        }
    }
}
