/*
 * Shows a CategoryThuChhiarInChhawn as a row in a MultiType-driven RecyclerView list.
 * onCreateViewHolder inflates the row, and the ViewHolder binds its views through ButterKnife.
 * onBindViewHolder then fills the row from the item and routes taps to the ItemClickListener with
 * ClickedItemType.ITEM. The listener is fixed at construction and shared by every row.
 */
package com.melvavex.kristianhlabu.itemviewbinders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drakeet.multitype.ItemViewBinder;
import com.google.common.base.Strings;
import com.melvavex.kristianhlabu.App;
import com.melvavex.kristianhlabu.R;
import com.melvavex.kristianhlabu.helpers.ClickedItemType;
import com.melvavex.kristianhlabu.listeners.ItemClickListener;
import com.melvavex.kristianhlabu.models.CategoryThuChhiarInChhawn;

public class ThuChhiarInChhawnViewBinder extends ItemViewBinder<CategoryThuChhiarInChhawn, ThuChhiarInChhawnViewBinder.ViewHolder> {

    private final ItemClickListener listener;

    public ThuChhiarInChhawnViewBinder(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_thu_chhiar_inchhawn, parent, false);
        return new ThuChhiarInChhawnViewBinder.ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, CategoryThuChhiarInChhawn thuChhiarInChhawn) {
        holder.setItem(thuChhiarInChhawn);
        // A new click listener is set on every bind, so a recycled row reports the item it
        // currently shows rather than the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClicked(thuChhiarInChhawn, ClickedItemType.ITEM);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvThupui)
        TextView tvThupui;
        @BindView(R.id.tvSerialNo)
        TextView tvSerialNo;
        @BindView(R.id.cardSerialNo)
        CardView cardSerialNo;

        ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields, so they must not be private, and
            // setItem must not run before this.
            ButterKnife.bind(this, itemView);
        }

        void setItem(CategoryThuChhiarInChhawn chhawn) {
            tvThupui.setText(chhawn.thupui);
            // Takes the shared bold typeface from the App singleton each time the row is bound.
            tvSerialNo.setTypeface(App.getInstance().getBoldTF());
            tvSerialNo.setText(chhawn.serialNo);
            // Hide the serial number card (keeping its space) when there is no serial number
            cardSerialNo.setAlpha(Strings.isNullOrEmpty(chhawn.serialNo) ? 0F : 1F);
        }
    }
}
