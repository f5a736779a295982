/*
 * Shows a load-more row for a Boolean item in a multi-type list. It inflates item_loadmore and
 * binds nothing, so the row looks the same whatever the Boolean's value.
 */
package com.melvavex.kristianhlabu.itemviewbinders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.melvavex.kristianhlabu.R;

public class LoadMoreIVB extends ItemViewBinder<Boolean, LoadMoreIVB.ViewHolder> {
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_loadmore, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Boolean item) {
    }

    /**
     * Only wraps the inflated view, because the row has no fields to fill.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }
}
