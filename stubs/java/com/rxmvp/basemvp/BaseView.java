/*
 * Stand-in for the com.rxmvp MVP library (not served by any registry): written from its callers.
 */
package com.rxmvp.basemvp;

/**
 * What every screen offers its presenter: a message, a loading indicator and the no-network state.
 */
public interface BaseView {
    void showMessage(String msg);

    void showLoading();

    void hideLoading();

    void noNetWork();
}
