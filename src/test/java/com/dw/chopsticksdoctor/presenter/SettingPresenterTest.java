/*
 * Drives the settings presenters for password and phone changes directly against the in-process
 * API server, with a second doctor account logged in before each test. Each test attaches a view
 * made by view(...) to a presenter and first checks that invalid input is refused through
 * assertRefused. It then makes real calls and reads the callback the presenter fired through
 * await. The phone test ends by checking the change on the server: the login presenter reports the
 * old number as unregistered, and a login with the new number succeeds.
 */
package com.dw.chopsticksdoctor.presenter;

import static org.junit.Assert.assertEquals;

import com.dw.chopsticksdoctor.iview.LoginContract;
import com.dw.chopsticksdoctor.iview.SettingContract;

import org.junit.Before;
import org.junit.Test;

/** SettingPresenterContract against the replacement server, as 李晓燕 (D002). */
public class SettingPresenterTest extends ServerTestCase {

    @Before
    public void logIn() {
        login("13805710002", "123456", "10001");
    }

    @Test
    public void passwordChangeChecksTheInputAndTheOldPassword() {
        SettingPresenterContract.UpdatePasswordPresenter presenter = new SettingPresenterContract.UpdatePasswordPresenter();
        presenter.attachView(view(SettingContract.UpdatePasswordView.class));
        // The refusals are checked in the order the presenter tests them: an empty old password,
        // then a new password under six characters, then two new entries that differ.
        assertRefused("请输入原密码", () -> presenter.updatePassword("abcdef", "abcdef", ""));
        assertRefused("请输入至少6位的新密码", () -> presenter.updatePassword("abc", "abc", "123456"));
        assertRefused("两次输入的新密码不一致", () -> presenter.updatePassword("abcdef", "abcdeg", "123456"));
        // This input passes every local check, so it reaches the server, whose wrong-old-password
        // answer comes back through showMessage.
        presenter.updatePassword("abcdef", "abcdef", "654321");
        assertEquals("原密码错误", await("showMessage"));
    }

    @Test
    public void phoneChangeNeedsTheCodeSentToTheNewNumber() {
        SettingPresenterContract.UpdatePhonePresenter presenter = new SettingPresenterContract.UpdatePhonePresenter();
        presenter.attachView(view(SettingContract.UpdatePhoneView.class));
        assertRefused("请输入正确的手机号码", () -> presenter.sendVerifyCode("1380571"));
        assertRefused("请输入验证码", () -> presenter.updatePhone("13905710009", ""));
        // This is the first account's number, so the server refuses to send a code to it as
        // already registered.
        presenter.sendVerifyCode("13805710001");
        assertEquals("该手机号已被注册", await("showMessage"));
        presenter.sendVerifyCode("13905710009");
        assertEquals("验证码已发送至139****0009", await("verifyCodeSuccess"));
        String code = server.lastCode("13905710009");
        // Picks a six-digit code that differs from the one the server sent, so the server rejects
        // it whatever code it generated.
        presenter.updatePhone("13905710009", code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", await("showMessage"));
        presenter.updatePhone("13905710009", code);
        await("handleSuccess");

        LoginPresenterContract.LoginPresenter login = new LoginPresenterContract.LoginPresenter();
        login.attachView(view(LoginContract.Login.class));
        // Asking for the organisations of the old number proves the server no longer holds it.
        login.getDoctorJobOrg("13805710002");
        assertEquals("该手机号未注册", await("showMessage"));
        login("13905710009", "123456", "10001");
    }
}
