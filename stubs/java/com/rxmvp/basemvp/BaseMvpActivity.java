/*
 * Working replacement for the com.rxmvp MVP library (not served by any registry): written from
 * its callers.
 */
package com.rxmvp.basemvp;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.loper7.base.ui.BaseActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

/**
 * A BaseActivity with a presenter: made by initPresenter() and attached before initData and
 * initView run, detached when the screen is destroyed. Messages are toasts; loading is a loading
 * popup (baseLoadingPopupView, which a screen may set to its own).
 */
public abstract class BaseMvpActivity<V extends BaseView, P extends BasePresenter<V>> extends BaseActivity
        implements BaseView {
    protected P presenter;
    /** True until a screen says its first data has come. */
    protected boolean isFirst = true;
    protected int page = 1;
    protected boolean isRefresh;
    protected BasePopupView baseLoadingPopupView;

    public abstract P initPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = initPresenter();
        if (presenter != null) {
            presenter.attachView((V) this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoading() {
        if (baseLoadingPopupView == null) {
            baseLoadingPopupView = new XPopup.Builder(this).asLoading("加载中...");
        }
        if (!baseLoadingPopupView.isShow()) {
            baseLoadingPopupView.show();
        }
    }

    @Override
    public void hideLoading() {
        if (baseLoadingPopupView != null) {
            baseLoadingPopupView.dismiss();
        }
    }

    @Override
    public void noNetWork() {
        showMessage("网络连接失败，请检查网络");
    }

    @Override
    protected void onDestroy() {
        if (baseLoadingPopupView != null) {
            baseLoadingPopupView.dismiss();
        }
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
