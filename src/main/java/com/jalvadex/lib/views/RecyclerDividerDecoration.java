/*
 * Draws a band between adjacent RecyclerView items. getItemOffsets reserves dividerHeight pixels
 * after every item except the last, and onDraw paints those gaps after each attached child except
 * the final one. The thickness starts at 1 pixel and the colour at the value set in the
 * constructor; the setters take effect on the next layout or draw.
 */
package com.jalvadex.lib.views;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A line between the rows of a RecyclerView. orientation is the list's, as in
 * LinearLayoutManager: VERTICAL draws horizontal lines, HORIZONTAL vertical ones.
 */
public class RecyclerDividerDecoration extends RecyclerView.ItemDecoration {

    private int orientation;
    private int dividerHeight = 1;
    private Paint paint = new Paint();

    public RecyclerDividerDecoration(int orientation) {
        this.orientation = orientation;
        paint.setColor(0xffdddddd);
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    public void setDividerColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Example: with 5 items, positions 0 to 3 get a gap and position 4 gets none, so no line
        // trails the list.
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, dividerHeight, 0);
        } else {
            outRect.set(0, 0, 0, dividerHeight);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // Adding the translation keeps the line attached to its row while the row is
                // animating.
                float left = child.getRight() + child.getTranslationX();
                c.drawRect(left, parent.getPaddingTop(), left + dividerHeight,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            } else {
                float top = child.getBottom() + child.getTranslationY();
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + dividerHeight, paint);
            }
        }
    }
}
