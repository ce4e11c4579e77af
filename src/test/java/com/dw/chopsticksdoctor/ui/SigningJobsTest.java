/*
 * Drives the resident signing screens end to end under Robolectric, from identity entry through
 * team, packages, phone, attachments and signature to the first check and renewal, checking what
 * screens hand on and what the server holds afterwards. A screen started for a result is opened
 * from its intent by forResult, driven by a Step, and its result handed back to the caller. The
 * @Before method logs in, sets the site's function switches and installs an RxJava schedule hook
 * feeding the pending counter that settle waits on; @After removes the hook. Some tests call
 * screen callbacks directly or deliver made-up results.
 */
package com.dw.chopsticksdoctor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.allen.library.SuperTextView;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.bean.DoctorRoleEvent;
import com.dw.chopsticksdoctor.bean.DoctorTeamBean;
import com.dw.chopsticksdoctor.bean.OrgAllPackageBean;
import com.dw.chopsticksdoctor.bean.PersonalizationFunctionBean;
import com.dw.chopsticksdoctor.bean.UserDetailByIdcardBean;
import com.dw.chopsticksdoctor.bean.request.DoctorSignInfoBean;
import com.dw.chopsticksdoctor.ui.mine.team.SampleChoseRoleActivity;
import com.dw.chopsticksdoctor.ui.person.SignInfoActivity;
import com.dw.chopsticksdoctor.ui.person.auth.AuthenticationActivity;
import com.dw.chopsticksdoctor.ui.person.auth.AuthenticationByInputActivity;
import com.dw.chopsticksdoctor.ui.person.auth.SelectDicisionsActivity;
import com.dw.chopsticksdoctor.ui.person.sign.DoctorListActivity;
import com.dw.chopsticksdoctor.ui.person.sign.FirstCHeckActivity;
import com.dw.chopsticksdoctor.ui.person.sign.RenewSignActivity;
import com.dw.chopsticksdoctor.ui.person.sign.SignAttachmentActivity;
import com.dw.chopsticksdoctor.ui.person.sign.SignProtocolActivity;
import com.dw.chopsticksdoctor.ui.person.sign.SignSureActivity;
import com.dw.chopsticksdoctor.ui.person.sign.SignatureActivity;
import com.dw.chopsticksdoctor.ui.person.sign.servicePackage.ChosenServicePackagesActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rx.plugins.RxJavaHooks;

/**
 * The signing jobs, as 张明华 (D001) of 北山街道 (org 10001, site 3301: SMS code, attachments and the
 * first check switched on), against the replacement server.
 */
public class SigningJobsTest extends ScreenTestCase {
    /** 刘洋: householder of F03, org 10001, 宝石社区, not signed. */
    private static final String LIU_YANG = "330106198506241132";
    /** Requests scheduled on RxJava and not yet finished. */
    private final AtomicInteger pending = new AtomicInteger();

    /**
     * Runs before each test; JUnit builds a new instance for each test, so pending starts at zero
     * every time.
     */
    @Before
    public void logIn() {
        login("13805710001", "123456", "10001");
        // the function switches of site 3301, as LoginActivity sets them from getSitePersonalization
        PersonalizationFunctionBean function = new PersonalizationFunctionBean();
        function.setCanSign(true);
        function.setCanSignAttachments(true);
        function.setCanSignFirstCheck(true);
        function.setCanSignSendSMS(true);
        UserManager.getInstance().setFunction(function);
        // Only the two location permissions are granted; camera and storage stay ungranted in
        // every test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Counts as ScreensLaunchTest does, but into this instance's counter: the count rises when
        // an action is scheduled and falls in finally after it ran, even if it threw.
        RxJavaHooks.setOnScheduleAction(action -> {
            pending.incrementAndGet();
            return () -> {
                try {
                    action.call();
                } finally {
                    pending.decrementAndGet();
                }
            };
        });
    }

    @After
    public void resetHooks() {
        // The hook captures this instance's counter, so without the reset it would keep counting
        // into a finished test's counter.
        RxJavaHooks.reset();
    }

