/*
 * Plain stand-in for TakePhoto (com.jph.takephoto, not served by any registry; the camera and the
 * crop are the device's): written from its callers.
 */
package com.jph.takephoto.model;

/** What a take delivers: one image. */
public class TResult {
    private final TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    public TImage getImage() {
        return image;
    }
}
