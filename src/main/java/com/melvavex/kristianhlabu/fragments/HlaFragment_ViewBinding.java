/*
 * Binds HlaFragment's layout views to its fields and sends clicks on the next button, previous
 * button and key card to onClickedNext, onClickedPrevious and onClickKey. The constructor finds
 * each view by id in the source and casts it to the field's type. It keeps the three clicked views
 * so that unbind can remove their listeners. unbind nulls every field and listener and may run
 * once; a further call throws.
 */
package com.melvavex.kristianhlabu.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.melvavex.kristianhlabu.R;

public class HlaFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private HlaFragment target;

  /**
   * The clicked views are held here because unbind nulls the fragment's fields before it detaches
   * the listeners.
   */
  private View btnNextView;

  private View btnPreviousView;

  private View cardKeyView;

  public HlaFragment_ViewBinding(final HlaFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type fails here with the quoted description, which names the
    // field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mPDFView = Utils.findRequiredViewAsType(source, R.id.mPDFView, "field 'mPDFView'", PDFView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClickedNext'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", ImageButton.class);
    btnNextView = view;
    // The debouncing listener ignores a further tap that lands before the main thread has moved
    // past the first, so a quick double tap moves one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPrevious, "field 'btnPrevious' and method 'onClickedPrevious'");
    target.btnPrevious = Utils.castView(view, R.id.btnPrevious, "field 'btnPrevious'", ImageButton.class);
    btnPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedPrevious();
      }
    });
    view = Utils.findRequiredView(source, R.id.cardKey, "field 'cardKey' and method 'onClickKey'");
    target.cardKey = Utils.castView(view, R.id.cardKey, "field 'cardKey'", CardView.class);
    cardKeyView = view;
    // The key card is clickable as well; a tap on it plays the key sound through onClickKey.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickKey();
      }
    });
    target.tvKey = Utils.findRequiredViewAsType(source, R.id.tvKey, "field 'tvKey'", TextView.class);
    target.layoutHla = Utils.findRequiredViewAsType(source, R.id.layoutHla, "field 'layoutHla'", RelativeLayout.class);
    target.layoutWatermark = Utils.findRequiredViewAsType(source, R.id.layoutWatermark, "field 'layoutWatermark'", LinearLayout.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'adContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HlaFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mPDFView = null;
    target.btnNext = null;
    target.btnPrevious = null;
    target.cardKey = null;
    target.tvKey = null;
    target.layoutHla = null;
    target.layoutWatermark = null;
    target.adContainer = null;

    // Detaching each listener ends the anonymous listener's reference to the fragment.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnPreviousView.setOnClickListener(null);
    btnPreviousView = null;
    cardKeyView.setOnClickListener(null);
    cardKeyView = null;
  }
}
