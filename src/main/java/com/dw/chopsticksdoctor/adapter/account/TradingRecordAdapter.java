/*
 * Binds each TradingRecordItem to an item_trading_record row, the same layout IntegralRuleAdapter
 * fills, with BaseQuickAdapter holding the list.
 */
package com.dw.chopsticksdoctor.adapter.account;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.response.TradingRecordItem;

import java.util.List;

/**
 * The account's trading records: what, when, and the signed amount.
 */
public class TradingRecordAdapter extends BaseQuickAdapter<TradingRecordItem, BaseViewHolder> {

    public TradingRecordAdapter(List<TradingRecordItem> data) {
        super(R.layout.item_trading_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TradingRecordItem item) {
        // transaction_volume is set as it is. No sign or currency mark is added here, unlike the ￥
        // prefix in the withdrawal list.
        helper.setText(R.id.tv_name, item.getTransaction_name())
                .setText(R.id.tv_time, item.getRegistr_time())
                .setText(R.id.tv_money, item.getTransaction_volume());
    }
}
