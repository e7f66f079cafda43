/*
 * Immutable pair of display text and drawable resource id, both fixed at construction.
 */
package com.dorsaro.getx.forall.app.instatrack.model.buy;

import android.support.annotation.DrawableRes;

/**
 * A choice row of MixedOfferAdapter: a title with its icon.
 */
public class BuyOption {
    private final CharSequence title;
    @DrawableRes
    private final int iconRes;

    public BuyOption(CharSequence title, @DrawableRes int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }

    public CharSequence getTitle() {
        return title;
    }

    @DrawableRes
    public int getIconRes() {
        return iconRes;
    }
}
