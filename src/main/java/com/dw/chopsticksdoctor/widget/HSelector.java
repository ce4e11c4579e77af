/*
 * Static factories build a support AlertDialog, show it at once and return it so the caller can
 * dismiss it. The alert and choose overloads fill in default texts and cancelability, then hand
 * down to the one variant that builds the dialog. Callbacks pass through run, so a missing
 * listener gives a button that only closes the dialog. edit is the exception: it rebinds OK after
 * show, so the input can be checked before the dialog closes.
 */
package com.dw.chopsticksdoctor.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.loper7.base.utils.HUtil;

import java.util.ArrayList;

/**
 * The app's dialogs: alerts, confirmations, single choices, text input and the photo source.
 */
public class HSelector {

    /**
     * This interface only holds the callback types and has no methods of its own.
     */
    public interface TransparentDialogListener {
        interface onClick {
            void onClick();
        }

        /** The dialog stays open until the listener dismisses it. */
        interface OnEdit {
            void onEdit(AlertDialog dialog, String text);
        }

        interface onChooseSingleText {
            void onChooseSingeText(String text);
        }

        interface OnChoosePhotoWay {
            void onCamera();

            void onAlbum();
        }
    }

    /**
     * With no listener, OK only closes the dialog.
     */
    public static AlertDialog alert(Context context, String msg) {
        return alert(context, msg, null);
    }

    public static AlertDialog alert(Context context, String msg, TransparentDialogListener.onClick listener) {
        return alert(context, msg, "确定", listener);
    }

    public static AlertDialog alert(Context context, String msg, String buttonText, TransparentDialogListener.onClick listener) {
        return alert(context, msg, buttonText, listener, true);
    }

    /**
     * With cancelable false, back presses and outside taps do not close the dialog, so only the
     * button does.
     */
    public static AlertDialog alert(Context context, String msg, String buttonText,
                                    TransparentDialogListener.onClick listener, boolean cancelable) {
        return new AlertDialog.Builder(context)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setPositiveButton(buttonText, run(listener))
                .show();
    }

    /** Cancel and OK; the listener runs on OK. */
    public static AlertDialog choose(Context context, String msg, TransparentDialogListener.onClick listener) {
        return choose(context, msg, "取消", "确定", listener);
    }

    public static AlertDialog choose(Context context, String msg, String cancelText, String okText,
                                     TransparentDialogListener.onClick listener) {
        return choose(context, true, msg, cancelText, okText, listener, null);
    }

    /**
     * Two buttons: leftText on the left, rightText on the right. The first listener belongs to the
     * right button, the second to the left one.
     */
    public static AlertDialog choose(Context context, boolean cancelable, String msg, String leftText, String rightText,
                                     TransparentDialogListener.onClick rightListener,
                                     TransparentDialogListener.onClick leftListener) {
        // In the support dialog's layout the negative button sits left of the positive one, so
        // leftText goes to setNegativeButton.
        return new AlertDialog.Builder(context)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setNegativeButton(leftText, run(leftListener))
                .setPositiveButton(rightText, run(rightListener))
                .show();
    }

    public static AlertDialog chooseSingleText(Context context, String title, final ArrayList<String> items,
                                               final TransparentDialogListener.onChooseSingleText listener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's index; items is read back by that index, so it
                        // must keep the same order while the dialog is shown.
                        listener.onChooseSingeText(items.get(which));
                    }
                })
                .show();
    }

    public static AlertDialog edit(Context context, String title, TransparentDialogListener.OnEdit listener) {
        return edit(context, title, "", listener);
    }

    public static AlertDialog edit(Context context, String title, String defaultText,
                                   final TransparentDialogListener.OnEdit listener) {
        final EditText editText = new EditText(context);
        editText.setText(defaultText);
        // This puts the cursor after any default text; for an empty text it sits at 0.
        editText.setSelection(editText.getText().length());
        // Both buttons get null listeners here, and OK is rebound after show, because getButton
        // returns null before the dialog is shown.
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .show();
        // Setting the listener on the button itself replaces the handler that would close the
        // dialog. Because the text is trimmed, input of only spaces arrives as an empty string.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v ->
                listener.onEdit(dialog, editText.getText().toString().trim()));
        return dialog;
    }

    public static AlertDialog choosePhotoWay(Context context, final TransparentDialogListener.OnChoosePhotoWay listener) {
        return new AlertDialog.Builder(context)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is 拍照; any other index, which here can only be 1, means the
                        // album.
                        if (which == 0) {
                            listener.onCamera();
                        } else {
                            listener.onAlbum();
                        }
                    }
                })
                .show();
    }

    /** Asks first, then opens the dialler with the number. */
    public static AlertDialog cell(final Activity activity, final String phone) {
        // This goes through the three-argument choose, so the dialog is cancelable and 取消 only
        // closes it.
        return choose(activity, "拨打电话：" + phone, () -> HUtil.call(activity, phone));
    }

    /**
     * A null listener yields a null button listener, which the builder accepts as a button that
     * only dismisses. Otherwise the dialog and the button index are ignored.
     */
    private static DialogInterface.OnClickListener run(final TransparentDialogListener.onClick listener) {
        return listener == null ? null : (dialog, which) -> listener.onClick();
    }
}
