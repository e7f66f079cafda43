/*
 * Subclass of the support library's DividerItemDecoration that adds no behavior of its own;
 * context and orientation go straight to the parent.
 */
package com.dorsaro.getx.forall.app.instatrack.decoration;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/** The list divider: the theme's listDivider between rows, orientation as LinearLayoutManager's. */
public class DividerDecoration extends DividerItemDecoration {
    public DividerDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