    /** Runs the main looper until no request is in flight and every answer has been delivered. */
    private void settle() {
        // until fails after 10 s and reports the latest toast; the looper is idled inside the
        // condition so answers delivered to the main thread can finish and let the count drop.
        until("the requests end", () -> {
            shadowOf(Looper.getMainLooper()).idle();
            return pending.get() == 0;
        });
        // One more pass runs tasks posted by the action that brought the count to zero, such as a
        // view update after an answer.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Declared to throw Exception so a step can itself call forResult, as the team picker nested
     * in the team screen does.
     */
    private interface Step {
        void on(Activity screen) throws Exception;
    }

    /** The start that the caller made next, in the order of the starts (with or without a result). */
    private static ShadowActivity.IntentForResult started(Activity caller) {
        // Each call takes one start off the caller's list, so two calls return two different
        // starts; it overloads the inherited started(Activity, Class), which waits for a start and
        // checks its class.
        return shadowOf(caller).getNextStartedActivityForResult();
    }

    /** Opens the screen that the caller started for a result, lets act drive it, and hands its result back. */
    private void forResult(Activity caller, Step act) throws Exception {
        // This does not wait, so the click that made the start has to come right before; with no
        // start recorded the result is null and reading its intent throws.
        ShadowActivity.IntentForResult started = started(caller);
        Activity screen = open(started.intent);
        // Settling before act lets the opened screen load its lists from the server, so the rows
        // act taps are there.
        settle();
        act.on(screen);
        // Settling after act lets any request the screen makes on submit finish before its result
        // is read.
        settle();
        // If act never sets a result, the code is RESULT_CANCELED and the intent null, and the
        // caller receives that as a cancel.
        shadowOf(caller).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // The caller's onActivityResult may make requests of its own, so they are settled before
        // the test reads the caller.
        settle();
    }

    private static String right(Activity screen, int id) {
        // A SuperTextView row shows a label and a value; the value is its right text, such as team
        // name followed by doctor name in the team row.
        return ((SuperTextView) screen.findViewById(id)).getRightString();
    }

    /** The view with the id in the same row (list item) as the text. */
    private static View inRow(Activity screen, String text, int id) {
        // Climbs from the shown text to its nearest ancestor that holds the id, so in a list the
        // view comes from the text's own row, not the first row with that id; the text must be
        // shown.
        View v = find(screen, text);
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        return v.findViewById(id);
    }

    /** Taps the row of a list that shows the view, as a finger on the row would. */
    private static void clickRow(View view) {
        // performClick on an inner view fires only that view's listener, so the climb goes up to
        // the item's root, the direct child of the RecyclerView.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** A picked photo of one solid colour, as the system picker hands it back. */
    private static Intent photo() {
        // A 200 by 150 bitmap filled with one colour and PNG-encoded; PNG is lossless, so the
        // quality argument of 100 has no effect.
        Bitmap bitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/picked/" + SystemClock.uptimeMillis() + ".png");
        // registerInputStream makes the content resolver open these PNG bytes for the URI, so the
        // screen reads the photo as if it came from the gallery.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        return new Intent().setData(uri);
    }

    /**
     * The photo button opens a dialog of sources; the album row is tapped, the picker's start is
     * taken and answered with RESULT_OK and the photo's URI, then the screen's handling of it is
     * settled.
     */
    private void pickPhoto(Activity screen, int button) {
        click(screen.findViewById(button));
        choose("从相册选择");
        ShadowActivity.IntentForResult picker = started(screen);
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, photo());
        settle();
    }

    /**
     * A resident as the identity screens hand one on, for tests that start later screens directly;
     * only the neighbourhood code is set, not the township or the household neighbourhood.
     */
    private static DoctorSignInfoBean liuYang() {
        DoctorSignInfoBean info = new DoctorSignInfoBean();
        info.setName("刘洋");
        info.setGender("1");
        info.setId_card(LIU_YANG);
        info.setId_card_type("C1");
        info.setNeigh("330106001003");
        return info;
    }

    @Test
    public void signingCreatesTheContractAndGoesOnToTheFirstCheck() throws Exception {
        // Settling lets the screen's requests for this number answer before next step is pressed.
        AuthenticationByInputActivity identity = launch(AuthenticationByInputActivity.class, "idcard", LIU_YANG, "id_card_type", "C1", "name", "刘洋");
        settle();
        click(identity.findViewById(R.id.btn_next_step));
        Intent next = started(identity).intent;
        DoctorSignInfoBean signInfo = (DoctorSignInfoBean) next.getSerializableExtra("signInfo");
        // Township and household neighbourhood are filled from the neighbourhood code:
        // 330106001003 gives township 330106001, its first nine digits, and the same code again
        // for the household.
        assertEquals("刘洋 C1 1 330106001 330106001003 330106001003", String.join(" ", signInfo.getName(), signInfo.getId_card_type(),
                signInfo.getGender(), signInfo.getTownship(), signInfo.getNeigh(), signInfo.getHousehold_neigh()));
        Activity sure = open(next);
        settle();

        // the team with its default doctors, one more package, the phone and its SMS code
        click(sure.findViewById(R.id.signSure_stv_doctorTeamAndName));
        // The team screen opens with the team's default doctors, so submitting at once hands them
        // back.
        forResult(sure, team -> click(team.findViewById(R.id.btn_submit)));
        // The right text is the team name followed at once by the doctor's name, with nothing
        // between.
        assertEquals("张明华家庭医生团队张明华", right(sure, R.id.signSure_stv_doctorTeamAndName));
        click(sure.findViewById(R.id.signSure_tv_selectPackage));
        forResult(sure, packages -> {
            click(inRow(packages, "高血压专项包", R.id.item_servicePackage_iv_choose));
            // The package screen shows the sum with a currency sign and the confirm screen without
            // one; after the hypertension package is chosen both show 120.0.
            assertEquals("￥120.0", text(packages, R.id.service_packages_tv_totalPrice));
            click(packages.findViewById(R.id.service_packages_tv_submit));
        });
        assertEquals("120.0", text(sure, R.id.signSure_tv_totalPrice));
        type(sure, R.id.signSure_xet_phone, "15167105893");
        click(sure.findViewById(R.id.signSure_tv_sendSMS));
        assertEquals("短信验证码已发送", toast());
        // server.lastCode gives the code the server issued to this phone, so the right code is
        // typed.
        type(sure, R.id.signSure_xet_SMSCode, server.lastCode("15167105893"));
        click(sure.findViewById(R.id.signSure_tv_submit));
        // Submitting creates the contract and starts the attachment screen, whose start is taken
        // next.
        settle();

        // attachments: both photos (water-marked) for a face signing, then the signature pad
        Activity attachment = open(started(sure).intent);
        // Face signing makes both photos required, as the toasts of the attachment test further
        // down show.
        click(attachment.findViewById(R.id.signAttachment_cb_signFace));
        pickPhoto(attachment, R.id.signAttachment_btn_livePhoto);
        pickPhoto(attachment, R.id.signAttachment_btn_agreementPhoto);
        Bitmap shown = ((BitmapDrawable) ((ImageView) attachment.findViewById(R.id.signAttachment_iv_livePhoto)).getDrawable()).getBitmap();
        // Robolectric records drawing into a bitmap in its description, so the water-mark
        // drawable's name there shows the mark was drawn onto the photo shown.
        assertTrue(shadowOf(shown).getDescription(), shadowOf(shown).getDescription().contains("drawable/ic_water_mark"));
        click(attachment.findViewById(R.id.signAttachment_cb_signature));
        // With the signature box ticked, the next start taken from this screen is the signature
        // screen.
        click(attachment.findViewById(R.id.signAttachment_btn_submit));

        Activity signature = open(started(attachment).intent);
        View pad = signature.findViewById(R.id.signature_pad);
        long now = SystemClock.uptimeMillis();
        // Down, move and up, 50 ms apart, draw one stroke from (20,20) to (120,80); with no
        // stroke, submit only asks for a signature, as a later test shows.
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 120, 80, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 120, 80, 0));
        click(signature.findViewById(R.id.signature_tv_submit));
        settle();
        // Submit offers the protocols in a list dialog; once the household one is chosen and
        // settled, the success dialog appears.
        choose("家庭医生签约服务协议（家庭）");
        settle();
        assertNotNull(find(dialogView(), "签约成功"));
        choose("确定");
        // next only peeks, so the same start is peeked again below for its url.
        assertEquals(FirstCHeckActivity.class.getName(), next(signature));
        // the first check's page is on the site's server
        String page = shadowOf(signature).peekNextStartedActivity().getStringExtra("url");
        // The page address is the api.base.url system property, then the page path, then the
        // resident's number.
        assertTrue(page, page.startsWith(System.getProperty("api.base.url") + "FamilyCM/ResidentHealthManagement/FirstExamination.aspx?idcard=" + LIU_YANG));

