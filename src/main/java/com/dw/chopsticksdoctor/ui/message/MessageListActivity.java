/*
 * Lists one type's messages, a page at a time, and marks them read or deletes them through the
 * list presenter, whose answers come back through the view callbacks below. The inherited page and
 * isFirst fields drive paging and loading: loadFirstPage sets page to 1, setMessageList clears the
 * list when page is 1 and appends otherwise, and the more-listener raises page before each
 * request. A tap keeps the message in current; the details answer captures it so that 删除 deletes
 * the message that was shown.
 */
package com.dw.chopsticksdoctor.ui.message;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.MessageBean;
import com.dw.chopsticksdoctor.bean.SystemMessageDetailsBean;
import com.dw.chopsticksdoctor.iview.MessageContract;
import com.dw.chopsticksdoctor.presenter.MessagePresenterContract;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpActivity;

/**
 * The messages of one type ("type": its sendtype, "name": its name), ten a page. A tap marks the
 * message read and shows it, with 删除 to delete it; the menu marks them all read. MessageFragment
 * reads its counts again on return.
 */
public class MessageListActivity extends BaseMvpActivity<MessageContract.MessageListView, MessagePresenterContract.MessageListPresenter>
        implements MessageContract.MessageListView {

    private EasyRecyclerView easyRecyclerView;
    private EasyRecyclerAdapter<MessageBean.ItemsBean> adapter;
    /**
     * The message tapped last; set before its details are requested and read when they arrive.
     */
    private MessageBean.ItemsBean current;
    /**
     * The sendtype passed to every list, read and mark-all request; 0 when the intent has no
     * "type" extra.
     */
    private int type;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initView() {
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setNameText(getIntent().getStringExtra("name"));
        titleBar.setMenuText("全部已读");
        titleBar.setMenuVisible(View.VISIBLE);
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // Marks every message of this type read; updateMessageStatusSuccess then reloads
                // page 1 so the unread tags go.
                presenter.updateMessageStatus(type);
            }
        });
        easyRecyclerView = findViewById(R.id.easyRecyclerView);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setAdapter(adapter = new EasyRecyclerAdapter<MessageBean.ItemsBean>(context) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new BaseViewHolder<MessageBean.ItemsBean>(parent, R.layout.item_message_type) {
                    @Override
                    public void setData(MessageBean.ItemsBean item) {
                        ((TextView) itemView.findViewById(R.id.itemMessage_tv_name)).setText(item.getTitle());
                        ((TextView) itemView.findViewById(R.id.itemMessage_tv_time)).setText(item.getTime());
                        ((TextView) itemView.findViewById(R.id.itemMessage_tv_title)).setText(item.getContent());
                        TextView unread = itemView.findViewById(R.id.itemMessage_tv_unread);
                        unread.setText("未读");
                        // Status 0 means unread; visibility is set both ways because recycled rows
                        // keep the state of the message drawn before.
                        unread.setVisibility(item.getStatus() == 0 ? View.VISIBLE : View.GONE);
                    }
                };
            }
        });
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
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                current = adapter.getItem(position);
                // Only an unread message is reported read, so tapping a read one sends no second
                // request.
                if (current.getStatus() == 0) {
                    presenter.read(current.getId(), type, 1);
                    // Updated locally and redrawn at once, so the 未读 tag hides without reloading
                    // the list.
                    current.setStatus(1);
                    adapter.notifyItemChanged(position);
                }
                // Details are fetched whether or not the message was unread.
                presenter.getMessageDetails(current.getId());
            }
        });
    }

    private void loadFirstPage() {
        // Page 1 makes setMessageList clear the adapter, so a refresh replaces the list instead of
        // adding to it.
        page = 1;
        presenter.getMessageList(type, 1);
    }

    @Override
    public void setMessageList(MessageBean bean) {
        isFirst = false;
        if (page <= 1) {
            adapter.clear();
        }
        adapter.addAll(bean.getItems());
        // Ten messages a page: with total 25, page 2 gives 20 < 25, so a more-listener is set;
        // page 3 gives 30 >= 25, so the list ends with no-more.
        if (bean.getTotal() <= page * 10) {
            adapter.showNoMore();
        } else {
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    // The pre-increment raises page before the request, so the answer's page check
                    // in setMessageList uses the new page.
                    presenter.getMessageList(type, ++page);
                }
            });
        }
    }

    @Override
    public void setMessageDetails(SystemMessageDetailsBean bean) {
        // Captured now so a later tap that changes current cannot change which message 删除 removes.
        final MessageBean.ItemsBean shown = current;
        HSelector.choose(context, true,
                bean.getTitle() + "\n\n" + bean.getContent() + "\n\n" + bean.getSender() + "  " + bean.getTime(),
                "删除", "知道了", null, new HSelector.TransparentDialogListener.onClick() {
                    @Override
                    public void onClick() {
                        presenter.delete(shown);
                    }
                });
    }

    @Override
    public void deleteMessageSuccess(MessageBean.ItemsBean item) {
        // The row is found by looking up the item the presenter hands back, then removed at that
        // position.
        adapter.remove(adapter.getPosition(item));
        showMessage("已删除");
    }

    @Override
    public void updateMessageStatusSuccess() {
        showMessage("已全部标为已读");
        loadFirstPage();
    }

    @Override
    public MessagePresenterContract.MessageListPresenter initPresenter() {
        return new MessagePresenterContract.MessageListPresenter();
    }

    @Override
    public void showLoading() {
        // The first load uses the full-screen progress view; later page-1 loads use the swipe
        // indicator unless it already spins, and loads of later pages show neither.
        if (isFirst) {
            easyRecyclerView.showProgress();
        } else if (page == 1 && !easyRecyclerView.getSwipeToRefresh().isRefreshing()) {
            easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // The error view replaces the list only before any list has arrived; afterwards the shown
        // messages stay.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }
}
