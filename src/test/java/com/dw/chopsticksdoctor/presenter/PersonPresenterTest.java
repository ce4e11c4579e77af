/*
 * Tests the PersonPresenterContract presenters against the in-process server, logged in as D001 at
 * org 10001. It covers signing with an SMS code, service packages, renewal, household relations,
 * labels and identity-card photos. Each presenter is wired through attach, which gives it a
 * recording proxy view. Most tests pair a refused request, checked through showMessage or a
 * specific error callback, with an accepted one. They then read state back through another
 * presenter to confirm the server stored the change. Tests that change stored data, such as
 * signing E1004 or renewing E1003's contract, rely on ServerTestCase starting a new server before
 * each test.
 */
package com.dw.chopsticksdoctor.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.dw.chopsticksdoctor.bean.AdInfosByAdcodeBean;
import com.dw.chopsticksdoctor.bean.DicionsBean;
import com.dw.chopsticksdoctor.bean.DoctorSigningContractBean;
import com.dw.chopsticksdoctor.bean.OrgAllPackageBean;
import com.dw.chopsticksdoctor.bean.PersonInfoBean;
import com.dw.chopsticksdoctor.bean.SignInfoListBean;
import com.dw.chopsticksdoctor.bean.request.DoctorSignInfoBean;
import com.dw.chopsticksdoctor.bean.response.RenewSignBean;
import com.dw.chopsticksdoctor.iview.PersonContract;

import org.junit.Before;
import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** PersonPresenterContract against the replacement server, logged in as 张明华 (D001) at org 10001. */
public class PersonPresenterTest extends ServerTestCase {

    @Before
    public void logIn() {
        login("13805710001", "123456", "10001");
    }

    /**
     * Generic over the presenter and its view type, so callers get their own presenter class back
     * without a cast.
     */
    private <P extends com.rxmvp.basemvp.BasePresenter<V>, V extends com.rxmvp.basemvp.BaseView> P attach(P presenter, Class<V> view) {
        presenter.attachView(view(view));
        return presenter;
    }

    /**
     * Joins package names in the order the server returns them, for example "[基础服务包, 高血压专项包]".
     */
    private static String packages(OrgAllPackageBean bean) {
        List<String> names = new ArrayList<>();
        for (OrgAllPackageBean.PackagesBean p : bean.getPackages()) {
            names.add(p.getPackage_name());
        }
        return names.toString();
    }

    /** 刘洋 (E1004, householder, not signed) signing with team T01. */
    private static DoctorSignInfoBean signInfo() {
        // Relationship "0" marks the resident as householder, and both packages P01 and P02 are
        // requested.
        DoctorSignInfoBean bean = new DoctorSignInfoBean();
        bean.setId_card("330106198506241132");
        bean.setName("刘洋");
        bean.setUser_phone("15167105893");
        bean.setSocial_relationship("0");
        bean.setTeam_id("T01");
        bean.setDoctor_id("D001");
        bean.setReport_id("S01");
        bean.setService_pack_json("[{\"package_id\":\"P01\"},{\"package_id\":\"P02\"}]");
        return bean;
    }

    @Test
    public void signingNeedsTheSmsCodeAndShowsInTheSignInfo() {
        PersonPresenterContract.SignSurePresenter sign = attach(new PersonPresenterContract.SignSurePresenter(), PersonContract.SignatureView.class);
        sign.sendSMS("15167105893");
        await("sendSMSCodeSuccess");
        // lastCode reads the code the server issued, so the test can submit a wrong one first.
        String code = server.lastCode("15167105893");
        // Picks a code that differs from the real one: 654321 if the real code is 123456,
        // otherwise 123456.
        sign.verifyCodeIsValid("15167105893", code.equals("123456") ? "654321" : "123456");
        assertEquals("验证码错误", await("showMessage"));
        sign.verifyCodeIsValid("15167105893", code);
        await("verifyCodeIsValidSuccess");

        // The first sign succeeds with status "1"; a second one for the same resident is reported
        // through signFailure, not showMessage.
        sign.sign(signInfo());
        assertEquals("1", ((DoctorSigningContractBean) await("signSuccess")).getStatus());
        sign.sign(signInfo());
        assertEquals("该居民已签约，不能重复签约", await("signFailure"));

        PersonPresenterContract.PersonSignInfoPresenter info = attach(new PersonPresenterContract.PersonSignInfoPresenter(), PersonContract.PersonSignInfoView.class);
        info.getPersonSignInfo("E1004");
        SignInfoListBean signed = await("setSignInfoData");
        SignInfoListBean.SignInfoBean row = signed.getSignInfo().get(0);
        assertEquals("张明华 张明华家庭医生团队 1", signed.getDoctor_name() + " " + row.getTeam_name() + " " + row.getSignstate());
    }

