/*
 * Stand-in for the Fragmentation library's SupportActivity: loads the root fragment into a
 * container and hands back presses to the visible fragment first; what it leaves pops the back
 * stack, and an empty stack finishes the activity.
 */
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class SupportActivity extends AppCompatActivity {

    private int containerId;

    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        this.containerId = containerId;
        if (getSupportFragmentManager().findFragmentById(containerId) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(containerId, toFragment, toFragment.getClass().getName())
                    .commitNow();
        }
    }

    /** Starts a screen above the one on top of the root container. */
    public void start(SupportFragment toFragment) {
        start(getSupportFragmentManager(), containerId, getTopFragment(), toFragment, SupportFragment.STANDARD);
    }

    public SupportFragment getTopFragment() {
        FragmentManager manager = getSupportFragmentManager();
        for (int i = manager.getFragments().size() - 1; i >= 0; i--) {
            Fragment fragment = manager.getFragments().get(i);
            if (fragment instanceof SupportFragment && !fragment.isHidden())
                return (SupportFragment) fragment;
        }
        return null;
    }

    static void start(FragmentManager manager, int containerId, Fragment from, SupportFragment toFragment, int launchMode) {
        String tag = toFragment.getClass().getName();
        // Returns to a screen of the same class only when a back-stack entry carries its tag, and
        // otherwise adds a new one; unlike the library, the screen brought back gets no
        // onNewBundle call.
        if (launchMode == SupportFragment.SINGLETASK && manager.findFragmentByTag(tag) != null) {
            for (int i = manager.getBackStackEntryCount() - 1; i >= 0; i--) {
                if (tag.equals(manager.getBackStackEntryAt(i).getName())) {
                    manager.popBackStackImmediate(tag, 0);
                    return;
                }
            }
        }
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        if (from != null)
            transaction.hide(from);
        transaction.add(containerId, toFragment, tag).addToBackStack(tag).commit();
    }

    @Override
    public void onBackPressed() {
        if (!SupportFragment.dispatchBack(getSupportFragmentManager()))
            onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0)
            getSupportFragmentManager().popBackStack();
        else
            finish();
    }
}
