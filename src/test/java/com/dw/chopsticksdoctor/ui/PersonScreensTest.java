package com.dw.chopsticksdoctor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.CrowdBean;
import com.dw.chopsticksdoctor.bean.DoctorRoleEvent;
import com.dw.chopsticksdoctor.bean.DoctorTeamBean;
import com.dw.chopsticksdoctor.bean.PersonInfoBean;
import com.dw.chopsticksdoctor.bean.request.DoctorSignInfoBean;
import com.dw.chopsticksdoctor.presenter.ServerTestCase;
import com.dw.chopsticksdoctor.ui.mine.team.SampleChoseRoleActivity;
import com.dw.chopsticksdoctor.ui.person.AddFamilyMemberActivity;
import com.dw.chopsticksdoctor.ui.person.TagManagerActivity;
import com.dw.chopsticksdoctor.ui.person.auth.AuthenticationByInputActivity;
import com.dw.chopsticksdoctor.ui.person.sign.DoctorListActivity;
import com.dw.chopsticksdoctor.ui.person.sign.FirstCHeckActivity;
import com.dw.chopsticksdoctor.ui.person.sign.SignSureActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The residents' screens of the signing flow against the replacement server, as 张明华 (D001) of org 10001. */
public class PersonScreensTest extends ServerTestCase {
    /** 刘洋: householder of F03, org 10001, 宝石社区, not signed. */
    private static final String LIU_YANG = "330106198506241132";

