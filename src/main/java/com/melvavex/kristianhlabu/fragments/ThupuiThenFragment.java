/*
 * Shows the topics from the database and, on a tap, pushes the hymn list for the tapped topic.
 */
package com.melvavex.kristianhlabu.fragments;

import com.melvavex.kristianhlabu.R;
import com.melvavex.kristianhlabu.helpers.ClickedItemType;
import com.melvavex.kristianhlabu.helpers.DatabaseHelper;
import com.melvavex.kristianhlabu.itemviewbinders.ThupuiThenViewBinder;
import com.melvavex.kristianhlabu.listeners.ItemClickListener;
import com.melvavex.kristianhlabu.models.ThupuiThen;

/**
 * Lists the topics; a click lists the topic's hymns.
 */
public class ThupuiThenFragment extends BaseListFragment implements ItemClickListener {

    public static ThupuiThenFragment newInstance(boolean hideToolbar) {
        ThupuiThenFragment fragment = new ThupuiThenFragment();
        fragment.hideToolbar = hideToolbar;
        return fragment;
    }

    @Override
    void initList() {
        mToolbar.setTitle(R.string.topics);
        // The binder is given this fragment as its click listener, so taps arrive at onItemClicked
        // with a ThupuiThen as the item data.
        mAdapter.register(ThupuiThen.class, new ThupuiThenViewBinder(this));
        mAdapter.setItems(DatabaseHelper.getInstance(_mActivity).getAllThupuiThen());
    }

    /**
     * Sets the base class's flag to true, as ThupuiThenListFragment also does; the other list
     * fragments here leave it unchanged.
     */
    @Override
    boolean isThupuiList() {
        return true;
    }

    @Override
    public void onItemClicked(Object itemData, ClickedItemType clickedItemType) {
        startFromList(ThupuiThenListFragment.newInstance((ThupuiThen) itemData));
    }
}
