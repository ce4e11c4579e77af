/*
 * Plain stand-in for PictureSelector (com.luck.picture.lib, not served by any registry) over the
 * device's own picker and camera: written from its callers.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;

/**
 * The options of one pick. Selection mode and maximum count are kept; preview, crop, compression
 * and the in-picker camera are the device picker's business and are not applied.
 */
public class PictureSelectionModel {
    private final Activity activity;
    private final boolean camera;
    private int selectionMode = PictureConfig.MULTIPLE;
    private int maxSelectNum;

    PictureSelectionModel(Activity activity, boolean camera) {
        this.activity = activity;
        this.camera = camera;
    }

    public PictureSelectionModel selectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel minSelectNum(int num) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int num) {
        maxSelectNum = num;
        return this;
    }

    public PictureSelectionModel isCamera(boolean enable) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        return this;
    }

    public PictureSelectionModel cropWH(int width, int height) {
        return this;
    }

    public PictureSelectionModel compress(boolean enable) {
        return this;
    }

    /** Opens the device's gallery picker (or camera); the result comes to onActivityResult. */
    public void forResult(int requestCode) {
        PictureSelector.maxCount = selectionMode == PictureConfig.SINGLE ? 1 : maxSelectNum;
        PictureSelector.cameraFile = null;
        Intent intent;
        if (camera) {
            File file = new File(PictureFileUtils.getCacheDir(activity), "camera_" + System.currentTimeMillis() + ".jpg");
            PictureSelector.cameraFile = file;
            // A file Uri may not leave the app: the camera app gets the file through the app's FileProvider.
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file));
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode != PictureConfig.SINGLE);
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) { // no such app on the device
            Toast.makeText(activity, camera ? "无法打开相机" : "无法打开相册", Toast.LENGTH_SHORT).show();
        }
    }
}
