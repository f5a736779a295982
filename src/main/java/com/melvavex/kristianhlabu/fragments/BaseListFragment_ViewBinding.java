/*
 * The constructor finds the toolbar, list and banner container in the inflated view and assigns
 * them to the fragment's package-private fields. A missing view or a view of the wrong type throws
 * at bind time. unbind nulls the three fields and can run only once per binding.
 */
package com.melvavex.kristianhlabu.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.kristianhlabu.R;

/**
 * Binds the toolbar, list and banner container of every BaseListFragment that has no binding of
 * its own.
 */
public class BaseListFragment_ViewBinding implements Unbinder {
  private BaseListFragment target;

  public BaseListFragment_ViewBinding(BaseListFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'adContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseListFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.adContainer = null;
  }
}
