/*
 * Working replacement for AndPermission 2.x (com.yanzhenjie.permission, not served by any registry): written
 * from its callers. AndPermission.with(host).runtime().permission(...).onGranted(...).onDenied(...).start()
 * checks the permissions and asks for the missing ones (see PermissionRequest).
 */
package com.yanzhenjie.permission;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.yanzhenjie.permission.runtime.PermissionRequest;

public final class AndPermission {
    private AndPermission() {
    }

    public static Option with(Fragment fragment) {
        return new Option(fragment.getActivity());
    }

    /** An Activity, or any Context wrapping one, to ask from. */
    public static Option with(Context context) {
        return new Option(context);
    }

    public static final class Option {
        private final Context context;

        Option(Context context) {
            this.context = context;
        }

        public PermissionRequest runtime() {
            return new PermissionRequest(context);
        }
    }
}
