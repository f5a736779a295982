/*
 * Shows each topic string as a numbered row and reports a tap on it to the shared listener with
 * the string and ClickedItemType.ITEM. The number comes from the holder's adapter position,
 * counted from one, and is drawn in the app's bold typeface.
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
import com.melvavex.kristianhlabu.App;
import com.melvavex.kristianhlabu.R;
import com.melvavex.kristianhlabu.helpers.ClickedItemType;
import com.melvavex.kristianhlabu.listeners.ItemClickListener;

public class TawngtainaViewBinder extends ItemViewBinder<String, TawngtainaViewBinder.ViewHolder> {
    private final ItemClickListener listener;

    public TawngtainaViewBinder(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override public @NonNull
    ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_tawngtaina, parent, false);
        return new ViewHolder(root);
    }

    @Override public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String thupui) {
        holder.tvThupui.setText(thupui);
        // Positions start at zero, so the first row shows 1 and adapter position 4 shows 5. The
        // number follows the row's place in the list, not any part of the string.
        holder.tvSerialNo.setText(String.valueOf(getPosition(holder) + 1));
        holder.tvSerialNo.setTypeface(App.getInstance().getBoldTF());
        // Reset on each bind so a recycled row reports the topic it shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClicked(thupui, ClickedItemType.ITEM);
            }
        });
    }

    /**
     * The row's position in the adapter; multitype 4.3's ItemViewBinder has no getPosition.
     */
    private int getPosition(ViewHolder holder) {
        return holder.getAdapterPosition();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvThupui) TextView tvThupui;
        @BindView(R.id.tvSerialNo) TextView tvSerialNo;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
