/*
 * Covers the message tab, the message lists, add friend and the report screens through the real
 * activities, logged in as the first doctor with storage granted before each test. messageTab()
 * builds the main screen and waits until the server's counts and message types are shown; list(),
 * adapter() and row() read the EasyRecyclerView of whatever activity shows a list. messages()
 * checks the server's state separately through a presenter, a view made by view() and await, so a
 * test can confirm that a tap changed the data rather than only the screen. Detail screens are
 * opened from the intents they start, and results are passed back with receiveResult to make the
 * caller reload.
 */
package com.dw.chopsticksdoctor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.MessageBean;
import com.dw.chopsticksdoctor.bean.ReportListBean;
import com.dw.chopsticksdoctor.iview.MessageContract;
import com.dw.chopsticksdoctor.nim.contact.activity.AddFriendActivity;
import com.dw.chopsticksdoctor.nim.contact.activity.UserProfileActivity;
import com.dw.chopsticksdoctor.presenter.MessagePresenterContract;
import com.dw.chopsticksdoctor.ui.message.MessageListActivity;
import com.dw.chopsticksdoctor.ui.message.report.ReportDetailsActivity;
import com.dw.chopsticksdoctor.ui.message.report.ReportListActivity;
import com.dw.chopsticksdoctor.ui.message.report.TaskReportActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

/** The message tab, the message lists, add friend and the reports against the in-process server, as 张明华. */
public class MessageScreensTest extends ScreenTestCase {

