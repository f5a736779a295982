/*
 * Binds the two text views of a Tawngtaina topic row into the holder and clears them on unbind. A
 * second unbind throws because the target is already null.
 */
package com.melvavex.kristianhlabu.itemviewbinders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.kristianhlabu.R;

public class TawngtainaViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private TawngtainaViewBinder.ViewHolder target;

  @UiThread
  public TawngtainaViewBinder$ViewHolder_ViewBinding(TawngtainaViewBinder.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or is not a TextView, and it names the
    // field in the message.
    target.tvThupui = Utils.findRequiredViewAsType(source, R.id.tvThupui, "field 'tvThupui'", TextView.class);
    target.tvSerialNo = Utils.findRequiredViewAsType(source, R.id.tvSerialNo, "field 'tvSerialNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TawngtainaViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvThupui = null;
    target.tvSerialNo = null;
  }
}
