/*
 * Looks up the reader, phrase, row layout and ad container of a ThuChhiarInChhawn row and stores
 * them in the holder. It then nulls all four on unbind, which can run only once.
 */
package com.melvavex.kristianhlabu.itemviewbinders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.kristianhlabu.R;

public class ThuChhiarInChhawnListViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private ThuChhiarInChhawnListViewBinder.ViewHolder target;

  @UiThread
  public ThuChhiarInChhawnListViewBinder$ViewHolder_ViewBinding(ThuChhiarInChhawnListViewBinder.ViewHolder target, View source) {
    this.target = target;

    target.tvReader = Utils.findRequiredViewAsType(source, R.id.tvReader, "field 'tvReader'", TextView.class);
    target.tvPhrase = Utils.findRequiredViewAsType(source, R.id.tvPhrase, "field 'tvPhrase'", TextView.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layoutItem, "field 'layoutItem'", LinearLayout.class);
    // adContainer is matched to the banner_container id, so the field and the id must be kept
    // paired when either one changes.
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'adContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThuChhiarInChhawnListViewBinder.ViewHolder target = this.target;
    // Throws on a second unbind because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReader = null;
    target.tvPhrase = null;
    target.layoutItem = null;
    target.adContainer = null;
  }
}
