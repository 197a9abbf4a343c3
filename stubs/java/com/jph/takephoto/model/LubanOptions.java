// Replacement for the TakePhoto library (com.jph.takephoto), written from its callers.
package com.jph.takephoto.model;

import java.io.Serializable;

/**
 * Limits for compression given as a maximum width, height and byte size.
 */
public class LubanOptions implements Serializable {
    private int maxSize;
    private int maxHeight;
    private int maxWidth;

    private LubanOptions() {}

    public int getMaxSize() {
        return maxSize;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public static class Builder {
        private final LubanOptions options = new LubanOptions();

        public Builder setMaxSize(int maxSize) {
            options.maxSize = maxSize;
            return this;
        }

        public Builder setMaxHeight(int maxHeight) {
            options.maxHeight = maxHeight;
            return this;
        }

        public Builder setMaxWidth(int maxWidth) {
            options.maxWidth = maxWidth;
            return this;
        }

        public LubanOptions create() {
            return options;
        }
    }
}
