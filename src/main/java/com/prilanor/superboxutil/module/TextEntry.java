package com.prilanor.superboxutil.module;

public class TextEntry {

    public int count;
    public CharSequence text;

    public TextEntry(CharSequence text) {
        this.text = text;
    }

    public TextEntry(CharSequence text, int count) {
        this.text = text;
        this.count = count;
    }
}
