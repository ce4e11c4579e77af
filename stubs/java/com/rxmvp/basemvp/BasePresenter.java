/*
 * Stand-in for the com.rxmvp MVP library (not served by any registry): written from its callers.
 */
package com.rxmvp.basemvp;

/**
 * Holds the view while it is attached; {@code mView} is null before attach and after detach.
 */
public class BasePresenter<V extends BaseView> {
    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }
}
