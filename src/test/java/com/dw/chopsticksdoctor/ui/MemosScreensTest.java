/*
 * Covers the to-do tab's five pages, a reservation's details and a sign application through the
 * real activities, logged in as the first doctor with storage granted before each test. Pages are
 * reached by switching the main screen's tab host to the to-do tab and picking MemosItemFragment
 * instances from the fragment manager in list order; page(), rows(), item() and row() then read
 * the page's EasyRecyclerView adapter and laid-out rows. Tests tap rows, check the intents a
 * screen starts through started(), open those intents with open() and hand results back with
 * receiveResult so the list reloads. Edit dialogs are filled through answer(), which types into
 * the dialog shown last.
 */
package com.dw.chopsticksdoctor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.DoctorAssessmentInforBean;
import com.dw.chopsticksdoctor.bean.MemosListBean;
import com.dw.chopsticksdoctor.ui.memos.AppointmentDetailsActivity;
import com.dw.chopsticksdoctor.ui.memos.MemosItemFragment;
import com.dw.chopsticksdoctor.ui.memos.MemosSignActivity;
import com.dw.chopsticksdoctor.ui.message.report.ReportDetailsActivity;
import com.dw.chopsticksdoctor.ui.person.PersonActivity;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The to-do tab's pages, a reservation's details and a sign application against the in-process server, as 张明华. */
public class MemosScreensTest extends ScreenTestCase {

