/*
 * Tests the message and report presenters against the in-process server as a doctor of org 10001.
 * Reports move from a paged list into tasks: taking one with addMission changes its task_status
 * and makes it appear as a type-5 to-do in MemosPresenter, and taking it again is refused. Unknown
 * message types and ids, and invalid analysis requests, must end in showMessage. Each presenter is
 * created inside its test and attached to its own recording view.
 */
package com.dw.chopsticksdoctor.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.dw.chopsticksdoctor.bean.MemosListBean;
import com.dw.chopsticksdoctor.bean.ReportHomeBean;
import com.dw.chopsticksdoctor.bean.ReportListBean;
import com.dw.chopsticksdoctor.iview.MemosContract;
import com.dw.chopsticksdoctor.iview.MessageContract;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

/** MessageHomePresenter and ReportPresenter against the replacement server (org 10001, team T01). */
public class MessageServerTest extends ServerTestCase {

    @Before
    public void login() {
        // Runs before every test so a stored user exists before any presenter call.
        login("13805710001", "123456", "10001");
    }

    @Test
    public void messageHomeAndReportReminders() {
        MessagePresenterContract.MessageHomePresenter presenter = new MessagePresenterContract.MessageHomePresenter();
        presenter.attachView(view(MessageContract.MessageHomeView.class));
        presenter.getData();
        assertNotNull(await("setData"));
        presenter.getReportList();
        // the team's reports not yet analysed: 11 of the 12
        assertEquals(11, this.<List<ReportHomeBean.ItemBean>>await("setReportData").size());
    }

    @Test
    public void reportListPagesAndTakingAReportMakesATask() {
        MessagePresenterContract.ReportPresenter presenter = new MessagePresenterContract.ReportPresenter();
        presenter.attachView(view(MessageContract.ReportView.class));
        presenter.getReportList(1);
        ReportListBean page = await("setReportList");
        // Twelve reports in all, ten on page 1, so page 2 must hold the remaining 12 - 10 = 2.
        assertEquals(12, page.getTotal());
        assertEquals(10, page.getParsingList().size());
        ReportListBean.ParsingListBean newest = page.getParsingList().get(0);
        // Before it is taken, the newest report has task_status 1.
        assertEquals("RP04 刘洋 1 1", newest.getRow_id() + " " + newest.getName() + " " + newest.getTask_status()
                + " " + newest.getReport_type());
        presenter.getReportList(2);
        assertEquals(2, this.<ReportListBean>await("setReportList").getParsingList().size());

        // Taking RP04 changes its task_status from 1 to 0, as the reload of page 1 shows, and a
        // second take is refused.
        presenter.addMission(newest.getRow_id(), newest.getEmpi(), newest.getOwn_site());
        await("addMissionSuccess");
        presenter.getReportList(1);
        assertEquals("0", this.<ReportListBean>await("setReportList").getParsingList().get(0).getTask_status());
        presenter.addMission(newest.getRow_id(), newest.getEmpi(), newest.getOwn_site());
        assertEquals("该任务已被领取", await("showMessage"));
        presenter.getReportDetails(newest.getRow_id());
        assertNotNull(await("setReportDetails"));

        // the taken report is now a to-do task of type 5 (报告)
        MemosPresenterContract.MemosPresenter memos = new MemosPresenterContract.MemosPresenter();
        memos.attachView(view(MemosContract.MemosHomeView.class));
        memos.getData(5, 1, 1);
        List<MemosListBean.ItemsBean> tasks = this.<MemosListBean>await("setData").getItems();
        // Index 1, because the new task is expected second in type 5, dostate 1.
        assertEquals("刘洋 肝功能报告解析 待解析", tasks.get(1).getUsername() + " " + tasks.get(1).getTitle() + " "
                + tasks.get(1).getStatename());
    }

    @Test
    public void messagesOfAnUnknownTypeOrIdAndAReadOfAnotherTypeAreRefused() {
        MessagePresenterContract.MessageListPresenter presenter = new MessagePresenterContract.MessageListPresenter();
        presenter.attachView(view(MessageContract.MessageListView.class));
        presenter.getMessageList(9, 1);
        assertEquals("消息类型不存在", await("showMessage"));
        presenter.read("M01", 2, 1);
        assertEquals("消息类型或状态错误", await("showMessage"));
        presenter.getMessageDetails("M99");
        assertEquals("消息不存在", await("showMessage"));
    }

    @Test
    public void anAnalysisNeedsContentAndATakenReportNotYetAnalysed() {
        MessagePresenterContract.TaskReportPresenter presenter = new MessagePresenterContract.TaskReportPresenter();
        presenter.attachView(view(MessageContract.TaskReportView.class));
        // An empty analysis is refused before any request: assertRefused requires exactly one
        // call, a showMessage.
        assertRefused("请输入解析内容", () -> presenter.taskReport("RP02", "E1002", ""));
        // RP01 has not been taken and RP03 is already analysed; both requests reach the server and
        // come back as messages.
        presenter.taskReport("RP01", "E1001", "正常");
        assertEquals("请先领取该任务", await("showMessage"));
        presenter.taskReport("RP03", "E1003", "正常");
        assertEquals("该报告已解析", await("showMessage"));
    }
}
