/*
 * Looks up the five views of a gospel song row by id and stores them in the holder's fields, then
 * clears those fields when unbind is called. The binding keeps the holder as its target between
 * the two calls, so unbind works once.
 */
package com.melvavex.kristianhlabu.itemviewbinders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.kristianhlabu.R;

public class GospelSongViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private GospelSongViewBinder.ViewHolder target;

  @UiThread
  public GospelSongViewBinder$ViewHolder_ViewBinding(GospelSongViewBinder.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view found is not of
    // the given class, and the quoted string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.ivThumbnail, "field 'ivThumbnail'", ImageView.class);
    target.adCard = Utils.findRequiredViewAsType(source, R.id.ad_card, "field 'adCard'", CardView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GospelSongViewBinder.ViewHolder target = this.target;
    // Because target is cleared first, a repeated call fails here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
    target.ivThumbnail = null;
    target.adCard = null;
    target.adContainer = null;
  }
}
