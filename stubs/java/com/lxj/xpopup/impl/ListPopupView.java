/*
 * Working replacement for the XPopup library (com.lxj.xpopup, not served by any registry): written
 * from its callers.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * A titled list of rows (asBottomList, asCenterList). The checked row is marked; a tap on a row
 * marks it, closes the popup and tells the listener.
 */
public class ListPopupView extends BasePopupView {
    private final int gravity;
    private final String title;
    private final String[] data;
    private final int[] iconIds;
    private final OnSelectListener listener;
    private int checkedPosition;
    private LinearLayout rows;

    public ListPopupView(Context context, int gravity, String title, String[] data, int[] iconIds,
                         int checkedPosition, OnSelectListener listener) {
        super(context);
        this.gravity = gravity;
        this.title = title;
        this.data = data == null ? new String[0] : data;
        this.iconIds = iconIds;
        this.checkedPosition = checkedPosition;
        this.listener = listener;
    }

    @Override
    protected int getGravity() {
        return gravity;
    }

    @Override
    protected View createContentView() {
        Context context = getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = row(title);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setGravity(Gravity.CENTER);
            layout.addView(titleView);
        }
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            TextView rowView = row(data[i]);
            if (iconIds != null && i < iconIds.length) {
                rowView.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
            }
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkedPosition = position;
                    markChecked();
                    dismiss();
                    if (listener != null) {
                        listener.onSelect(position, data[position]);
                    }
                }
            });
            rows.addView(rowView);
        }
        markChecked();
        ScrollView scroll = new ScrollView(context);
        scroll.addView(rows);
        layout.addView(scroll);
        return layout;
    }

    private TextView row(String text) {
        TextView view = new TextView(getContext());
        int pad = (int) (14 * getContext().getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setText(text);
        view.setTextSize(16);
        return view;
    }

    private void markChecked() {
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView rowView = (TextView) rows.getChildAt(i);
            boolean checked = i == checkedPosition;
            rowView.setTextColor(checked ? Color.rgb(0x2A, 0x9B, 0xF5) : Color.DKGRAY);
            rowView.setText(checked ? data[i] + "  ✓" : data[i]);
        }
    }
}
