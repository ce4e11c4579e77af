package com.dw.chopsticksdoctor;

import android.app.Application;

import com.rxmvp.utils.NetworkUtil;

/**
 * Hands the application context to what the screens use without passing one.
 */
public class DoctorApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        UserManager.init(this);
        NetworkUtil.init(this);
    }
}
