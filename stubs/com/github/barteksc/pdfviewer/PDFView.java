/*
 * Stand-in for android-pdf-viewer's PDFView, a PDF renderer: it opens the PDF asset, checks that
 * it is a PDF and shows plainly which page is loaded, light on dark in night mode. It draws no
 * page content.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.IOException;
import java.io.InputStream;

public class PDFView extends TextView {

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    public class Configurator {
        private final String assetName;
        private int[] pages = {0};
        private boolean nightMode;

        Configurator(String assetName) {
            this.assetName = assetName;
        }

        public Configurator pages(int... pages) {
            this.pages = pages;
            return this;
        }

        /**
         * The policy is ignored here; in the library it sets how pages are scaled to fit the view.
         */
        public Configurator pageFitPolicy(FitPolicy policy) {
            return this;
        }

        public Configurator nightMode(boolean nightMode) {
            this.nightMode = nightMode;
            return this;
        }

        public void load() {
            byte[] header = new byte[5];
            try (InputStream in = getContext().getAssets().open(assetName)) {
                if (in.read(header) != 5 || !new String(header, "US-ASCII").equals("%PDF-"))
                    throw new IOException(assetName + " is not a PDF");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            // Only the first requested page's number is shown as text, while the library renders
            // the pages themselves.
            setText(assetName + " page " + (pages[0] + 1));
            setTextColor(nightMode ? Color.WHITE : Color.BLACK);
            setBackgroundColor(nightMode ? Color.BLACK : Color.WHITE);
        }
    }
}
