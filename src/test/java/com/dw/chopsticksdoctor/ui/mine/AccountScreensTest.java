/*
 * Drives the account screens as a logged-in doctor and checks what they show and send against the
 * in-process server. Each test logs in and launches one screen, sometimes with a hand-built
 * AccountInformation as its "information" extra. It then clicks, types or answers dialogs and
 * asserts on the toasts, the texts and the activities started. Server replies come in
 * asynchronously, so the tests wait with until() before reading anything the server supplies. The
 * two helpers below read a text from one withdrawal page rather than from the whole activity.
 */
package com.dw.chopsticksdoctor.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.response.AccountInformation;
import com.dw.chopsticksdoctor.ui.ScreenTestCase;
import com.dw.chopsticksdoctor.ui.mine.account.MyAccountActivity;
import com.dw.chopsticksdoctor.ui.mine.account.TradingRecordActivity;
import com.dw.chopsticksdoctor.ui.mine.account.WithDrawActivity;
import com.dw.chopsticksdoctor.ui.mine.account.WithDrawListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The account, withdrawal, withdrawal list and trading record screens of the 我的 tab against the in-process server. */
public class AccountScreensTest extends ScreenTestCase {

    /** Types into the open text dialog and confirms it. */
    private static void answer(String text) {
        // Only the newest dialog is answered, so each call must come right after the dialog it
        // answers has opened; the cast assumes a support AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), v -> v instanceof EditText)).setText(text);
        // Confirming closes this dialog; when binding an account, the next answer() goes to the
        // dialog that this confirmation opens.
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void myAccountShowsTheAccountGivesTheLoginPointsAndLeadsOn() {
        login("13805710001", "123456", "10001");
        MyAccountActivity activity = launch(MyAccountActivity.class);
        RecyclerView rules = activity.findViewById(R.id.recyclerView);
        // The balance and the list of rules are awaited together because they may arrive
        // separately; checking only one could read the other before it has loaded.
        until("the account and its rules are shown", () -> text(activity, R.id.account_tv_balance).equals("268.50")
                && ((BaseQuickAdapter<?, ?>) rules.getAdapter()).getData().size() == 5);
        // 1350 points are shown as worth 13 yuan, which matches 1350 at 100 points a yuan (13.5)
        // rounded down.
        assertEquals("积分 1350（可兑换13元）", text(activity, R.id.account_tv_integral));

        click(activity.findViewById(R.id.account_btn_integral));
        // The first daily-login claim adds 5 points, so 1350 becomes 1355 while the shown yuan
        // value stays at 13.
        until("the points are added", () -> text(activity, R.id.account_tv_integral).equals("积分 1355（可兑换13元）"));
        assertEquals("每日登录，积分+5", toast());
        click(activity.findViewById(R.id.account_btn_integral));
        // A second claim on the same day is refused with a toast, and nothing here waits for the
        // count to change.
        assertEquals("今日“每日登录”积分已达上限", toast());

        click(activity.findViewById(R.id.account_btn_withdraw));
        // Popping the withdrawal intent here leaves only the trading-record start for next() to
        // report below.
        Intent withdraw = shadowOf(activity).getNextStartedActivity();
        assertEquals(WithDrawActivity.class.getName(), withdraw.getComponent().getClassName());
        // The extra carries 1355, the count after the claim, so the screen hands on its refreshed
        // account and not the one it first loaded.
        assertEquals(1355, ((AccountInformation) withdraw.getSerializableExtra("information")).getIntegral());
        click(find(activity.findViewById(R.id.titleBar), "交易记录"));
        assertEquals(TradingRecordActivity.class.getName(), next(activity));
    }

    /** The withdrawal screen on the given page (0 筷子币, 1 积分), and that page's view. */
    private static View page(WithDrawActivity activity, int page) {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(page);
        // The fragment list is indexed by page, which holds only while the fragment manager keeps
        // the fragments in page order.
        return activity.getSupportFragmentManager().getFragments().get(page).getView();
    }

    /**
     * Unlike the activity-wide text lookup, this reads from one page's view, so both pages can
     * share a view id.
     */
    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void kuaiZiBiIsWithdrawnWithinTheBalanceToAnAccountBoundOnTheWay() {
        login("13805710002", "123456", "10001");
        AccountInformation information = new AccountInformation();
        information.setBalance(56);
        // Only the balance is set, so the page must get its minimum-amount rule from the server,
        // which the until below waits for.
        WithDrawActivity activity = launch(WithDrawActivity.class, "information", information);
        View page = page(activity, 0);
        until("the site's rules are shown", () -> text(page, R.id.exchange_tv_rule).contains("单笔提现最低金额（元）：10"));
        // The balance of 56 is shown with two decimals.
        assertEquals("可提现筷子币：56.00元", text(page, R.id.exchange_tv_available));

        click(page.findViewById(R.id.exchange_tv_way));
        // No account is bound for this way yet, so choosing it asks for the account and then for
        // the holder's name in two dialogs.
        click(find(dialogView(), "微信"));
        answer("wx_lixiaoyan");
        answer("李晓燕");
        assertEquals("绑定成功", toast());
        assertEquals("微信（wx_lixiaoyan）", text(page, R.id.exchange_tv_way));

        type(activity, R.id.exchange_et_amount, "100");
        click(page.findViewById(R.id.exchange_btn_submit));
        // 100 is more than the 56 balance, so submitting is refused and the toast states the
        // balance.
        assertEquals("筷子币余额不足，当前余额56.00元", toast());
        type(activity, R.id.exchange_et_amount, "20");
        click(page.findViewById(R.id.exchange_btn_submit));
        // 20 lies between the minimum of 10 and the balance of 56, so it is accepted and the
        // screen closes.
        until("the screen closes", activity::isFinishing);
        assertEquals("提现申请已提交", toast());

        WithDrawListActivity list = launch(WithDrawListActivity.class);
        // The new withdrawal appears as a pending 20.00 in the list, which is read back from the
        // server.
        until("the withdrawal is listed", () -> find(list, "￥20.00") != null);
        assertNotNull(find(list, "申请中"));
    }

    @Test
    public void aWithdrawalNeedsAWayAndAnAmountInYuan() {
        login("13805710001", "123456", "10001");
        AccountInformation information = new AccountInformation();
        information.setAlipay_account("13805710001");
        WithDrawActivity activity = launch(WithDrawActivity.class, "information", information);
        View page = page(activity, 0);
        type(activity, R.id.exchange_et_amount, "20");
        click(page.findViewById(R.id.exchange_btn_submit));
        // An amount alone is not enough: with no way chosen, the way is asked for first.
        assertEquals("请选择提现方式", toast());

        click(page.findViewById(R.id.exchange_tv_way));
        // An account is already set in the extra, so choosing this way binds it without any
        // dialogs.
        click(find(dialogView(), "支付宝"));
        type(activity, R.id.exchange_et_amount, "12.345");
        click(page.findViewById(R.id.exchange_btn_submit));
        // An amount with three decimal places is refused as malformed before any range check.
        assertEquals("请输入正确的提现金额", toast());
        type(activity, R.id.exchange_et_amount, "5");
        click(page.findViewById(R.id.exchange_btn_submit));
        // 5 is below the minimum of 10 and is refused, and the screen stays open.
        assertEquals("单笔提现不能低于10元", toast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void jiFenIsWithdrawnWithinThePointsAtTheSiteRate() {
        login("13805710001", "123456", "10001");
        AccountInformation information = new AccountInformation();
        information.setIntegral(1350);
        information.setIntegral_rate(100);
        information.setIntegral_value(13);
        information.setAlipay_account("13805710001");
        WithDrawActivity activity = launch(WithDrawActivity.class, "information", information);
        // Page 1 uses the rate and value from the extra, so its line is ready without waiting on
        // the server.
        View page = page(activity, 1);
        assertEquals("当前积分：1350，可兑换13元（100积分=1元）", text(page, R.id.exchange_tv_available));
        click(find(activity.findViewById(R.id.title_bar), "提现记录"));
        assertEquals(WithDrawListActivity.class.getName(), next(activity));

        click(page.findViewById(R.id.exchange_tv_way));
        click(find(dialogView(), "支付宝"));
        assertEquals("支付宝（13805710001）", text(page, R.id.exchange_tv_way));
        ((EditText) page.findViewById(R.id.exchange_et_amount)).setText("20");
        click(page.findViewById(R.id.exchange_btn_submit));
        // At 100 points a yuan, 20 yuan would cost 2000 points, more than the 1350 held, so it is
        // refused.
        assertEquals("积分不足，当前积分1350", toast());
        assertFalse(activity.isFinishing());

        ((EditText) page.findViewById(R.id.exchange_et_amount)).setText("10");
        click(page.findViewById(R.id.exchange_btn_submit));
        // 10 yuan costs 1000 of the 1350 points and is accepted, which closes the screen.
        until("the screen closes", activity::isFinishing);
    }

    @Test
    public void aBankCardIsBoundOnceItsBankIsKnown() {
        login("13805710002", "123456", "10001");
        WithDrawActivity activity = launch(WithDrawActivity.class, "information", new AccountInformation());
        View page = page(activity, 0);
        click(page.findViewById(R.id.exchange_tv_way));
        click(find(dialogView(), "银行卡"));
        answer("6222000000000000");
        // A card number whose bank is not recognised is rejected at once, and no name is asked
        // for.
        assertEquals("无法识别该银行卡", toast());

        click(page.findViewById(R.id.exchange_tv_way));
        click(find(dialogView(), "银行卡"));
        answer("6217001234567890123");
        // A recognised card number makes the name dialog carry the card's bank and type, and this
        // can arrive after a server round trip, hence the wait.
        until("the holder is asked for", () -> find(dialogView(), "中国建设银行借记卡：请输入收款人姓名") != null);
        answer("李晓燕");
        assertEquals("绑定成功", toast());
        assertEquals("银行卡（6217001234567890123）", text(page, R.id.exchange_tv_way));
    }

    @Test
    public void theRecordsListTheTradesAndAWithdrawalOpensWithItsDetails() throws Exception {
        login("13805710001", "123456", "10001");
        TradingRecordActivity records = launch(TradingRecordActivity.class);
        RecyclerView trades = records.findViewById(R.id.recyclerView);
        until("the trades are listed", () -> trades.getChildCount() > 0);
        // The newest trade comes first: a report-reading income of 10.00.
        assertEquals("报告解析收入 +10.00", ((TextView) trades.getChildAt(0).findViewById(R.id.tv_name)).getText() + " "
                + ((TextView) trades.getChildAt(0).findViewById(R.id.tv_money)).getText());

        WithDrawListActivity list = launch(WithDrawListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        until("the withdrawals are listed", () -> find(list, "￥100.00") != null);
        click(row(rows, "￥100.00"));
        // Tapping a withdrawal row starts its detail screen, which is opened here from the queued
        // intent.
        Activity details = open(shadowOf(list).getNextStartedActivity());
        assertEquals("¥ 100.00", text(details, R.id.tv_withdraw));
        assertEquals("已完成", text(details, R.id.tv_withdraw_status));
        // The payee is shown as a name followed by four card digits.
        assertNotNull(find(details, "张明华(7891)"));
    }
}
