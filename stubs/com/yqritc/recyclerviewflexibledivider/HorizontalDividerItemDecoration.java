// Stand-in for com.yqritc:recyclerview-flexibledivider (not served here): HorizontalDividerItemDecoration
// and its Builder (paintProvider, build).
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;

public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder.paintProvider);
    }

    public static class Builder {
        private PaintProvider paintProvider;

        public Builder(Context context) {
        }

        public Builder paintProvider(PaintProvider provider) {
            this.paintProvider = provider;
            return this;
        }

        /**
         * Throws without a paint provider; the library instead falls back to the theme's
         * listDivider.
         */
        public HorizontalDividerItemDecoration build() {
            if (paintProvider == null) {
                throw new IllegalStateException("paintProvider is required");
            }
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
