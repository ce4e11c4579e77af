/*
 * Exercises MemosPresenter as a logged-in doctor of org 10001. It checks that accepting or
 * refusing reservations, and returning a sign application, move items between the to-do lists kept
 * on the server. Setup logs in and stores the user before the presenter is attached. reservations
 * reads one dostate list by awaiting setData, so a test can compare a list before and after a
 * change. Repeating an action that changed state must then be refused with a message.
 */
package com.dw.chopsticksdoctor.presenter;

import static org.junit.Assert.assertEquals;

import com.dw.chopsticksdoctor.bean.MemosListBean;
import com.dw.chopsticksdoctor.bean.UserDetailByIdcardBean;
import com.dw.chopsticksdoctor.bean.response.QuerySignData;
import com.dw.chopsticksdoctor.iview.MemosContract;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** MemosPresenter against the replacement server: the to-do lists of org 10001 in data.json. */
public class MemosServerTest extends ServerTestCase {
    private final MemosPresenterContract.MemosPresenter presenter = new MemosPresenterContract.MemosPresenter();

    @Before
    public void loginAndAttach() {
        login("13805710001", "123456", "10001");
        presenter.attachView(view(MemosContract.MemosHomeView.class));
    }

    /** The reservations (type 1) in a dostate, as "name statename". */
    private List<String> reservations(int dostate) {
        // The first argument picks type 1, reservations; the third is 1 in every call in this
        // file.
        presenter.getData(1, dostate, 1);
        MemosListBean bean = await("setData");
        List<String> rows = new ArrayList<>();
        for (MemosListBean.ItemsBean item : bean.getItems()) {
            rows.add(item.getUsername() + " " + item.getStatename());
        }
        return rows;
    }

    @Test
    public void acceptingAndRefusingChangeTheLists() {
        assertEquals("[王秀英 已接受, 李建军 待确认, 赵桂兰 待确认]", reservations(1).toString());
        assertEquals("[刘洋 已过期]", reservations(2).toString());

        // After this accept and refuse, 李建军 reads 已接受 and 赵桂兰 moves from dostate 1 to dostate 3 as
        // 已拒绝.
        presenter.acceptTasksAgendaReservate("R101", "请带上近期血糖记录");
        assertEquals("acceptReservate", await("handleSuccess"));
        presenter.cancelTasksAgendaReservate("R102", "当天外出义诊");
        assertEquals("cancelReservate", await("handleSuccess"));

        assertEquals("[王秀英 已接受, 李建军 已接受]", reservations(1).toString());
        assertEquals("[陈静 已完成, 赵桂兰 已拒绝]", reservations(3).toString());

        // Accepting R101 a second time, or refusing the expired R104, must come back as
        // showMessage, not handleSuccess.
        presenter.acceptTasksAgendaReservate("R101", "");
        assertEquals("该预约已接受，不能接受", await("showMessage"));
        presenter.cancelTasksAgendaReservate("R104", "");
        assertEquals("该预约已过期，不能拒绝", await("showMessage"));
    }

    @Test
    public void returningASignApplication() {
        presenter.needQuerySigning("K401");
        QuerySignData sign = await("needQuerySigningSuccess");
        assertEquals("周美华 0 P01,P02 张明华家庭医生团队",
                String.join(" ", sign.getName(), sign.getApplica_status(), sign.getService_pack_id(), sign.getTeam_name()));
        // The id card comes from the sign data just fetched, so both calls concern the same
        // resident.
        presenter.getUserDetailByIdCard(sign.getIdcard(), "K401");
        UserDetailByIdcardBean person = await("setUserDetailsByIdCard");
        assertEquals("签约审核中 330106001004", person.getState_name() + " " + person.getHj_neigh());

        presenter.doctorReturnedContract("C004");
        await("doctorReturnedContractSuccess");
        // After the return, the first type-4 item should be this resident, marked 已退回.
        presenter.getData(4, 0, 1);
        MemosListBean bean = await("setData");
        assertEquals("周美华 已退回", bean.getItems().get(0).getUsername() + " " + bean.getItems().get(0).getStatename());
        presenter.getUserDetailByIdCard(sign.getIdcard(), "");
        assertEquals("未签约", ((UserDetailByIdcardBean) await("setUserDetailsByIdCard")).getState_name());

        // A second return of C004 must fail because the contract is no longer in review.
        presenter.doctorReturnedContract("C004");
        assertEquals("该签约不在审核中，不能退回", await("showMessage"));
    }
}
