// Replacement for the TakePhoto library (com.jph.takephoto), written from its callers.
package com.jph.takephoto.model;

import java.util.ArrayList;

/**
 * The pictures of one pick.
 */
public class TResult {
    private ArrayList<TImage> images;

    public TResult(ArrayList<TImage> images) {
        this.images = images;
    }

    public ArrayList<TImage> getImages() {
        return images;
    }
}
