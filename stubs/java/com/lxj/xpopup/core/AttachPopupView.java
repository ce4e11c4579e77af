/*
 * Working replacement for the XPopup library (com.lxj.xpopup, not served by any registry): written
 * from its callers.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup that opens just under its view (XPopup.Builder.atView) in a PopupWindow; a touch
 * outside it closes it. Without a view it shows in the middle like any popup.
 */
public abstract class AttachPopupView extends BasePopupView {
    private PopupWindow window;

    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    public BasePopupView show() {
        if (atView == null) {
            return super.show();
        }
        if (!canShow()) {
            return this;
        }
        if (window == null) {
            window = new PopupWindow(getContentView(), ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setOutsideTouchable(true);
        }
        window.showAsDropDown(atView);
        return this;
    }

    @Override
    public void dismiss() {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
        super.dismiss();
    }

    @Override
    public boolean isShow() {
        return (window != null && window.isShowing()) || super.isShow();
    }
}
