/*
 * Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit, not served by any registry): written
 * from its callers. Plain stand-in: there is no IM server here.
 */
package com.netease.nim.uikit.common.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/** Simple alerts, over Android's AlertDialog. */
public final class EasyAlertDialogHelper {
    private EasyAlertDialogHelper() {
    }

    /** Title, message and one button (string resources); the button closes it, then calls listener. */
    public static AlertDialog showOneButtonDiolag(Context context, int titleResId, int msgResId, int buttonResId,
                                                  boolean cancelable, final View.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(titleResId)
                .setMessage(msgResId)
                .setCancelable(cancelable)
                .setPositiveButton(buttonResId, (d, which) -> {
                    if (listener != null) {
                        listener.onClick(((AlertDialog) d).getButton(which));
                    }
                })
                .show();
    }
}
