/*
 * Checks that the centre watermark is painted over the middle of a same-size copy and that the
 * source is left unchanged. Native graphics mode makes Robolectric really draw the pixels.
 */
package com.dw.chopsticksdoctor.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WaterMarkUtilsTest {

    @Test
    public void theMarkIsDrawnOverTheCentreOfACopy() {
        Bitmap src = Bitmap.createBitmap(9, 7, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.WHITE);
        Bitmap mark = Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888);
        mark.eraseColor(Color.RED);

        Bitmap marked = WaterMarkUtils.createWaterMaskCenter(src, mark);

        assertEquals(9, marked.getWidth());
        // With a 9×7 source and a 3×3 mark, the mark starts at ((9−3)/2, (7−3)/2) = (3, 2) and
        // covers x 3–5, y 2–4. The checks probe two opposite corners and one pixel just outside
        // three of its sides.
        assertEquals(Color.RED, marked.getPixel(3, 2));
        assertEquals(Color.RED, marked.getPixel(5, 4));
        assertEquals(Color.WHITE, marked.getPixel(2, 2));
        assertEquals(Color.WHITE, marked.getPixel(6, 4));
        assertEquals(Color.WHITE, marked.getPixel(4, 5));
        // The source's centre is still white, so the mark was drawn onto a copy.
        assertEquals(Color.WHITE, src.getPixel(4, 3));
    }
}
