/*
 * Working replacement for UpdatePlugin (org.lzh.framework.updatepluginlib, not served by any
 * registry): written from its callers. The check is real; the download and install are the device's.
 */
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.lzh.framework.updatepluginlib.base.UpdateChecker;
import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.base.UpdateStrategy;
import org.lzh.framework.updatepluginlib.model.CheckEntity;

import java.lang.ref.WeakReference;

/**
 * What to check and how. The update dialog is shown over the activity in front, which this
 * knows once {@link #init(Application)} has been called at app start.
 */
public class UpdateConfig {
    private static final UpdateConfig CONFIG = new UpdateConfig();
    private static WeakReference<Activity> resumedActivity = new WeakReference<>(null);

    CheckEntity checkEntity;
    UpdateParser updateParser;
    UpdateChecker updateChecker;
    UpdateStrategy updateStrategy;

    public static UpdateConfig getConfig() {
        return CONFIG;
    }

    /** Follows which activity is in front, for the update dialog. */
    public UpdateConfig init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                resumedActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (resumedActivity.get() == activity) {
                    resumedActivity = new WeakReference<>(null);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        return this;
    }

    static Activity getResumedActivity() {
        return resumedActivity.get();
    }

    public UpdateConfig setCheckEntity(CheckEntity checkEntity) {
        this.checkEntity = checkEntity;
        return this;
    }

    public UpdateConfig setUpdateParser(UpdateParser updateParser) {
        this.updateParser = updateParser;
        return this;
    }

    public UpdateConfig setUpdateChecker(UpdateChecker updateChecker) {
        this.updateChecker = updateChecker;
        return this;
    }

    public UpdateConfig setUpdateStrategy(UpdateStrategy updateStrategy) {
        this.updateStrategy = updateStrategy;
        return this;
    }
}
