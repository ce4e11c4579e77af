package com.dw.chopsticksdoctor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.presenter.ServerTestCase;
import com.dw.chopsticksdoctor.ui.message.report.ReportDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** The message screens against the in-process server, as 张明华. */
public class MessageScreensTest extends ServerTestCase {

    @Before
    public void loginFirst() {
        login("13805710001", "123456", "10001");
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    private static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("never " + what);
    }

    @Test
    public void reportDetailsZoomsAPictureAndTakesTheTaskWith1024() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportDetailsActivity.class).putExtra("id", "RP01");
        ReportDetailsActivity details = Robolectric.buildActivity(ReportDetailsActivity.class, intent).setup().get();
        RecyclerView images = details.findViewById(R.id.reportDetails_recycler_img);
        until("the pictures are listed", () -> images.getChildCount() == 2);
        assertEquals("王秀英的血常规", ((TextView) details.findViewById(R.id.reportDetails_tv_title)).getText().toString());

        View overlay = details.findViewById(R.id.parent);
        images.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        details.onBackPressed();
        assertEquals(View.GONE, overlay.getVisibility());
        assertFalse(details.isFinishing());

        View submit = details.findViewById(R.id.reportDetails_relative_submit);
        assertEquals(View.VISIBLE, submit.getVisibility());
        details.findViewById(R.id.reportDetails_btn_submit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until("the task is taken", () -> submit.getVisibility() == View.GONE);
        assertEquals(1024, shadowOf(details).getResultCode());
    }
}
