/*
 * Draws light grey separators across a RecyclerView's padded width, over the rows after they are
 * drawn.
 */
package com.melvavex.kristianhlabu.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a thin line under every row of a list but the last.
 */
public class LineDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();

    public LineDividerItemDecoration(Context context) {
        paint.setColor(Color.LTGRAY);
        // At least one pixel thick; with a density of 3 the line is 3 px.
        paint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Stopping one short of the child count skips the last attached view, which is the last
        // row on screen and not always the adapter's last item.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            canvas.drawLine(parent.getPaddingLeft(), child.getBottom(),
                    parent.getWidth() - parent.getPaddingRight(), child.getBottom(), paint);
        }
    }
}
