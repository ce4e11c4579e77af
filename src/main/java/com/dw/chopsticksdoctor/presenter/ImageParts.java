package com.dw.chopsticksdoctor.presenter;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The parts of an uploadImage request: the type code as text, and each image as a JPEG file part.
 */
final class ImageParts {
    private static final MediaType JPEG = MediaType.parse("image/jpeg");

    private ImageParts() {
    }

    static RequestBody type(int type) {
        return RequestBody.create(MediaType.parse("text/plain"), String.valueOf(type));
    }

    static MultipartBody.Part of(File file) {
        return MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(JPEG, file));
    }

    /** The bitmap compressed to JPEG. */
    static MultipartBody.Part of(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return MultipartBody.Part.createFormData("file", "image.jpg", RequestBody.create(JPEG, out.toByteArray()));
    }
}
