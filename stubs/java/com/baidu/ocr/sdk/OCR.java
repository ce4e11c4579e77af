/*
 * Stand-in for the Baidu OCR SDK (com.baidu.ocr, not served by any registry): written from its
 * callers. Plain stand-in: there is no recognition service and no ID-card camera here.
 */
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

/**
 * The recognition client. With no OCR service every request fails on the main thread with
 * {@link OCRError#SERVICE_UNAVAILABLE}, and there is no license for the camera's own scanner.
 */
public class OCR {
    private static OCR instance;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        fail(listener);
    }

    /** The license of the native scanner; null, as no token was ever granted. */
    public String getLicense() {
        return null;
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        fail(listener);
    }

    public void release() {
        instance = null;
    }

    private static void fail(final OnResultListener<?> listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onError(new OCRError(OCRError.SERVICE_UNAVAILABLE, "OCR 识别服务不可用")));
    }
}
