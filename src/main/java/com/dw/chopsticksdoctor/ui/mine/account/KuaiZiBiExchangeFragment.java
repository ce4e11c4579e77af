/*
 * Balance page of the exchange. It uses transaction type 1 and shows the withdrawable 筷子币 balance
 * in yuan with two decimals.
 */
package com.dw.chopsticksdoctor.ui.mine.account;

import com.dw.chopsticksdoctor.bean.response.AccountInformation;

import java.util.Locale;

/**
 * WithDrawActivity's 筷子币 page: the balance, in yuan, withdrawn as it is.
 */
public class KuaiZiBiExchangeFragment extends ExchangeFragment {

    public static KuaiZiBiExchangeFragment newInstance(AccountInformation information) {
        return withInformation(new KuaiZiBiExchangeFragment(), information);
    }

    @Override
    int transactionType() {
        return 1;
    }

    @Override
    String available() {
        // Locale.CHINA fixes the decimal point; a balance of 12.5 shows as 12.50元.
        return String.format(Locale.CHINA, "可提现筷子币：%.2f元", information.getBalance());
    }
}
