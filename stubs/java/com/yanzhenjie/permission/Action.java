/*
 * Working replacement for AndPermission 2.x's Action (com.yanzhenjie.permission, not served by any registry):
 * written from its callers.
 */
package com.yanzhenjie.permission;

public interface Action<T> {
    void onAction(T data);
}
