/*
 * Fills the recent-search holder's single tvQuery field from the row view and nulls it again on
 * unbind. A second unbind throws IllegalStateException because the target has already been
 * cleared.
 */
package com.melvavex.kristianhlabu.itemviewbinders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.kristianhlabu.R;

public class RecentSearchViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private RecentSearchViewBinder.ViewHolder target;

  @UiThread
  public RecentSearchViewBinder$ViewHolder_ViewBinding(RecentSearchViewBinder.ViewHolder target, View source) {
    this.target = target;

    // Throws if tvQuery is missing from the row or is not a TextView.
    target.tvQuery = Utils.findRequiredViewAsType(source, R.id.tvQuery, "field 'tvQuery'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentSearchViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuery = null;
  }
}
