// Stand-in for com.yqritc:recyclerview-flexibledivider (not served here): FlexibleDividerDecoration
// with its PaintProvider; draws a divider under each child but the last, with the provider's Paint.
package com.yqritc.recyclerviewflexibledivider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Sizes and draws a one-line divider below each child except the last adapter item, taking its
 * Paint from the PaintProvider and its height from the stroke width, rounded up to at least one
 * pixel.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    public interface PaintProvider {
        Paint dividerPaint(int position, RecyclerView parent);
    }

    protected final PaintProvider paintProvider;

    protected FlexibleDividerDecoration(PaintProvider paintProvider) {
        this.paintProvider = paintProvider;
    }

    private boolean hasDivider(int position, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        return position != RecyclerView.NO_POSITION && adapter != null && position < adapter.getItemCount() - 1;
    }

    private static int thickness(Paint paint) {
        return paint == null ? 0 : Math.max(1, (int) Math.ceil(paint.getStrokeWidth()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (hasDivider(position, parent)) {
            outRect.set(0, 0, 0, thickness(paintProvider.dividerPaint(position, parent)));
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!hasDivider(position, parent)) continue;
            Paint paint = paintProvider.dividerPaint(position, parent);
            if (paint == null) continue;
            int size = thickness(paint);
            float y = child.getBottom() + child.getTranslationY() + size / 2f;
            c.drawLine(parent.getPaddingLeft(), y, parent.getWidth() - parent.getPaddingRight(), y, paint);
        }
    }
}