        // the server holds the contract
        Activity info = launch(SignInfoActivity.class, "empi", "E1004", "personal_id", LIU_YANG);
        settle();
        // A fresh launch reads the contract back from the server; the new contract is C007, and
        // its state is read from its own row.
        assertEquals("已签约", ((android.widget.TextView) inRow(info, "签约编号：C007", R.id.item_agreement_state)).getText().toString());
        assertNotNull(find(info, "张明华家庭医生团队"));
    }

    @Test
    public void packagesOfALevelAndAFreeOneOfProjectsAddUpAndTheChosenOnesCanBeCut() throws Exception {
        // Starting the confirm screen with liuYang() skips the identity screens; no package is
        // priced yet, so the total reads 0.0.
        SignSureActivity sure = launch(SignSureActivity.class, "signInfo", liuYang());
        settle();
        assertEquals("0.0", text(sure, R.id.signSure_tv_totalPrice));
        click(sure.findViewById(R.id.signSure_tv_selectPackage));
        forResult(sure, packages -> {
            click(inRow(packages, "糖尿病专项包", R.id.item_servicePackage_iv_choose));
            // a free package of projects: 慢病随访 4 times at 20
            clickRow(find(packages.findViewById(R.id.composite_package_easyRecyclerView_package_project), "慢病随访"));
            // The diabetes package alone costs 150.0, as the later total shows, and the project
            // tapped as a whole row adds four visits at 20, so 150.0 + 80.0 = 230.0.
            assertEquals("￥230.0", text(packages, R.id.service_packages_tv_totalPrice));
            click(packages.findViewById(R.id.service_packages_tv_submit));
            // Submitting with a free project chosen asks for confirmation in a dialog before the
            // screen returns.
            click(find(dialogView(), "确定"));
        });
        assertEquals("230.0", text(sure, R.id.signSure_tv_totalPrice));
        // The free projects come back as one composite package named after the doctor.
        assertNotNull(find(sure, "张明华的自由组合包"));

        // the chosen packages: at least one stays
        clickRow(find(sure, "糖尿病专项包"));
        // Tapping a chosen package row opens the chosen packages screen, with every chosen package
        // ticked.
        forResult(sure, chosen -> {
            for (String name : new String[]{"基础服务包", "糖尿病专项包", "张明华的自由组合包"}) {
                // Each tap unticks one package, so all three end off and submit is refused.
                click(inRow(chosen, name, R.id.item_servicePackage_iv_choose));
            }
            click(chosen.findViewById(R.id.service_packages_tv_submit));
            assertEquals("请至少选择一项服务包", toast());
            click(inRow(chosen, "糖尿病专项包", R.id.item_servicePackage_iv_choose));
            // Ticking one package back leaves only its price, 150.0, which the confirm screen then
            // shows as well.
            assertEquals("￥150.0", text(chosen, R.id.service_packages_tv_totalPrice));
            click(chosen.findViewById(R.id.service_packages_tv_submit));
        });
        assertEquals("150.0", text(sure, R.id.signSure_tv_totalPrice));
    }

    @Test
    public void contractStopsAtAMissingPartAndAWrongSmsCode() throws Exception {
        SignSureActivity sure = launch(SignSureActivity.class, "signInfo", liuYang());
        settle();
        // The checks stop at the first missing part, in this order: team, phone, SMS code, then
        // the householder's card for a spouse.
        click(sure.findViewById(R.id.signSure_tv_submit));
        assertEquals("请选择签约的团队", toast());
        click(sure.findViewById(R.id.signSure_stv_doctorTeamAndName));
        forResult(sure, team -> {
            click(team.findViewById(R.id.tv_team));
            // The team screen starts a list of teams for a result, and the tapped row becomes its
            // team.
            forResult(team, teams -> clickRow(find(teams, "张明华家庭医生团队")));
            click(team.findViewById(R.id.btn_submit));
        });
        assertEquals("张明华家庭医生团队张明华", right(sure, R.id.signSure_stv_doctorTeamAndName));
        click(sure.findViewById(R.id.signSure_tv_submit));
        assertEquals("请输入您的电话号码", toast());

        // A landline number is refused for SMS before any code is sent.
        type(sure, R.id.signSure_xet_phone, "0571-87961234");
        click(sure.findViewById(R.id.signSure_tv_sendSMS));
        assertEquals("当前号码无法发送验证码,请重新输入", toast());
        type(sure, R.id.signSure_xet_phone, "15167105893");
        click(sure.findViewById(R.id.signSure_tv_submit));
        // A missing SMS code is reported in a dialog rather than a toast.
        assertNotNull(find(dialogView(), "请输入您的短信验证码"));
        choose("确定");

        // a spouse needs the householder's ID card
        click(sure.findViewById(R.id.signSure_stv_relationship));
        // Picking the spouse relation in the dialog makes the householder's ID card required.
        choose("配偶");
        click(sure.findViewById(R.id.signSure_tv_sendSMS));
        assertEquals("短信验证码已发送", toast());
        String code = server.lastCode("15167105893");
        // Whatever code was issued, a different one is typed, so only the server can catch it.
        type(sure, R.id.signSure_xet_SMSCode, code.equals("111111") ? "222222" : "111111");
        click(sure.findViewById(R.id.signSure_tv_submit));
        assertEquals("请输入户主证件信息", toast());
        type(sure, R.id.signSure_xet_householdIdCard, LIU_YANG);
        click(sure.findViewById(R.id.signSure_tv_submit));
        // The wrong code is found only by the server, so its answer is waited for before the toast
        // is read.
        settle();
        assertEquals("验证码错误", toast());
    }

    @Test
    public void attachmentsAndSignatureAskForTheirPartsAndTheProtocolsCanBeRead() throws Exception {
        // Face signing requires the live photo and then the agreement photo; each submit names the
        // first one missing.
        SignAttachmentActivity attachment = launch(SignAttachmentActivity.class, "signInfo", liuYang());
        click(attachment.findViewById(R.id.signAttachment_cb_signFace));
        click(attachment.findViewById(R.id.signAttachment_btn_submit));
        assertEquals("请对签约现场进行拍照", toast());
        pickPhoto(attachment, R.id.signAttachment_btn_livePhoto);
        click(attachment.findViewById(R.id.signAttachment_btn_submit));
        assertEquals("请对签约协议进行拍照", toast());

        SignatureActivity signature = launch(SignatureActivity.class, "signInfo", liuYang());
        // Submit with an empty pad asks for the resident's signature.
        click(signature.findViewById(R.id.signature_tv_submit));
        assertEquals("请居民签字来确保真实性", toast());
        // The protocol link starts SignProtocolActivity, which lists both the personal and the
        // household protocol.
        click(find(signature, "签约协议"));
        Activity protocols = open(started(signature).intent);
        assertEquals(SignProtocolActivity.class, protocols.getClass());
        settle();
        assertNotNull(find(protocols, "家庭医生签约服务协议（个人）"));
        assertNotNull(find(protocols, "家庭医生签约服务协议（家庭）"));
    }

    @Test
    public void identityByInputStopsAtABadNumberAndASignedResident() {
        AuthenticationByInputActivity screen = launch(AuthenticationByInputActivity.class, "signInfo", new DoctorSignInfoBean());
        // This number differs from LIU_YANG only in its last character and is refused as a wrong
        // number.
        type(screen, R.id.edt_idCard, "330106198506241133");
        click(screen.findViewById(R.id.btn_next_step));
        assertEquals("请输入正确的身份证号", toast());

        type(screen, R.id.edt_idCard, "330106195203154425");
        // A valid number makes the screen look the resident up; the test waits until the record
        // row reads signed before pressing next.
        until("the record", () -> "已签约".equals(right(screen, R.id.tv_dangan_status)));
        click(screen.findViewById(R.id.btn_next_step));
        assertEquals("该居民已签约", toast());
        // next is null: the signed resident gets a toast, and no screen is started.
        assertNull(next(screen));
    }

    @Test
    public void chosenTeamAndRolesGoBackAsTeamData() {
        SampleChoseRoleActivity screen = launch(SampleChoseRoleActivity.class, "idcard", LIU_YANG);
        // The screen loads the team's default doctors; the nurse row being filled shows that the
        // load answered.
        until("the default doctors", () -> "李晓燕".equals(right(screen, R.id.tv_nurse)));
        click(screen.findViewById(R.id.btn_submit));

        // 1024 is the result code these pickers hand back on success; the doctor list and the
        // chosen packages tests check it too.
        assertEquals(1024, shadowOf(screen).getResultCode());
        DoctorRoleEvent event = shadowOf(screen).getResultIntent().getParcelableExtra("teamdata");
        // role_doctor is a JSON list with one entry per doctor: roleId 1 for the logged-in doctor
        // and 5 for the nurse, with rpId being the team id and doctor id joined by a dash, as
        // T01-D002.
        assertEquals("T01 张明华家庭医生团队 D001 张明华 [{\"roleId\":\"1\",\"rpId\":\"T01-D001\"},{\"roleId\":\"5\",\"rpId\":\"T01-D002\"}]",
                String.join(" ", event.teamId, event.teamName, event.doctorId, event.doctorName, event.role_doctor));
    }

    @Test
    public void doctorListReturnsTheTappedDoctor() {
        // The TypeToken makes Gson build an ArrayList, which launch passes on as a Serializable
        // extra.
        List<DoctorTeamBean.TeamItemsBean.MemberItemsBean> members = new Gson().fromJson("[{\"doctor_id\":\"D002\",\"doctor_name\":\"李晓燕\","
                + "\"team_id\":\"T01\",\"team_name\":\"张明华家庭医生团队\",\"doctor_code\":5}]",
                new TypeToken<ArrayList<DoctorTeamBean.TeamItemsBean.MemberItemsBean>>() {
                }.getType());
        DoctorListActivity screen = launch(DoctorListActivity.class, "team_members", members);
        until("the doctors", () -> find(screen, "李晓燕") != null);
        click(((ViewGroup) screen.findViewById(R.id.recyclerView)).getChildAt(0));
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(1024, shadowOf(screen).getResultCode());
        // The result carries the tapped doctor's team and own ids and names as four string extras.
        assertEquals("T01 张明华家庭医生团队 D002 李晓燕", String.join(" ", result.getStringExtra("team_id"),
                result.getStringExtra("team_name"), result.getStringExtra("doctor_id"), result.getStringExtra("doctor_name")));
    }

    @Test
    public void firstCheckFetchesItsPageAndRecordsTheCheck() {
        FirstCHeckActivity screen = launch(FirstCHeckActivity.class, "idcard", "33010619470708362X", "idtype", "C1", "signid", "C002");
        WebView web = (WebView) ((ViewGroup) screen.findViewById(R.id.web_container)).getChildAt(0);
        // The page's address is not there at launch, so the test waits until the WebView, taken as
        // the container's first child, has loaded a URL.
        until("the page", () -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("FirstExamination.aspx?idcard=33010619470708362X"));
        // Tapping the finish button records the check, and the toast confirms it.
        click(find(screen, "完成"));
        assertEquals("首检已完成", toast());
    }
    @Test
    public void identityByCardCaptureSaysTheCameraAndOcrAreAbsent() throws Exception {
        AuthenticationActivity identity = launch(AuthenticationActivity.class, "signInfo", new DoctorSignInfoBean());
        // Submit with no card photo is refused.
        click(identity.findViewById(R.id.auth_btn_submit));
        assertEquals("请选择带证件照一面的照片", toast());

        click(identity.findViewById(R.id.auth_btn_submit_zheng));
        ShadowActivity.IntentForResult started = shadowOf(identity).getNextStartedActivityForResult();
        // The opened camera screen finishes at once with a toast that the camera is unavailable,
        // and its result is then handed back.
        Activity camera = open(started.intent);
        assertEquals("相机不可用", toast());
        assertTrue(camera.isFinishing());
        shadowOf(identity).receiveResult(started.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // a photo that the camera would have taken: the recognition service is absent
        shadowOf(identity).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT));
        // A front-side ID card result is delivered as if a photo had been taken; recognition
        // fails, and the screen asks for a new scan.
        assertEquals("识别失败，请重新扫描", toast());

        // The link to typed entry starts AuthenticationByInputActivity.
        click(identity.findViewById(R.id.auth_tv_openAuthByInput));
        assertEquals(AuthenticationByInputActivity.class.getName(), next(identity));
    }

    @Test
    public void divisionsArePickedFromANeighbourhoodOrTheTopAndMustBeServed() throws Exception {
        // Given a neighbourhood code, the picker offers neighbourhoods of the same township;
        // picking one finishes the picker at once with its result.
        Activity near = launch(SelectDicisionsActivity.class, "EXTRA_DIVISIONS_MAX", 4, "EXTRA_IS_HOUSEHOLD", false, "EXTRA_NEIGH_CODE", "330106001003");
        settle();
        click(find(near.findViewById(R.id.divisions_easyRecyclerView), "金祝社区"));
        assertTrue(near.isFinishing());
        Intent picked = shadowOf(near).getResultIntent();
        // addressCodes holds five levels, coarsest first; index 4 is the picked neighbourhood's
        // own code, 330106001001.
        assertEquals("浙江省杭州市西湖区北山街道 金祝社区 330106001001", picked.getStringExtra("addressDesc") + " "
                + picked.getStringExtra("residents") + " " + picked.getStringArrayExtra("addressCodes")[4]);

        // no location (the stand-in finds none): the top level is offered
        Activity top = launch(SelectDicisionsActivity.class, "EXTRA_DIVISIONS_MAX", 4, "EXTRA_IS_HOUSEHOLD", false);
        settle();
        assertNotNull(find(top, "浙江省"));
        assertNotNull(find(top, "上海市"));

        // a neighbourhood of another site is no current address for this doctor
        Activity far = launch(SelectDicisionsActivity.class, "EXTRA_DIVISIONS_MAX", 4, "EXTRA_IS_HOUSEHOLD", false, "EXTRA_NEIGH_CODE", "330203001001");
        settle();
        // The refusal keeps the picker open, so no result is handed back.
        click(find(far.findViewById(R.id.divisions_easyRecyclerView), "南门社区"));
        assertEquals("该区域暂未开通服务", toast());
        assertFalse(far.isFinishing());

        // a township's code (no neighbourhood in it): its neighbourhoods are offered, with no error
        ShadowToast.reset();
        // The toast reset just above clears the earlier refusal, so a null latest toast after this
        // launch means none was shown.
        Activity town = launch(SelectDicisionsActivity.class, "EXTRA_DIVISIONS_MAX", 4, "EXTRA_IS_HOUSEHOLD", false, "EXTRA_NEIGH_CODE", "330106001");
        settle();
        assertNotNull(find(town.findViewById(R.id.divisions_easyRecyclerView), "金祝社区"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** The result of a division picker, as SelectDicisionsActivity hands it back. */
    private static Intent divisions(String neigh, String desc, String residents) {
        // Builds the five codes from the neighbourhood code by prefix and padding: 330106001001
        // gives 330000, 330100, 330106, 330106001 and itself.
        String[] codes = {neigh.substring(0, 2) + "0000", neigh.substring(0, 4) + "00", neigh.substring(0, 6), neigh.substring(0, 9), neigh};
        return new Intent().putExtra("addressCodes", codes).putExtra("addressDesc", desc).putExtra("residents", residents).putExtra("ok", true);
    }

    @Test
    public void identityByCardKeepsItsTwoAddressesApartAndAPickLeftEmptyChangesNothing() throws Exception {
        AuthenticationActivity identity = launch(AuthenticationActivity.class, "signInfo", new DoctorSignInfoBean());
        click(identity.findViewById(R.id.addAddress_tv_household_area));
        // The household area is answered directly on the start its click made, without opening the
        // picker.
        shadowOf(identity).receiveResult(started(identity).intent, Activity.RESULT_OK, divisions("330106001001", "浙江省杭州市西湖区北山街道", "金祝社区"));
        click(identity.findViewById(R.id.addAddress_tv_area));
        Intent live = started(identity).intent;
        // Neither a RESULT_OK with no data nor a cancel with data fills the living area, as the
        // assert shows.
        shadowOf(identity).receiveResult(live, Activity.RESULT_OK, null);
        shadowOf(identity).receiveResult(live, Activity.RESULT_CANCELED, divisions("330203001001", "浙江省宁波市海曙区南门街道", "南门社区"));
        assertEquals("", text(identity, R.id.addAddress_tv_area));
        // Only this third result, OK with data, fills the living area.
        shadowOf(identity).receiveResult(live, Activity.RESULT_OK, divisions("330106001003", "浙江省杭州市西湖区北山街道", "宝石社区"));
        type(identity, R.id.addAddress_tv_household_address, "金祝新村3幢");
        type(identity, R.id.addAddress_et_address, "保俶路12号");
        // as the upload of the two card photos answers
        identity.uploadImageSuccess("http://127.0.0.1/files/card.png");
        // Each address is its pick's area description, then its neighbourhood, then the typed
        // street, kept apart per pick: household from the first pick, living from the last.
        DoctorSignInfoBean info = (DoctorSignInfoBean) started(identity).intent.getSerializableExtra("signInfo");
        assertEquals("浙江省杭州市西湖区北山街道金祝社区金祝新村3幢", info.getHousehold_address());
        assertEquals("浙江省杭州市西湖区北山街道宝石社区保俶路12号", info.getAddress());
    }

    @Test
    public void aSecondCardLivingWhereTheSiteHasNoServiceIsRefused() throws Exception {
        AuthenticationActivity identity = launch(AuthenticationActivity.class, "signInfo", new DoctorSignInfoBean());
        // The refusal text is read from resources, so the dialog is matched by its exact text.
        String refused = identity.getString(R.string.noOpenService);
        // the answers to two scanned cards' numbers, as the server gives them
        identity.setUserInformationByIdCard(new Gson().fromJson("{\"is_sign\":\"0\",\"hj_neigh\":\"330106001003\",\"live_neigh\":\"330106001003\"}",
                UserDetailByIdcardBean.class));
        // Both answers go straight to the screen's callback, as two scanned cards would; this
        // first card lives in the site, so the row fills and no refusal shows.
        settle();
        assertEquals("北山街道宝石社区", text(identity, R.id.addAddress_tv_neigh));
        assertNull(inDialog(refused));
        identity.setUserInformationByIdCard(new Gson().fromJson("{\"is_sign\":\"0\",\"hj_neigh\":\"330106001003\",\"live_neigh\":\"330203001001\"}",
                UserDetailByIdcardBean.class));
        settle();
        assertEquals("南门街道南门社区", text(identity, R.id.addAddress_tv_neigh));
        // A living neighbourhood outside the site brings up the refusal dialog, while the row
        // still shows that neighbourhood.
        assertNotNull(inDialog(refused));
    }

    /** The renewal screen, reached from the resident's sign info through the button and the packages' 续签. */
    private RenewSignActivity renewScreen(String empi, String personalId, int button) throws Exception {
        // button is the sign info row's button that the caller picks; both buttons used lead to
        // the agreement packages screen, which is checked by its hypertension package.
        Activity info = launch(SignInfoActivity.class, "empi", empi, "personal_id", personalId);
        settle();
        click(info.findViewById(button));
        Activity packages = open(started(info).intent);
        settle();
        assertNotNull(find(packages, "高血压专项包"));
        // tv_renew_sign starts the renewal screen, which is opened and settled before it is
        // returned.
        click(packages.findViewById(R.id.tv_renew_sign));
        RenewSignActivity renew = (RenewSignActivity) open(started(packages).intent);
        settle();
        return renew;
    }

    @Test
    public void renewingSignsTheNextYearWithTheDefaultDoctors() throws Exception {
        Activity renew = renewScreen("E1003", "33010619470708362X", R.id.item_renewsign);
        // The renewal starts with the contract's packages, totalling 120.0.
        assertEquals("120.0", text(renew, R.id.tv_total_price));
        click(renew.findViewById(R.id.tv_sign_protocol));
        // A protocol is chosen from the list dialog before signing.
        choose("家庭医生签约服务协议（家庭）");
        click(renew.findViewById(R.id.tv_sign));
        settle();
        assertNotNull(find(dialogView(), "续签成功"));

        Activity after = launch(SignInfoActivity.class, "empi", "E1003", "personal_id", "33010619470708362X");
        settle();
        // After renewal, the old contract C002 reads renewed and a new C007 reads not yet in
        // force.
        assertEquals("已续签", ((android.widget.TextView) inRow(after, "签约编号：C002", R.id.item_agreement_state)).getText().toString());
        assertEquals("未生效", ((android.widget.TextView) inRow(after, "签约编号：C007", R.id.item_agreement_state)).getText().toString());
    }

    @Test
    public void renewingWithAnotherDoctorOfTheTeamSendsTheirRoles() throws Exception {
        RenewSignActivity renew = renewScreen("E1003", "33010619470708362X", R.id.item_renewsign);
        click(renew.findViewById(R.id.tv_sign_team));
        String roles = "[{\"roleId\":\"5\",\"rpId\":\"T01-D002\"}]";
        // A team-screen result with code 1024 is delivered directly, swapping in the nurse and
        // that role.
        shadowOf(renew).receiveResult(started(renew).intent, 1024,
                new Intent().putExtra("teamdata", new DoctorRoleEvent(roles, "T01", "张明华家庭医生团队", "D002", "李晓燕")));
        click(renew.findViewById(R.id.tv_sign));
        settle();
        assertNotNull(find(dialogView(), "续签成功"));
        // The renewal bean holds the picked doctor's id and the role string unchanged.
        assertEquals("D002 " + roles, renew.getRenewSignBean().getDoctor_id() + " " + renew.getRenewSignBean().getRoleInfo());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aChosenContainedPackageWithoutItemsIsHandedBackWhole() {
        // The contained package has no items field, so Gson leaves its items null.
        List<OrgAllPackageBean.PackagesBean> packages = new Gson().fromJson("[{\"package_id\":\"P09\",\"package_name\":\"家庭套餐\","
                + "\"price\":80,\"choose\":true,\"items\":[],\"contains_service_packs\":[{\"package_id\":\"P10\","
                + "\"package_name\":\"老年人服务包\",\"price\":30,\"choose\":true}]}]",
                new TypeToken<ArrayList<OrgAllPackageBean.PackagesBean>>() { }.getType());
        Activity chosen = launch(ChosenServicePackagesActivity.class, "packages", packages);
        // With everything already chosen, submit returns at once with code 1024.
        click(chosen.findViewById(R.id.service_packages_tv_submit));
        assertEquals(1024, shadowOf(chosen).getResultCode());
        OrgAllPackageBean.PackagesBean contained = ((List<OrgAllPackageBean.PackagesBean>) shadowOf(chosen).getResultIntent()
                .getSerializableExtra("packages")).get(0).getContains_service_packs().get(0);
        // The contained package comes back with its id, name and price; a price of 30 reads back
        // as 30.0.
        assertEquals("P10 老年人服务包 30.0", contained.getPackage_id() + " " + contained.getPackage_name() + " " + contained.getPrice());
    }

    @Test
    public void renewingNeedsPackagesAndADueContract() throws Exception {
        // 王秀英's contract C001 ends in 165 days
        Activity renew = renewScreen("E1001", "330106195203154425", R.id.item_agreement_signPackages);
        click(renew.findViewById(R.id.tv_sign));
        settle();
        // A contract that is not yet due is refused for renewal with a toast, though packages are
        // present.
        assertEquals("该签约未到续签时间", toast());

        click(inRow(renew, "高血压专项包", R.id.item_signSure_btn_delete));
        click(inRow(renew, "基础服务包", R.id.item_signSure_btn_delete));
        // Deleting both packages brings the total to 0.0, and signing is then refused for lack of
        // packages, not for the due date.
        assertEquals("0.0", text(renew, R.id.tv_total_price));
        click(renew.findViewById(R.id.tv_sign));
        assertEquals("请选择服务包", toast());
    }
}
