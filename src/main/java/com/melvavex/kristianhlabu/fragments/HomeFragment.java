/*
 * Shows a toolbar with the app name and the drawer toggle above a pager of six pages whose titles
 * come from TITLES. Each page is a list screen built with hideToolbar set to true, so it hides its
 * own toolbar. Such a page starts its next screen on this fragment's stack through startFromList,
 * which reaches this fragment as the page's parent.
 */
package com.melvavex.kristianhlabu.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvavex.kristianhlabu.R;
import com.melvavex.kristianhlabu.base.BaseMainFragment;

/**
 * The home screen: the sections as pages, each shown without a toolbar of its own.
 */
public class HomeFragment extends BaseMainFragment {
    /**
     * The order must match the cases in getItem; for example, index 2 titles page 2,
     * ThuChhiarInchhawnFragment. The array's length also sets the page count.
     */
    private static final int[] TITLES = {R.string.all_hymns, R.string.topics, R.string.thu_chhiar_inchhawn,
            R.string.prayers, R.string.bookmarks, R.string.recent};

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);

        mToolbar.setTitle(R.string.app_name);
        initToolbarNav(mToolbar, true);
        // The drawer toggle goes on this toolbar because the pages hide theirs.
        attachToolbarActivityDrawer(mToolbar);

        // The child fragment manager makes this fragment each page's parent, which startFromList
        // relies on. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page in view is resumed.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Called only for a page the pager doesn't hold yet. getCount keeps positions in 0
                // to 5.
                switch (position) {
                    case 0:
                        return ThupuiThenListFragment.newInstance(true);
                    case 1:
                        return ThupuiThenFragment.newInstance(true);
                    case 2:
                        return ThuChhiarInchhawnFragment.newInstance(true);
                    case 3:
                        return TawngtainaFragment.newInstance(true);
                    case 4:
                        return BookmarkFragment.newInstance(true);
                    // This covers position 5, so any position past 4 gives the recent list.
                    default:
                        return RecentFragment.newInstance(true);
                }
            }

            @Override
            public int getCount() {
                // Six pages, one per title.
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TITLES[position]);
            }
        });
        return view;
    }
}
