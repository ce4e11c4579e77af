package com.dw.chopsticksdoctor.adapter.account;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.response.IntegralRuleItem;

import java.util.List;

/**
 * The integral rules: what gives points, how often a day, and how many (in the trading record's
 * row: name, grey line, amount).
 */
public class IntegralRuleAdapter extends BaseQuickAdapter<IntegralRuleItem, BaseViewHolder> {

    public IntegralRuleAdapter(List<IntegralRuleItem> data) {
        super(R.layout.item_trading_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralRuleItem item) {
        helper.setText(R.id.tv_name, item.getRule_name())
                .setText(R.id.tv_time, item.getDescription() + "（每日上限" + item.getDaily_limit() + "次）")
                .setText(R.id.tv_money, "+" + item.getIntegral() + "积分");
    }
}
