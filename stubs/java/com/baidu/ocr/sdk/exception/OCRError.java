/*
 * Stand-in for the Baidu OCR SDK (com.baidu.ocr, not served by any registry): written from its
 * callers. Plain stand-in: there is no recognition service and no ID-card camera here.
 */
package com.baidu.ocr.sdk.exception;

/** A failed OCR request: a code and a message. */
public class OCRError extends Exception {
    /** No OCR service could be reached. */
    public static final int SERVICE_UNAVAILABLE = 1;

    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
