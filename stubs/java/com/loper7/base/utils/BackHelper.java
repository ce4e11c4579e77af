/*
 * Working replacement for the com.loper7.base app-base library (not served by any registry):
 * written from its callers.
 */
package com.loper7.base.utils;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.loper7.base.R;

/**
 * Moves between screens with the slide animations. Made for a fragment, it starts activities
 * through the fragment, so a result comes back to the fragment's onActivityResult.
 */
public class BackHelper {
    private final Activity activity;
    private final Fragment fragment;

    public BackHelper(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public BackHelper(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    private Activity activity() {
        return activity != null ? activity : fragment.getActivity();
    }

    public void forward(Class<?> cls) {
        forward(new Intent(activity(), cls));
    }

    public void forward(Class<?> cls, int requestCode) {
        forward(new Intent(activity(), cls), requestCode);
    }

    public void forward(Intent intent) {
        if (fragment != null) {
            fragment.startActivity(intent);
        } else {
            activity.startActivity(intent);
        }
        executeForwardAnim(activity());
    }

    public void forward(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
        executeForwardAnim(activity());
    }

    public void forwardAndFinish(Class<?> cls) {
        forwardAndFinish(new Intent(activity(), cls));
    }

    public void forwardAndFinish(Intent intent) {
        forward(intent);
        activity().finish();
    }

    /** Closes the screen with the backward slide. */
    public void backward() {
        Activity current = activity();
        current.finish();
        current.overridePendingTransition(R.anim.base_slide_left_in, R.anim.base_slide_right_out);
    }

    public static void executeForwardAnim(Activity activity) {
        activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_left_out);
    }
}
