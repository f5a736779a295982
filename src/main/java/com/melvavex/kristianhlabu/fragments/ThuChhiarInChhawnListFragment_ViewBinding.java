/*
 * Wires ThuChhiarInChhawnListFragment to its layout: the constructor looks up the toolbar, the
 * RecyclerView and the banner container in the given root view and stores them in the fragment's
 * fields, and unbind sets those fields back to null.
 */
package com.melvavex.kristianhlabu.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.kristianhlabu.R;

public class ThuChhiarInChhawnListFragment_ViewBinding implements Unbinder {
  private ThuChhiarInChhawnListFragment target;

  public ThuChhiarInChhawnListFragment_ViewBinding(ThuChhiarInChhawnListFragment target,
      View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'adContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ThuChhiarInChhawnListFragment target = this.target;
    // A second call to unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.adContainer = null;
  }
}
