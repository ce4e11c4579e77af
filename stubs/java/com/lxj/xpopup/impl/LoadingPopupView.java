/*
 * Working replacement for the XPopup library (com.lxj.xpopup, not served by any registry): written
 * from its callers.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

/**
 * A spinner with a title. bindLayout swaps in the app's own layout; its TextView with the id
 * tv_title, if any, shows the title.
 */
public class LoadingPopupView extends CenterPopupView {
    private final String title;
    private int layoutId;

    public LoadingPopupView(Context context, String title) {
        super(context);
        this.title = title;
    }

    public LoadingPopupView bindLayout(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return layoutId;
    }

    @Override
    protected View createContentView() {
        LinearLayout layout = new LinearLayout(getContext());
        int pad = (int) (20 * getContext().getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(new ProgressBar(getContext()));
        TextView text = new TextView(getContext());
        text.setText(title);
        text.setTextColor(Color.DKGRAY);
        layout.addView(text);
        return layout;
    }

    @Override
    protected void onCreate() {
        if (layoutId == 0) {
            return;
        }
        // the app's layout names the title view tv_title
        int titleId = getContext().getResources().getIdentifier("tv_title", "id", getContext().getPackageName());
        View titleView = titleId == 0 ? null : findViewById(titleId);
        if (titleView instanceof TextView && title != null) {
            ((TextView) titleView).setText(title);
        }
    }
}
