/*
 * Shows a list of referral organisations, lets the user pick one, and hands it back to the caller.
 * initView sets up the list and asks the presenter for the data, which arrives through setOrg;
 * pull-to-refresh repeats the same request. Tapping a row puts the chosen item into the launching
 * intent under "org", sets result code 1024 and closes the screen. Loading and error states are
 * shown on the recycler view according to the inherited isFirst and page fields.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopsticksdoctor.adapter.OrgListAdapter;
import com.dw.chopsticksdoctor.bean.OrgBean;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.R;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpActivity;

import java.util.List;

public class OrgListActivity extends BaseMvpActivity<PersonContract.ReferralView, PersonPresenterContract.ReferralPresenter>
        implements PersonContract.ReferralView {

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(com.zlosft.fuyundoctor.R.id.titleBar)
    TitleBar titleBar;

    /**
     * Created in initView; initListener dereferences it, so it relies on initView having run
     * first.
     */
    private OrgListAdapter adapter;

    @Override
    public PersonPresenterContract.ReferralPresenter initPresenter() {
        return new PersonPresenterContract.ReferralPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        titleBar.setNameText("转诊机构");
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(com.dw.chopsticksdoctor.R.color.colorBackGround), DisplayUtil.dip2px(context, 0.6f)));
        easyRecyclerView.setAdapter(adapter = new OrgListAdapter(context));
        // First load; showLoading shows the full progress view while isFirst is set.
        presenter.getOrg();
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getOrg();
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = getIntent();
                // Reuses the launching intent as result data.
                intent.putExtra("org", adapter.getItem(position));
                // The caller receives result code 1024, with the chosen item under the "org"
                // extra.
                setResult(1024, intent);
                backHelper.backward();
            }
        });
    }

    @Override
    public void setOrg(List<OrgBean.ItemBean> item) {
        // Replaces the list rather than appending to it, so a refresh does not duplicate rows.
        adapter.clear();
        adapter.addAll(item);
    }

    @Override
    public void showLoading() {
        // The first load shows the full progress view. Later loads only start the swipe spinner,
        // and only when it is not already spinning and page is 1.
        if (isFirst) {
            easyRecyclerView.showProgress();
        } else {
            if (!easyRecyclerView.getSwipeToRefresh().isRefreshing() && page == 1) {
                easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
            }
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the swipe spinner after the base class hides its own loading state.
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void referralSuccess() {

    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // The error view replaces the list only on the first load; later network failures keep the
        // rows already shown.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewId() {
        return com.dw.chopsticksdoctor.R.layout.activity_list;
    }

    @Override
    protected int getRootLayoutId() {
        return com.dw.chopsticksdoctor.R.id.rootLayout;
    }

    @Override
    protected boolean isOpenSwipeBack() {
        return true;
    }
}
