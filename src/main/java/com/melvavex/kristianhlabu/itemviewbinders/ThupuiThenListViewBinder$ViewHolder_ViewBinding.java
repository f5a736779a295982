/*
 * Connects a ThupuiThenListViewBinder.ViewHolder to its row layout. The constructor looks up three
 * text views, the ad container and the divider by id and writes them into the holder, and unbind
 * clears them again.
 */
package com.melvavex.kristianhlabu.itemviewbinders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.kristianhlabu.R;

public class ThupuiThenListViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private ThupuiThenListViewBinder.ViewHolder target;

  public ThupuiThenListViewBinder$ViewHolder_ViewBinding(ThupuiThenListViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvKey = Utils.findRequiredViewAsType(source, R.id.tvKey, "field 'tvKey'", TextView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'adContainer'", LinearLayout.class);
    // The divider is kept as a plain View because only its visibility is changed.
    target.dividerView = Utils.findRequiredView(source, R.id.dividerView, "field 'dividerView'");
  }

  @Override
  public void unbind() {
    ThupuiThenListViewBinder.ViewHolder target = this.target;
    // A second unbind call throws here because target is already null; the fields are then nulled
    // so the holder stops referencing the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvNumber = null;
    target.tvKey = null;
    target.adContainer = null;
    target.dividerView = null;
  }
}
