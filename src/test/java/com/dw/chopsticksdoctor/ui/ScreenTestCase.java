package com.dw.chopsticksdoctor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dw.chopsticksdoctor.presenter.ServerTestCase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import q.rorbin.badgeview.QBadgeView;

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

    /** The view that shows the text in a dialog that shows now, or null. */
    protected static View inDialog(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View found = dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the text in the dialog shown last: a button, or a row of its list. */
    protected static void choose(String text) {
        View view = find(dialogView(), text);
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
            shadowOf(Looper.getMainLooper()).idle();
        } else {
            click(view);
        }
    }

    /** The row of the list that shows the text. */
    protected static View row(RecyclerView rows, String text) {
        for (int k = 0; k < rows.getChildCount(); k++) {
            if (find(rows.getChildAt(k), text) != null) {
                return rows.getChildAt(k);
            }
        }
        throw new AssertionError("no row " + text);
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

    /** Waits for the activity to start a screen, checks that it is the given one, and takes it off the list. */
    protected static Intent started(Activity activity, Class<?> screen) {
        until("a screen is started", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The number that the badge shows. */
    protected static int badgeNumber(QBadgeView badge) {
        try {
            Field number = QBadgeView.class.getDeclaredField("number");
            number.setAccessible(true);
            return number.getInt(badge);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
