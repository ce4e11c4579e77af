/*
 * Points page of the exchange. It tells the shared ExchangeFragment code to use transaction type 2
 * and to show the points held, their value in yuan and the rate.
 */
package com.dw.chopsticksdoctor.ui.mine.account;

import com.dw.chopsticksdoctor.bean.response.AccountInformation;

/**
 * WithDrawActivity's 积分 page: points exchanged for yuan at the site's rate.
 */
public class JiFenExchangeFragment extends ExchangeFragment {

    public static JiFenExchangeFragment newInstance(AccountInformation information) {
        return withInformation(new JiFenExchangeFragment(), information);
    }

    @Override
    int transactionType() {
        // Sets this page apart from the balance page's 1.
        return 2;
    }

    @Override
    String available() {
        return "当前积分：" + information.getIntegral() + "，可兑换" + information.getIntegral_value() + "元（"
                + information.getIntegral_rate() + "积分=1元）";
    }
}
