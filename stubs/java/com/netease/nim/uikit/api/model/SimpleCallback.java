/*
 * Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit, not served by any registry): written
 * from its callers. Plain stand-in: there is no IM server here.
 */
package com.netease.nim.uikit.api.model;

/** Result of a kit request: on success a null result means "not found"; else code says why. */
public interface SimpleCallback<T> {
    void onResult(boolean success, T result, int code);
}
