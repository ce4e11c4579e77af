/*
 * Stand-in for the Baidu OCR SDK (com.baidu.ocr, not served by any registry): written from its
 * callers. Plain stand-in: there is no recognition service and no ID-card camera here.
 */
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

/** Outcome of an OCR request, delivered on the main thread. */
public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
