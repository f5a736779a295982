/*
 * Gives fragments a toolbar navigation button and a link to the host activity. onAttach keeps the
 * context as callbacks only when it implements BaseFragmentCallbacks, and onDetach clears it.
 * Between those calls, the toolbar can open the drawer or attach itself to it.
 */
package com.melvavex.kristianhlabu.base;

import android.content.Context;

import androidx.appcompat.widget.Toolbar;

import com.melvavex.kristianhlabu.R;

public class BaseMainFragment extends MySupportFragment {

    protected BaseFragmentCallbacks mFragmentCallbacks;

    protected void initToolbarNav(Toolbar toolbar) {
        initToolbarNav(toolbar, false);
    }

    /**
     * Tab roots get the menu icon and open the drawer on click. Other screens get the back arrow
     * and pass the click to the activity's back handling.
     */
    protected void initToolbarNav(Toolbar toolbar, boolean isTabRoot) {
        toolbar.setNavigationIcon(isTabRoot ? R.drawable.ic_menu : R.drawable.ic_arrow_back);
        // With no attached callbacks the drawer cannot open; the back action needs none.
        toolbar.setNavigationOnClickListener(v -> {
            if (isTabRoot) {
                if (mFragmentCallbacks != null) mFragmentCallbacks.onOpenDrawer();
            } else _mActivity.onBackPressed();
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof BaseFragmentCallbacks) {
            mFragmentCallbacks = (BaseFragmentCallbacks) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mFragmentCallbacks = null;
    }

    /**
     * Silently skipped when detached or when the host lacks the callbacks.
     */
    protected void attachToolbarActivityDrawer(Toolbar toolbar) {
        if (mFragmentCallbacks != null) {
            mFragmentCallbacks.attachToolbarActivityDrawer(toolbar);
        }
    }

    public interface BaseFragmentCallbacks {

        void onOpenDrawer();

        void attachToolbarActivityDrawer(Toolbar toolbar);
    }
}
