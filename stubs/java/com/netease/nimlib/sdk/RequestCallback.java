/*
 * Stand-in for the NetEase NIM IM SDK (com.netease.nimlib.sdk, not served by any registry): written
 * from its callers. Plain stand-in: there is no IM server here.
 */
package com.netease.nimlib.sdk;

/** Result of an asynchronous SDK request, delivered on the main thread. */
public interface RequestCallback<T> {
    void onSuccess(T param);

    /** @param code a {@link ResponseCode} */
    void onFailed(int code);

    void onException(Throwable exception);
}
