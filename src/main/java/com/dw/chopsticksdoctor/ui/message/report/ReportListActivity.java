/*
 * Shows a paged list of reports and lets the doctor claim one as a task. The shared page counter
 * is reset to 1 and page 1 requested in five cases: on start, on pull-to-refresh, on return from
 * the details screen with result 1024, and after a claim succeeds. setReportList clears the
 * adapter on page 1 and appends the rows. It then either marks the end of the list or arms
 * load-more, which increments page and requests the next one. The isFirst flag picks the loading
 * UI: full-screen progress before the first response, the swipe spinner after it.
 */
package com.dw.chopsticksdoctor.ui.message.report;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dw.chopsticksdoctor.adapter.ReportAdapter;
import com.dw.chopsticksdoctor.bean.ReportDetailsBean;
import com.dw.chopsticksdoctor.bean.ReportListBean;
import com.dw.chopsticksdoctor.iview.MessageContract;
import com.dw.chopsticksdoctor.presenter.MessagePresenterContract;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.R;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpActivity;

/**
 * 报告解析列表 Activity
 */
public class ReportListActivity extends BaseMvpActivity<MessageContract.ReportView, MessagePresenterContract.ReportPresenter>
    implements MessageContract.ReportView {

    /**
     * The ids here come from two different R classes. The generated binding must look up the same
     * ids, or the lookups fail.
     */
    @BindView(com.zlosft.fuyundoctor.R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    /**
     * 适配器
     */
    private ReportAdapter adapter;

    @Override
    protected int getContentViewId() {
        return com.dw.chopsticksdoctor.R.layout.activity_list;
    }

    @Override
    protected boolean isOpenSwipeBack() {
        return true;
    }

    @Override
    protected int getRootLayoutId() {
        return com.dw.chopsticksdoctor.R.id.rootLayout;
    }

    @Override
    protected void initView() {
        titleBar.setNameText("报告解析");
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(com.dw.chopsticksdoctor.R.color.colorAccent);
        easyRecyclerView.addItemDecoration(
            new DividerDecoration(getResources().getColor(com.dw.chopsticksdoctor.R.color.colorBackGround), DisplayUtil.dip2px(context, 10)));
        // initListener calls methods on adapter, so it relies on this assignment having run first.
        easyRecyclerView.setAdapter(adapter = new ReportAdapter(context));
        // page is reset before the request, so setReportList treats the response as the first page
        // and clears old rows.
        page = 1;
        presenter.getReportList(1);
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                presenter.getReportList(1);
            }
        });
        adapter.setOnHandlerListener(new ReportAdapter.OnHandlerListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(context, ReportDetailsActivity.class);
                intent.putExtra("id", adapter.getItem(position).getRow_id());
                // Only resultCode is checked in onActivityResult, so the request code 0 is never
                // used there.
                backHelper.forward(intent, 0);
            }

            @Override
            public void onReportTask(final int position) {
                HSelector.choose(context, "您确认要领取该任务吗？", new HSelector.TransparentDialogListener.onClick() {
                    @Override
                    public void onClick() {
                        presenter.addMission(adapter.getItem(position).getRow_id(), adapter.getItem(position).getEmpi(),
                            adapter.getItem(position).getOwn_site());
                        // Calls the base class's showLoading directly, skipping this class's
                        // override, which only drives the list's own progress and refresh spinner.
                        ReportListActivity.super.showLoading();

                    }
                });

            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1024 from the opened screen forces a reload from page 1.
        if (resultCode == 1024) {
            page = 1;
            presenter.getReportList(1);
        }
    }

    @Override
    public void setReportList(ReportListBean bean) {
        // After the first response, showLoading uses the swipe spinner and noNetWork no longer
        // swaps in the error view.
        isFirst = false;
        int total = bean.getTotal();
        if (page <= 1) {
            adapter.clear();
        }
        // Assumes pages of 10. With total 25: page 2 gives 25 <= 20, false, so more is loaded;
        // page 3 gives 25 <= 30, so the list ends.
        if (total <= page * 10) {
            adapter.showNoMore();
            adapter.addAll(bean.getParsingList());
            adapter.addAll((ReportListBean.ParsingListBean[]) null);
        } else {
            adapter.addAll(bean.getParsingList());
            //设置加载更多
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    // The pre-increment makes page hold the number being requested, which the page
                    // <= 1 and total checks in setReportList rely on.
                    presenter.getReportList(++page);
                }
            });
        }
    }

    @Override
    public void setReportDetails(ReportDetailsBean bean) {

    }

    @Override
    public void addMissionSuccess() {
        // Reloads from the top so the claimed task's new state appears.
        page = 1;
        presenter.getReportList(1);
        showMessage("任务领取至待办");
    }

    @Override
    public MessagePresenterContract.ReportPresenter initPresenter() {
        return new MessagePresenterContract.ReportPresenter();
    }

    @Override
    public void showLoading() {
        if (isFirst) {
            easyRecyclerView.showProgress();
        } else {
            // The spinner is shown only when it is not already spinning and page is 1, so
            // load-more requests for later pages show no top spinner.
            if (!easyRecyclerView.getSwipeToRefresh().isRefreshing()) {
                if (page == 1) {
                    easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
                }
            }
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the swipe spinner on every completion, whichever path started it.
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // The error view replaces the list only before any data arrived. Later failures get only
        // the base handling.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }
}
