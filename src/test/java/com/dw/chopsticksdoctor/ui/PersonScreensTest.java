/*
 * Drives the add-family-member and tag-manager screens end to end, logged in through the
 * ScreenTestCase helpers before each test. Each test launches a screen with intent extras, types
 * and taps through it, polls with until() for answers from the server, and then checks the toasts
 * and the result code 1024 that the screen sets on success.
 */
package com.dw.chopsticksdoctor.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.CrowdBean;
import com.dw.chopsticksdoctor.bean.PersonInfoBean;
import com.dw.chopsticksdoctor.ui.person.AddFamilyMemberActivity;
import com.dw.chopsticksdoctor.ui.person.TagManagerActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** The residents' family and tag screens against the replacement server, as 张明华 (D001) of org 10001 (signing: SigningJobsTest). */
public class PersonScreensTest extends ScreenTestCase {

    @Before
    public void logIn() {
        login("13805710001", "123456", "10001");
        // Both location permissions are granted on the application shadow before any screen
        // starts, so any check the screens make for them passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void addFamilyMemberRegistersAnUnknownResident() {
        AddFamilyMemberActivity screen = launch(AddFamilyMemberActivity.class, "empi", "E1004", "family_id", "F03");
        click(screen.findViewById(R.id.addFamilyMember_tv_addMember));
        // Tapping add with nothing filled in must bring the relationship prompt, so the screen
        // validates its fields before it sends anything.
        assertEquals("请选择与户主关系", toast());

        type(screen, R.id.addFamilyMember_xet_idcard, "330106201203050018");
        click(screen.findViewById(R.id.addFamilyMember_btn_search));
        assertEquals("未找到该居民，请填写成员信息", toast());
        type(screen, R.id.addFamilyMember_xet_name, "刘子涵");
        ((com.allen.library.SuperTextView) screen.findViewById(R.id.addFamilyMember_stv_relationship)).setRightString("子");
        click(screen.findViewById(R.id.addFamilyMember_stv_liveArea));
        // The live-area tap starts a picker for a result. Answering it with RESULT_OK, five codes
        // from province down to community and their description plays the part of the user's
        // choice.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putExtra("addressCodes", new String[]{"330000", "330100", "330106", "330106001", "330106001003"})
                .putExtra("addressDesc", "浙江省杭州市西湖区北山街道").putExtra("residents", "宝石社区"));
        type(screen, R.id.addFamilyMember_xet_liveAddress, "宝石二村5幢");
        click(screen.findViewById(R.id.addFamilyMember_tv_addMember));

        // The screen closes only once the server has answered the add, hence the polling.
        until("the screen closes", screen::isFinishing);
        assertEquals(1024, shadowOf(screen).getResultCode());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tagManagerPicksCrowdsAndSavesLabels() {
        // Type 3 opens the crowd picker. Confirming one crowd returns a serializable list under
        // "crowd", whose first entry must have id "4".
        TagManagerActivity crowds = launch(TagManagerActivity.class, "type", 3);
        until("the crowds", () -> find(crowds, "孕产妇") != null);
        click(find(crowds, "孕产妇"));
        click(find(crowds, "确定"));
        assertEquals(1024, shadowOf(crowds).getResultCode());
        List<CrowdBean> picked = (List<CrowdBean>) shadowOf(crowds).getResultIntent().getSerializableExtra("crowd");
        assertEquals("4", picked.get(0).getId());

        // A person holding nothing but an empi, built from JSON, is enough here for the label
        // save.
        PersonInfoBean person = new Gson().fromJson("{\"empi\":\"E1004\"}", PersonInfoBean.class);
        TagManagerActivity tags = launch(TagManagerActivity.class, "tag", new ArrayList<PersonInfoBean.LabelBean>(), "person", person, "type", 1);
        until("the labels", () -> find(tags, "冠心病") != null);
        click(find(tags, "冠心病"));
        click(find(tags, "保存"));
        assertEquals("保存成功", toast());
        assertEquals(1024, shadowOf(tags).getResultCode());
    }
}
