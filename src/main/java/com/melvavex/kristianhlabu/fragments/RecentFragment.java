/*
 * Lists the recent hymns from DataHelper and reloads them each time the screen becomes visible.
 * Removing one entry reads the stored list, drops the swiped position and saves the result.
 * Clearing all calls DataHelper, then reuses the visibility reload to redraw. Dragging is off. A
 * click opens the hymn on the stack that startFromList chooses.
 */
package com.melvavex.kristianhlabu.fragments;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.melvavex.kristianhlabu.R;
import com.melvavex.kristianhlabu.helpers.ClickedItemType;
import com.melvavex.kristianhlabu.helpers.DataHelper;
import com.melvavex.kristianhlabu.itemviewbinders.ThupuiThenListViewBinder;
import com.melvavex.kristianhlabu.listeners.ItemClickListener;
import com.melvavex.kristianhlabu.models.HlaThupui;

import java.util.List;

/**
 * The hymns opened last, newest first; a click opens one, a swipe takes one away, and the menu
 * clears them all.
 */
public class RecentFragment extends BaseListFragment implements ItemClickListener {

    public static RecentFragment newInstance(boolean hideToolbar) {
        RecentFragment fragment = new RecentFragment();
        fragment.hideToolbar = hideToolbar;
        return fragment;
    }

    @Override
    void initList() {
        mToolbar.setTitle(R.string.recent);
        mToolbar.inflateMenu(R.menu.recent);
        // Any menu item clears the history, because the clicked item isn't checked. Calling
        // onSupportVisible reloads the list, which is now empty.
        mToolbar.setOnMenuItemClickListener(item -> {
            DataHelper.clearAllRecent();
            onSupportVisible();
            return true;
        });
        mAdapter.register(HlaThupui.class, new ThupuiThenListViewBinder(this));
        mAdapter.setItems(DataHelper.getRecentHla());

        // Swipe only: the drag flags are 0, and onMove would refuse a move anyway by returning
        // false.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // Removes by the swiped row's adapter position from a fresh read. For example,
                // swiping row 0 drops the first, newest entry, then the rest is saved.
                List<HlaThupui> recent = DataHelper.getRecentHla();
                int position = viewHolder.getAdapterPosition();
                recent.remove(position);
                mAdapter.notifyItemRemoved(position);
                DataHelper.saveRemovedRecent(recent);
            }
        }).attachToRecyclerView(mRecyclerView);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Replaces all rows and redraws them, which is how the menu's clear shows at once.
        mAdapter.setItems(DataHelper.getRecentHla());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClicked(Object itemData, ClickedItemType clickedItemType) {
        // The cast holds because HlaThupui is the only registered row type.
        startFromList(HlaFragment.newInstance((HlaThupui) itemData));
    }
}
