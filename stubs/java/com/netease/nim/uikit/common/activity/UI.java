/*
 * Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit, not served by any registry): written
 * from its callers. Plain stand-in: there is no IM server here.
 */
package com.netease.nim.uikit.common.activity;

import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/** The kit's base activity: status-bar hooks for subclasses and a typed findViewById. */
public abstract class UI extends AppCompatActivity {

    /** Colours the status bar with the colour resource {@code colorId}. */
    protected void setStatusBar(int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(colorId));
        }
    }

    /** The base keeps the system's status-bar icon colour. */
    protected void setDarkStatusIcon(boolean dark) {
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int resId) {
        return (T) findViewById(resId);
    }
}
