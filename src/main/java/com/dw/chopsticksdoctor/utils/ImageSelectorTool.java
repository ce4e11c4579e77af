/*
 * Two static launchers open PictureSelector for one image, from the camera or from the gallery,
 * with cropping off. Each passes the caller's requestCode to forResult, so onActivityResult can
 * tell the two flows apart by that code.
 */
package com.dw.chopsticksdoctor.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * Takes or picks one photo through PictureSelector; the activity reads it in onActivityResult with
 * PictureSelector.obtainMultipleResult(data).
 */
public class ImageSelectorTool {

    public static void openCameraWithoutCrop(Activity activity, int requestCode) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(false)
                .forResult(requestCode);
    }

    /**
     * Gallery mode hides the camera tile and allows a single pick.
     */
    public static void openGallery(Activity activity, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(false)
                .enableCrop(false)
                .forResult(requestCode);
    }
}
