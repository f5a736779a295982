/*
 * Binds a ThupuiThenViewBinder.ViewHolder to its row layout. The constructor finds five required
 * views by id (two text views, a card, the ad container and the divider) and stores them in the
 * holder, and unbind clears those references.
 */
package com.melvavex.kristianhlabu.itemviewbinders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.kristianhlabu.R;

public class ThupuiThenViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private ThupuiThenViewBinder.ViewHolder target;

  public ThupuiThenViewBinder$ViewHolder_ViewBinding(ThupuiThenViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Any lookup throws if its id is absent from the layout or, for the typed lookups, if the view
    // is of another class.
    target.tvThupui = Utils.findRequiredViewAsType(source, R.id.tvThupui, "field 'tvThupui'", TextView.class);
    target.tvFromToNumbers = Utils.findRequiredViewAsType(source, R.id.tvFromToNumbers, "field 'tvFromToNumbers'", TextView.class);
    target.cardFromToNumbers = Utils.findRequiredViewAsType(source, R.id.cardFromToNumbers, "field 'cardFromToNumbers'", CardView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'adContainer'", LinearLayout.class);
    target.dividerView = Utils.findRequiredView(source, R.id.dividerView, "field 'dividerView'");
  }

  @Override
  public void unbind() {
    ThupuiThenViewBinder.ViewHolder target = this.target;
    // Clearing target first makes a second unbind call fail here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvThupui = null;
    target.tvFromToNumbers = null;
    target.cardFromToNumbers = null;
    target.adContainer = null;
    target.dividerView = null;
  }
}
