package com.dw.chopsticksdoctor.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Marks photos of documents with the app's water mark.
 */
public class WaterMarkUtils {

    /** A copy of src with the mark drawn over its centre; src itself is left as it is. */
    public static Bitmap createWaterMaskCenter(Bitmap src, Bitmap watermark) {
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawBitmap(watermark, (src.getWidth() - watermark.getWidth()) / 2f,
                (src.getHeight() - watermark.getHeight()) / 2f, null);
        return result;
    }
}
