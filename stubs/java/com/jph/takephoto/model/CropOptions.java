/*
 * Plain stand-in for TakePhoto (com.jph.takephoto, not served by any registry; the camera and the
 * crop are the device's): written from its callers.
 */
package com.jph.takephoto.model;

/** The size, in pixels, a photo is cropped to. */
public class CropOptions {
    private final int outputX;
    private final int outputY;

    public CropOptions(int outputX, int outputY) {
        this.outputX = outputX;
        this.outputY = outputY;
    }

    public int getOutputX() {
        return outputX;
    }

    public int getOutputY() {
        return outputY;
    }
}
