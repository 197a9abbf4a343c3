// Replacement for the TakePhoto library (com.jph.takephoto), written from its callers.
package com.jph.takephoto.model;

import java.io.Serializable;

/**
 * Pick options kept for the callers. Pictures always come through the system picker, as taken.
 */
public class TakePhotoOptions implements Serializable {
    private boolean withOwnGallery;
    private boolean correctImage;

    private TakePhotoOptions() {}

    public static class Builder {
        private final TakePhotoOptions options = new TakePhotoOptions();

        public Builder setWithOwnGallery(boolean withOwnGallery) {
            options.withOwnGallery = withOwnGallery;
            return this;
        }

        public Builder setCorrectImage(boolean correctImage) {
            options.correctImage = correctImage;
            return this;
        }

        public TakePhotoOptions create() {
            return options;
        }
    }
}
