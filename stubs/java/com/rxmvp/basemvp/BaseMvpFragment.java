/*
 * Working replacement for the com.rxmvp MVP library (not served by any registry): written from
 * its callers.
 */
package com.rxmvp.basemvp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.loper7.base.ui.BaseFragment;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

/**
 * A BaseFragment with a presenter: made by initPresenter() and attached before initData and
 * initView run, detached with the view. Messages are toasts; loading is a loading popup.
 */
public abstract class BaseMvpFragment<V extends BaseView, P extends BasePresenter<V>> extends BaseFragment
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        presenter = initPresenter();
        if (presenter != null) {
            presenter.attachView((V) this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void showMessage(String msg) {
        if (!TextUtils.isEmpty(msg) && getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoading() {
        if (getActivity() == null) {
            return;
        }
        if (baseLoadingPopupView == null) {
            baseLoadingPopupView = new XPopup.Builder(getActivity()).asLoading("加载中...");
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
    public void onDestroyView() {
        if (baseLoadingPopupView != null) {
            baseLoadingPopupView.dismiss();
        }
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }
}
