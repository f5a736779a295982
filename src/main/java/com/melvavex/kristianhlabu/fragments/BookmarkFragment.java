/*
 * Lists the hymns DataHelper returns as bookmarks, with HlaThupui rows as the only registered
 * type. The list is reloaded each time the screen becomes visible, so changes made while another
 * screen was on top show on return. Up/down drags reorder rows and save the order at once; swiping
 * is off. A click opens the hymn on the stack that startFromList chooses.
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

import java.util.Collections;
import java.util.List;

/**
 * The bookmarked hymns; a click opens one, and dragging a row changes their order.
 */
public class BookmarkFragment extends BaseListFragment implements ItemClickListener {

    public static BookmarkFragment newInstance(boolean hideToolbar) {
        BookmarkFragment fragment = new BookmarkFragment();
        // Set before the fragment is added, so onCreateView sees it. After recreation,
        // BaseListFragment restores it from saved state.
        fragment.hideToolbar = hideToolbar;
        return fragment;
    }

    @Override
    void initList() {
        mToolbar.setTitle(R.string.bookmarks);
        mAdapter.register(HlaThupui.class, new ThupuiThenListViewBinder(this));
        mAdapter.setItems(DataHelper.getBookmarkHla());

        // Only drag directions are given and the swipe flags are 0, so onSwiped is never called.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Each move step re-reads the bookmarks, swaps the two positions and saves the
                // whole list. For example, dragging row 2 over row 3 swaps items 2 and 3, so the
                // order is stored after every step of a drag.
                List<HlaThupui> bookmarks = DataHelper.getBookmarkHla();
                Collections.swap(bookmarks, viewHolder.getAdapterPosition(), target.getAdapterPosition());
                mAdapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                DataHelper.saveOrderedBookmark(bookmarks);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(mRecyclerView);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Replaces the list wholesale and redraws every row.
        mAdapter.setItems(DataHelper.getBookmarkHla());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClicked(Object itemData, ClickedItemType clickedItemType) {
        // The cast holds because HlaThupui is the only type registered with this adapter.
        startFromList(HlaFragment.newInstance((HlaThupui) itemData));
    }
}
