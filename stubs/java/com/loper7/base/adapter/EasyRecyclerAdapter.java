/*
 * Working replacement for the com.loper7.base app-base library (not served by any registry):
 * written from its callers.
 */
package com.loper7.base.adapter;

import android.content.Context;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * A RecyclerArrayAdapter with the paging calls the screens use: a load-more footer whose listener
 * asks for the next page, or a no-more footer after the last page.
 */
public abstract class EasyRecyclerAdapter<T> extends RecyclerArrayAdapter<T> {

    public interface OnMoreShowListener {
        void onMoreShow();
    }

    public EasyRecyclerAdapter(Context context) {
        super(context);
    }

    public void showNoMore() {
        setNoMore();
    }

    public void setOnMoreShowListener(final OnMoreShowListener listener) {
        setMore(new OnMoreListener() {
            @Override
            public void onMore() {
                listener.onMoreShow();
            }
        });
    }
}
