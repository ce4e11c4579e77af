/*
 * Working replacement for the XPopup library (com.lxj.xpopup, not served by any registry): written
 * from its callers.
 */
package com.lxj.xpopup.core;

import android.content.Context;

/** A popup in the middle of the screen. */
public abstract class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
