/*
 * Working replacement for jude's EasyRecyclerView library (not served by any registry): written
 * from its callers.
 */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter over an array of items, with header views, item clicks and a load-more footer:
 * the footer asks for more once each time it comes into view, until the adapter is told that
 * there is no more.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /** A header row: made once, bound each time it is shown. */
    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    /** Called when the load-more footer comes into view. */
    public interface OnMoreListener {
        void onMore();
    }

    private static final int TYPE_FOOTER = -1000;
    private static final int TYPE_HEADER = -2000; // header i has type TYPE_HEADER - i
    private static final int MORE_NONE = 0, MORE_READY = 1, MORE_LOADING = 2, MORE_NO_MORE = 3;

    protected OnItemClickListener mItemClickListener;
    private final Context context;
    private final List<T> objects = new ArrayList<>();
    private final List<ItemView> headers = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnMoreListener moreListener;
    private int moreState = MORE_NONE;

    public RecyclerArrayAdapter(Context context) {
        this.context = context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public Context getContext() {
        return context;
    }

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    /**
     * add, addAll, insert and remove each redraw the whole list with notifyDataSetChanged. The
     * library notifies only the inserted or removed rows.
     */
    public void add(T object) {
        objects.add(object);
        dataAdded(1);
    }

    public void addAll(Collection<? extends T> items) {
        if (items != null) {
            objects.addAll(items);
        }
        dataAdded(items == null ? 0 : items.size());
    }

    /** A null array adds nothing; like an empty page it ends a pending load-more. */
    public void addAll(T[] items) {
        addAll(items == null ? null : Arrays.asList(items));
    }

    public void insert(T object, int index) {
        objects.add(index, object);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        objects.remove(position);
        notifyDataSetChanged();
    }

    /** Empties the list and drops the load-more footer. */
    public void clear() {
        objects.clear();
        moreState = MORE_NONE;
        notifyDataSetChanged();
    }

    public List<T> getAllData() {
        return new ArrayList<>(objects);
    }

    public T getItem(int position) {
        return objects.get(position);
    }

    public int getCount() {
        return objects.size();
    }

    public int getPosition(T item) {
        return objects.indexOf(item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /** Shows the load-more footer; listener fires when it comes into view. */
    public void setMore(OnMoreListener listener) {
        moreListener = listener;
        moreState = MORE_READY;
        notifyDataSetChanged();
    }

    /** Shows the no-more footer; no further load-more fires until setMore is called again. */
    public void setNoMore() {
        moreState = MORE_NO_MORE;
        notifyDataSetChanged();
    }

    private void dataAdded(int count) {
        if (moreState == MORE_LOADING) {
            moreState = count > 0 ? MORE_READY : MORE_NO_MORE;
        }
        notifyDataSetChanged();
    }

    private boolean hasFooter() {
        return moreState != MORE_NONE && !objects.isEmpty();
    }

    @Override
    public int getItemCount() {
        return headers.size() + objects.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER - position;
        }
        int dataPosition = position - headers.size();
        return dataPosition < objects.size() ? 0 : TYPE_FOOTER;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // The footer is a gray TextView with fixed text and has no error state. In the
            // library, setMore and setNoMore take the footer's layout or view, and a separate
            // error footer exists.
            TextView footer = new TextView(parent.getContext());
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            footer.setPadding(pad, pad, pad, pad);
            footer.setGravity(Gravity.CENTER);
            footer.setTextColor(Color.GRAY);
            footer.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder<Object>(footer) {
            };
        }
        if (viewType <= TYPE_HEADER && TYPE_HEADER - viewType < headers.size()) {
            return new BaseViewHolder<Object>(headers.get(TYPE_HEADER - viewType).onCreateView(parent)) {
            };
        }
        return OnCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        holder.owner = this;
        int type = getItemViewType(position);
        if (type == TYPE_FOOTER) {
            ((TextView) holder.itemView).setText(moreState == MORE_NO_MORE ? "没有更多了" : "正在加载…");
            if (moreState == MORE_READY && moreListener != null) {
                moreState = MORE_LOADING;
                final OnMoreListener listener = moreListener;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onMore();
                    }
                });
            }
            return;
        }
        if (position < headers.size()) {
            headers.get(position).onBindView(holder.itemView);
            return;
        }
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int dataPosition = holder.getDataPosition();
                    if (mItemClickListener != null && dataPosition >= 0 && dataPosition < objects.size()) {
                        mItemClickListener.onItemClick(dataPosition);
                    }
                }
            });
        }
        holder.setData(getItem(position - headers.size()));
    }
}
