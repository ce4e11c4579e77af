/*
 * Drives the 我的 tab and the screens reached from it, checking them against the in-process server
 * as the seeded doctor. Each test starts logged in with storage and camera permissions granted. It
 * then launches a screen, acts on it and asserts on toasts, texts, started intents and results.
 * Several helpers share the work: picture() writes a real PNG, optionally holding a QR code, and
 * pick() hands such a file back as an activity result. scan() runs the scanner screen and returns
 * its result to the main screen, and profile() rereads the doctor from the server through the
 * presenter. Native graphics mode is needed so that these bitmaps hold real pixels that ZXing can
 * encode and decode.
 */
package com.dw.chopsticksdoctor.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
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
import android.provider.MediaStore;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.bean.DoctorBean;
import com.dw.chopsticksdoctor.bean.DoctorRoleEvent;
import com.dw.chopsticksdoctor.bean.DoctorTeamBean;
import com.dw.chopsticksdoctor.bean.DynamicsBean;
import com.dw.chopsticksdoctor.iview.MineContract;
import com.dw.chopsticksdoctor.presenter.MinePresenterContract;
import com.dw.chopsticksdoctor.ui.MainActivity;
import com.dw.chopsticksdoctor.ui.ScreenTestCase;
import com.dw.chopsticksdoctor.ui.WebActivity;
import com.dw.chopsticksdoctor.ui.login.LoginActivity;
import com.dw.chopsticksdoctor.ui.mine.dynamics.DynamicsListActivity;
import com.dw.chopsticksdoctor.ui.mine.push.PushListActivity;
import com.dw.chopsticksdoctor.ui.mine.setting.SettingActivity;
import com.dw.chopsticksdoctor.ui.mine.setting.UpdatePasswordActivity;
import com.dw.chopsticksdoctor.ui.mine.setting.UpdatePhoneActivity;
import com.dw.chopsticksdoctor.ui.person.PersonActivity;
import com.dw.chopsticksdoctor.ui.person.sign.DoctorListActivity;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The 我的 tab and the screens behind it (profile, business card, scanning, feedback, dynamics,
 * pushes, team, settings) against the in-process server, as 张明华. Native graphics, so pictures
 * are real and QR codes decode.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineScreensTest extends ScreenTestCase {

    /**
     * Runs before every test, so each test begins logged in with the fixture doctor's credentials.
     */
    @Before
    public void loginFirst() {
        login("13805710001", "123456", "10001");
        // MainActivity asks for storage, the scanner for the camera as well.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** The main screen on its 我的 tab, with the doctor's info shown. */
    private static MainActivity mineTab() {
        // setup() takes the activity through create, start and resume; tab 3 is the 我的 tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        // The name view can be null until the tab's fragment has made its views, so the null check
        // comes before the text check.
        until("the doctor's info is shown", () -> main.findViewById(R.id.my_tv_name) != null && text(main, R.id.my_tv_name).equals("张明华"));
        return main;
    }

    /** Answers the pick (gallery, camera or image) that the activity started last with the file. */
    private static void pick(Activity activity, File file) {
        // Takes the newest start-for-result and replies to it with RESULT_OK and the file's Uri as
        // data.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Running the main looper lets work posted after onActivityResult, such as an upload,
        // start before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A picture file of the QR code of the text (or, for null, a picture with no code). */
    private static File picture(String text) throws Exception {
        // A 240 by 240 white bitmap; with null text it stays blank, giving a picture with no code
        // in it.
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (text != null) {
            // The matrix is asked for at 240 by 240, so each cell maps one to one onto a bitmap
            // pixel in the loops below.
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            for (int x = 0; x < 240; x++) {
                for (int y = 0; y < 240; y++) {
                    bitmap.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
        }
        // PNG is lossless, so the quality argument has no effect and the pixels stay exact for
        // decoding.
        File file = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The text of the QR code in the image view, decoded as a scan of it would be. */
    private static String decode(ImageView view) throws IOException {
        // The shown bitmap is written to a file first, because CodeUtils.analyzeBitmap takes a
        // file path.
        File file = File.createTempFile("shown", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            ((BitmapDrawable) view.getDrawable()).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A one-slot array is used so the anonymous callback can set the result; it stays null if
        // decoding fails.
        String[] text = {null};
        CodeUtils.analyzeBitmap(file.getPath(), new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap bitmap, String result) {
                text[0] = result;
            }

            @Override
            public void onAnalyzeFailed() {
            }
        });
        // The result is read straight after the call, so this relies on analyzeBitmap running its
        // callback before it returns.
        return text[0];
    }

    /** The profile as the server holds it now. */
    private DoctorBean profile() {
        // The presenter is given a view made by view(), and await is told which view callback the
        // profile arrives through.
        MinePresenterContract.UserInfoPresenter presenter = new MinePresenterContract.UserInfoPresenter();
        presenter.attachView(view(MineContract.UserInfoView.class));
        presenter.getUserInfo();
        return await("setUserInfo");
    }

    @Test
    public void mineTabShowsTheDoctorFromTheServerAndOpensTheScreensBehindIt() throws Exception {
        MainActivity main = mineTab();
        // The counts are compared with the server's own profile rather than fixed numbers, so they
        // follow the server's data.
        DoctorBean doctor = profile();
        assertEquals("本周六上午在金祝社区开展高血压义诊，欢迎居民参加。", text(main, R.id.my_tv_newDynamics));
        assertEquals(doctor.getNumber_signing() + " " + doctor.getResponse_rate() + "% " + doctor.getDjtotal(),
                text(main, R.id.my_tv_mySignNumber) + " " + text(main, R.id.my_tv_myReplyNumber) + " " + text(main, R.id.tv_djtotal));

        // The rows and the screens are parallel arrays: row k should start the class
        // com.dw.chopsticksdoctor.ui.mine. followed by screens[k].
        int[] rows = {R.id.tv_account, R.id.my_tv_myTeam, R.id.my_tv_myDynamics, R.id.my_tv_myPush, R.id.my_tv_feedback, R.id.my_tv_setting};
        String[] screens = {"account.MyAccountActivity", "TeamListActivity", "dynamics.DynamicsListActivity", "push.PushListActivity",
                "FeedBackActivity", "setting.SettingActivity"};
        for (int k = 0; k < rows.length; k++) {
            click(main.findViewById(rows[k]));
            assertEquals("com.dw.chopsticksdoctor.ui.mine." + screens[k], next(main));
            // Pops the started intent so the next row's check sees only the start caused by its
            // own click.
            shadowOf(main).getNextStartedActivity();
        }
    }

    @Test
    public void aShotOrAPictureFromTheGalleryBecomesTheAvatar() throws Exception {
        // The wait on the phone number shows that the profile has loaded before the avatar is
        // tapped.
        UserInfoActivity activity = launch(UserInfoActivity.class);
        until("the profile is shown", () -> find(activity, "13805710001") != null);
        click(activity.findViewById(R.id.userInfo_iv_head));
        choose("拍照");
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        // The camera intent names in EXTRA_OUTPUT the Uri where the shot must be written.
        Uri shot = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera app writes the shot to the file behind the Uri (takephoto_paths.xml names the roots).
        File root = "external_cache".equals(shot.getPathSegments().get(0)) ? activity.getExternalCacheDir() : activity.getCacheDir();
        // Drops the leading slash, the root segment and the slash after it; for example
        // /external_cache/a/b.jpg with a 14-character root keeps substring(16), which is a/b.jpg.
        Files.copy(picture(null).toPath(), new File(root, shot.getPath().substring(shot.getPathSegments().get(0).length() + 2)).toPath());
        // The camera result carries no data; the screen reads the shot from the file it asked for.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals("修改头像成功", toast());
        String first = profile().getImg_url();
        // The avatar URL the server now holds points at an uploaded file.
        assertTrue(first.contains("/files/"));

        click(activity.findViewById(R.id.userInfo_iv_head));
        choose("从相册选择");
        pick(activity, picture(null));
        assertEquals("修改头像成功", toast());
        // A second upload gives a URL different from the first, so the avatar really changed.
        assertNotEquals(first, profile().getImg_url());
    }

    @Test
    public void theBusinessCardShowsTheDoctorAndItsQrCode() throws Exception {
        MainActivity main = mineTab();
        click(main.findViewById(R.id.my_iv_erweima));
        Activity card = open(shadowOf(main).getNextStartedActivity());
        ImageView qr = card.findViewById(R.id.business_iv_erweima);
        // Checking for the 240-pixel width waits for the generated code bitmap, so an earlier
        // drawable of another size does not pass.
        until("the QR code is shown", () -> qr.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth() == 240);
        assertEquals("张明华 西湖区北山街道社区卫生服务中心", text(card, R.id.business_tv_name) + " " + text(card, R.id.business_tv_area));
        // The card's QR code carries type 2 and the doctor's id as JSON.
        assertEquals("{\"type\":\"2\",\"id\":\"D001\"}", decode(qr));
    }

    /** Scans the picture with the scanner that the tab opens, and hands its answer back to the tab. */
    private static void scan(MainActivity main, File picture) throws Exception {
        // Toasts are cleared so that a toast from an earlier scan cannot be read as this scan's
        // result.
        ShadowToast.reset();
        click(main.findViewById(R.id.my_iv_saoyisao));
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        Activity scanner = open(started.intent);
        // The menu item lets the scanner read a picture from the gallery instead of the camera.
        click(scanner.findViewById(R.id.scanCode_tv_menu));
        pick(scanner, picture);
        assertTrue(scanner.isFinishing());
        // Robolectric does not carry a result between activities, so the scanner's code and intent
        // are handed to the main screen by hand.
        shadowOf(main).receiveResult(started.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aScannedResidentCodeOpensThatResident() throws Exception {
        MainActivity main = mineTab();
        // A type 1 code is read as a resident, and its id is passed on as the empi extra.
        scan(main, picture("{\"type\":\"1\",\"id\":\"E1001\"}"));
        Intent person = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonActivity.class.getName(), person.getComponent().getClassName());
        assertEquals("E1001", person.getStringExtra("empi"));
        Activity resident = open(person);
        until("the resident is shown", () -> find(resident, "王秀英") != null);
    }

    @Test
    public void otherScannedTextOpensAsAWebPageAndAPictureWithNoCodeIsReported() throws Exception {
        MainActivity main = mineTab();
        // Type 2 is not a resident code, so the raw scanned text is passed on as the url of a web
        // page.
        scan(main, picture("{\"type\":\"2\",\"id\":\"D001\"}"));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("{\"type\":\"2\",\"id\":\"D001\"}", web.getStringExtra("url"));

        scan(main, picture(null));
        // A picture with no code only produces a failure toast.
        assertEquals("解析二维码失败", toast());
        // Only the scanner and its picker were started: no page and no person.
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            // Intents with no component, such as the implicit gallery pick, are allowed here along
            // with the scanner's own start.
            assertTrue(started.getComponent() == null || started.getComponent().getClassName().endsWith("ScanCodeActivity"));
        }
    }

    @Test
    public void feedbackIsSentAndEmptyFeedbackRefused() {
        FeedBackActivity activity = launch(FeedBackActivity.class);
        click(activity.findViewById(R.id.feedBack_btn_submit));
        assertEquals("请输入反馈内容", toast());
        // Empty feedback is refused and the screen stays open.
        assertFalse(activity.isFinishing());

        type(activity, R.id.feedBack_et_content, "希望增加夜间模式");
        click(activity.findViewById(R.id.feedBack_btn_submit));
        until("the screen closes", activity::isFinishing);
        assertEquals("感谢您的反馈", toast());
    }

    @Test
    public void aDynamicWithAPictureNeedsItsTextAndJoinsTheListFirst() throws Exception {
        DynamicsListActivity activity = launch(DynamicsListActivity.class);
        @SuppressWarnings("unchecked")
        RecyclerArrayAdapter<DynamicsBean.ItemsBean> list = (RecyclerArrayAdapter<DynamicsBean.ItemsBean>)
                ((EasyRecyclerView) activity.findViewById(R.id.easyRecyclerView)).getRecyclerView().getAdapter();
        // The seeded server holds one dynamic, so the count starts at 1.
        until("the list is loaded", () -> list.getCount() == 1);

        click(find(activity.findViewById(R.id.titleBar), "发布"));
        // The add-image view comes from a grid that is filled after layout, so the wait looks for
        // the one that is actually shown.
        until("the form is laid out", () -> find(activity.getWindow().getDecorView(), v -> v.getId() == R.id.itemImage_image_add && v.isShown()) != null);
        click(find(activity.getWindow().getDecorView(), v -> v.getId() == R.id.itemImage_image_add && v.isShown()));
        choose("从相册选择");
        pick(activity, picture(null));
        click(activity.findViewById(R.id.dynamics_btn_submit));
        // A picture without text is still refused.
        assertEquals("请输入动态内容", toast());

        type(activity, R.id.dynamics_et_content, "今日义诊顺利结束");
        click(activity.findViewById(R.id.dynamics_btn_submit));
        until("the dynamic is listed", () -> list.getCount() == 2);
        // The new dynamic goes to the top of the list at index 0, with its picture uploaded to a
        // server file.
        assertEquals("今日义诊顺利结束", list.getItem(0).getContent());
        assertTrue(list.getItem(0).getImages().contains("/files/"));
        // After posting, the form is hidden again.
        assertEquals(View.GONE, activity.findViewById(R.id.dynamics_layout_add).getVisibility());
    }

    @Test
    public void aTappedPushOpensWithItsResidents() {
        PushListActivity activity = launch(PushListActivity.class);
        RecyclerView rows = ((EasyRecyclerView) activity.findViewById(R.id.easyRecyclerView)).getRecyclerView();
        until("the pushes are listed", () -> rows.getAdapter().getItemCount() > 0 && rows.getChildCount() > 0);

        click(rows.getChildAt(0));
        // Waits until the latest dialog is an AlertDialog that is showing, since the details
        // arrive after a request.
        until("the details are shown", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(find(dialogView(), "秋季流感疫苗接种提醒"));
        assertNotNull(find(dialogView(), "王秀英"));
        assertNotNull(find(dialogView(), "赵桂兰"));
    }

    @Test
    public void aTeamOpensItsIntroductionWithItsMembers() throws Exception {
        TeamListActivity activity = launch(TeamListActivity.class);
        until("the team is listed", () -> find(activity, "张明华家庭医生团队") != null);
        click(((EasyRecyclerView) activity.findViewById(R.id.easyRecyclerView)).getRecyclerView().getChildAt(0));
        Activity team = open(shadowOf(activity).getNextStartedActivity());
        until("the introduction is shown", () -> find(team, "李晓燕") != null);
        assertEquals("北山街道金祝、曙光、宝石、西溪社区", text(team, R.id.teamIntroduce_tv_area));
        assertNotNull(find(team, "护士"));
    }

    @Test
    public void forASigningATeamsDoctorIsPickedAndHandedBack() throws Exception {
        // With from set to true, the list works as a picker and is titled for choosing a team.
        TeamListActivity activity = launch(TeamListActivity.class, "from", true);
        until("the teams are listed", () -> find(activity, "张明华家庭医生团队") != null);
        assertNotNull(find(activity, "选择团队"));
        click(((EasyRecyclerView) activity.findViewById(R.id.easyRecyclerView)).getRecyclerView().getChildAt(0));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DoctorListActivity.class.getName(), started.intent.getComponent().getClassName());

        Activity doctors = open(started.intent);
        until("the doctors are listed", () -> find(doctors, "李晓燕") != null);
        click(row(doctors.findViewById(R.id.recyclerView), "李晓燕"));
        assertTrue(doctors.isFinishing());
        // The doctor list's result is handed back to the team list by hand, and idling lets the
        // team list act on it.
        shadowOf(activity).receiveResult(started.intent, shadowOf(doctors).getResultCode(), shadowOf(doctors).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        // The team list finishes with the same 1024 code and puts the team and the doctor into its
        // own result.
        assertEquals(1024, shadowOf(activity).getResultCode());
        Intent picked = shadowOf(activity).getResultIntent();
        assertEquals("T01 张明华家庭医生团队 D002 李晓燕", picked.getStringExtra("team_id") + " " + picked.getStringExtra("team_name")
                + " " + picked.getStringExtra("doctor_id") + " " + picked.getStringExtra("doctor_name"));
    }

    /** The shown row of a popup's list that holds the text. */
    private static View popupRow(String text) {
        // A popup lives in its own window, so every shown window root is searched, not just the
        // activity's.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View found = root.isShown() ? find(root, text) : null;
            if (found != null) {
                // Climbs from the matching text to the direct child of the RecyclerView, which is
                // the row that takes the click.
                while (!(found.getParent() instanceof RecyclerView)) {
                    found = (View) found.getParent();
                }
                return found;
            }
        }
        // Fails the test when no shown window holds the text.
        throw new AssertionError("no popup row " + text);
    }

    @Test
    public void choseRoleTakesOneSearchedMemberPerRole() {
        String[] names = {"张明华", "王立新", "孙文博", "赵敏", "李晓燕", "周婷"};
        StringBuilder members = new StringBuilder();
        for (int k = 0; k < names.length; k++) {
            // Member k gets doctor_id D0k, bid T01-D0k and code k+1; for example member 0 is D00,
            // T01-D00 and code 1.
            members.append(k == 0 ? "" : ",").append("{\"doctor_id\":\"D0").append(k).append("\",\"doctor_bid\":\"T01-D0").append(k)
                    .append("\",\"doctor_name\":\"").append(names[k]).append("\",\"doctor_code\":").append(k + 1).append("}");
        }
        DoctorTeamBean.TeamItemsBean team = new Gson().fromJson("{\"team_id\":\"T01\",\"team_name\":\"张明华家庭医生团队\",\"member_items\":["
                + members + "]}", DoctorTeamBean.TeamItemsBean.class);
        ChoseRoleActivity screen = launch(ChoseRoleActivity.class, "team_members", team);
        // The refusal text is read from resources and not written out, so it follows the app's
        // string.
        String notChosen = screen.getString(R.string.notify_chose_doctor);
        click(screen.findViewById(R.id.btn_submit));
        assertEquals(notChosen, toast());

        int[] fields = {R.id.edt_doctor, R.id.edt_all_doctor, R.id.edt_special_doctor, R.id.edt_public_doctor, R.id.edt_nurse, R.id.edt_health};
        for (int k = 0; k < fields.length; k++) {
            TextView field = screen.findViewById(fields[k]);
            // Typing one character and pressing search opens a popup of matching members; idling
            // lets the popup show before its row is clicked.
            field.setText(names[k].substring(0, 1));
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            shadowOf(Looper.getMainLooper()).idle();
            click(popupRow(names[k]));
            assertEquals(names[k], field.getText().toString());
            // At k equal to 3, four of the six roles are filled and the nurse is still empty, so
            // submitting must be refused.
            if (k == 3) {
                // the nurse is not chosen yet: refused, and nothing kept of this try
                click(screen.findViewById(R.id.btn_submit));
                assertEquals(notChosen, toast());
            }
        }
        click(screen.findViewById(R.id.btn_submit));
        assertEquals(1024, shadowOf(screen).getResultCode());
        DoctorRoleEvent picked = shadowOf(screen).getResultIntent().getParcelableExtra("teamdata");
        // Role ids 1 to 6 follow the field order, each paired with the bid of the member picked
        // for that field.
        assertEquals("[{\"roleId\":\"1\",\"rpId\":\"T01-D00\"},{\"roleId\":\"2\",\"rpId\":\"T01-D01\"},{\"roleId\":\"3\",\"rpId\":\"T01-D02\"},"
                + "{\"roleId\":\"4\",\"rpId\":\"T01-D03\"},{\"roleId\":\"5\",\"rpId\":\"T01-D04\"},{\"roleId\":\"6\",\"rpId\":\"T01-D05\"}]", picked.role_doctor);
        // The doctor id and name come from the member picked in the first field.
        assertEquals("D00 张明华", picked.doctorId + " " + picked.doctorName);
    }

    @Test
    public void aChangedPasswordSendsTheDoctorBackToLogin() throws Exception {
        SettingActivity settings = launch(SettingActivity.class);
        click(settings.findViewById(R.id.setting_stv_updatePassword));
        Activity activity = open(shadowOf(settings).getNextStartedActivity());
        assertEquals(UpdatePasswordActivity.class, activity.getClass());
        type(activity, R.id.updatePassword_xet_oldPassword, "123456");
        type(activity, R.id.updatePassword_xet_newPassword, "888888");
        type(activity, R.id.updatePassword_xet_rePassword, "888888");
        click(activity.findViewById(R.id.updatePassword_btn_submit));
        assertEquals("修改密码成功,请重新登录", toast());
        // A password change logs the doctor out, sends them to the login screen and closes this
        // one.
        assertEquals(LoginActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
        // Logging in with the new password shows that the server took the change.
        login("13805710001", "888888", "10001");
    }

    @Test
    public void thePhoneChangesWithTheCodeSentToTheNewNumber() {
        UpdatePhoneActivity activity = launch(UpdatePhoneActivity.class);
        type(activity, R.id.updatePhone_xet_phone, "13905710009");
        click(activity.findViewById(R.id.updatePhone_tv_getCode));
        assertEquals("短信验证码已发送", toast());
        // The code is read from the in-process server for the new number, as if from the text
        // message.
        type(activity, R.id.updatePhone_xet_code, server.lastCode("13905710009"));
        click(activity.findViewById(R.id.updatePhone_btn_submit));
        // Polls the server's profile until it holds the new number, since the update is
        // asynchronous.
        until("the server holds the new number", () -> "13905710009".equals(profile().getPhone()));
    }

    @Test
    public void settingsOpenTheHelpPageAndLogOutOnConfirmation() {
        SettingActivity settings = launch(SettingActivity.class);
        click(settings.findViewById(R.id.setting_stv_help));
        Intent help = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), help.getComponent().getClassName());
        // The help page opens in WebActivity at a URL ending in /page/helpIndex.
        assertTrue(help.getStringExtra("url").endsWith("/page/helpIndex"));

        click(settings.findViewById(R.id.setting_stv_loginOut));
        assertNotNull(find(dialogView(), "您确认要退出当前账号吗？"));
        // Only after confirming does logout clear the login state, start the login screen and
        // close settings.
        click(find(dialogView(), "确定"));
        assertEquals(LoginActivity.class.getName(), next(settings));
        assertFalse(UserManager.getInstance().isLogin());
        assertTrue(settings.isFinishing());
    }
}
