package com.melvavex.kristianhlabu.base;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * The app's own base of every screen.
 */
public class MySupportFragment extends SupportFragment {
}
