/*
 * A BottomPopupView builds its content in code: one centred, padded text row for each entry of
 * TYPES, stacked on a white background. Tapping a row first dismisses the popup, then reports the
 * row's index to the listener given at construction. The order of TYPES is therefore what callers
 * map to an account type, so it cannot be changed on its own.
 */
package com.dw.chopsticksdoctor.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * A bottom popup to choose where a withdrawal goes: position 0 支付宝, 1 微信, 2 银行卡 (the
 * server's bank_type is position + 1).
 */
public class ChosePayTypePopup extends BottomPopupView {
    private static final String[] TYPES = {"支付宝", "微信", "银行卡"};

    public interface OnTypeChoseListener {
        void onTypeChose(int position);
    }

    private final OnTypeChoseListener listener;

    public ChosePayTypePopup(Context context, OnTypeChoseListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected View createContentView() {
        Context context = getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));
        // This converts 14 dp to pixels; at density 3.0 it gives 42 px on each side.
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < TYPES.length; i++) {
            // The index is copied into a final local so each click handler keeps its own row's
            // index rather than the loop variable.
            final int position = i;
            TextView item = new TextView(context);
            item.setText(TYPES[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            item.setTextColor(ContextCompat.getColor(context, R.color.colorTextBlack));
            item.setOnClickListener(v -> {
                dismiss();
                listener.onTypeChose(position);
            });
            content.addView(item, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        return content;
    }
}
