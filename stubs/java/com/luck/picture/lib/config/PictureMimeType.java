/*
 * Plain stand-in for PictureSelector (com.luck.picture.lib, not served by any registry) over the
 * device's own picker and camera: written from its callers.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
