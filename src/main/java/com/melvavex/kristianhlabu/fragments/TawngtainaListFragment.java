/*
 * Shows the prayers filed under one topic name, and that name is also the toolbar title.
 */
package com.melvavex.kristianhlabu.fragments;

import com.melvavex.kristianhlabu.helpers.DatabaseHelper;
import com.melvavex.kristianhlabu.itemviewbinders.TawngtainaListViewBinder;
import com.melvavex.kristianhlabu.models.Tawngtaina;

/**
 * The prayers of one prayer topic.
 */
public class TawngtainaListFragment extends BaseListFragment {
    /**
     * Set only by newInstance. initList uses it both as the title and as the database filter, so a
     * fragment built any other way has a null title and filter.
     */
    private String thupui;

    public static TawngtainaListFragment newInstance(String thupui) {
        TawngtainaListFragment fragment = new TawngtainaListFragment();
        fragment.thupui = thupui;
        return fragment;
    }

    @Override
    void initList() {
        mToolbar.setTitle(thupui);
        mAdapter.register(Tawngtaina.class, new TawngtainaListViewBinder());
        mAdapter.setItems(DatabaseHelper.getInstance(_mActivity).getAllTawngtaina(thupui));
    }
}
