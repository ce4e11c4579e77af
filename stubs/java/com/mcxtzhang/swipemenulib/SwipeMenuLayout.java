/*
 * Working replacement for SwipeMenuLayout (com.mcxtzhang.swipemenulib, not served by any registry): written from
 * its callers. A row whose first child is the content and whose other children are menu buttons laid beside
 * it, off the row; a horizontal drag reveals them. Swiping is off until setSwipeEnable(true).
 */
package com.mcxtzhang.swipemenulib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeMenuLayout extends ViewGroup {
    private final int touchSlop;
    /**
     * Swiping and the iOS-style tap-to-close both start off here, and only their setters turn them
     * on; the library starts both of them on.
     */
    private boolean swipeEnable;
    private boolean ios;
    private boolean leftSwipe = true;
    private int menuWidth;
    private float downX;
    private float lastX;
    private boolean dragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuLayout setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        if (!swipeEnable) {
            scrollTo(0, 0);
        }
        return this;
    }

    /** iOS style: while the menu is open, a tap on the content only closes it. */
    public SwipeMenuLayout setIos(boolean ios) {
        this.ios = ios;
        return this;
    }

    /** true: the menu lies right of the content and a drag to the left reveals it. */
    public SwipeMenuLayout setLeftSwipe(boolean leftSwipe) {
        this.leftSwipe = leftSwipe;
        requestLayout();
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        int width = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (i == 0) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
            } else {
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                menuWidth += child.getMeasuredWidth();
            }
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int right = getMeasuredWidth();
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            if (i == 0) {
                child.layout(0, 0, w, child.getMeasuredHeight());
            } else if (leftSwipe) {
                child.layout(right, 0, right + w, child.getMeasuredHeight());
                right += w;
            } else {
                child.layout(left - w, 0, left, child.getMeasuredHeight());
                left -= w;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (swipeEnable && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (ios && getScrollX() != 0 && isOverContent(ev.getX())) {
                    scrollTo(0, 0);
                    return true;
                }
                break;
        }
        return false;
    }

    private boolean isOverContent(float x) {
        float contentX = x + getScrollX();
        return contentX >= 0 && contentX < getMeasuredWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (swipeEnable && (dragging || Math.abs(ev.getX() - downX) > touchSlop)) {
                    dragging = true;
                    scrollTo(clamp(getScrollX() + (int) (lastX - ev.getX())), 0);
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // The menu jumps straight open or shut with scrollTo, by whether the drag
                    // passed half the menu width. The library animates this move, and a fast fling
                    // can also open or close the menu there.
                    scrollTo(Math.abs(getScrollX()) > menuWidth / 2 ? clamp(leftSwipe ? menuWidth : -menuWidth) : 0, 0);
                    dragging = false;
                    return true;
                }
                return super.onTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }

    private int clamp(int scrollX) {
        return leftSwipe ? Math.max(0, Math.min(menuWidth, scrollX)) : Math.max(-menuWidth, Math.min(0, scrollX));
    }
}
