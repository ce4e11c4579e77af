/*
 * Working replacement for the com.loper7.base app-base library (not served by any registry):
 * written from its callers.
 */
package com.loper7.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.loper7.base.utils.BackHelper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The template of a fragment: its view is the layout of getLayout(), bound with ButterKnife, then
 * initData, initView and initListener run; the bindings are cleared with the view.
 */
public abstract class BaseFragment extends Fragment {
    protected Context context;
    protected BackHelper backHelper;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        backHelper = new BackHelper(this);
        View view = inflater.inflate(getLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        initView();
        initListener();
        return view;
    }

    protected abstract int getLayout();

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void initListener();

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