    @Before
    public void loginFirst() {
        // A stored login is needed before the main screen loads the message home.
        login("13805710001", "123456", "10001");
        // MainActivity asks for storage first; granted, it asks nothing that would come in between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The main screen on its message tab, with the home shown. */
    private static MainActivity messageTab() {
        // setup() runs create, start and resume, so the message tab, which the main screen opens
        // on, begins loading at once.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup types = main.findViewById(R.id.message_linear_types);
        TextView reportNum = main.findViewById(R.id.message_tv_reportNum);
        // The home counts as shown once the report count has text and all three message types are
        // inflated.
        until("the home is shown", () -> reportNum.length() > 0 && types.getChildCount() == 3);
        return main;
    }

    private static RecyclerView list(Activity activity) {
        return ((EasyRecyclerView) activity.findViewById(R.id.easyRecyclerView)).getRecyclerView();
    }

    @SuppressWarnings("unchecked")
    private static <T> RecyclerArrayAdapter<T> adapter(Activity activity) {
        // The cast is unchecked; each caller names the item type it expects.
        return (RecyclerArrayAdapter<T>) list(activity).getAdapter();
    }

    private static View row(Activity activity, int position) {
        // Waits until the row at this adapter position has a bound view holder before returning
        // its view.
        until("row " + position + " is laid out", () -> list(activity).findViewHolderForAdapterPosition(position) != null);
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The server's messages of a type, as "id status". */
    private List<String> messages(int type) {
        // A presenter of its own with a recording view, so reading the server leaves the screen
        // under test untouched.
        MessagePresenterContract.MessageListPresenter presenter = new MessagePresenterContract.MessageListPresenter();
        presenter.attachView(view(MessageContract.MessageListView.class));
        presenter.getMessageList(type, 1);
        List<String> rows = new ArrayList<>();
        // The explicit type argument is needed because a for-each expression gives await nothing
        // to infer its return type from; only page 1 is read.
        for (MessageBean.ItemsBean item : this.<MessageBean>await("setMessageList").getItems()) {
            rows.add(item.getId() + " " + item.getStatus());
        }
        return rows;
    }

    @Test
    public void messageTabShowsRemindersPutsTheUnreadCountOnTheBadgeAndOpensTheLists() {
        MainActivity main = messageTab();
        ViewGroup types = main.findViewById(R.id.message_linear_types);
        assertEquals("11条待处理", text(main, R.id.message_tv_reportNum));
        // The first type shows its name and unread count side by side.
        assertEquals("系统通知 2", ((TextView) types.getChildAt(0).findViewById(R.id.itemMessage_tv_name)).getText() + " "
                + ((TextView) types.getChildAt(0).findViewById(R.id.itemMessage_tv_unread)).getText());
        // 5 unread messages in all reach the tab through UnReadNumReceiver
        View badge = find(((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getTabWidget(), v -> v instanceof QBadgeView);
        // The badge shows the total unread over all types.
        assertEquals(5, badgeNumber((QBadgeView) badge));

        click(main.findViewById(R.id.message_linear_report));
        started(main, ReportListActivity.class);
        click(types.getChildAt(1));
        Intent list = started(main, MessageListActivity.class);
        // The second type opens its list with type 2 and its name in the intent.
        assertEquals("2 签约提醒", list.getIntExtra("type", 0) + " " + list.getStringExtra("name"));
    }

    @Test
    public void aMessageIsReadShownAndDeletedAndTheRestMarkedRead() throws Exception {
        MainActivity main = messageTab();
        ViewGroup types = main.findViewById(R.id.message_linear_types);
        click(types.getChildAt(0));
        Intent opened = started(main, MessageListActivity.class);
        Activity list = open(opened);
        until("the notices are listed", () -> adapter(list).getCount() == 3);

        click(row(list, 0));
        // Tapping a notice shows it in a dialog that offers delete.
        until("the notice is shown", () -> dialogView() != null && find(dialogView(), "删除") != null);
        assertTrue(((TextView) dialogView().findViewById(android.R.id.message)).getText().toString().contains("第三季度"));
        click(find(dialogView(), "知道了"));
        // Closing the dialog hides the row's unread mark at once, before the server has answered.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.itemMessage_tv_unread).getVisibility());
        // The server then lists M01 with status 1 while M03 keeps 0.
        until("the server has it read", () -> messages(1).toString().equals("[M01 1, M03 0, M02 1]"));

        click(row(list, 0));
        until("the notice is shown again", () -> dialogView() != null && find(dialogView(), "删除") != null);
        click(find(dialogView(), "删除"));
        assertEquals("已删除", toast());
        // Deleting removes the row from the adapter directly, leaving two.
        assertEquals(2, adapter(list).getCount());

        click(find(list, "全部已读"));
        assertEquals("已全部标为已读", toast());
        // Marking all read sets status 1 on both notices left on the server.
        assertEquals("[M03 1, M02 1]", messages(1).toString());

        // back on the tab, the counts are read again
        shadowOf(main).receiveResult(opened, Activity.RESULT_CANCELED, null);
        // The cancelled result still makes the tab read its counts again, and the first type's
        // unread mark goes away.
        until("the type has nothing unread",
                () -> types.getChildAt(0).findViewById(R.id.itemMessage_tv_unread).getVisibility() == View.GONE);
    }

    @Test
    public void addFriendRefusesAnEmptyAccountAndOpensTheProfileOfAFoundOne() throws Exception {
        MainActivity main = messageTab();
        click(find(main, "添加好友"));
        Activity addFriend = open(started(main, AddFriendActivity.class));
        click(find(addFriend, "搜索"));
        // An empty search is refused on the device with a toast.
        assertEquals("输入不能为空", toast());
        // a resident's account that never signed in to IM
        type(addFriend, R.id.search_friend_edit, "res_e1001");
        click(find(addFriend, "搜索"));
        // An account that never signed in to IM is reported as unknown in a dialog.
        until("the account is reported unknown", () -> find(dialogView(), "该用户不存在") != null);
        // 李晓燕 signs in to IM (as her login does); her account is then found, whatever its case
        NimUIKit.login(new LoginInfo("doc_d002", "im_d002"), new RequestCallback<LoginInfo>() {
            // The callbacks do nothing; the login's effect is checked only by the search that
            // follows.
            public void onSuccess(LoginInfo info) {
            }

            public void onFailed(int code) {
            }

            public void onException(Throwable exception) {
            }
        });
        // The IM login is completed on the main looper, so it is idled before searching.
        shadowOf(Looper.getMainLooper()).idle();
        // The search is typed in upper case, and the found profile shows the account in lower
        // case.
        type(addFriend, R.id.search_friend_edit, "DOC_D002");
        click(find(addFriend, "搜索"));
        until("the profile opens", () -> shadowOf(addFriend).peekNextStartedActivity() != null);
        Activity profile = open(shadowOf(addFriend).getNextStartedActivity());
        assertEquals(UserProfileActivity.class, profile.getClass());
        assertEquals("账号：doc_d002", text(profile, R.id.userProfile_tv_account));
    }

    @Test
    public void reportListTakesATaskAndPages() {
        ReportListActivity reports = launch(ReportListActivity.class);
        // The first page holds ten reports.
        until("the first page is listed", () -> adapter(reports).getCount() == 10);
        click(row(reports, 0).findViewById(R.id.item_report_tv_submit));
        // Taking a task needs a confirmation, after which the list is read from the server again.
        click(find(dialogView(), "确定"));
        assertEquals("任务领取至待办", toast());
        until("the list is read again",
                () -> "0".equals(((ReportListBean.ParsingListBean) adapter(reports).getItem(0)).getTask_status()));
        // The first report's status then reads as taken.
        assertEquals("已领取", ((TextView) row(reports, 0).findViewById(R.id.item_report_tv_status)).getText().toString());

        list(reports).scrollToPosition(10);
        // Scrolling to position 10, past the first page, loads the second, which adds two rows: 10
        // + 2 = 12.
        until("the second page is added", () -> adapter(reports).getCount() == 12);
    }

    @Test
    public void reportDetailsZoomAPictureTakeTheTaskAndAnalyseIt() throws Exception {
        ReportDetailsActivity details = launch(ReportDetailsActivity.class, "id", "RP01");
        RecyclerView images = details.findViewById(R.id.reportDetails_recycler_img);
        // The report has two pictures, counted by the views laid out in the picture list.
        until("the pictures are listed", () -> images.getChildCount() == 2);
        assertEquals("王秀英的血常规", text(details, R.id.reportDetails_tv_title));

        View overlay = details.findViewById(R.id.parent);
        click(images.getChildAt(1));
        // Tapping a picture shows the full-size overlay.
        assertEquals(View.VISIBLE, overlay.getVisibility());
        details.onBackPressed();
        assertEquals(View.GONE, overlay.getVisibility());
        // Back closes the overlay first without finishing the screen.
        assertFalse(details.isFinishing());

        click(find(details, "领取任务"));
        click(find(dialogView(), "确定"));
        until("the task is taken", () -> find(details, "解析报告") != null);
        // Taking the task sets result code 1024 for the screen that opened the details.
        assertEquals(1024, shadowOf(details).getResultCode());

        click(find(details, "解析报告"));
        Intent analyse = started(details, TaskReportActivity.class);
        Activity report = open(analyse);
        click(report.findViewById(R.id.taskReport_btn_submit));
        // An empty analysis is refused locally with a toast.
        assertEquals("请输入解析内容", toast());
        type(report, R.id.taskReport_et_content, "血红蛋白略低，建议复查");
        click(report.findViewById(R.id.taskReport_btn_submit));
        assertEquals("解析已提交", toast());
        assertTrue(report.isFinishing());
        // The analysis screen's result is passed back to the details, which reload and show the
        // new analysis.
        shadowOf(details).receiveResult(analyse, shadowOf(report).getResultCode(), null);
        until("the analysis is shown",
                () -> text(details, R.id.reportDetails_tv_content).endsWith("解析（张明华）：血红蛋白略低，建议复查"));
        // Once the analysis is shown, the submit area is hidden.
        assertEquals(View.GONE, details.findViewById(R.id.reportDetails_relative_submit).getVisibility());
    }
}
