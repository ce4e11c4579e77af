/*
 * Static helpers that encode bitmaps and image files as Base64 JPEG text, convert bitmaps to PNG
 * bytes, and shrink bitmaps either to a pixel size or until their PNG size fits a kilobyte limit.
 * The size-limited getZoomImage measures through bitmapToByteArray and calls the pixel-size
 * overload again on each pass. fileToBase64 decodes through getBitmapFromSDCard before encoding.
 */
package com.dw.chopsticksdoctor.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitMapUtils {
    /**
     * Bitmap转Base64
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // JPEG at quality 100, and Base64.DEFAULT inserts line breaks into the output; a
                // null bitmap returns null.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();

                // Closing a ByteArrayOutputStream has no effect, so its bytes can still be read
                // here.
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 按比例缩小图片
     *
     * @param origin  原图
     * @param maxSize 缩放后的大小，单位kb
     * @return 新的bitmap
     */
    public static Bitmap getZoomImage(Bitmap origin, double maxSize) {
        if (origin == null) {
            return null;
        }
        if (origin.isRecycled()) {
            return null;
        }
        // Size is PNG bytes divided by 1024 in integer arithmetic, so 1500 bytes counts as 1 KB;
        // the source bitmap is never recycled.
        double reqSize = bitmapToByteArray(origin, false).length / 1024;//将要缩放的大小
        while (reqSize > maxSize) {
            // Each side shrinks by the square root of the ratio so the area shrinks by the ratio:
            // 400 KB against a 100 KB limit gives proportion 4, halving width and height. The loop
            // measures again and repeats until the size is no more than maxSize.
            double proportion = reqSize / maxSize;//缩放要达到的比例
            origin = getZoomImage(origin, origin.getWidth() / Math.sqrt(proportion)
                    , origin.getHeight() / Math.sqrt(proportion));
            reqSize = bitmapToByteArray(origin, false).length / 1024;
        }
        return origin;
    }

    /**
     * 按大小缩放图片
     *
     * @param origin    原图
     * @param newWidth  缩放后宽度
     * @param newHeight 缩放后高度
     * @return 新的bitmap
     */
    public static Bitmap getZoomImage(Bitmap origin, double newWidth, double newHeight) {
        if (origin == null) {
            return null;
        }
        if (origin.isRecycled()) {
            return null;
        }
        if (newWidth <= 0 || newHeight <= 0) {
            return null;
        }
        float width = origin.getWidth();
        float height = origin.getHeight();
        Matrix matrix = new Matrix();
        // Width and height get separate factors, so the aspect ratio can change: 1000x800 to
        // 500x400 scales both by 0.5, while 500x800 scales only the width.
        matrix.postScale(((float) newWidth) / width, ((float) newHeight) / height);// 缩放图片动作
        // Filtering is on, which smooths the scaled pixels; origin itself is left as it is.
        return Bitmap.createBitmap(origin, 0, 0, (int) width, (int) height,
                matrix, true);
    }

    /**
     * bitmap转byte数组
     *
     * @param bmp     需要转的bitmap
     * @param needRec 是否需要回收
     * @return 字节数组
     */
    public static byte[] bitmapToByteArray(Bitmap bmp, boolean needRec) {
        if (bmp == null) {
            return null;
        }
        if (bmp.isRecycled()) {
            return null;
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value, so the array size depends on pixel
        // content alone.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling comes only after compression has copied the pixels out; with needRec true the
        // caller must not use bmp again.
        if (needRec) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            // 关闭失败时忽略
        }
        return result;
    }



    /**
     * 文件转Base64，读写失败时返回空字符串
     */
    public static String fileToBase64(String filePath) {
        // Returns null when the file cannot be decoded into a bitmap, and an empty string only
        // when flushing or closing the stream throws.
        String result = null;
        ByteArrayOutputStream baos = null;
        Bitmap bitmap = getBitmapFromSDCard(filePath);
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            return "";
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                return "";
            }
        }
        return result;
    }


    /**
     * 从SDCard读取图片
     */
    public static Bitmap getBitmapFromSDCard(String filePath) {
        // try-with-resources closes the stream on every path; an empty file (available() is 0),
        // any exception such as a missing file, or content BitmapFactory cannot decode all yield
        // null.
        try (InputStream inputStream = new FileInputStream(new File(filePath))) {
            if (inputStream.available() > 0) {
                return BitmapFactory.decodeStream(inputStream);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
