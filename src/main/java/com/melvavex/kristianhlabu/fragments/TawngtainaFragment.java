/*
 * Shows the prayer topics as a list of topic names from the database; tapping one pushes a
 * TawngtainaListFragment for that name.
 */
package com.melvavex.kristianhlabu.fragments;

import com.melvavex.kristianhlabu.R;
import com.melvavex.kristianhlabu.helpers.ClickedItemType;
import com.melvavex.kristianhlabu.helpers.DatabaseHelper;
import com.melvavex.kristianhlabu.itemviewbinders.TawngtainaViewBinder;
import com.melvavex.kristianhlabu.listeners.ItemClickListener;

/**
 * Lists the prayer topics; a click lists that topic's prayers.
 */
public class TawngtainaFragment extends BaseListFragment implements ItemClickListener {

    public static TawngtainaFragment newInstance(boolean hideToolbar) {
        TawngtainaFragment fragment = new TawngtainaFragment();
        // hideToolbar is not declared here, so this sets the inherited field on the instance
        // rather than passing it through arguments.
        fragment.hideToolbar = hideToolbar;
        return fragment;
    }

    @Override
    void initList() {
        mToolbar.setTitle(R.string.prayers);
        // Rows are registered as String, which is why onItemClicked can cast its item data
        // straight to the topic name.
        mAdapter.register(String.class, new TawngtainaViewBinder(this));
        mAdapter.setItems(DatabaseHelper.getInstance(_mActivity).getAllTawngtainaThupui());
    }

    @Override
    public void onItemClicked(Object itemData, ClickedItemType clickedItemType) {
        startFromList(TawngtainaListFragment.newInstance((String) itemData));
    }
}
