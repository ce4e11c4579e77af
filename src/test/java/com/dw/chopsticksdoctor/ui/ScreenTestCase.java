package com.dw.chopsticksdoctor.ui;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dw.chopsticksdoctor.presenter.ServerTestCase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** Drives the app's screens as a user would, against the in-process server of {@link ServerTestCase}. */
public abstract class ScreenTestCase extends ServerTestCase {

    /** Starts the screen with the extras given as name, value pairs, and lets it settle. */
    protected static <A extends Activity> A launch(Class<A> screen, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int k = 0; k < extras.length; k += 2) {
            Object value = extras[k + 1];
            if (value instanceof Integer) {
                intent.putExtra((String) extras[k], (int) (Integer) value);
            } else if (value instanceof Boolean) {
                intent.putExtra((String) extras[k], (boolean) (Boolean) value);
            } else {
                intent.putExtra((String) extras[k], value instanceof String ? (String) value : (Serializable) value);
            }
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the screen with the intent that another screen started, as the app would. */
    protected static Activity open(Intent started) throws ReflectiveOperationException {
        Class<? extends Activity> screen = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** Runs the main looper, a frame at a time, until the condition holds (answers come from the io thread). */
    protected static void until(String what, BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) {
                fail("never " + what + "; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under root that passes the test. */
    protected static View find(View root, Predicate<View> test) {
        if (test.test(root)) {
            return root;
        }
        for (int k = 0; root instanceof ViewGroup && k < ((ViewGroup) root).getChildCount(); k++) {
            View found = find(((ViewGroup) root).getChildAt(k), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown view under root whose text is the given one. */
    protected static View find(View root, String text) {
        return find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown());
    }

    protected static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The root view of the dialog shown last. */
    protected static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : dialog.getWindow().getDecorView();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for a toast and returns it; it is then forgotten. */
    protected static String toast() {
        until("a toast", () -> ShadowToast.getTextOfLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    /** The screen that the activity started last, by class name. */
    protected static String next(Activity activity) {
        Intent started = shadowOf(activity).peekNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }
}
