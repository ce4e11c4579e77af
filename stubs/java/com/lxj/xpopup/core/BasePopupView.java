/*
 * Working replacement for the XPopup library (com.lxj.xpopup, not served by any registry): written
 * from its callers.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A popup shown in a Dialog. Its content is the layout of getImplLayoutId(), or the view that
 * createContentView() builds; onCreate() runs once the content exists. Built once, then shown and
 * dismissed any number of times.
 */
public abstract class BasePopupView {
    private final Context context;
    private View content;
    private Dialog dialog;
    /** The view an attached popup opens under; set through XPopup.Builder.atView. */
    protected View atView;

    public BasePopupView(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** The content layout, or 0 to build it in createContentView(). */
    protected int getImplLayoutId() {
        return 0;
    }

    protected View createContentView() {
        return new View(context);
    }

    /** Runs once, after the content view exists. */
    protected void onCreate() {
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    public void setAtView(View atView) {
        this.atView = atView;
    }

    protected View getContentView() {
        if (content == null) {
            content = getImplLayoutId() != 0
                    ? LayoutInflater.from(context).inflate(getImplLayoutId(), null)
                    : createContentView();
            onCreate();
        }
        return content;
    }

    public View findViewById(int id) {
        return getContentView().findViewById(id);
    }

    protected boolean canShow() {
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }

    public BasePopupView show() {
        if (!canShow()) {
            return this;
        }
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(getContentView());
            Window window = dialog.getWindow();
            window.setGravity(getGravity());
            if (getGravity() == Gravity.BOTTOM) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    /** Shows the popup if it is hidden, hides it if it shows. */
    public void toggle() {
        if (isShow()) {
            dismiss();
        } else {
            show();
        }
    }
}
