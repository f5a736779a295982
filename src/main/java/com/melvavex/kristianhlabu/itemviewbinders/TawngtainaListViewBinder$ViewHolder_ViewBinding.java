/*
 * Finds the four views of a Tawngtaina list row and stores them in the holder, then nulls them on
 * unbind, which may be called only once.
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

public class TawngtainaListViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private TawngtainaListViewBinder.ViewHolder target;

  @UiThread
  public TawngtainaListViewBinder$ViewHolder_ViewBinding(TawngtainaListViewBinder.ViewHolder target, View source) {
    this.target = target;

    target.tvReader = Utils.findRequiredViewAsType(source, R.id.tvReader, "field 'tvReader'", TextView.class);
    target.tvPhrase = Utils.findRequiredViewAsType(source, R.id.tvPhrase, "field 'tvPhrase'", TextView.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layoutItem, "field 'layoutItem'", LinearLayout.class);
    // The adContainer field is bound to the banner_container id, so the field name and the layout
    // id differ. Renaming either side must keep this pairing.
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'adContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TawngtainaListViewBinder.ViewHolder target = this.target;
    // A null target marks a binding that is already released, so a repeated unbind throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReader = null;
    target.tvPhrase = null;
    target.layoutItem = null;
    target.adContainer = null;
  }
}
