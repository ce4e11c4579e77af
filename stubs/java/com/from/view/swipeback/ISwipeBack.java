/*
 * Working replacement for the swipe-back library com.from.view.swipeback (not served by any
 * registry): written from its callers.
 */
package com.from.view.swipeback;

/** An activity that can turn the swipe-back gesture off, e.g. over a horizontal pager. */
public interface ISwipeBack {
    boolean isEnableGesture();
}
