/*
 * Shows each recent search string as a one-text row. A tap on the row is reported to the
 * ItemClickListener with the query string itself and ClickedItemType.ITEM. The holder's views are
 * looked up once, when the holder is created, and each bind only sets the text and replaces the
 * click listener.
 */
package com.melvavex.kristianhlabu.itemviewbinders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drakeet.multitype.ItemViewBinder;
import com.melvavex.kristianhlabu.R;
import com.melvavex.kristianhlabu.helpers.ClickedItemType;
import com.melvavex.kristianhlabu.listeners.ItemClickListener;

public class RecentSearchViewBinder extends ItemViewBinder<String, RecentSearchViewBinder.ViewHolder> {
    private final ItemClickListener listener;

    public RecentSearchViewBinder(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override public @NonNull ViewHolder onCreateViewHolder(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_recent_search, parent, false);
        return new ViewHolder(root);
    }

    @Override public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String query) {
        holder.tvQuery.setText(query);
        // Replaced on every bind so a recycled row reports its current query. The anonymous
        // listener captures the query passed to this call.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClicked(query, ClickedItemType.ITEM);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvQuery) TextView tvQuery;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
