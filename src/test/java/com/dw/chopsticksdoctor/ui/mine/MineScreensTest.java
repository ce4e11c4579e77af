package com.dw.chopsticksdoctor.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.DynamicsBean;
import com.dw.chopsticksdoctor.bean.response.AccountInformation;
import com.dw.chopsticksdoctor.presenter.ServerTestCase;
import com.dw.chopsticksdoctor.ui.mine.account.MyAccountActivity;
import com.dw.chopsticksdoctor.ui.mine.account.TradingRecordActivity;
import com.dw.chopsticksdoctor.ui.mine.account.WithDrawActivity;
import com.dw.chopsticksdoctor.ui.mine.account.WithDrawListActivity;
import com.dw.chopsticksdoctor.ui.mine.dynamics.DynamicsListActivity;
import com.dw.chopsticksdoctor.ui.mine.push.PushListActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

/** The account, withdrawal, dynamics and push screens of the 我的 tab against the replacement server. */
public class MineScreensTest extends ServerTestCase {

    private static void until(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            // A frame's time, so that lists lay out their rows.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (done.call()) {
                return;
            }
        }
        fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    /** The first view under root that passes the test. */
    private static View find(View root, Predicate<View> test) {
        if (test.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View root, String text) {
        return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** Clicks, then lets ButterKnife's debounce (one click at a time, app-wide) end. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Types into the open text dialog and confirms it. */
    private static void answer(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), v -> v instanceof EditText)).setText(text);
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void myAccountShowsTheAccountGivesTheLoginPointsAndLeadsOn() throws Exception {
        login("13805710001", "123456", "10001");
        MyAccountActivity activity = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        RecyclerView rules = activity.findViewById(R.id.recyclerView);
        until(() -> text(activity, R.id.account_tv_balance).equals("268.50") && ((BaseQuickAdapter<?, ?>) rules.getAdapter()).getData().size() == 5);
        assertEquals("积分 1350（可兑换13元）", text(activity, R.id.account_tv_integral));

        click(activity.findViewById(R.id.account_btn_integral));
        until(() -> text(activity, R.id.account_tv_integral).equals("积分 1355（可兑换13元）"));
        assertEquals("每日登录，积分+5", ShadowToast.getTextOfLatestToast());
        click(activity.findViewById(R.id.account_btn_integral));
        until(() -> "今日“每日登录”积分已达上限".equals(ShadowToast.getTextOfLatestToast()));

        click(activity.findViewById(R.id.account_btn_withdraw));
        Intent withdraw = shadowOf(activity).getNextStartedActivity();
        assertEquals(WithDrawActivity.class.getName(), withdraw.getComponent().getClassName());
        assertEquals(1355, ((AccountInformation) withdraw.getSerializableExtra("information")).getIntegral());
        click(find(activity.findViewById(R.id.titleBar), "交易记录"));
        assertEquals(TradingRecordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private WithDrawActivity withdrawal(int page, AccountInformation information) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithDrawActivity.class).putExtra("information", information);
        WithDrawActivity activity = Robolectric.buildActivity(WithDrawActivity.class, intent).setup().get();
        ((android.support.v4.view.ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(page);
        return activity;
    }

    @Test
    public void kuaiZiBiIsWithdrawnToAnAccountBoundOnTheWay() throws Exception {
        login("13805710002", "123456", "10001");
        AccountInformation information = new AccountInformation();
        information.setBalance(56);
        WithDrawActivity activity = withdrawal(0, information);
        View page = activity.getSupportFragmentManager().getFragments().get(0).getView();
        until(() -> ((TextView) page.findViewById(R.id.exchange_tv_rule)).getText().toString().contains("单笔提现最低金额（元）：10"));
        assertEquals("可提现筷子币：56.00元", ((TextView) page.findViewById(R.id.exchange_tv_available)).getText().toString());

        click(page.findViewById(R.id.exchange_btn_submit));
        assertEquals("请选择提现方式", ShadowToast.getTextOfLatestToast());

        click(page.findViewById(R.id.exchange_tv_way));
        click(find(dialogView(), "微信"));
        answer("wx_lixiaoyan");
        answer("李晓燕");
        until(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("微信（wx_lixiaoyan）", ((TextView) page.findViewById(R.id.exchange_tv_way)).getText().toString());

        ((EditText) page.findViewById(R.id.exchange_et_amount)).setText("20");
        click(page.findViewById(R.id.exchange_btn_submit));
        until(activity::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void jiFenIsWithdrawnWithinThePointsAtTheSiteRate() throws Exception {
        login("13805710001", "123456", "10001");
        AccountInformation information = new AccountInformation();
        information.setIntegral(1350);
        information.setIntegral_rate(100);
        information.setIntegral_value(13);
        information.setAlipay_account("13805710001");
        WithDrawActivity activity = withdrawal(1, information);
        View page = activity.getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals("当前积分：1350，可兑换13元（100积分=1元）", ((TextView) page.findViewById(R.id.exchange_tv_available)).getText().toString());
        click(find(activity.findViewById(R.id.title_bar), "提现记录"));
        assertEquals(WithDrawListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(page.findViewById(R.id.exchange_tv_way));
        click(find(dialogView(), "支付宝"));
        assertEquals("支付宝（13805710001）", ((TextView) page.findViewById(R.id.exchange_tv_way)).getText().toString());
        ((EditText) page.findViewById(R.id.exchange_et_amount)).setText("20");
        click(page.findViewById(R.id.exchange_btn_submit));
        until(() -> "积分不足，当前积分1350".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        ((EditText) page.findViewById(R.id.exchange_et_amount)).setText("10");
        click(page.findViewById(R.id.exchange_btn_submit));
        until(activity::isFinishing);
    }

    @Test
    public void aDynamicNeedsItsTextAndJoinsTheListFirst() throws Exception {
        login("13805710001", "123456", "10001");
        DynamicsListActivity activity = Robolectric.buildActivity(DynamicsListActivity.class).setup().get();
        @SuppressWarnings("unchecked")
        RecyclerArrayAdapter<DynamicsBean.ItemsBean> list = (RecyclerArrayAdapter<DynamicsBean.ItemsBean>)
                ((EasyRecyclerView) activity.findViewById(R.id.easyRecyclerView)).getRecyclerView().getAdapter();
        until(() -> list.getCount() == 1);

        click(find(activity.findViewById(R.id.titleBar), "发布"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dynamics_layout_add).getVisibility());
        click(activity.findViewById(R.id.dynamics_btn_submit));
        assertEquals("请输入动态内容", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.dynamics_et_content)).setText("今日义诊顺利结束");
        click(activity.findViewById(R.id.dynamics_btn_submit));
        until(() -> list.getCount() == 2);
        assertEquals("今日义诊顺利结束", list.getItem(0).getContent());
        assertEquals(View.GONE, activity.findViewById(R.id.dynamics_layout_add).getVisibility());
    }

    @Test
    public void aTappedPushOpensWithItsResidents() throws Exception {
        login("13805710001", "123456", "10001");
        PushListActivity activity = Robolectric.buildActivity(PushListActivity.class).setup().get();
        RecyclerView rows = ((EasyRecyclerView) activity.findViewById(R.id.easyRecyclerView)).getRecyclerView();
        until(() -> rows.getAdapter().getItemCount() > 0 && rows.getChildCount() > 0);

        click(rows.getChildAt(0));
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(find(dialogView(), "秋季流感疫苗接种提醒"));
        assertNotNull(find(dialogView(), "王秀英"));
        assertTrue(find(dialogView(), "赵桂兰").isShown());
    }
}
