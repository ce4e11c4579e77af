/*
 * Working replacement for the com.loper7.base app-base library (not served by any registry):
 * written from its callers.
 */
package com.loper7.base.utils;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open activities (every BaseActivity adds and removes itself), for finishing
 * screens by class or name.
 */
public class AppManager {
    private static final long EXIT_INTERVAL_MS = 2000;
    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> activities = new ArrayList<>();
    private long lastBackPress = -EXIT_INTERVAL_MS;

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every open activity of that class. */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                finish(activity);
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            finish(activity);
        }
    }

    private void finish(Activity activity) {
        activities.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /** Goes back to the newest activity of that simple class name, finishing those above it. */
    public void goToActivityForName(String simpleName) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass().getSimpleName().equals(simpleName)) {
                for (Activity above : new ArrayList<>(activities.subList(i + 1, activities.size()))) {
                    finish(above);
                }
                return;
            }
        }
    }

    /** On back: the first press asks for a second, a second press within two seconds exits. */
    public void doubleClickExit(Context context) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastBackPress < EXIT_INTERVAL_MS) {
            finishAllActivity();
        } else {
            lastBackPress = now;
            Toast.makeText(context, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        }
    }
}
