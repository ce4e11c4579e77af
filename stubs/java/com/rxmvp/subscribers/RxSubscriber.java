/*
 * Working replacement for the com.rxmvp MVP library (not served by any registry): written from its callers.
 */
package com.rxmvp.subscribers;

import com.rxmvp.basemvp.BaseView;
import com.rxmvp.http.exception.ApiException;

import java.io.IOException;

import rx.Subscriber;

/**
 * Drives the view around a request: loading shown on start (when asked), hidden on completion;
 * every failure reaches {@link #onError(ApiException)}. The view may be null.
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {
    private final BaseView view;
    private final boolean showLoading;

    public RxSubscriber(BaseView view) {
        this(view, true);
    }

    public RxSubscriber(BaseView view, boolean showLoading) {
        this.view = view;
        this.showLoading = showLoading;
    }

    @Override
    public void onStart() {
        if (showLoading && view != null) {
            view.showLoading();
        }
    }

    @Override
    public void onCompleted() {
        if (view != null) {
            view.hideLoading();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            onError((ApiException) e);
        } else if (e instanceof IOException) {
            onError(new ApiException(ApiException.NETWORK, "网络连接失败，请检查网络"));
        } else {
            onError(new ApiException(ApiException.UNKNOWN, e.getMessage() != null ? e.getMessage() : e.toString()));
        }
    }

    /** Hides loading, then shows the no-network state or the message. */
    protected void onError(ApiException e) {
        if (view == null) {
            return;
        }
        view.hideLoading();
        if (e.getCode() == ApiException.NETWORK) {
            view.noNetWork();
        } else {
            view.showMessage(e.getMessage());
        }
    }
}
