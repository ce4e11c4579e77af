/*
 * Binds each WithDrawItem to an item_with_draw row through BaseQuickAdapter and turns the numeric
 * state into one of four labels.
 */
package com.dw.chopsticksdoctor.adapter.account;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.response.WithDrawItem;

import java.util.List;

/**
 * The doctor's withdrawals: what, when, the amount and the state (the details screen's labels).
 */
public class WithDrawListAdapter extends BaseQuickAdapter<WithDrawItem, BaseViewHolder> {
    /**
     * The labels are indexed by state: 0 gives the first and 3 gives the last.
     */
    private static final String[] STATES = {"申请中", "处理中", "已完成", "退回申请"};

    public WithDrawListAdapter(List<WithDrawItem> data) {
        super(R.layout.item_with_draw, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithDrawItem item) {
        // A state outside 0–3 gets an empty label; state 2 gives the third entry, and -1 or 4 give
        // "".
        int state = item.getState();
        helper.setText(R.id.tv_name, item.getTransaction_name())
                .setText(R.id.tv_time, item.getRegistr_time())
                .setText(R.id.tv_money, "￥" + item.getTransaction_volume())
                .setText(R.id.tv_state, state >= 0 && state < STATES.length ? STATES[state] : "");
    }
}
