// Stand-in for com.androidadvance:topsnackbar (not served here): TSnackbar, a bar added at the top of
// the given view's window content with a message (snackbar_text), an optional left icon and an action
// button (snackbar_action); LENGTH_LONG bars go away by themselves, LENGTH_INDEFINITE ones on dismiss().
package com.androidadvance.topsnackbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtemex.commonutils.R;

public final class TSnackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_LONG = 0;

    private static final long LONG_MS = 2750;

    private final ViewGroup parent;
    private final LinearLayout view;
    private final TextView textView;
    private final Button actionView;
    private final int duration;
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    private TSnackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        Context context = parent.getContext();
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(Gravity.CENTER_VERTICAL);
        textView = new TextView(context);
        textView.setId(R.id.snackbar_text);
        textView.setText(text);
        view.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        actionView = new Button(context);
        actionView.setId(R.id.snackbar_action);
        actionView.setVisibility(View.GONE);
        view.addView(actionView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static TSnackbar make(View view, CharSequence text, int duration) {
        return new TSnackbar(findContent(view), text, duration);
    }

    /**
     * Walks up from the view and takes the first ancestor with id content, or else the first
     * ViewGroup it meets, which may be the view itself; the library prefers a CoordinatorLayout
     * and falls back only to a FrameLayout.
     */
    private static ViewGroup findContent(View view) {
        ViewGroup fallback = null;
        View current = view;
        while (current != null) {
            if (current instanceof ViewGroup) {
                if (current.getId() == android.R.id.content) {
                    return (ViewGroup) current;
                }
                if (fallback == null) {
                    fallback = (ViewGroup) current;
                }
            }
            current = current.getParent() instanceof View ? (View) current.getParent() : null;
        }
        if (fallback == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view");
        }
        return fallback;
    }

    public View getView() {
        return view;
    }

    public TSnackbar setActionTextColor(int color) {
        actionView.setTextColor(color);
        return this;
    }

    public TSnackbar setIconLeft(int drawableRes, float sizeDp) {
        Drawable drawable = ContextCompat.getDrawable(view.getContext(), drawableRes);
        if (drawable != null) {
            int size = Math.round(sizeDp * view.getResources().getDisplayMetrics().density);
            drawable.setBounds(0, 0, size, size);
        }
        Drawable[] current = textView.getCompoundDrawables();
        textView.setCompoundDrawables(drawable, current[1], current[2], current[3]);
        return this;
    }

    public TSnackbar setIconPadding(int padding) {
        textView.setCompoundDrawablePadding(padding);
        return this;
    }

    public TSnackbar setAction(CharSequence text, final View.OnClickListener listener) {
        if (text == null || text.length() == 0 || listener == null) {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
        } else {
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(text);
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v);
                    dismiss();
                }
            });
        }
        return this;
    }

    /**
     * Adds the bar at once with no slide-in animation, and dismiss removes it at once; the library
     * animates both.
     */
    public void show() {
        if (view.getParent() == null) {
            ViewGroup.LayoutParams params;
            if (parent instanceof FrameLayout) {
                params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
            } else {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            parent.addView(view, params);
        }
        view.removeCallbacks(dismissRunnable);
        if (duration != LENGTH_INDEFINITE) {
            view.postDelayed(dismissRunnable, LONG_MS);
        }
    }

    public void dismiss() {
        view.removeCallbacks(dismissRunnable);
        if (view.getParent() == parent) {
            parent.removeView(view);
        }
    }
}