    @Before
    public void logIn() {
        login("13805710001", "123456", "10001");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static <A extends Activity> A launch(Class<A> screen, Object... extras) {
        Intent intent = new Intent();
        for (int k = 0; k < extras.length; k += 2) {
            Object value = extras[k + 1];
            if (value instanceof Integer) {
                intent.putExtra((String) extras[k], (int) (Integer) value);
            } else {
                intent.putExtra((String) extras[k], value instanceof String ? (String) value : (Serializable) value);
            }
        }
        return Robolectric.buildActivity(screen, intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Runs the main looper until the condition holds (answers come from the io thread). */
    private static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible view under root that shows the text. */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) root).getChildCount(); k++) {
                View found = find(((ViewGroup) root).getChildAt(k), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The latest toast, which is then forgotten. */
    private static String toast() {
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    @Test
    public void identityByInputLooksTheResidentUpAndGoesOnToSigning() {
        AuthenticationByInputActivity screen = launch(AuthenticationByInputActivity.class, "idcard", LIU_YANG, "id_card_type", "C1", "name", "刘洋");
        // both addresses are looked up, each in its own request
        until(() -> "宝石社区".contentEquals(((TextView) screen.findViewById(R.id.tv_neigh)).getText())
                && ((com.allen.library.SuperTextView) screen.findViewById(R.id.stv_household_area)).getRightString().endsWith("宝石社区"));
        click(screen.findViewById(R.id.btn_next_step));

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SignSureActivity.class.getName(), next.getComponent().getClassName());
        DoctorSignInfoBean signInfo = (DoctorSignInfoBean) next.getSerializableExtra("signInfo");
        assertEquals("刘洋 C1 1 330106001 330106001003 330106001003", String.join(" ", signInfo.getName(), signInfo.getId_card_type(),
                signInfo.getGender(), signInfo.getTownship(), signInfo.getNeigh(), signInfo.getHousehold_neigh()));
    }

    @Test
    public void identityByInputStopsAtABadNumberAndASignedResident() {
        AuthenticationByInputActivity screen = launch(AuthenticationByInputActivity.class, "signInfo", new DoctorSignInfoBean());
        type(screen, R.id.edt_idCard, "330106198506241133");
        click(screen.findViewById(R.id.btn_next_step));
        assertEquals("请输入正确的身份证号", toast());

        type(screen, R.id.edt_idCard, "330106195203154425");
        until(() -> "已签约".equals(((com.allen.library.SuperTextView) screen.findViewById(R.id.tv_dangan_status)).getRightString()));
        click(screen.findViewById(R.id.btn_next_step));
        assertEquals("该居民已签约", toast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void addFamilyMemberRegistersAnUnknownResident() {
        AddFamilyMemberActivity screen = launch(AddFamilyMemberActivity.class, "empi", "E1004", "family_id", "F03");
        click(screen.findViewById(R.id.addFamilyMember_tv_addMember));
        assertEquals("请选择与户主关系", toast());

        type(screen, R.id.addFamilyMember_xet_idcard, "330106201203050018");
        click(screen.findViewById(R.id.addFamilyMember_btn_search));
        assertEquals("未找到该居民，请填写成员信息", toast());
        type(screen, R.id.addFamilyMember_xet_name, "刘子涵");
        ((com.allen.library.SuperTextView) screen.findViewById(R.id.addFamilyMember_stv_relationship)).setRightString("子");
        click(screen.findViewById(R.id.addFamilyMember_stv_liveArea));
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putExtra("addressCodes", new String[]{"330000", "330100", "330106", "330106001", "330106001003"})
                .putExtra("addressDesc", "浙江省杭州市西湖区北山街道").putExtra("residents", "宝石社区"));
        type(screen, R.id.addFamilyMember_xet_liveAddress, "宝石二村5幢");
        click(screen.findViewById(R.id.addFamilyMember_tv_addMember));

        until(screen::isFinishing);
        assertEquals(1024, shadowOf(screen).getResultCode());
    }

    @Test
    public void chosenTeamAndRolesGoBackAsTeamData() {
        SampleChoseRoleActivity screen = launch(SampleChoseRoleActivity.class, "idcard", LIU_YANG);
        until(() -> "李晓燕".equals(((com.allen.library.SuperTextView) screen.findViewById(R.id.tv_nurse)).getRightString()));
        click(screen.findViewById(R.id.btn_submit));

        assertEquals(1024, shadowOf(screen).getResultCode());
        DoctorRoleEvent event = shadowOf(screen).getResultIntent().getParcelableExtra("teamdata");
        assertEquals("T01 张明华家庭医生团队 D001 张明华 [{\"roleId\":\"1\",\"rpId\":\"T01-D001\"},{\"roleId\":\"5\",\"rpId\":\"T01-D002\"}]",
                String.join(" ", event.teamId, event.teamName, event.doctorId, event.doctorName, event.role_doctor));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tagManagerPicksCrowdsAndSavesLabels() {
        TagManagerActivity crowds = launch(TagManagerActivity.class, "type", 3);
        until(() -> find(crowds, "孕产妇") != null);
        click(find(crowds, "孕产妇"));
        click(find(crowds, "确定"));
        assertEquals(1024, shadowOf(crowds).getResultCode());
        List<CrowdBean> picked = (List<CrowdBean>) shadowOf(crowds).getResultIntent().getSerializableExtra("crowd");
        assertEquals("4", picked.get(0).getId());

        PersonInfoBean person = new Gson().fromJson("{\"empi\":\"E1004\"}", PersonInfoBean.class);
        TagManagerActivity tags = launch(TagManagerActivity.class, "tag", new ArrayList<PersonInfoBean.LabelBean>(), "person", person, "type", 1);
        until(() -> find(tags, "冠心病") != null);
        click(find(tags, "冠心病"));
        click(find(tags, "保存"));
        assertEquals("保存成功", toast());
        assertEquals(1024, shadowOf(tags).getResultCode());
    }

    @Test
    public void doctorListReturnsTheTappedDoctor() {
        List<DoctorTeamBean.TeamItemsBean.MemberItemsBean> members = new Gson().fromJson("[{\"doctor_id\":\"D002\",\"doctor_name\":\"李晓燕\","
                + "\"team_id\":\"T01\",\"team_name\":\"张明华家庭医生团队\",\"doctor_code\":5}]",
                new TypeToken<ArrayList<DoctorTeamBean.TeamItemsBean.MemberItemsBean>>() {
                }.getType());
        DoctorListActivity screen = launch(DoctorListActivity.class, "team_members", members);
        until(() -> find(screen, "李晓燕") != null);
        click(((ViewGroup) screen.findViewById(R.id.recyclerView)).getChildAt(0));
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(1024, shadowOf(screen).getResultCode());
        assertEquals("T01 张明华家庭医生团队 D002 李晓燕", String.join(" ", result.getStringExtra("team_id"),
                result.getStringExtra("team_name"), result.getStringExtra("doctor_id"), result.getStringExtra("doctor_name")));
    }

    @Test
    public void firstCheckFetchesItsPageAndRecordsTheCheck() {
        FirstCHeckActivity screen = launch(FirstCHeckActivity.class, "idcard", "33010619470708362X", "idtype", "C1", "signid", "C002");
        WebView web = (WebView) ((ViewGroup) screen.findViewById(R.id.web_container)).getChildAt(0);
        until(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("FirstExamination.aspx?idcard=33010619470708362X"));
        click(find(screen, "完成"));
        assertEquals("首检已完成", toast());
    }
}
