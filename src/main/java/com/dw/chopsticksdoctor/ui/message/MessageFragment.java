package com.dw.chopsticksdoctor.ui.message;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.MessageHomeBean;
import com.dw.chopsticksdoctor.bean.ReportHomeBean;
import com.dw.chopsticksdoctor.iview.MessageContract;
import com.dw.chopsticksdoctor.nim.contact.activity.AddFriendActivity;
import com.dw.chopsticksdoctor.presenter.MessagePresenterContract;
import com.dw.chopsticksdoctor.receiver.UnReadNumReceiver;
import com.dw.chopsticksdoctor.ui.message.report.ReportListActivity;
import com.loper7.base.utils.SystemUtils;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpFragment;

import java.util.List;

/**
 * Tab 0 "消息": the message types with their unread counts and latest message, each opening its
 * list, and the report reminders, which open the report list. The unread count goes to
 * MainActivity's tab badge through the local broadcast that UnReadNumReceiver listens to. The
 * title-bar menu adds an IM friend.
 */
public class MessageFragment extends BaseMvpFragment<MessageContract.MessageHomeView, MessagePresenterContract.MessageHomePresenter>
        implements MessageContract.MessageHomeView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.message_refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.message_linear_report)
    LinearLayout linearReport;
    @BindView(R.id.message_tv_reportNum)
    TextView tvReportNum;
    @BindView(R.id.message_tv_reportContent)
    TextView tvReportContent;
    @BindView(R.id.message_linear_types)
    LinearLayout linearTypes;

    @Override
    protected int getLayout() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // A tab has nothing to go back to.
        titleBar.setBackVisible(View.GONE);
        refreshLayout.setColorSchemeColors(SystemUtils.getColor(context, R.color.colorAccent));
        loadData();
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                AddFriendActivity.start(context);
            }
        });
        linearReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backHelper.forward(ReportListActivity.class, 0);
            }
        });
    }

    private void loadData() {
        presenter.getData();
        presenter.getReportList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reports may have been taken in the report list, so the reminders are read again.
        loadData();
    }

    @Override
    public void setData(MessageHomeBean bean) {
        if (bean == null || linearTypes == null) {
            return;
        }
        linearTypes.removeAllViews();
        if (bean.getItems() != null) {
            for (final MessageHomeBean.ItemsBean item : bean.getItems()) {
                View row = LayoutInflater.from(context).inflate(R.layout.item_message_type, linearTypes, false);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        backHelper.forward(new Intent(context, MessageListActivity.class)
                                .putExtra("type", item.getSendtype()).putExtra("name", item.getName()), 0);
                    }
                });
                ((TextView) row.findViewById(R.id.itemMessage_tv_name)).setText(item.getName());
                ((TextView) row.findViewById(R.id.itemMessage_tv_time)).setText(item.getTime());
                ((TextView) row.findViewById(R.id.itemMessage_tv_title)).setText(TextUtils.isEmpty(item.getTitle()) ? "暂无消息" : item.getTitle());
                TextView tvUnread = row.findViewById(R.id.itemMessage_tv_unread);
                tvUnread.setText(String.valueOf(item.getUnread()));
                tvUnread.setVisibility(item.getUnread() > 0 ? View.VISIBLE : View.GONE);
                linearTypes.addView(row);
            }
        }
        // 设置消息未读数: MainActivity's receiver puts it on the tab badge.
        Intent intent = new Intent("BROADCAST_ACTION");
        intent.putExtra(UnReadNumReceiver.EXTRA_UNREAD_NUM, bean.getUnread());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void setReportData(List<ReportHomeBean.ItemBean> items) {
        if (tvReportNum == null) {
            return;
        }
        // The newest reminder is shown; the list itself is in ReportListActivity.
        if (items == null || items.isEmpty()) {
            tvReportNum.setText("");
            tvReportContent.setText("暂无待解析的报告");
        } else {
            tvReportNum.setText(items.size() + "条待处理");
            tvReportContent.setText(items.get(0).getContent() + "  " + items.get(0).getTime());
        }
    }

    @Override
    public MessagePresenterContract.MessageHomePresenter initPresenter() {
        return new MessagePresenterContract.MessageHomePresenter();
    }

    @Override
    public void showLoading() {
        if (refreshLayout != null && !refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }
}
