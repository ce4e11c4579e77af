/*
 * Working replacement for the com.loper7.base app-base library (not served by any registry):
 * written from its callers.
 */
package com.loper7.base.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.from.view.swipeback.SwipeBackHelper;
import com.jaeger.library.StatusBarUtil;
import com.loper7.base.R;
import com.loper7.base.utils.AppManager;
import com.loper7.base.utils.BackHelper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The template of a screen. onCreate sets the layout of getContentViewId() (none when 0), colours
 * the status bar, binds the ButterKnife views and runs initData, initView and initListener, in
 * that order. The screen joins the AppManager stack while it lives; with isOpenSwipeBack() a
 * swipe from the left edge drags the view of getRootLayoutId() away and closes the screen.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context context;
    protected Activity activity;
    protected BackHelper backHelper;
    private Unbinder unbinder;
    private SwipeBackHelper swipeBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        backHelper = new BackHelper(this);
        AppManager.getAppManager().addActivity(this);
        if (getContentViewId() != 0) {
            setContentView(getContentViewId());
        }
        TypedValue primary = new TypedValue();
        getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        setStatusBar(primary.resourceId);
        unbinder = ButterKnife.bind(this);
        if (isOpenSwipeBack()) {
            swipeBack = new SwipeBackHelper(this, getRootLayoutId());
        }
        initData();
        initView();
        initListener();
    }

    protected int getContentViewId() {
        return 0;
    }

    /** The view that swipe-back moves; 0 for the whole content. */
    protected int getRootLayoutId() {
        return 0;
    }

    protected boolean isOpenSwipeBack() {
        return false;
    }

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void initListener();

    /** Colours the status bar with the colour resource: the theme's colorPrimary, 0 when it has none. */
    protected void setStatusBar(int colorRes) {
        if (colorRes != 0) {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, colorRes), 0);
        }
    }

    /** Dark status bar icons for a light bar (Android 6.0 on). */
    protected void setDarkStatusIcon(boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return (swipeBack != null && swipeBack.onTouchEvent(ev)) || super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
