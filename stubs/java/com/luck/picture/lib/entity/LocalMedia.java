/*
 * Plain stand-in for PictureSelector (com.luck.picture.lib, not served by any registry) over the
 * device's own picker and camera: written from its callers.
 */
package com.luck.picture.lib.entity;

/** A picked image, as a local file; the stand-in does not compress, so both paths are that file. */
public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return path;
    }
}
