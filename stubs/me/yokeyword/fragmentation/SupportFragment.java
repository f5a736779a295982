/*
 * Stand-in for the Fragmentation library's SupportFragment: a fragment that starts the next
 * screen on its own fragment manager with real fragment transactions, hiding itself under it
 * and keeping it on the back stack. SINGLETASK brings back a screen of the same class that is
 * already on the stack instead of adding a second one. onSupportVisible tells a screen that it
 * shows again.
 */
package me.yokeyword.fragmentation;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class SupportFragment extends Fragment {

    public static final int STANDARD = 0;
    public static final int SINGLETASK = 2;

    protected FragmentActivity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (FragmentActivity) context;
    }

    public void start(SupportFragment toFragment) {
        start(toFragment, STANDARD);
    }

    public void start(SupportFragment toFragment, int launchMode) {
        SupportActivity.start(getFragmentManager(), getId(), this, toFragment, launchMode);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Called here only on unhide, not on first show or resume as in Fragmentation.
        if (!hidden) onSupportVisible();
    }

    /**
     * Called when the fragment shows again once the screen above it has gone; its child
     * fragments are told too.
     */
    public void onSupportVisible() {
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment) ((SupportFragment) child).onSupportVisible();
        }
    }

    /**
     * @return true when the fragment has handled back itself
     */
    public boolean onBackPressedSupport() {
        return false;
    }

    static boolean dispatchBack(FragmentManager manager) {
        for (int i = manager.getFragments().size() - 1; i >= 0; i--) {
            Fragment fragment = manager.getFragments().get(i);
            if (fragment instanceof SupportFragment && fragment.isVisible()) {
                return dispatchBack(fragment.getChildFragmentManager())
                        || ((SupportFragment) fragment).onBackPressedSupport();
            }
        }
        return false;
    }
}
