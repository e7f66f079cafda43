/*
 * A centred one-line TextView on a fixed tag background, padded from the TagTextView attributes
 * widthSpace and heightSpace. The other two constructors pass through to the three-argument one,
 * so the attributes are read exactly once.
 */
package com.prilanor.superboxutil.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.prilanor.superboxutil.R;

/**
 * A one-line label on the tag background, widened by widthSpace and heightened by heightSpace.
 */
public class TagView extends TextView {

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagTextView, defStyleAttr, 0);
        int widthSpace = a.getDimensionPixelSize(R.styleable.TagTextView_widthSpace,
                getResources().getDimensionPixelSize(R.dimen.default_tag_add_width));
        int heightSpace = a.getDimensionPixelSize(R.styleable.TagTextView_heightSpace, 0);
        a.recycle();
        setBackgroundResource(R.drawable.getx_tag_bg);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        // Splits each space over both sides and gives any odd pixel to the right or bottom. For
        // example, widthSpace 9 pads 4 on the left and 5 on the right.
        setPadding(widthSpace / 2, heightSpace / 2, widthSpace - widthSpace / 2, heightSpace - heightSpace / 2);
    }
}
