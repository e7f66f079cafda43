/*
 * Makes one option in PayConfirmFragment selected and deselects its siblings, using the view tags
 * to tell the options apart.
 */
package com.prilanor.superboxutil.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

class SelectionClickListener implements View.OnClickListener {
    final PayConfirmFragment fragment;
    final RelativeLayout layout;

    SelectionClickListener(PayConfirmFragment fragment, RelativeLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        ViewGroup parent = (ViewGroup) layout.getParent();
        // The clicked layout is marked selected before the siblings are visited, and this happens
        // even if it has no parent.
        fragment.updateSelection(layout, true);
        if (parent != null) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                // Only siblings with a String tag take part. A sibling whose tag differs from the
                // clicked one is deselected. For example, with tags "a", "b" and "c", clicking "b"
                // deselects "a" and "c".
                if (child.getTag() != null && child.getTag() instanceof String) {
                    if (!layout.getTag().equals(child.getTag())) {
                        fragment.updateSelection(child, false);
                    }
                }
            }
        }
    }
}
