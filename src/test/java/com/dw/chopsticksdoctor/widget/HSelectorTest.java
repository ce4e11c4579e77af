/*
 * Checks under Robolectric how HSelector.choose wires its two labels and two callbacks to the
 * dialog's buttons. The first callback runs for the positive button, which shows the second label,
 * and the second callback runs for the negative button.
 */
package com.dw.chopsticksdoctor.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HSelectorTest {

    @Test
    public void theFirstListenerOfTheTwoLabelChoiceBelongsToTheSecondLabel() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        List<String> ran = new ArrayList<>();
        AlertDialog dialog = HSelector.choose(activity, false, "网络请求超时，请重试", "返回", "刷新",
                () -> ran.add("refresh"), () -> ran.add("back"));

        Button right = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("刷新", right.getText().toString());
        right.performClick();
        // Idling the main looper runs any work the click posted before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[refresh]", ran.toString());

        // A fresh dialog is built for the second click, and the shared list accumulates entries
        // across both clicks.
        dialog = HSelector.choose(activity, false, "网络请求超时，请重试", "返回", "刷新",
                () -> ran.add("refresh"), () -> ran.add("back"));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[refresh, back]", ran.toString());
    }
}
