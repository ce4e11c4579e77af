/*
 * Working replacement for the XPopup library (com.lxj.xpopup, not served by any registry): written
 * from its callers.
 */
package com.lxj.xpopup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ListPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/** Builds popups; each as* method returns the popup, which the caller shows. */
public class XPopup {

    public static class Builder {
        private final Context context;
        private View atView;

        public Builder(Context context) {
            this.context = context;
        }

        /** The view that an attached popup opens under. */
        public Builder atView(View view) {
            atView = view;
            return this;
        }

        public LoadingPopupView asLoading(String title) {
            return new LoadingPopupView(context, title);
        }

        public BasePopupView asBottomList(String title, String[] data, int[] iconIds, int checkedPosition,
                                          OnSelectListener listener) {
            return new ListPopupView(context, Gravity.BOTTOM, title, data, iconIds, checkedPosition, listener);
        }

        public BasePopupView asCenterList(String title, String[] data, int[] iconIds, int checkedPosition,
                                          OnSelectListener listener) {
            return new ListPopupView(context, Gravity.CENTER, title, data, iconIds, checkedPosition, listener);
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.setAtView(atView);
            return popupView;
        }
    }
}