    @Test
    public void packageErrorsReachTheirOwnCallbacks() {
        PersonPresenterContract.SignSurePresenter sign = attach(new PersonPresenterContract.SignSurePresenter(), PersonContract.SignatureView.class);
        // Code B330203001 does not match the organisation and goes to setDefaultServicePackError;
        // B330106001 does match.
        sign.getDefaultServicePack("D001", "10001", "B330203001");
        assertEquals("机构编码不符", await("setDefaultServicePackError"));
        sign.getDefaultServicePack("D001", "10001", "B330106001");
        List<OrgAllPackageBean.PackagesBean> defaults = await("setDefaultServicePack");
        assertEquals("基础服务包 3", defaults.get(0).getPackage_name() + " " + defaults.get(0).getItems().size());

        PersonPresenterContract.AgreementServicePackagesPresenter agreement =
                attach(new PersonPresenterContract.AgreementServicePackagesPresenter(), PersonContract.AgreementServicePackagesView.class);
        // C001 belongs to E1001, not E1003, so this call produces both showMessage and
        // onServicePackagesonError.
        agreement.getPersonSignNoPackage("C001", "E1003");
        assertEquals("签约与居民不符", await("showMessage"));
        await("onServicePackagesonError");
        agreement.getPersonSignNoPackage("C001", "E1001");
        assertEquals("[基础服务包, 高血压专项包]", packages(await("setServicePackages")));

        PersonPresenterContract.SelectServicePackagePresenter select =
                attach(new PersonPresenterContract.SelectServicePackagePresenter(), PersonContract.SelectServicePackageView.class);
        // Org 10001 lists 糖尿病专项包 and 居家护理包 for E1001, while the unknown org 99999 fails through
        // getServicePackageError.
        select.personOrgAllPackage("10001", "E1001", 1);
        assertEquals("[糖尿病专项包, 居家护理包]", packages(await("setServicePackage")));
        select.personOrgAllPackage("99999", "E1001", 0);
        assertEquals("机构不存在", await("getServicePackageError"));
    }

    @Test
    public void renewalOnlyWhenDue() {
        PersonPresenterContract.RenewSignPresenter renew = attach(new PersonPresenterContract.RenewSignPresenter(), PersonContract.RenewSignView.class);
        RenewSignBean bean = new RenewSignBean();
        bean.setSnigid("C001");
        bean.setId_card("330106195203154425");
        bean.setTeam_id("T01");
        bean.setDoctor_id("D001");
        bean.setService_pack_json("[{\"package_id\":\"P01\"}]");
        // Dates far in the future make the renewal premature, so the first attempt is refused.
        bean.setEffective_time_agreement("2099-01-01 00:00:00");
        bean.setProtocol_expiration_time("2100-01-01 00:00:00");
        renew.renewSign(bean);
        assertEquals("该签约未到续签时间", await("showMessage"));

        PersonPresenterContract.PersonSignInfoPresenter info = attach(new PersonPresenterContract.PersonSignInfoPresenter(), PersonContract.PersonSignInfoView.class);
        info.getPersonSignInfo("E1003");
        SignInfoListBean.SignInfoBean due = ((SignInfoListBean) await("setSignInfoData")).getSignInfo().get(0);
        // Signstate 20 is the due contract; its sign number and card number replace the values the
        // test set.
        assertEquals(20, due.getSignstate());
        bean.setSnigid(due.getSignno());
        bean.setId_card(due.getCardno());
        renew.renewSign(bean);
        await("renewSignSuccess");
        info.getPersonSignInfo("E1003");
        SignInfoListBean after = await("setSignInfoData");
        // After renewal two rows are listed, with signstates 5 and 4.
        assertEquals("5 4", after.getSignInfo().get(0).getSignstate() + " " + after.getSignInfo().get(1).getSignstate());
    }

    @Test
    public void theServerKeepsOneHouseholderAndTheAccessRecordsInTheSite() {
        PersonPresenterContract.PersonMainPresenter main = attach(new PersonPresenterContract.PersonMainPresenter(), PersonContract.PersonMainView.class);
        // Setting E1001 to relation "0" in family F01 clashes with the existing householder.
        main.modifyRelationship("[{\"empi\":\"E1001\",\"socialRelations\":\"0\"}]", "F01");
        assertEquals("本人或户主只能有一个", await("showMessage"));
        // Org 20001 is another site, so reading access records there is refused.
        main.getPersonAccess("E1001", "20001");
        assertEquals("无权查看其他站点居民的履约记录", await("showMessage"));
    }

    @Test
    public void labelsKeepTheSystemOnes() {
        PersonPresenterContract.PersonInfoPresenter info = attach(new PersonPresenterContract.PersonInfoPresenter(), PersonContract.PersonInfoView.class);
        // 儿童 is a system label and cannot be set by hand; the same list without it is accepted.
        info.modifyPersonLabel("E1001", 1, Arrays.asList("冠心病", "儿童"));
        assertEquals("系统标签不能手动设置：儿童", await("showMessage"));
        info.modifyPersonLabel("E1001", 1, Arrays.asList("冠心病"));
        await("HandleSuccess");
        info.getPersonInfo("E1001");
        List<String> labels = new ArrayList<>();
        for (PersonInfoBean.LabelBean l : ((PersonInfoBean) await("setData")).getLabel()) {
            labels.add(l.getLabel_name() + l.getLabel_type());
        }
        // Each entry is a label name followed by its type: the system label 65岁以上老年人 (type 0)
        // stays next to the manual 冠心病 (type 1).
        assertEquals("[65岁以上老年人0, 冠心病1]", labels.toString());
    }

    @Test
    public void idCardPhotosAreStoredAndServed() throws Exception {
        PersonPresenterContract.AuthenticcationPresenter auth =
                attach(new PersonPresenterContract.AuthenticcationPresenter(), PersonContract.AuthenticationView.class);
        // One blank 40 by 25 bitmap serves as both the front and the back image.
        Bitmap card = Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888);
        auth.uploadImage(card, card, 1);
        // The reply is a comma-separated pair of URLs, one per image, and each one can be fetched
        // from the server.
        String[] urls = ((String) await("uploadImageSuccess")).split(",");
        assertEquals(2, urls.length);
        try (InputStream in = new URL(urls[1]).openStream()) {
            assertTrue(in.read() >= 0);
        }
        auth.getAdInfosByAdcode("330106001002", 1);
        List<DicionsBean.CodingBean> chain = ((AdInfosByAdcodeBean) await("setAdInfosByAdCode")).getItems();
        // The administrative code resolves to a chain of five levels, the fifth being 曙光社区.
        assertEquals("5 曙光社区", chain.size() + " " + chain.get(4).getCoding_name());
    }
}
