/*
 * Drives the account presenters against the in-process server and checks the results against its
 * seeded data. Each test attaches a view from view(...) to a presenter, fires a request, then
 * blocks on await with the callback name it expects before going on, so the calls run strictly in
 * order. Later steps depend on earlier ones: a withdrawal changes the balance and the list that
 * the next calls read.
 */
package com.dw.chopsticksdoctor.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dw.chopsticksdoctor.bean.response.BankDetailed;
import com.dw.chopsticksdoctor.bean.response.TradingRecord;
import com.dw.chopsticksdoctor.bean.response.WithDrawItem;
import com.dw.chopsticksdoctor.bean.response.WithDrawList;
import com.dw.chopsticksdoctor.iview.AccountContract;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/** The account presenters against the replacement server: balances and accounts of data.json. */
public class AccountServerTest extends ServerTestCase {
    /**
     * JUnit builds a new instance for each test, so both tests start with fresh presenters; each
     * test attaches its own views before use.
     */
    private final AccountPresenterContract.WithDrawPresenter withDraw = new AccountPresenterContract.WithDrawPresenter();
    private final AccountPresenterContract.WithListDrawPresenter list = new AccountPresenterContract.WithListDrawPresenter();

    /**
     * Builds the withdrawal request body: the amount stays a yuan string, transaction_type is
     * always "1", and way goes in as bank_type.
     */
    private Map<String, Object> withdrawal(String doctorId, String yuan, int way) {
        Map<String, Object> map = new HashMap<>();
        map.put("raderID", doctorId);
        map.put("transaction_type", "1");
        map.put("transaction_volume", yuan);
        map.put("bank_type", way);
        return map;
    }

    @Test
    public void withdrawIsCheckedAgainstTheBalanceAndListed() {
        withDraw.attachView(view(AccountContract.WithDrawView.class));
        list.attachView(view(AccountContract.WithDrawListView.class));
        // Withdrawing 200 succeeds, and the list then totals 3 with the new 200.00 entry first, in
        // state 0.
        withDraw.withDraw(withdrawal("D001", "200", 3));
        await("withDrawSuccess");
        list.withListDraw("D001", true);
        WithDrawList page = await("withDrawListSuccess");
        assertEquals(3, page.getTotal());
        WithDrawItem item = page.getItems().get(0);
        assertEquals("200.00 3 0", item.getTransaction_volume() + " " + item.getBank_type() + " " + item.getState());

        // After the 200 the balance is 68.50, so asking for 100 is refused with that balance in
        // the message, and no success callback follows.
        withDraw.withDraw(withdrawal("D001", "100", 3));
        assertEquals("筷子币余额不足，当前余额68.50元", await("showMessage"));
        await("withDrawFailed");
        assertFalse(received("withDrawSuccess"));

        AccountPresenterContract.TradingRecordresenter trades = new AccountPresenterContract.TradingRecordresenter();
        trades.attachView(view(AccountContract.TradingRecordView.class));
        trades.tradingRecord("D001", "", true);
        TradingRecord records = await("tradingRecordSuccess");
        // The first page of trades holds 10 of the 13 records.
        assertEquals(13, records.getTotal());
        assertEquals(10, records.getItems().size());
    }

    @Test
    public void aBoundCardTakesAWithdrawal() {
        AccountPresenterContract.BanksDetailedPresenter banks = new AccountPresenterContract.BanksDetailedPresenter();
        banks.attachView(view(AccountContract.BanksDetailedView.class));
        banks.getBanksDetailed("6217001234567890123");
        assertEquals("中国建设银行", this.<BankDetailed>await("getBanksDetailedSuccess").getBank_name());

        withDraw.attachView(view(AccountContract.WithDrawView.class));
        // D002 has no bound card yet, so the same kind of withdrawal is refused until
        // bindDoctorAccount succeeds.
        withDraw.withDraw(withdrawal("D002", "20", 3));
        assertEquals("请先绑定银行卡账户", await("showMessage"));

        AccountPresenterContract.BindAccountPresenter bind = new AccountPresenterContract.BindAccountPresenter();
        bind.attachView(view(AccountContract.BindAccountView.class));
        Map<String, Object> card = new HashMap<>();
        card.put("raderID", "D002");
        card.put("bank_type", 3);
        card.put("account", "6217001234567890123");
        card.put("account_name", "李晓燕");
        bind.bindDoctorAccount(card, 3, "6217001234567890123");
        assertEquals(3, (int) (Integer) await("bindSuccess"));

        // Once the card is bound, the 20 goes through, and the newest list entry carries the bound
        // name and card number.
        withDraw.withDraw(withdrawal("D002", "20", 3));
        await("withDrawSuccess");
        list.attachView(view(AccountContract.WithDrawListView.class));
        list.withListDraw("D002", true);
        WithDrawItem item = this.<WithDrawList>await("withDrawListSuccess").getItems().get(0);
        assertEquals("李晓燕 6217001234567890123 20.00", item.getBank_account() + " " + item.getBank_card() + " "
                + item.getTransaction_volume());
    }
}
