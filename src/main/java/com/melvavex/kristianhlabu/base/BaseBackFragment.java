package com.melvavex.kristianhlabu.base;

/**
 * A screen started above another; its toolbar's arrow goes back (BaseMainFragment.initToolbarNav).
 */
public class BaseBackFragment extends BaseMainFragment {
}
