/*
 * Lists the hymns of one topic or, when there is no topic, all hymns in ascending order, and opens
 * the tapped hymn in an HlaFragment. The newInstance overload used fixes the mode: the boolean one
 * leaves the topic null, and the topic one leaves hideToolbar at its default.
 */
package com.melvavex.kristianhlabu.fragments;

import com.melvavex.kristianhlabu.R;
import com.melvavex.kristianhlabu.helpers.ClickedItemType;
import com.melvavex.kristianhlabu.helpers.DatabaseHelper;
import com.melvavex.kristianhlabu.itemviewbinders.ThupuiThenListViewBinder;
import com.melvavex.kristianhlabu.listeners.ItemClickListener;
import com.melvavex.kristianhlabu.models.HlaThupui;
import com.melvavex.kristianhlabu.models.ThupuiThen;

/**
 * Lists the hymns of one topic, or all hymns from A to Z when there is no topic. A click opens
 * the hymn.
 */
public class ThupuiThenListFragment extends BaseListFragment implements ItemClickListener {
    /**
     * Null selects the all-hymns mode in initList.
     */
    private ThupuiThen thupuiThen;

    public static ThupuiThenListFragment newInstance(boolean hideToolbar) {
        ThupuiThenListFragment fragment = new ThupuiThenListFragment();
        fragment.hideToolbar = hideToolbar;
        return fragment;
    }

    public static ThupuiThenListFragment newInstance(ThupuiThen thupuiThen) {
        ThupuiThenListFragment fragment = new ThupuiThenListFragment();
        fragment.thupuiThen = thupuiThen;
        return fragment;
    }

    @Override
    void initList() {
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(_mActivity);
        // Both branches put HlaThupui rows in the adapter, so the single binder registered below
        // serves either mode.
        if (thupuiThen == null) {
            mToolbar.setTitle(R.string.all_hymns);
            mAdapter.setItems(databaseHelper.getAllHlaASC());
        } else {
            mToolbar.setTitle(thupuiThen.getThupui());
            mAdapter.setItems(databaseHelper.getAllThupuiByThupuiThen(thupuiThen));
        }
        mAdapter.register(HlaThupui.class, new ThupuiThenListViewBinder(this));
    }

    @Override
    boolean isThupuiList() {
        return true;
    }

    @Override
    public void onItemClicked(Object itemData, ClickedItemType clickedItemType) {
        // The cast holds because the only registered row type is HlaThupui, and that binder
        // reports clicks to this fragment.
        startFromList(HlaFragment.newInstance((HlaThupui) itemData));
    }
}
