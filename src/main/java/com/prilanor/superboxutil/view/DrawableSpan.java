/*
 * Replaces a run of text with one drawable sized to the line height. getSize must run before draw
 * for each layout, because getSize sets the drawable's bounds and draw only paints within them.
 * When the drawable can't be loaded, the span takes no width and draws nothing.
 */
package com.prilanor.superboxutil.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.text.style.ReplacementSpan;

/**
 * Draws a drawable in place of the spanned characters, scaled to the height of the text.
 */
public class DrawableSpan extends ReplacementSpan {

    private final Drawable drawable;

    public DrawableSpan(Context context, @DrawableRes int resId) {
        drawable = ContextCompat.getDrawable(context, resId);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        int height = metrics.descent - metrics.ascent;
        if (drawable == null) {
            return 0;
        }
        // Keeps the drawable's aspect ratio. A 20 px line with a 48×24 drawable gives 20*48/24 =
        // 40 px of width. A drawable with no intrinsic height is drawn as a square.
        int width = drawable.getIntrinsicHeight() > 0
                ? height * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight() : height;
        drawable.setBounds(0, 0, width, height);
        // Copies the paint's own metrics so the span leaves the line height unchanged. fm may be
        // null, in which case only the width is returned.
        if (fm != null) {
            fm.ascent = metrics.ascent;
            fm.descent = metrics.descent;
            fm.top = metrics.top;
            fm.bottom = metrics.bottom;
        }
        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (drawable == null) {
            return;
        }
        canvas.save();
        // The ascent is negative, so this moves the origin from baseline y up to the top of the
        // text, where the drawable's bounds start.
        canvas.translate(x, y + paint.getFontMetricsInt().ascent);
        drawable.draw(canvas);
        canvas.restore();
    }
}
