/*
 * Plain stand-in for PictureSelector (com.luck.picture.lib, not served by any registry) over the
 * device's own picker and camera: written from its callers.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** Selection modes. */
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    /** The request code a picker result comes back with. */
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
