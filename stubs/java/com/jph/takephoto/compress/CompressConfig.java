// Replacement for the TakePhoto library (com.jph.takephoto), written from its callers.
package com.jph.takephoto.compress;

import com.jph.takephoto.model.LubanOptions;

import java.io.Serializable;

/**
 * Compression limits: the longer side at most maxPixel, the JPEG at most maxSize bytes. With
 * reserveRaw off, the uncompressed file TakePhoto made is deleted afterwards.
 */
public class CompressConfig implements Serializable {
    private int maxSize = 100 * 1024;
    private int maxPixel = 1200;
    private boolean enableReserveRaw = true;

    private CompressConfig() {}

    /**
     * The Luban limits mapped onto the same compression: the larger of width and height becomes
     * maxPixel.
     */
    public static CompressConfig ofLuban(LubanOptions options) {
        CompressConfig config = new CompressConfig();
        config.maxSize = options.getMaxSize();
        config.maxPixel = Math.max(options.getMaxWidth(), options.getMaxHeight());
        return config;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getMaxPixel() {
        return maxPixel;
    }

    public boolean isEnableReserveRaw() {
        return enableReserveRaw;
    }

    public void enableReserveRaw(boolean enableReserveRaw) {
        this.enableReserveRaw = enableReserveRaw;
    }

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public Builder enableReserveRaw(boolean enableReserveRaw) {
            config.enableReserveRaw = enableReserveRaw;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
