/*
 * Plain stand-in for TakePhoto (com.jph.takephoto, not served by any registry; the camera and the
 * crop are the device's): written from its callers.
 */
package com.jph.takephoto.model;

/** A taken photo: its file, which the stand-in does not compress further. */
public class TImage {
    private final String compressPath;

    public TImage(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
