package com.dw.chopsticksdoctor.ui.memos;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import butterknife.BindView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.adapter.MemosAdapter;
import com.dw.chopsticksdoctor.bean.MemosListBean;
import com.dw.chopsticksdoctor.bean.UserDetailByIdcardBean;
import com.dw.chopsticksdoctor.bean.response.QuerySignData;
import com.dw.chopsticksdoctor.iview.MemosContract;
import com.dw.chopsticksdoctor.presenter.MemosPresenterContract;
import com.dw.chopsticksdoctor.ui.WebActivity;
import com.dw.chopsticksdoctor.ui.message.report.ReportDetailsActivity;
import com.dw.chopsticksdoctor.ui.person.PersonActivity;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.rxmvp.basemvp.BaseMvpFragment;

/**
 * One page of the 待办 tab: the to-do tasks of one type (1 预约, 2 随访, 3 处方, 4 签约, 5 报告) in one
 * state (0 全部, 1 待处理, 2 已过期, 3 已完成), ten a page. Reservations are accepted or refused here;
 * a task opens its details (reservation, sign application, report), a follow-up its web form, and a
 * resident's head their home page. Every screen it opens that returns 1024 reloads the page.
 */
public class MemosItemFragment extends BaseMvpFragment<MemosContract.MemosHomeView, MemosPresenterContract.MemosPresenter>
        implements MemosContract.MemosHomeView {

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    private MemosAdapter adapter;
    private int type;
    /**
     * MemosFragment's label starts on 待处理 without calling setDostate, so the page starts there.
     */
    private int dostate = 1;

    public static MemosItemFragment newInstance(int type) {
        MemosItemFragment fragment = new MemosItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public int getDostate() {
        return dostate;
    }

    /**
     * Shows the tasks in the state at this index of MemosFragment's dialog, from the first page.
     */
    public void setDostate(int index) {
        dostate = index;
        if (adapter != null) {
            loadFirstPage();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_memos_item;
    }

    @Override
    protected void initData() {
        type = getArguments().getInt("type");
    }

    @Override
    protected void initView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround), DisplayUtil.dip2px(context, 10)));
        easyRecyclerView.setAdapter(adapter = new MemosAdapter(context, type));
        loadFirstPage();
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();
            }
        });
        adapter.setOnHandlerListener(new MemosAdapter.OnHandlerListener() {
            @Override
            public void onDisagreeReservate(final int position) {
                // A refusal needs a reason; the dialog stays open until one is typed.
                HSelector.edit(context, "请输入拒绝理由", new HSelector.TransparentDialogListener.OnEdit() {
                    @Override
                    public void onEdit(AlertDialog dialog, String content) {
                        if (TextUtils.isEmpty(content)) {
                            showMessage("理由不能为空");
                        } else {
                            presenter.cancelTasksAgendaReservate(adapter.getItem(position).getReservation_id(), content);
                            dialog.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onAcceptReservate(int type, final int position) {
                if (type == 1) {
                    HSelector.edit(context, "备注", new HSelector.TransparentDialogListener.OnEdit() {
                        @Override
                        public void onEdit(AlertDialog dialog, String s) {
                            presenter.acceptTasksAgendaReservate(adapter.getItem(position).getReservation_id(), s);
                            dialog.dismiss();
                        }
                    });
                } else {
                    // A follow-up's button fills in or shows its form.
                    onWriteAccess(position);
                }
            }

            @Override
            public void onCellPerson(int position) {
                HSelector.cell(getActivity(), adapter.getItem(position).getPhone());
            }

            @Override
            public void onSeePersonHomePage(int position) {
                // The resident is found by ID card; setUserDetailsByIdCard opens their home page.
                presenter.getUserDetailByIdCard(adapter.getItem(position).getIdcard(), adapter.getItem(position).getTask_id());
            }

            @Override
            public void onWriteAccess(int position) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", adapter.getItem(position).getLinkurl());
                backHelper.forward(intent, 0);
            }

            @Override
            public void onReturn(final int position) {
                HSelector.choose(context, "确定退回该签约申请吗？", new HSelector.TransparentDialogListener.onClick() {
                    @Override
                    public void onClick() {
                        presenter.doctorReturnedContract(adapter.getItem(position).getContract_id());
                    }
                });
            }

            @Override
            public void onClick(int type, int position) {
                MemosListBean.ItemsBean item = adapter.getItem(position);
                switch (type) {
                    case 1:
                        Intent intent = new Intent(context, AppointmentDetailsActivity.class);
                        intent.putExtra("id", item.getReservation_id());
                        backHelper.forward(intent, 0);
                        break;
                    case 4:
                        // The application's resident comes back in needQuerySigningSuccess.
                        presenter.needQuerySigning(item.getTask_id());
                        break;
                    case 5:
                        Intent report = new Intent(context, ReportDetailsActivity.class);
                        report.putExtra("id", item.getTask_id());
                        backHelper.forward(report, 0);
                        break;
                    default:
                        onSeePersonHomePage(position);
                        break;
                }
            }
        });
    }

    private void loadFirstPage() {
        page = 1;
        presenter.getData(type, dostate, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1024) {
            loadFirstPage();
        }
    }

    @Override
    public void setData(MemosListBean bean) {
        isFirst = false;
        if (page <= 1) {
            adapter.clear();
        }
        // Ten a page: with total 25, page 3 is the last one.
        if (bean.getTotal() <= page * 10) {
            adapter.showNoMore();
            adapter.addAll(bean.getItems());
        } else {
            adapter.addAll(bean.getItems());
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    presenter.getData(type, dostate, ++page);
                }
            });
        }
    }

    @Override
    public void setUserDetailsByIdCard(UserDetailByIdcardBean bean) {
        Intent intent = new Intent(context, PersonActivity.class);
        intent.putExtra("empi", bean.getEmpi());
        backHelper.forward(intent, 0);
    }

    @Override
    public void needQuerySigningSuccess(QuerySignData data) {
        Intent intent = new Intent(context, MemosSignActivity.class);
        intent.putExtra("empi", data.getPid());
        intent.putExtra("idcard", data.getIdcard());
        intent.putExtra("user_phone", data.getPhone());
        backHelper.forward(intent, 0);
    }

    @Override
    public void doctorReturnedContractSuccess() {
        showMessage("已退回该签约申请");
        loadFirstPage();
    }

    @Override
    public void handleSuccess(String remind) {
        showMessage(TextUtils.equals(remind, "acceptReservate") ? "已接受预约" : "已拒绝预约");
        loadFirstPage();
    }

    @Override
    public MemosPresenterContract.MemosPresenter initPresenter() {
        return new MemosPresenterContract.MemosPresenter();
    }

    @Override
    public void showLoading() {
        if (easyRecyclerView == null) {
            return;
        }
        // The first load fills the page with progress; later first-page loads use the swipe
        // indicator.
        if (isFirst) {
            easyRecyclerView.showProgress();
        } else if (page == 1 && !easyRecyclerView.getSwipeToRefresh().isRefreshing()) {
            easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        if (easyRecyclerView != null) {
            easyRecyclerView.setRefreshing(false);
        }
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        if (isFirst && easyRecyclerView != null) {
            easyRecyclerView.showError();
        }
    }
}
