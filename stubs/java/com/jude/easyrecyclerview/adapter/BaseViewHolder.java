/*
 * Working replacement for jude's EasyRecyclerView library (not served by any registry): written
 * from its callers.
 */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * A row of a {@link RecyclerArrayAdapter}: inflates its layout and receives its item in setData.
 */
public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {
    /** The adapter that last bound this holder; gives the header count for getDataPosition. */
    RecyclerArrayAdapter<?> owner;

    public BaseViewHolder(ViewGroup parent, @LayoutRes int layoutRes) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    /** A header or footer row whose view is already made. */
    BaseViewHolder(android.view.View itemView) {
        super(itemView);
    }

    public void setData(M data) {
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    /** The position in the adapter's data, headers left out. */
    protected int getDataPosition() {
        return getAdapterPosition() - (owner == null ? 0 : owner.getHeaderCount());
    }
}
