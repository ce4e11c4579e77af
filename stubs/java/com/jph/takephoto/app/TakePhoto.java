/*
 * Plain stand-in for TakePhoto (com.jph.takephoto, not served by any registry; the camera and the
 * crop are the device's): written from its callers.
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;

/**
 * Takes a photo with the device's camera app into the given file Uri, then has the device's crop
 * activity crop it when there is one (else the photo is used as shot), and tells the listener.
 * The activity must hand its results to {@link #onActivityResult}.
 */
public class TakePhoto {
    public interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }

    private static final int REQUEST_CAPTURE = 0x7101;
    private static final int REQUEST_CROP = 0x7102;
    private static final String ACTION_CROP = "com.android.camera.action.CROP";

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outputUri;
    private Uri cropUri;
    private CropOptions cropOptions;

    public TakePhoto(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void onPickFromCaptureWithCrop(Uri outputUri, CropOptions options) {
        this.outputUri = outputUri;
        this.cropOptions = options;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, shared(outputUri))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(intent, REQUEST_CAPTURE);
    }

    /** The file's content Uri (the app's FileProvider): a file Uri may not leave the app. */
    private Uri shared(Uri file) {
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(file.getPath()));
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) { // no camera app, or the Uri may not leave the app
            listener.takeFail(null, "无法打开相机");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_CROP) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
        } else if (requestCode == REQUEST_CAPTURE && cropOptions != null
                && new Intent(ACTION_CROP).setDataAndType(outputUri, "image/*")
                .resolveActivity(activity.getPackageManager()) != null) {
            File shot = new File(outputUri.getPath());
            cropUri = Uri.fromFile(new File(shot.getParentFile(), "crop_" + shot.getName()));
            Intent crop = new Intent(ACTION_CROP).setDataAndType(shared(outputUri), "image/*")
                    .putExtra("crop", "true")
                    .putExtra("aspectX", cropOptions.getOutputX()).putExtra("aspectY", cropOptions.getOutputY())
                    .putExtra("outputX", cropOptions.getOutputX()).putExtra("outputY", cropOptions.getOutputY())
                    .putExtra(MediaStore.EXTRA_OUTPUT, shared(cropUri))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            start(crop, REQUEST_CROP);
        } else {
            Uri result = requestCode == REQUEST_CROP ? cropUri : outputUri;
            listener.takeSuccess(new TResult(new TImage(result.getPath())));
        }
    }
}
