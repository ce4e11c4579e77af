/*
 * Stand-in for the Baidu OCR SDK (com.baidu.ocr, not served by any registry): written from its
 * callers. Plain stand-in: there is no recognition service and no ID-card camera here.
 */
package com.baidu.ocr.sdk.model;

import java.io.File;

/** An ID-card recognition request: the photo and which side of the card it shows. */
public class IDCardParams {
    public static final String ID_CARD_SIDE_FRONT = "front";
    public static final String ID_CARD_SIDE_BACK = "back";

    private File imageFile;
    private String idCardSide;
    private boolean detectDirection;
    private int imageQuality;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public void setIdCardSide(String idCardSide) {
        this.idCardSide = idCardSide;
    }

    public void setDetectDirection(boolean detectDirection) {
        this.detectDirection = detectDirection;
    }

    public void setImageQuality(int imageQuality) {
        this.imageQuality = imageQuality;
    }
}
