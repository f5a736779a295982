/*
 * Binds a SearchDialogFragment's search box, anywhere checkbox, clear-recent button and list into
 * its fields, and makes a click on the button call onClearRecentClicked. Each lookup by id throws
 * if the view is missing or of the wrong type, so the layout must hold all four views. unbind
 * nulls the fields and drops the click listener, and it may run only once.
 */
package com.melvavex.kristianhlabu.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.kristianhlabu.R;

public class SearchDialogFragment_ViewBinding implements Unbinder {
  private SearchDialogFragment target;

  private View btnClearRecentView;

  public SearchDialogFragment_ViewBinding(final SearchDialogFragment target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.cbAnywhere = Utils.findRequiredViewAsType(source, R.id.cbAnywhere, "field 'cbAnywhere'", CheckBox.class);
    View view = Utils.findRequiredView(source, R.id.btnClearRecent, "field 'btnClearRecent' and method 'onClearRecentClicked'");
    target.btnClearRecent = Utils.castView(view, R.id.btnClearRecent, "field 'btnClearRecent'", Button.class);
    // Kept apart from the target's field so that unbind can still reach the button and remove its
    // listener after it has nulled that field.
    btnClearRecentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearRecentClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.cbAnywhere = null;
    target.btnClearRecent = null;
    target.mRecyclerView = null;

    btnClearRecentView.setOnClickListener(null);
    btnClearRecentView = null;
  }
}
