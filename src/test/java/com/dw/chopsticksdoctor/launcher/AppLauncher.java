package com.dw.chopsticksdoctor.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import rx.plugins.RxJavaHooks;
import server.ApiServer;

/**
 * The start: runs the app under Robolectric against the replacement server (stubs/server), started
 * in-process on a free port. It launches the manifest's launcher activity, follows the activities
 * it starts and finishes as a device would, and carries out the steps of the file named by the
 * system property {@code steps}, one a line ({@code #} comments and blank lines skipped):
 * <pre>
 * type &lt;id&gt; &lt;text&gt;         sets the text of the view with that id name (login_et_phone)
 * click &lt;id&gt;               clicks the view with that id name
 * click "&lt;text&gt;"           clicks the shown view whose text is that (dialogs, list rows included)
 * swipe &lt;id&gt;               drags leftwards across the view (the next page of a pager)
 * enter &lt;id&gt;               presses the Enter key in the view with that id name (a search field)
 * back                     presses back on the front dialog or activity
 * wait                     until the main looper is idle and no request is in flight
 * screen                   prints the front activity, its texts, dialogs and last toast; writes a PNG
 * </pre>
 * A WebView's page is fetched once it is loaded: its text is printed and its title reported to the screen.
 * Without a steps file it prints the first screen, waits and prints the screen then.
 * Its name is not one that surefire runs by default: start it with
 * {@code mvn -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false -Dsteps=steps/login.txt}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi", shadows = {AppLauncher.RealTabHost.class, AppLauncher.RealTabSpec.class})
public class AppLauncher {
    /** In place of Robolectric's ShadowTabHost: TabHost runs its own code, so tabs sit in the TabWidget and switch on a click. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    private static ApiServer server;
    /** RxJava actions running now (the app's requests run on the io scheduler). */
    private static final AtomicInteger running = new AtomicInteger();

    /** An activity on the back stack, with the request code and activity it was started for. */
    private static class Entry {
        final ActivityController<? extends Activity> controller;
        final int requestCode;
        final Activity caller;
        boolean resumed = true;

        Entry(ActivityController<? extends Activity> controller, int requestCode, Activity caller) {
            this.controller = controller;
            this.requestCode = requestCode;
            this.caller = caller;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private final List<Entry> stack = new ArrayList<>();
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    private int screens;
    /** The address each WebView was last seen loading. */
    private final Map<WebView, String> pages = new WeakHashMap<>();
    private int toasts;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.port() + "/");
        System.out.println("API server on " + System.getProperty("api.base.url"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void launch() throws Exception {
        String file = System.getProperty("steps", "");
        List<String> steps = file.isEmpty() ? Arrays.asList("screen", "wait", "screen")
                : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8);
        RxJavaHooks.setOnScheduleAction(action -> () -> {
            running.incrementAndGet();
            try {
                action.call();
            } finally {
                running.decrementAndGet();
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        String[] asked = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(asked == null ? new String[0] : asked);
        File[] old = new File("target/screens").listFiles();
        for (File f : old == null ? new File[0] : old) {
            f.delete();
        }
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = activityClass(start);
        System.out.println("-> " + launcher.getSimpleName());
        stack.add(new Entry(Robolectric.buildActivity(launcher, start).setup(), -1, null));
        for (String line : steps) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            settle();
            if (stack.isEmpty()) {
                System.out.println("The app has closed; steps left from: " + line);
                return;
            }
            System.out.println("> " + line);
            try {
                step(line);
            } catch (AssertionError e) {
                System.out.println("! " + e.getMessage());
                screen();
                throw e;
            }
            settle();
        }
    }

    private void step(String line) throws Exception {
        String[] words = line.split("\\s+", 3);
        switch (words[0]) {
            case "type":
                View field = words[1].equals("dialog") ? dialogField() : find(words[1]);
                if (!(field instanceof TextView)) {
                    throw new AssertionError(words[1] + " is no text field: " + field);
                }
                field.requestFocus();
                ((TextView) field).setText(words.length > 2 ? words[2] : "");
                break;
            case "click":
                click(find(line.substring(6).trim()));
                break;
            case "swipe":
                swipe(find(words[1]));
                break;
            case "enter":
                View input = find(words[1]);
                input.requestFocus();
                // Robolectric's activity answers getCurrentFocus() with what it was told
                shadowOf(owner(input.getContext())).setCurrentFocus(input);
                KeyEvent enter = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER);
                input.dispatchKeyEvent(enter);
                input.dispatchKeyEvent(KeyEvent.changeAction(enter, KeyEvent.ACTION_UP));
                break;
            case "back":
                KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
                front().dispatchKeyEvent(down);
                front().dispatchKeyEvent(KeyEvent.changeAction(down, KeyEvent.ACTION_UP));
                break;
            case "wait":
                waitIdle();
                break;
            case "screen":
                screen();
                break;
            default:
                throw new AssertionError("unknown step: " + line);
        }
    }

    // ---- activities ----

    private Entry top() {
        return stack.get(stack.size() - 1);
    }

    /** The app's activity class that the intent starts, or null when it leaves the app. */
    @SuppressWarnings("unchecked")
    private Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
        ResolveInfo info = name != null ? null : app.getPackageManager().resolveActivity(intent, 0);
        if (info != null && info.activityInfo != null && app.getPackageName().equals(info.activityInfo.packageName)) {
            name = info.activityInfo.name;
        }
        return name == null ? null : (Class<? extends Activity>) Class.forName(name);
    }

    /** Runs the main looper and follows the activities started and finished, until nothing changes. */
    private void settle() throws Exception {
        boolean changed = true;
        while (changed && !stack.isEmpty()) {
            looper.idle();
            changed = false;
            ShadowActivity.IntentForResult started;
            while ((started = shadowOf(top().activity()).getNextStartedActivityForResult()) != null) {
                Class<? extends Activity> cls = activityClass(started.intent);
                if (cls == null) {
                    System.out.println("-> (outside the app) " + started.intent);
                    continue;
                }
                Entry caller = top();
                if (caller.resumed) {
                    caller.controller.pause();
                }
                System.out.println("-> " + cls.getSimpleName());
                stack.add(new Entry(Robolectric.buildActivity(cls, started.intent).setup(), started.requestCode, caller.activity()));
                if (caller.resumed) {
                    caller.controller.stop();
                    caller.resumed = false;
                }
                changed = true;
            }
            for (Entry e : new ArrayList<>(stack)) {
                if (!e.activity().isFinishing()) {
                    continue;
                }
                boolean wasTop = e == top();
                stack.remove(e);
                if (e.resumed) {
                    e.controller.pause();
                }
                if (e.requestCode >= 0 && e.caller != null && !e.caller.isFinishing()) {
                    ShadowActivity finished = shadowOf(e.activity());
                    shadowOf(e.caller).callOnActivityResult(e.requestCode, finished.getResultCode(), finished.getResultIntent());
                }
                if (wasTop && !stack.isEmpty() && !top().resumed) {
                    top().controller.restart().resume();
                    top().resumed = true;
                }
                if (e.resumed) {
                    e.controller.stop();
                }
                e.controller.destroy();
                System.out.println("<- " + e.activity().getClass().getSimpleName() + " finished");
                changed = true;
            }
        }
        if (!stack.isEmpty()) {
            loadPages();
            looper.idle();
        }
    }

    /**
     * Does for each WebView of the front activity what a device's does once a page has loaded: it
     * reports the page's title to the screen, and prints the page's text (the launcher's WebView
     * draws nothing).
     */
    private void loadPages() throws Exception {
        List<View> views = new ArrayList<>();
        collect(top().activity().getWindow().getDecorView(), views);
        for (View v : views) {
            String url = v instanceof WebView ? shadowOf((WebView) v).getLastLoadedUrl() : null;
            if (url == null || url.equals(pages.put((WebView) v, url))) {
                continue;
            }
            // as a device's WebView, it sends the address's other characters (Chinese names) percent-encoded
            HttpURLConnection c = (HttpURLConnection) new URL(new java.net.URI(url).toASCIIString()).openConnection();
            String html;
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                html = new String(readAll(in), StandardCharsets.UTF_8);
            }
            String title = html.contains("<title>") ? html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>")) : url;
            String text = html.replaceAll("(?s)<script.*?</script>|<head>.*?</head>", "").replaceAll("<[^>]*>", " ")
                    .replaceAll("\\s+", " ").trim();
            System.out.println("  page " + url + " (" + c.getResponseCode() + "): " + (text.length() > 300 ? text.substring(0, 300) + "…" : text));
            shadowOf((WebView) v).getWebChromeClient().onReceivedTitle((WebView) v, title);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Lets time pass until the main looper has nothing due, no RxJava action runs and that has
     * lasted 150 ms; delayed posts due within 5 s of the app's time run on the way, and the app's clock
     * moves on at least 1 s.
     */
    private void waitIdle() throws Exception {
        long end = System.currentTimeMillis() + 30000;
        long quietSince = -1;
        long advanced = 0;
        while (System.currentTimeMillis() < end) {
            settle();
            if (stack.isEmpty()) {
                return;
            }
            if (running.get() > 0 || !looper.isIdle()) {
                quietSince = -1;
            } else if (quietSince < 0) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince >= 150) {
                Duration next = looper.getNextScheduledTaskTime();
                long delay = Math.max(0, next.toMillis() - SystemClock.uptimeMillis());
                if (next.isZero() && advanced < 1000) {
                    // Other threads' delayed work (Picasso batches its images for 200 ms) waits on the app's clock too.
                    delay = 250;
                } else if (next.isZero() || advanced + delay > 5000) {
                    return;
                }
                looper.idleFor(Duration.ofMillis(delay));
                advanced += delay;
                quietSince = -1;
                continue;
            }
            Thread.sleep(10);
        }
        System.out.println("wait: still busy after 30 s");
    }

    // ---- windows and views ----

    /** The front activity's window and the dialogs and popups shown over it, bottom to top. */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        Activity activity = top().activity();
        windows.add(activity.getWindow().getDecorView());
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            ViewGroup.LayoutParams lp = root.getLayoutParams();
            boolean activityWindow = lp instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) lp).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
            Activity owner = owner(root.getContext());
            if (!activityWindow && root.isShown() && (owner == null || owner == activity)) {
                windows.add(root);
            }
        }
        return windows;
    }

    private static Activity owner(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private View front() {
        List<View> windows = windows();
        return windows.get(windows.size() - 1);
    }

    private static boolean onScreen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /** The views of the tree, in order, that are shown. */
    private static void collect(View view, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The view in the front window named by an id name or a quoted text; one on screen first. */
    private View find(String target) {
        boolean byText = target.startsWith("\"") && target.endsWith("\"") && target.length() > 1;
        String text = byText ? target.substring(1, target.length() - 1) : null;
        Context app = RuntimeEnvironment.getApplication();
        int id = byText ? 0 : app.getResources().getIdentifier(target, "id", app.getPackageName());
        if (!byText && id == 0) {
            id = app.getResources().getIdentifier(target, "id", "android");
        }
        List<View> views = new ArrayList<>();
        collect(front(), views);
        View shown = null;
        for (View v : views) {
            boolean match = byText ? v instanceof TextView && text.equals(((TextView) v).getText().toString())
                    : id != 0 && v.getId() == id;
            if (match && onScreen(v)) {
                return v;
            }
            if (match && shown == null && v.isShown()) {
                shown = v;
            }
        }
        if (shown == null) {
            throw new AssertionError("no view " + target + " in the front window of "
                    + top().activity().getClass().getSimpleName());
        }
        return shown;
    }

    /** The first text field shown in the front dialog or popup (one that has no id). */
    private View dialogField() {
        List<View> windows = windows();
        List<View> views = new ArrayList<>();
        if (windows.size() > 1) {
            collect(windows.get(windows.size() - 1), views);
        }
        for (View v : views) {
            if (v instanceof EditText) {
                return v;
            }
        }
        throw new AssertionError("no dialog with a text field over " + top().activity().getClass().getSimpleName());
    }

    /** Clicks the view as a tap would reach it: its first clickable ancestor, or the row of a list. */
    private static void click(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            ViewParent parent = v.getParent();
            if (v.isClickable() || v.hasOnClickListeners()) {
                if (!v.isEnabled()) {
                    System.out.println("  (not enabled: nothing happens)");
                } else {
                    v.performClick();
                }
                return;
            }
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        view.performClick();
    }

    /** Drags a finger from the right of the view to its left, 10 ms a move. */
    private void swipe(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float x = at[0] + view.getWidth() * (0.9f - 0.08f * i);
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
            looper.idleFor(Duration.ofMillis(10));
        }
    }

    // ---- screens ----

    private static String idName(View v) {
        try {
            return v.getId() == View.NO_ID ? "" : " #" + v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private void screen() throws Exception {
        Activity activity = top().activity();
        String name = activity.getClass().getSimpleName();
        System.out.println("== " + name + " ==");
        List<View> windows = windows();
        // The PNG is drawn before the texts are listed: the draw runs pending scrolls (a pager's page
        // change), as a frame's draw would, so the texts are those the PNG shows.
        File png = new File(String.format("target/screens/%02d-%s.png", ++screens, name));
        png.getParentFile().mkdirs();
        View decor = windows.get(0);
        Bitmap shot = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        for (View root : windows) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            if (root != decor && (lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            Rect frame = new Rect();
            Gravity.apply(lp.gravity, root.getWidth(), root.getHeight(), new Rect(0, 0, shot.getWidth(), shot.getHeight()), lp.x, lp.y, frame);
            canvas.save();
            canvas.translate(frame.left, frame.top);
            root.draw(canvas);
            canvas.restore();
        }
        try (OutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        for (int w = 0; w < windows.size(); w++) {
            if (w > 0) {
                System.out.println("  -- dialog --");
            }
            List<View> views = new ArrayList<>();
            collect(windows.get(w), views);
            for (View v : views) {
                if (!(v instanceof TextView) || !onScreen(v)) {
                    continue;
                }
                TextView t = (TextView) v;
                String text = t.getText().toString();
                if (t.getTransformationMethod() instanceof PasswordTransformationMethod) {
                    text = text.replaceAll(".", "*");
                }
                if (t instanceof EditText) {
                    text = "[" + (text.isEmpty() ? t.getHint() == null ? "" : t.getHint() : text) + "]";
                }
                if (!text.isEmpty()) {
                    System.out.println("  " + text.replace("\n", " / ") + idName(v));
                }
            }
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println("  (" + png + ")");
    }
}
