/*
 * Wires a ThuChhiarInChhawnViewBinder.ViewHolder to its item layout by looking up three required
 * views by id and storing them in the holder's fields. unbind later releases them and may run only
 * once.
 */
package com.melvavex.kristianhlabu.itemviewbinders;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.kristianhlabu.R;

public class ThuChhiarInChhawnViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private ThuChhiarInChhawnViewBinder.ViewHolder target;

  public ThuChhiarInChhawnViewBinder$ViewHolder_ViewBinding(ThuChhiarInChhawnViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view found there has another
    // type.
    target.tvThupui = Utils.findRequiredViewAsType(source, R.id.tvThupui, "field 'tvThupui'", TextView.class);
    target.tvSerialNo = Utils.findRequiredViewAsType(source, R.id.tvSerialNo, "field 'tvSerialNo'", TextView.class);
    target.cardSerialNo = Utils.findRequiredViewAsType(source, R.id.cardSerialNo, "field 'cardSerialNo'", CardView.class);
  }

  @Override
  public void unbind() {
    ThuChhiarInChhawnViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvThupui = null;
    target.tvSerialNo = null;
    target.cardSerialNo = null;
  }
}
