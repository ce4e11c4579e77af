/*
 * Runs LoginPresenter against the in-process ApiServer that ServerTestCase starts, checking
 * organisations, logins and site settings as the seeded data returns them. Each request is
 * followed by await on the view callback it should produce. Because await also drops every call
 * before the one it finds, a single test can chain error and success cases.
 */
package com.dw.chopsticksdoctor.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dw.chopsticksdoctor.bean.OrgInfoBean;
import com.dw.chopsticksdoctor.bean.SitePersonalizationBean;
import com.dw.chopsticksdoctor.bean.UserBean;
import com.dw.chopsticksdoctor.iview.LoginContract;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** LoginPresenter against the replacement server and the doctors of data.json. */
public class LoginServerTest extends ServerTestCase {
    private final LoginPresenterContract.LoginPresenter presenter = new LoginPresenterContract.LoginPresenter();

    @Before
    public void attach() {
        // A fresh recording proxy for each test, so calls from one test never appear in another.
        presenter.attachView(view(LoginContract.Login.class));
    }

    @Test
    public void orgsOfAPhone() {
        presenter.getDoctorJobOrg("13805710001");
        List<OrgInfoBean> orgs = await("getDoctorJobOrgSuccess");
        List<String> names = new ArrayList<>();
        for (OrgInfoBean org : orgs) {
            names.add(org.getOrgid() + " " + org.getOrgname() + " " + org.getSiteid());
        }
        // Each entry is orgid, name and siteid; this phone belongs to two organisations of site
        // 3301.
        assertEquals("[10001 西湖区北山街道社区卫生服务中心 3301, 10002 西湖区翠苑街道社区卫生服务中心 3301]", names.toString());

        presenter.getDoctorJobOrg("13900000000");
        assertEquals("该手机号未注册", await("showMessage"));
        await("clearOrg");
    }

    @Test
    public void loginChecksPasswordAndOrg() {
        presenter.login("13805710001", "654321", "10001");
        assertEquals("密码错误", await("showMessage"));
        presenter.login("13805710001", "123456", "20001");
        assertEquals("您不在该机构执业", await("showMessage"));
        // received only sees calls that await has not yet consumed, so this confirms that neither
        // rejected login produced loginSuccess.
        assertFalse(received("loginSuccess"));

        // Same phone and password, now with an org the doctor works at.
        presenter.login("13805710001", "123456", "10002");
        UserBean user = await("loginSuccess");
        assertEquals("D001 张明华 10002 T03 西湖区翠苑街道社区卫生服务中心 3301",
                String.join(" ", user.getDoctor_id(), user.getUser_name(), user.getOrg_id(), user.getTeam_id(),
                        user.getOrg_name(), user.getRegister_site()));
        assertEquals("西湖家医", user.getSiteInfoBean().getApp_name());
    }

    @Test
    public void sitePersonalization() {
        presenter.getSitePersonalization("3301");
        SitePersonalizationBean bean = await("setSitePersonalization");
        // A total of 2 matches the two rows, whose ids and nested remarks are then checked in
        // order.
        assertEquals(2, bean.getTotal());
        assertEquals(43, bean.getRows().get(0).getId());
        assertEquals(221, bean.getRows().get(1).getId());
        assertEquals("165|172", bean.getRows().get(1).getChildren().get(0).getRemarks());
        assertEquals("616", bean.getOffline_parameter_confi().get(0).getId());
        assertEquals("0", bean.getOffline_parameter_confi().get(0).getParameter_values());

        presenter.getSitePersonalization("9999");
        assertEquals("站点不存在", await("showMessage"));
    }
}
