/*
 * Pairs display text with a background resource id, which stays 0 when the one-argument
 * constructor is used.
 */
package com.prilanor.superboxutil.module;

public class TextEntry {

    public int backgroundResId;
    public CharSequence text;

    public TextEntry(CharSequence text) {
        this.text = text;
    }

    public TextEntry(CharSequence text, int backgroundResId) {
        this.text = text;
        this.backgroundResId = backgroundResId;
    }
}
