/*
 * Helpers drive a refreshable, paged BRVAH list. initRecyclerView wires the layout, the adapter
 * and the spinner colours once. Each request's result then goes to onSuccess or onFailed, with the
 * same refresh flag the request was made with. The adapter's load-more state is what these calls
 * share: a refresh turns it back on, and each page's size decides whether another load-more is
 * offered.
 */
package com.dw.chopsticksdoctor.utils

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dw.chopsticksdoctor.R

/**
 * Paged BRVAH lists: a refresh replaces the rows, a load-more appends a page; a page shorter than
 * [PAGE_SIZE] is the last.
 */
object RecyclerViewUtil {
    const val PAGE_SIZE = 10

    fun initRecyclerView(recyclerView: RecyclerView, refreshLayout: SwipeRefreshLayout, adapter: BaseQuickAdapter<*, *>) {
        val context = recyclerView.context
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.colorTextGoodOrange),
                ContextCompat.getColor(context, R.color.colorAccent))
    }

    fun <T> onSuccess(adapter: BaseQuickAdapter<T, *>, data: List<T>?, recyclerView: RecyclerView,
                      refreshLayout: SwipeRefreshLayout, refresh: Boolean) {
        // A null page counts as an empty one, so it ends paging rather than failing.
        val page = data ?: emptyList()
        if (refresh) {
            refreshLayout.isRefreshing = false
            adapter.setNewData(page.toMutableList())
            // Paging starts again from the first page after each refresh.
            adapter.setEnableLoadMore(true)
        } else {
            adapter.addData(page)
        }
        // With PAGE_SIZE 10, a page of 10 rows keeps load-more open, while a page of 7 or 0 rows
        // marks the end.
        if (page.size < PAGE_SIZE) adapter.loadMoreEnd() else adapter.loadMoreComplete()
    }

    fun onFailed(adapter: BaseQuickAdapter<*, *>, refreshLayout: SwipeRefreshLayout, refresh: Boolean) {
        if (refresh) {
            refreshLayout.isRefreshing = false
            adapter.setEnableLoadMore(true)
        } else {
            // A failed next page keeps the rows already shown; only the load-more footer changes
            // to its failed state.
            adapter.loadMoreFail()
        }
    }

    fun getEmptyView(context: Context, recyclerView: RecyclerView): View = TextView(context).apply {
        text = "暂无数据"
        gravity = Gravity.CENTER
        setTextColor(ContextCompat.getColor(context, R.color.colorTextGray))
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
