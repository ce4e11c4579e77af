/*
 * Android creates this Application before any activity or service of the process, so every helper
 * that onCreate initialises holds its context before a screen can call it.
 */
package com.dw.chopsticksdoctor;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.dw.chopsticksdoctor.nim.DemoCache;
import com.loper7.base.utils.SharedPreferencesUtils;
import com.rxmvp.utils.NetworkUtil;

import org.lzh.framework.updatepluginlib.UpdateConfig;

/**
 * Hands the application context to what the screens use without passing one.
 */
public class DoctorApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferencesUtils.init(this);
        Utils.init(this);
        UpdateConfig.getConfig().init(this);
        // UserManager keeps this context in a static field, and each of its preference reads goes
        // through it, so its methods cannot run before this line.
        UserManager.init(this);
        NetworkUtil.init(this);
        DemoCache.setContext(this);
    }
}
