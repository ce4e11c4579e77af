/*
 * Working replacement for the swipe-back library com.from.view.swipeback (not served by any
 * registry): written from its callers.
 */
package com.from.view.swipeback;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Swipe back: a drag that starts at the left edge moves the page with the finger; let go past a
 * third of its width and the activity finishes, else the page slides back. The activity hands
 * each touch to {@link #onTouchEvent} first, from dispatchTouchEvent.
 */
public class SwipeBackHelper {
    private final Activity activity;
    private final int rootId;
    private final float edge;
    private final int touchSlop;
    private boolean tracking;
    private boolean dragging;
    private float downX;
    private float downY;

    /** rootId: the view that moves; 0 for the whole content. */
    public SwipeBackHelper(Activity activity, int rootId) {
        this.activity = activity;
        this.rootId = rootId;
        this.edge = 24 * activity.getResources().getDisplayMetrics().density;
        this.touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    private View page() {
        View page = rootId == 0 ? null : activity.findViewById(rootId);
        return page != null ? page : activity.findViewById(android.R.id.content);
    }

    /** True when the touch is taken by the gesture and the page must not see it. */
    public boolean onTouchEvent(MotionEvent ev) {
        if (activity instanceof ISwipeBack && !((ISwipeBack) activity).isEnableGesture()) {
            return false;
        }
        View page = page();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracking = ev.getX() < edge;
                dragging = false;
                downX = ev.getX();
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!tracking) {
                    return false;
                }
                float dx = ev.getX() - downX;
                if (!dragging && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    activity.getWindow().superDispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    page.setTranslationX(Math.max(0, dx));
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                if (!dragging) {
                    return false;
                }
                dragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && page.getTranslationX() > page.getWidth() / 3f) {
                    page.animate().translationX(page.getWidth()).setDuration(150).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            activity.finish();
                            activity.overridePendingTransition(0, 0);
                        }
                    });
                } else {
                    page.animate().translationX(0).setDuration(150);
                }
                return true;
            default:
                return dragging;
        }
    }
}