    @Before
    public void loginFirst() {
        // Every test here needs a stored login before the main screen or a detail screen opens.
        login("13805710001", "123456", "10001");
        // MainActivity asks for storage first; granted, it asks nothing that would come in between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The to-do page at the index (预约, 签约, 随访, 处方, 报告), once its first answer has come. */
    private static MemosItemFragment page(MainActivity main, int index) {
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        // Idling lets the tab switch create and attach the to-do pages before they are looked for.
        shadowOf(Looper.getMainLooper()).idle();
        List<MemosItemFragment> pages = new ArrayList<>();
        // Only MemosItemFragment instances are kept, in fragment-manager order, so index 0 is the
        // first page, 预约, and index 4 is the last, 报告.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MemosItemFragment) {
                pages.add((MemosItemFragment) f);
            }
        }
        MemosItemFragment page = pages.get(index);
        // A page counts as ready once its list holds a row; a page the server leaves empty would
        // never pass this wait.
        until("the page is loaded", () -> rows(page).size() > 0);
        return page;
    }

    /** The residents of the page's rows. */
    @SuppressWarnings("unchecked")
    private static List<String> rows(MemosItemFragment page) {
        List<String> names = new ArrayList<>();
        // The fragment's root view is the EasyRecyclerView, and its inner RecyclerView holds the
        // adapter.
        RecyclerView list = ((EasyRecyclerView) page.getView()).getRecyclerView();
        for (Object item : ((RecyclerArrayAdapter<Object>) list.getAdapter()).getAllData()) {
            // Each item is cast to MemosListBean.ItemsBean, so all five pages must list that bean
            // type.
            names.add(((MemosListBean.ItemsBean) item).getUsername());
        }
        return names;
    }

    @SuppressWarnings("unchecked")
    private static MemosListBean.ItemsBean item(MemosItemFragment page, int position) {
        RecyclerView list = ((EasyRecyclerView) page.getView()).getRecyclerView();
        return ((RecyclerArrayAdapter<MemosListBean.ItemsBean>) list.getAdapter()).getItem(position);
    }

    /** The view of the page's row at the position with the id (0: the row itself). */
    private static View row(MemosItemFragment page, int position, int id) {
        RecyclerView list = ((EasyRecyclerView) page.getView()).getRecyclerView();
        // The row may be off screen, so the list scrolls to it and the test waits until a view
        // holder is bound for that adapter position.
        list.scrollToPosition(position);
        until("the row is laid out", () -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // Passing 0 returns the whole row, for a tap on the row itself.
        return id == 0 ? row : row.findViewById(id);
    }

    /** Types the text into the edit dialog shown last and taps 确定. */
    private static void answer(String text) {
        ((EditText) find(dialogView(), v -> v instanceof EditText)).setText(text);
        // The confirm button is looked up by its text in the dialog's view.
        click(find(dialogView(), "确定"));
    }

    @Test
    public void toDoPagesStartOnPendingFilterAndOpenTheirItems() {
        // setup() runs the activity through create, start and resume, so the tabs exist when
        // page() switches them.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MemosItemFragment reservations = page(main, 0);
        // The reservations page opens on its pending filter, which lists three residents.
        assertEquals("[王秀英, 李建军, 赵桂兰]", rows(reservations).toString());
        click(main.findViewById(R.id.memos_tv_type));
        ListView states = (ListView) find(dialogView(), v -> v instanceof ListView);
        // Picks the third entry, position 2, of the state list, which the header then shows as
        // 已过期.
        states.performItemClick(null, 2, 2);
        assertEquals("已过期", text(main, R.id.memos_tv_type));
        until("the expired ones are shown", () -> rows(reservations).toString().equals("[刘洋]"));
        click(row(reservations, 0, 0));
        // The one expired reservation opens its details with its id in the intent.
        assertEquals("R104", started(main, AppointmentDetailsActivity.class).getStringExtra("id"));

        MemosItemFragment signs = page(main, 1);
        click(row(signs, 0, R.id.ll));
        Intent sign = started(main, MemosSignActivity.class);
        // The sign row's button passes both the resident's empi and phone to the sign screen.
        assertEquals("E1005 13588013645", sign.getStringExtra("empi") + " " + sign.getStringExtra("user_phone"));

        click(row(page(main, 2), 0, R.id.itemAccess_btn_write));
        // The follow-up button opens a web page whose address carries the resident's empi.
        assertTrue(started(main, WebActivity.class).getStringExtra("url").contains("page/taskItems?empi="));
        click(row(page(main, 4), 0, R.id.ll));
        assertEquals("K501", started(main, ReportDetailsActivity.class).getStringExtra("id"));
    }

    @Test
    public void aReservationAcceptedInItsDetailsReloadsThePage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MemosItemFragment reservations = page(main, 0);
        click(row(reservations, 1, 0));
        Intent opened = started(main, AppointmentDetailsActivity.class);
        Activity details = open(opened);
        until("the reservation is shown", () -> "预约中".equals(text(details, R.id.itemReservation_tv_status)));
        // The detail screen also shows how many days are left before the visit.
        assertEquals("距离就诊还有 2 天", text(details, R.id.itemReservation_tv_timeDesc));

        click(find(details, "接受预约"));
        answer("请带上近期血糖记录");
        until("it is accepted", () -> "受理中".equals(text(details, R.id.itemReservation_tv_status)));
        assertEquals("联系居民", text(details, R.id.itemReservation_tv_blue));
        // The details' result is passed back to the main screen as if the details had closed,
        // which makes the reservations page reload.
        shadowOf(main).receiveResult(opened, shadowOf(details).getResultCode(), null);
        // After reloading, the same three rows are listed, and the second now carries the accepted
        // state.
        until("the page is read again", () -> rows(reservations).size() == 3 && "已接受".equals(item(reservations, 1).getStatename()));
    }

    @Test
    public void aRefusalNeedsAReason() {
        AppointmentDetailsActivity details = launch(AppointmentDetailsActivity.class, "id", "R102");
        until("the reservation is shown", () -> "预约中".equals(text(details, R.id.itemReservation_tv_status)));
        click(find(details, "拒绝申请"));
        // An empty reason is refused locally with a toast, and the dialog stays up for the second
        // answer.
        answer("");
        assertEquals("理由不能为空", toast());
        answer("当天外出义诊");
        until("it is refused", () -> "受理失败".equals(text(details, R.id.itemReservation_tv_status)));
        assertEquals(View.GONE, details.findViewById(R.id.itemReservation_tv_gary).getVisibility());
        // The result code 1024 is what the main screen receives when this screen closes.
        assertEquals(1024, shadowOf(details).getResultCode());
    }

    @Test
    public void aSignApplicationIsShownAndReturnedAndAPrescriptionFindsItsResident() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MemosItemFragment signs = page(main, 1);
        click(row(signs, 0, R.id.ll));
        Activity sign = open(started(main, MemosSignActivity.class));
        until("the application is shown", () -> "周美华".equals(text(sign, R.id.SignPersonInfo_tv_userName)));
        assertNotNull(find(sign, "高血压专项包"));
        // the doctor's row dials the doctor's phone that it shows
        click(sign.findViewById(R.id.SignPersonInfo_signInfo_stv_doctorPhone));
        // The tap starts a dial intent for the phone number shown in the doctor's row.
        assertEquals("tel:13805710001", shadowOf(sign).getNextStartedActivity().getDataString());
        click(sign.findViewById(R.id.SignPersonInfo_btn_chat));
        // the IM stand-in opens no chat
        assertEquals("聊天服务不可用", toast());

        click(row(signs, 0, R.id.tv_return));
        // Returning an application needs a confirmation first.
        click(find(dialogView(), "确定"));
        assertEquals("已退回该签约申请", toast());
        // The returned application leaves the sign page's list empty.
        until("the page is empty", () -> rows(signs).isEmpty());

        MemosItemFragment prescriptions = page(main, 3);
        click(row(prescriptions, 0, R.id.ll));
        // A prescription row opens the resident's page by empi.
        assertEquals("E1001", started(main, PersonActivity.class).getStringExtra("empi"));
    }

    @Test
    public void aQuestionnaireOptionWithoutATitleIsLeftOut() {
        MemosSignActivity sign = launch(MemosSignActivity.class, "empi", "E1005", "idcard", "", "user_phone", "");
        until("the application is shown", () -> "周美华".equals(text(sign, R.id.SignPersonInfo_tv_userName)));
        // The questionnaire is a JSON string nested inside the bean's JSON, hence the double
        // escaping; its first option has no title, so only one option becomes a chip.
        sign.setData(new Gson().fromJson("{\"person_name\":\"周美华\",\"questionnaire\":"
                + "\"{\\\"questions\\\":[{\\\"title\\\":\\\"睡眠情况\\\",\\\"options\\\":[{},{\\\"title\\\":\\\"睡眠较差\\\"}]}]}\"}",
                DoctorAssessmentInforBean.class));
        ViewGroup symptoms = sign.findViewById(R.id.SignPersonInfo_symptom_fluidLayout);
        assertEquals(1, symptoms.getChildCount());
        assertNotNull(find(symptoms, "睡眠较差"));
    }

    @Test
    public void aResidentWithoutAnApplicationHasNoChat() {
        MemosSignActivity sign = launch(MemosSignActivity.class, "empi", "E1001", "idcard", "", "user_phone", "");
        // Without an application, the screen shows a toast and leaves the resident unset, so the
        // chat button is refused.
        assertEquals("该居民没有签约申请", toast());
        click(sign.findViewById(R.id.SignPersonInfo_btn_chat));
        assertEquals("未获取到居民信息！", toast());
    }
}
