package com.melvavex.kristianhlabu.base;

import me.yokeyword.fragmentation.SupportFragment;

public class MySupportFragment extends SupportFragment {

    /**
     * Starts a screen from a list: on the home screen's stack when the list is one of its pages
     * (shown without its own toolbar), else on this screen's own stack.
     */
    protected void startFromList(SupportFragment toFragment, boolean isHomePage) {
        if (!isHomePage) {
            start(toFragment);
        } else if (getParentFragment() != null) {
            ((SupportFragment) getParentFragment()).start(toFragment);
        }
    }
}
