/*
 * Tests the MinePresenterContract presenters and the push flow against the in-process server,
 * after logging in as D001 of org 10001. An avatar must be uploaded before editPersonInfo accepts
 * its URL; after that, getUserInfo returns that URL. A push created through AddPushPresenter then
 * appears first in PushPresenter's list, and its details name the chosen resident.
 */
package com.dw.chopsticksdoctor.presenter;

import static org.junit.Assert.assertEquals;

import com.dw.chopsticksdoctor.bean.DoctorBean;
import com.dw.chopsticksdoctor.bean.PushDetailsBean;
import com.dw.chopsticksdoctor.bean.PushMessageBean;
import com.dw.chopsticksdoctor.iview.MineContract;
import com.dw.chopsticksdoctor.iview.PersonContract;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

/** MinePresenterContract (and the push it lists) against the replacement server, as 张明华 (D001). */
public class MinePresenterTest extends ServerTestCase {
    private final MinePresenterContract.UserInfoPresenter userInfo = new MinePresenterContract.UserInfoPresenter();

    @Before
    public void logIn() {
        login("13805710001", "123456", "10001");
        userInfo.attachView(view(MineContract.UserInfoView.class));
    }

    @Test
    public void anUploadedAvatarBecomesTheProfilePicture() throws Exception {
        // A URL the server never issued is refused, and the URL is quoted in the message.
        userInfo.editPersonInfo("http://127.0.0.1/files/none.jpg");
        assertEquals("图片未上传：http://127.0.0.1/files/none.jpg", await("showMessage"));
        File file = File.createTempFile("avatar", ".jpg");
        // The first two bytes are the JPEG start-of-image marker, followed by two more bytes.
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2});
        // The URL delivered to uploadImageSuccess is the one later given to editPersonInfo.
        userInfo.uploadImage(file, 2);
        String url = await("uploadImageSuccess");
        userInfo.editPersonInfo(url);
        await("editSuccess");
        userInfo.getUserInfo();
        assertEquals(url, ((DoctorBean) await("setUserInfo")).getImg_url());
    }

    @Test
    public void aFailedProfileLoadIsReported() {
        // Points the presenter at port 1 instead of the server so the request fails; stopServer
        // clears the property afterwards.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        userInfo.getUserInfo();
        await("getUserInfoFailed");
    }

    @Test
    public void anEmptyDynamicIsRefused() {
        MinePresenterContract.DynamicsPresenter dynamics = new MinePresenterContract.DynamicsPresenter();
        dynamics.attachView(view(MineContract.DynamicsView.class));
        assertRefused("请输入动态内容", () -> dynamics.addDynamics("", ""));
    }

    @Test
    public void aPushToResidentsIsListedWithItsDetails() {
        PersonPresenterContract.AddPushPresenter add = new PersonPresenterContract.AddPushPresenter();
        add.attachView(view(PersonContract.AddPushView.class));
        // An empty JSON array of residents is refused with a message; the next call names one
        // resident, 李建军 (E1002), and succeeds.
        add.addPush("测血压提醒", "请本周内到社区测量血压", "[]", "");
        assertEquals("请选择推送人群", await("showMessage"));
        add.addPush("测血压提醒", "请本周内到社区测量血压", "[{\"empi\":\"E1002\",\"name\":\"李建军\",\"img\":\"\"}]", "");
        await("addSuccess");

        MinePresenterContract.PushPresenter pushes = new MinePresenterContract.PushPresenter();
        pushes.attachView(view(MineContract.PushView.class));
        pushes.getPushList(1);
        // The newest push is listed first, so index 0 is the one just added.
        PushMessageBean.ItemBean latest = ((PushMessageBean) await("setPushList")).getItem().get(0);
        assertEquals("测血压提醒", latest.getTitle());
        pushes.getPushDetails(latest.getId());
        PushDetailsBean details = await("setPushDetails");
        assertEquals("李建军", details.getPushListDoctors().getItem().get(0).getName());
    }
}
