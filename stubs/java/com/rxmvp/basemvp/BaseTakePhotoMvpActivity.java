/*
 * Working replacement for the com.rxmvp MVP library (not served by any registry): written from
 * its callers. The camera itself is the TakePhoto stand-in's, which hands it to the device.
 */
package com.rxmvp.basemvp;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

import java.io.File;

/**
 * A BaseMvpActivity that takes photos: getTakePhotoDialog() offers camera or gallery and calls
 * onOpenCamera() or onOpenGallery(); a photo taken with getTakePhoto() arrives in takeSuccess().
 */
public abstract class BaseTakePhotoMvpActivity<V extends BaseView, P extends BasePresenter<V>>
        extends BaseMvpActivity<V, P> implements TakePhoto.TakeResultListener {
    private TakePhoto takePhoto;
    private Dialog takePhotoDialog;

    protected abstract void onOpenCamera();

    protected abstract void onOpenGallery();

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhoto(this, this);
        }
        return takePhoto;
    }

    /** A new file for a camera shot, in the app's cache. */
    public Uri getImageUri() {
        File dir = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "takephoto");
        dir.mkdirs();
        return Uri.fromFile(new File(dir, System.currentTimeMillis() + ".jpg"));
    }

    public CropOptions getCropOptions(int width, int height) {
        return new CropOptions(width, height);
    }

    public Dialog getTakePhotoDialog() {
        if (takePhotoDialog == null) {
            takePhotoDialog = new AlertDialog.Builder(this)
                    .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                onOpenCamera();
                            } else {
                                onOpenGallery();
                            }
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create();
        }
        return takePhotoDialog;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
        showMessage(msg);
    }

    @Override
    public void takeCancel() {
    }
}
