/*
 * Lists the pushes the doctor sent and shows one push on tap. The inherited page field is 1 for a
 * first load or a pull and is raised by the more listener; setPushList clears the list on page 1
 * and appends otherwise. A tap asks the presenter for that push's details by its id.
 * setPushDetails then builds a dialog with the title, time, intro and a four-column grid of the
 * people the push went to.
 */
package com.dw.chopsticksdoctor.ui.mine.push;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dw.chopsticksdoctor.adapter.PushListAdapter;
import com.dw.chopsticksdoctor.adapter.PushPeopleAdapter;
import com.dw.chopsticksdoctor.bean.PushDetailsBean;
import com.dw.chopsticksdoctor.bean.PushMessageBean;
import com.dw.chopsticksdoctor.iview.MineContract;
import com.dw.chopsticksdoctor.presenter.MinePresenterContract;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.R;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpActivity;

/**
 * 我的推送: the pushes the doctor sent, newest first, ten a page; a tap on one shows it in full
 * with the residents it went to.
 */
public class PushListActivity extends BaseMvpActivity<MineContract.PushView, MinePresenterContract.PushPresenter>
    implements MineContract.PushView {

    @BindView(com.zlosft.fuyundoctor.R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    /**
     * Holds the loaded pushes; rows are read back from it by position when tapped.
     */
    private PushListAdapter adapter;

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
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The title is set in code rather than taken from the layout.
        titleBar.setNameText("我的推送");
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(com.dw.chopsticksdoctor.R.color.colorAccent);
        easyRecyclerView.setAdapter(adapter = new PushListAdapter(context));
        // page is reset before the call so that setPushList clears the list when this answer
        // comes.
        page = 1;
        presenter.getPushList(1);
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                presenter.getPushList(1);
            }
        });
        // A tap on a row or on one of its heads opens the push.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The row is read at tap time; the details come back in setPushDetails.
                presenter.getPushDetails(adapter.getItem(position).getId());
            }
        });
    }

    @Override
    public void setPushList(PushMessageBean bean) {
        // isFirst is cleared so later loads use the popup or the pull indicator.
        isFirst = false;
        if (page <= 1) {
            adapter.clear();
        }
        // Ten a page: with total 25, page 3 is the last.
        if (bean.getTotal() <= page * 10) {
            adapter.showNoMore();
            adapter.addAll(bean.getItem());
        } else {
            adapter.addAll(bean.getItem());
            // Set again for each page that is not the last; page is raised before the request so
            // it names the page being fetched.
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    presenter.getPushList(++page);
                }
            });
        }
    }

    @Override
    public void setPushDetails(PushDetailsBean bean) {
        // A new grid and adapter are made for each dialog, so nothing carries over between pushes.
        RecyclerView people = new RecyclerView(context);
        people.setLayoutManager(new GridLayoutManager(context, 4));
        PushPeopleAdapter peopleAdapter = new PushPeopleAdapter(context);
        people.setAdapter(peopleAdapter);
        // The people list may be absent; the dialog then shows an empty grid.
        if (bean.getPushListDoctors() != null && bean.getPushListDoctors().getItem() != null) {
            peopleAdapter.addAll(bean.getPushListDoctors().getItem());
        }
        new AlertDialog.Builder(context)
            .setTitle(bean.getTitle())
            .setMessage(bean.getCreate_time() + "\n\n" + bean.getMessage_intro())
            .setView(people)
            .setPositiveButton("确定", null)
            .show();
    }

    @Override
    public MinePresenterContract.PushPresenter initPresenter() {
        return new MinePresenterContract.PushPresenter();
    }

    @Override
    public void showLoading() {
        // The first load fills the screen with progress; a pull shows its own indicator; other
        // loads (a push's details, a next page) show the loading popup.
        if (isFirst) {
            easyRecyclerView.showProgress();
        } else if (!easyRecyclerView.getSwipeToRefresh().isRefreshing()) {
            super.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // An answer may come after the screen has gone and its views are unbound.
        if (easyRecyclerView != null) {
            easyRecyclerView.setRefreshing(false);
        }
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // Only the first load turns the screen into the error view; later failures leave the list
        // as it is.
        if (isFirst && easyRecyclerView != null) {
            easyRecyclerView.showError();
        }
    }
}
