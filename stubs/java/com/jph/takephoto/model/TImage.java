// Replacement for the TakePhoto library (com.jph.takephoto), written from its callers.
package com.jph.takephoto.model;

import java.io.Serializable;

/**
 * One picked picture: the file it came as (after any crop) and its compressed copy.
 */
public class TImage implements Serializable {
    private String originalPath;
    private String compressPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    /**
     * Null unless compression was on.
     */
    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
