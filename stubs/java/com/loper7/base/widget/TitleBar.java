/*
 * Working replacement for the com.loper7.base app-base library (not served by any registry):
 * written from its callers.
 */
package com.loper7.base.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loper7.base.R;
import com.loper7.base.utils.BackHelper;
import com.loper7.base.utils.DisplayUtil;

/**
 * A screen's title bar: back on the left, the name in the middle, a menu on the right, on the
 * theme's colorPrimary unless the layout gives a background. From the layout, android:title is
 * the name, android:summary the menu text (the menu shows only when it has a text) and
 * android:textColor the colour of the texts (white by default). Back closes the screen unless an
 * OnBackListener is set.
 */
public class TitleBar extends RelativeLayout {

    public interface OnMenuListener {
        void onMenuClick();
    }

    public interface OnBackListener {
        void onBackClick();
    }

    // obtainStyledAttributes wants the attributes in ascending id order
    private static final int[] ATTRS = {android.R.attr.textColor, android.R.attr.title, android.R.attr.summary};

    private final TextView backView;
    private final TextView nameView;
    private final TextView menuView;
    private OnMenuListener onMenuListener;
    private OnBackListener onBackListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(DisplayUtil.dip2px(context, 48));
        TypedValue primary = new TypedValue();
        if (getBackground() == null && context.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true)) {
            setBackgroundColor(primary.data);
        }
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        int textColor = a.getColor(0, Color.WHITE);
        backView = addText("返回", RelativeLayout.ALIGN_PARENT_LEFT, textColor);
        nameView = addText(a.getString(1), RelativeLayout.CENTER_IN_PARENT, textColor);
        nameView.setTypeface(Typeface.DEFAULT_BOLD);
        nameView.setTextSize(18);
        menuView = addText(a.getString(2), RelativeLayout.ALIGN_PARENT_RIGHT, textColor);
        menuView.setVisibility(TextUtils.isEmpty(menuView.getText()) ? GONE : VISIBLE);
        a.recycle();
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBackListener != null) {
                    onBackListener.onBackClick();
                } else if (activity() != null) {
                    new BackHelper(activity()).backward();
                }
            }
        });
        menuView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMenuListener != null) {
                    onMenuListener.onMenuClick();
                }
            }
        });
    }

    private TextView addText(String text, int rule, int textColor) {
        TextView view = new TextView(getContext());
        int pad = DisplayUtil.dip2px(getContext(), 14);
        view.setPadding(pad, 0, pad, 0);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(textColor);
        view.setTextSize(15);
        view.setText(text);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(rule);
        addView(view, lp);
        return view;
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    public void setNameText(String name) {
        nameView.setText(name);
    }

    public void setMenuText(String text) {
        menuView.setText(text);
    }

    public void setMenuVisible(int visibility) {
        menuView.setVisibility(visibility);
    }

    public void setMenuColor(int colorRes) {
        menuView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setMenuImage(Context context, int drawableRes) {
        menuView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, drawableRes), null, null, null);
    }

    public void setBackVisible(int visibility) {
        backView.setVisibility(visibility);
    }

    public void setOnMenuListener(OnMenuListener listener) {
        onMenuListener = listener;
    }

    public void setOnBackListener(OnBackListener listener) {
        onBackListener = listener;
    }
}
