/*
 * Shows the lines of one reading category. The category's thupui is the title, and the list is
 * filled by a database query that is given the whole category object.
 */
package com.melvavex.kristianhlabu.fragments;

import com.melvavex.kristianhlabu.helpers.DatabaseHelper;
import com.melvavex.kristianhlabu.itemviewbinders.ThuChhiarInChhawnListViewBinder;
import com.melvavex.kristianhlabu.models.CategoryThuChhiarInChhawn;
import com.melvavex.kristianhlabu.models.ThuChhiarInChhawn;

/**
 * The lines of one category of responsive readings.
 */
public class ThuChhiarInChhawnListFragment extends BaseListFragment {
    /**
     * Set only by newInstance and never null-checked. initList reads category.thupui, so this must
     * be set before the list is built.
     */
    private CategoryThuChhiarInChhawn category;

    public static ThuChhiarInChhawnListFragment newInstance(CategoryThuChhiarInChhawn category) {
        ThuChhiarInChhawnListFragment fragment = new ThuChhiarInChhawnListFragment();
        fragment.category = category;
        return fragment;
    }

    @Override
    void initList() {
        mToolbar.setTitle(category.thupui);
        mAdapter.register(ThuChhiarInChhawn.class, new ThuChhiarInChhawnListViewBinder());
        mAdapter.setItems(DatabaseHelper.getInstance(_mActivity).getAllThuChhiarInChhawn(category));
    }
}
