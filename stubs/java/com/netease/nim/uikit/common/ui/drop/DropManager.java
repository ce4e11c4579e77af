/*
 * Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit, not served by any registry): written
 * from its callers. Plain stand-in: there is no IM server here.
 */
package com.netease.nim.uikit.common.ui.drop;

/** Drag-to-clear of unread bubbles; with no IM session there is nothing to tear down. */
public final class DropManager {
    private static final DropManager INSTANCE = new DropManager();

    private DropManager() {
    }

    public static DropManager getInstance() {
        return INSTANCE;
    }

    public void destroy() {
    }
}
