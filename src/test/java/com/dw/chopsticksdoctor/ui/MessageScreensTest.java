package com.dw.chopsticksdoctor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.MemosListBean;
import com.dw.chopsticksdoctor.presenter.ServerTestCase;
import com.dw.chopsticksdoctor.ui.memos.AppointmentDetailsActivity;
import com.dw.chopsticksdoctor.ui.memos.MemosItemFragment;
import com.dw.chopsticksdoctor.ui.memos.MemosSignActivity;
import com.dw.chopsticksdoctor.ui.message.report.ReportDetailsActivity;
import com.dw.chopsticksdoctor.ui.message.report.ReportListActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import q.rorbin.badgeview.QBadgeView;

/** The message tab, the to-do pages and the report details against the in-process server, as 张明华. */
public class MessageScreensTest extends ServerTestCase {

    @Before
    public void loginFirst() {
        login("13805710001", "123456", "10001");
        // MainActivity asks for storage first; granted, it asks nothing that would come in between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    private static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("never " + what);
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int k = 0; root instanceof ViewGroup && k < ((ViewGroup) root).getChildCount(); k++) {
            T found = find(((ViewGroup) root).getChildAt(k), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static int badgeNumber(QBadgeView badge) {
        try {
            Field number = QBadgeView.class.getDeclaredField("number");
            number.setAccessible(true);
            return number.getInt(badge);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Intent next(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void messageTabShowsRemindersPutsTheUnreadCountOnTheBadgeAndOpensTheReportList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView reportNum = main.findViewById(R.id.message_tv_reportNum);
        ViewGroup types = main.findViewById(R.id.message_linear_types);
        until("the home is shown", () -> reportNum.length() > 0 && types.getChildCount() == 3);
        assertEquals("11条待处理", reportNum.getText().toString());
        assertEquals("系统通知 2", ((TextView) types.getChildAt(0).findViewById(R.id.itemMessage_tv_name)).getText() + " "
                + ((TextView) types.getChildAt(0).findViewById(R.id.itemMessage_tv_unread)).getText());
        // 5 unread messages in all reach the tab through UnReadNumReceiver
        QBadgeView badge = find(((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getTabWidget(), QBadgeView.class);
        assertEquals(5, badgeNumber(badge));

        main.findViewById(R.id.message_linear_report).performClick();
        next(main, ReportListActivity.class);
    }

    /** The to-do page of the given type, with its first rows shown. */
    private MemosItemFragment page(MainActivity main, int index) {
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        List<MemosItemFragment> pages = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MemosItemFragment) {
                pages.add((MemosItemFragment) f);
            }
        }
        MemosItemFragment page = pages.get(index);
        until("the page is loaded", () -> rows(page).size() > 0);
        return page;
    }

    @SuppressWarnings("unchecked")
    private static List<String> rows(MemosItemFragment page) {
        List<String> names = new ArrayList<>();
        RecyclerView list = ((EasyRecyclerView) page.getView()).getRecyclerView();
        for (Object item : ((RecyclerArrayAdapter<Object>) list.getAdapter()).getAllData()) {
            names.add(((MemosListBean.ItemsBean) item).getUsername());
        }
        return names;
    }

    private static void clickRow(MemosItemFragment page, int id) {
        RecyclerView list = ((EasyRecyclerView) page.getView()).getRecyclerView();
        until("the row is laid out", () -> list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
    }

    @Test
    public void toDoPagesStartOnPendingFilterAndOpenReservationsAndSignApplications() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MemosItemFragment reservations = page(main, 0);
        assertEquals("[王秀英, 李建军, 赵桂兰]", rows(reservations).toString());
        reservations.setDostate(2);
        until("the expired ones are shown", () -> rows(reservations).toString().equals("[刘洋]"));
        clickRow(reservations, 0);
        assertEquals("R104", next(main, AppointmentDetailsActivity.class).getStringExtra("id"));

        MemosItemFragment signs = page(main, 1);
        clickRow(signs, R.id.ll);
        until("the application is looked up", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent sign = next(main, MemosSignActivity.class);
        assertEquals("E1005 13588013645", sign.getStringExtra("empi") + " " + sign.getStringExtra("user_phone"));
    }

    @Test
    public void reportDetailsZoomsAPictureAndTakesTheTaskWith1024() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportDetailsActivity.class).putExtra("id", "RP01");
        ReportDetailsActivity details = Robolectric.buildActivity(ReportDetailsActivity.class, intent).setup().get();
        RecyclerView images = details.findViewById(R.id.reportDetails_recycler_img);
        until("the pictures are listed", () -> images.getChildCount() == 2);
        assertEquals("王秀英的血常规", ((TextView) details.findViewById(R.id.reportDetails_tv_title)).getText().toString());

        View overlay = details.findViewById(R.id.parent);
        images.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        details.onBackPressed();
        assertEquals(View.GONE, overlay.getVisibility());
        assertFalse(details.isFinishing());

        View submit = details.findViewById(R.id.reportDetails_relative_submit);
        assertEquals(View.VISIBLE, submit.getVisibility());
        details.findViewById(R.id.reportDetails_btn_submit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until("the task is taken", () -> submit.getVisibility() == View.GONE);
        assertEquals(1024, shadowOf(details).getResultCode());
    }
}
