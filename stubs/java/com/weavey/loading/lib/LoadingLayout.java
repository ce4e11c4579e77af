/*
 * Working replacement for LoadingLayout (com.weavey.loading.lib, not served by any registry): written from its
 * callers. A FrameLayout around the page's content that shows the content (Success) or, over it, a loading,
 * empty, error or no-network page; the error and no-network pages have a reload button.
 */
package com.weavey.loading.lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout {
    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    public static final int No_Network = 3;
    public static final int Loading = 4;

    private final LinearLayout statusPage;
    private final ProgressBar progress;
    private final TextView message;
    private final Button reload;
    private OnReloadListener onReloadListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        statusPage = new LinearLayout(context);
        statusPage.setOrientation(LinearLayout.VERTICAL);
        statusPage.setGravity(Gravity.CENTER);
        statusPage.setBackgroundColor(Color.WHITE);
        statusPage.setClickable(true);
        progress = new ProgressBar(context);
        message = new TextView(context);
        message.setTextColor(Color.GRAY);
        message.setGravity(Gravity.CENTER);
        reload = new Button(context);
        reload.setText("重新加载");
        reload.setOnClickListener(v -> {
            if (onReloadListener != null) {
                onReloadListener.onReload(v);
            }
        });
        statusPage.addView(progress);
        statusPage.addView(message);
        statusPage.addView(reload);
        statusPage.setVisibility(GONE);
    }

    /** The page is added last, so it lies over the content children of the layout. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addStatusPage();
    }

    private void addStatusPage() {
        if (statusPage.getParent() == null) {
            addView(statusPage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** One of Success, Empty, Error, No_Network and Loading. */
    public void setStatus(int status) {
        addStatusPage();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != statusPage) {
                child.setVisibility(status == Success ? VISIBLE : GONE);
            }
        }
        if (status == Success) {
            statusPage.setVisibility(GONE);
            return;
        }
        progress.setVisibility(status == Loading ? VISIBLE : GONE);
        reload.setVisibility(status == Error || status == No_Network ? VISIBLE : GONE);
        switch (status) {
            case Loading:
                message.setText("加载中...");
                break;
            case Empty:
                message.setText("暂无数据");
                break;
            case No_Network:
                message.setText("网络异常，请检查网络后重试");
                break;
            default:
                message.setText("加载失败");
        }
        statusPage.setVisibility(VISIBLE);
        statusPage.bringToFront();
    }

    public void setOnReloadListener(OnReloadListener listener) {
        onReloadListener = listener;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
