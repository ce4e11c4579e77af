/*
 * Exercises the app's start, login, main-screen and logout flows through the real activities under
 * Robolectric, with the API served by the in-process server held in the inherited server field.
 * Tests drive screens with the base class's helpers (launch, click, type, until, inDialog, toast,
 * next, open). They read the outcome from the UserManager singleton, shared preferences, started
 * intents and the main looper, which is idled explicitly so that posted work runs. Most tests log
 * in through login(...) first, so a stored user exists before the screen under test opens. The
 * update tests may move the server to another port and edit its data in place before launching the
 * main screen.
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
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.api.FactoryInters;
import com.dw.chopsticksdoctor.nim.preference.Preferences;
import com.dw.chopsticksdoctor.receiver.jpush.JPushTool;
import com.dw.chopsticksdoctor.ui.login.LoginActivity;
import com.dw.chopsticksdoctor.ui.memos.MemosFragment;
import com.dw.chopsticksdoctor.ui.message.MessageFragment;
import com.dw.chopsticksdoctor.ui.mine.MineFragment;
import com.dw.chopsticksdoctor.ui.mine.setting.SettingActivity;
import com.dw.chopsticksdoctor.ui.mine.setting.UpdatePasswordActivity;
import com.dw.chopsticksdoctor.ui.person.PersonFragment;
import com.google.gson.JsonObject;
import com.loper7.base.widget.GuideBanner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import q.rorbin.badgeview.QBadgeView;
import server.ApiServer;

/** Issue 7: start, log in, the main screen and log out, as a user does them, against the in-process server. */
public class LoginJobsTest extends ScreenTestCase {
    /**
     * The first doctor account, used for every login in this class.
     */
    private static final String PHONE = "13805710001";

    /**
     * Both storage permissions are granted up front so that screens which ask for them go on
     * without a permission dialog in the way.
     */
    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Taps the button with this text in the dialog currently shown.
     */
    private static void closeDialog(String button) {
        click(inDialog(button));
    }

    // ---- start ----

    @Test
    public void startShowsTheGuideOnAFirstRunAndAfterAnUpgradeElseGoesStraightOn() throws Exception {
        // On a first run the guide banner shows, and only its enter button on the last page leads
        // on.
        SplashActivity splash = launch(SplashActivity.class);
        GuideBanner guide = splash.findViewById(R.id.base_splash_banner);
        assertTrue(guide.isShown());
        // Moves the banner to its third page, where the enter button is tapped.
        guide.setCurrentItem(2);
        click(splash.findViewById(R.id.base_splash_enter));
        assertEquals(LoginActivity.class.getName(), next(splash));

        // The guide was seen in this version: a stored user goes straight to the main screen.
        login(PHONE, "123456", "10001");
        splash = launch(SplashActivity.class);
        assertFalse(splash.findViewById(R.id.base_splash_banner).isShown());
        // Without a guide, the splash screen moves on only after a delay, so the looper's clock is
        // advanced two seconds before the next activity is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), next(splash));

        // After an upgrade the guide shows again, and the stored user is cleared.
        Application app = RuntimeEnvironment.getApplication();
        // Raising the installed package's versionCode makes the app look upgraded to the splash
        // screen on its next launch.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        splash = launch(SplashActivity.class);
        guide = splash.findViewById(R.id.base_splash_banner);
        assertTrue(guide.isShown());
        guide.setCurrentItem(2);
        click(splash.findViewById(R.id.base_splash_enter));
        assertEquals(LoginActivity.class.getName(), next(splash));
        // After the upgrade path, the stored user is gone as well as the guide being shown again.
        assertNull(UserManager.getInstance().getUser());
    }

    // ---- log in ----

    /** The login screen with the one-time hint closed and the phone typed. */
    private LoginActivity loginScreen(String phone) {
        grantStorage();
        LoginActivity screen = launch(LoginActivity.class);
        // The hint appears only once, so it is closed only when it is there.
        if (inDialog("确定") != null) {
            closeDialog("确定");
        }
        type(screen, R.id.login_et_phone, phone);
        // Toasts raised while the screen opened are cleared, so toast() later reads only the one
        // caused by the test's own action.
        ShadowToast.reset();
        return screen;
    }

    @Test
    public void logInPicksAnOrganisationStoresTheDoctorAndOpensTheMainScreen() throws Exception {
        LoginActivity screen = loginScreen(PHONE);
        // Tapping the password field looks up the phone's organisations; the first is picked.
        click(screen.findViewById(R.id.login_et_psw));
        // The lookup answers asynchronously, so the test polls until the organisation label is
        // filled.
        until("the organisation is picked", () -> text(screen, R.id.login_tv_org).length() > 0);
        assertEquals("西湖区北山街道社区卫生服务中心", text(screen, R.id.login_tv_org));
        click(screen.findViewById(R.id.login_tv_org));
        choose("西湖区翠苑街道社区卫生服务中心");
        // Choosing another organisation loads that site's functions, and login is tried only after
        // they have arrived.
        until("the site's functions are loaded", () -> UserManager.getInstance().getFunction().isCanSign());
        type(screen, R.id.login_et_psw, "123456");
        click(screen.findViewById(R.id.login_tv_login));
        // next(screen) stays null until the login answer has been handled and the screen has
        // started its successor.
        until("the main screen opens", () -> next(screen) != null);

        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(UserManager.getInstance().isLogin());
        // Doctor id and organisation id are joined in one string, so a single assert reports both.
        assertEquals("D001 10002", UserManager.getInstance().getUser().getDoctor_id() + " " + UserManager.getInstance().getUser().getOrg_id());
        // The login also stores a push alias under the jpush preferences, and the IM account in
        // Preferences.
        assertEquals("tk-d001-3f9a", screen.getSharedPreferences("jpush", 0).getString("alias", null));
        assertEquals("doc_d001", Preferences.getUserAccount());
        assertTrue(screen.isFinishing());

        // The IM login through the NIM stand-in succeeds: no retry dialog.
        Activity main = open(started);
        // The IM login result is delivered on the main looper, so it is idled before the retry
        // dialog is looked for.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(inDialog("聊天异常，请重新登陆") != null);
        assertEquals("消息", ((TextView) ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getCurrentTabView()
                .findViewById(R.id.maintabar_text)).getText().toString());
    }

    @Test
    public void logInRefusesBadInputAndOpensTheAgreement() throws Exception {
        // A seven-digit phone is refused on the device before any server call.
        LoginActivity screen = loginScreen("1380571");
        click(screen.findViewById(R.id.login_et_psw));
        assertEquals("请输入正确的手机号", toast());

        // An unknown phone: the server's message, and no organisation to pick.
        type(screen, R.id.login_et_phone, "13900000000");
        click(screen.findViewById(R.id.login_et_psw));
        assertEquals("该手机号未注册", toast());
        // The organisation label stays empty when the server knows no organisations for the phone.
        assertEquals("", text(screen, R.id.login_tv_org));

        type(screen, R.id.login_et_phone, PHONE);
        click(screen.findViewById(R.id.login_et_psw));
        until("the site's functions are loaded", () -> UserManager.getInstance().getFunction().isCanSign());
        type(screen, R.id.login_et_psw, "000000");
        ((CheckBox) screen.findViewById(R.id.register_cb_agreement)).setChecked(false);
        click(screen.findViewById(R.id.login_tv_login));
        // With the agreement unticked, the form refuses locally even though phone and password are
        // filled.
        assertEquals("请阅读并同意平台协议", toast());
        ((CheckBox) screen.findViewById(R.id.register_cb_agreement)).setChecked(true);
        click(screen.findViewById(R.id.login_tv_login));
        // With the agreement ticked, the wrong password goes to the server and its message is
        // shown; no login is stored and no screen opens.
        assertEquals("密码错误", toast());
        assertFalse(UserManager.getInstance().isLogin());
        assertNull(next(screen));

        click(screen.findViewById(R.id.register_tv_agreement));
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The agreement link opens the web screen with the register-agreement address from
        // FactoryInters.
        assertEquals(FactoryInters.registerAgreement, web.getStringExtra("url"));
    }

    @Test
    public void aPhoneCutShortBeforeTheSitesAnswerLeavesTheFormLocked() {
        LoginActivity screen = loginScreen(PHONE);
        click(screen.findViewById(R.id.login_et_psw));
        // The organisation is picked before the site's functions arrive, and the phone is then cut
        // to two digits in that gap.
        until("the organisation is picked", () -> text(screen, R.id.login_tv_org).length() > 0);
        // the site's answer (with its phone-prefix rules) is still on its way
        type(screen, R.id.login_et_phone, "13");
        until("the site's functions are loaded", () -> UserManager.getInstance().getFunction().isCanSign());
        // Once the functions have arrived, the button stays disabled because the phone now in the
        // field is too short.
        assertFalse(screen.findViewById(R.id.login_tv_login).isEnabled());
    }

    @Test
    public void loggedInElsewhereEndsTheSessionsOnTheLoginScreen() {
        login(PHONE, "123456", "10001");
        // The alias set here is the one a login stores, as the login test shows.
        JPushTool.getInstance(RuntimeEnvironment.getApplication()).setAlias("tk-d001-3f9a", new HashSet<String>());
        grantStorage();
        // Opened with canBack false, the login screen should show the logged-in-elsewhere dialog,
        // end the login, drop the stored alias and keep the phone filled in.
        LoginActivity screen = launch(LoginActivity.class, "canBack", false);
        assertNotNull(inDialog("您的账户在其他地方登录"));
        assertFalse(UserManager.getInstance().isLogin());
        assertNull(screen.getSharedPreferences("jpush", 0).getString("alias", null));
        assertEquals(PHONE, text(screen, R.id.login_et_phone));
    }

    // ---- the main screen ----

    private static QBadgeView badge(MainActivity main) {
        // The badge is a view added inside the tab host, so it is found by type rather than by id.
        return (QBadgeView) find(main.findViewById(android.R.id.tabhost), v -> v instanceof QBadgeView);
    }

    @Test
    public void mainScreenTabsSwitchTheirPagesAndTheBadgeFollowsTheBroadcast() throws Exception {
        login(PHONE, "123456", "10001");
        grantStorage();
        MainActivity main = launch(MainActivity.class, "isFromLogin", true);
        // before the tabs switch: each return to 消息 counts the messages again and sends its own count
        until("the message tab has counted its unread messages", () -> badgeNumber(badge(main)) > 0);
        // A broadcast on the action the badge listens for, carrying 9 unread messages, must
        // replace the count the message tab set.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("BROADCAST_ACTION").putExtra("unReadNum", 9));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9, badgeNumber(badge(main)));
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        Class<?>[] pages = {PersonFragment.class, MemosFragment.class, MineFragment.class, MessageFragment.class};
        String[] names = {"居民", "待办", "我的", "消息"};
        for (int k = 0; k < pages.length; k++) {
            // Tabs are clicked in the order 1, 2, 3, 0: for k = 3, (3 + 1) % 4 = 0 returns to 消息,
            // the tab the screen opened on, so pages[k] and names[k] match each click.
            click(tabs.getTabWidget().getChildTabViewAt((k + 1) % 4));
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.container_fragment);
            assertEquals(names[k], tabs.getCurrentTabTag());
            assertEquals(pages[k], shown.getClass());
            assertTrue(shown.isVisible());
            // The selected tab's label is drawn in the accent colour.
            assertEquals(main.getResources().getColor(R.color.colorAccent),
                    ((TextView) tabs.getCurrentTabView().findViewById(R.id.maintabar_text)).getCurrentTextColor());
        }
    }

    /** Answers the storage request that the main screen made last. */
    private static void answerStorage(MainActivity main, int result) {
        // Answers the last permission request that Robolectric recorded, so the screen must
        // already have asked.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertNotNull(asked);
        // Every requested permission gets the same result; only a grant is also recorded with the
        // application, so later permission checks see it.
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, result);
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        }
        // as the system's answer does, the activity may ask again afterwards
        ReflectionHelpers.setField(main, "mHasCurrentPermissionsRequest", false);
        // The flag cleared on the line above is the field by which the activity tracks a pending
        // request; with it false, the activity can ask again after this answer.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mainScreenAsksForStorageAndClosesWhenRefused() {
        login(PHONE, "123456", "10001");
        MainActivity main = launch(MainActivity.class);
        answerStorage(main, PackageManager.PERMISSION_DENIED);
        // A refusal brings up a dialog explaining why storage is needed.
        assertTrue(inDialog("请给予相应的存储权限,方便你的使用") != null);
        ShadowToast.reset();
        closeDialog("取消");
        // Cancelling that dialog shows a toast and closes the main screen.
        assertEquals("请给予相应的权限保证您的正常使用", toast());
        assertTrue(main.isFinishing());
    }

    /**
     * FactoryInters' addresses keep the base URL of the first test that read them; the server
     * moves to that port when it is not this test's.
     */
    private void serveAt(String address) throws IOException {
        // The port is read from the address FactoryInters holds for the version check.
        int port = URI.create(address).getPort();
        // The server is restarted only when its port differs, so a test that fixed the addresses
        // keeps the running server.
        if (port != server.port()) {
            server.stop();
            server = ApiServer.start(port);
            // The base URL property is set to the same port, so later reads agree with the
            // restarted server.
            System.setProperty("api.base.url", "http://127.0.0.1:" + port + "/");
        }
    }

    /** Runs a main screen's update check to its end; true when it offered an update. */
    private boolean offersUpdate() {
        grantStorage();
        MainActivity main = launch(MainActivity.class);
        // The check counts as finished when no live thread named update-check remains; the looper
        // is then idled so any dialog it posted is shown.
        until("the update check is done", () -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().equals("update-check") && t.isAlive()));
        shadowOf(Looper.getMainLooper()).idle();
        // The offer is recognised by its dialog, which names the version found.
        boolean offered = inDialog("发现新版本 1.1.0") != null;
        return offered;
    }

    /** The server holds version 1.1.0 (2), newer than the app's. */
    private void newerVersionOnTheServer() throws ReflectiveOperationException {
        // The server's private db field is read by reflection, and its first app_versions entry is
        // edited in place, so the next version request returns the newer version without a
        // restart.
        Field db = ApiServer.class.getDeclaredField("db");
        db.setAccessible(true);
        JsonObject version = ((JsonObject) db.get(server)).getAsJsonArray("app_versions").get(0).getAsJsonObject();
        version.addProperty("version_number", "2");
        version.addProperty("version_name", "1.1.0");
    }

    @Test
    public void mainScreenOffersAnUpdateOnlyWhenTheServerHoldsANewerVersion() throws Exception {
        // The server must sit at the port FactoryInters.appVersion points to before the main
        // screen makes its check.
        serveAt(FactoryInters.appVersion);
        login(PHONE, "123456", "10001");
        // With the server's data as loaded, no update is offered.
        assertFalse(offersUpdate());

        newerVersionOnTheServer();
        assertTrue(offersUpdate());
        // The offer also has a postpone button.
        assertTrue(inDialog("以后再说") != null);
    }

    @Test
    public void storageGrantedOnTheRetryStartsTheUpdateCheck() throws Exception {
        serveAt(FactoryInters.appVersion);
        login(PHONE, "123456", "10001");
        newerVersionOnTheServer();
        MainActivity main = launch(MainActivity.class, "isFromLogin", true);
        // The first request is refused, and confirming the dialog that follows makes the screen
        // ask again.
        answerStorage(main, PackageManager.PERMISSION_DENIED);
        closeDialog("确认");
        // Granting the second request starts the update check that the refusal held back, and the
        // screen stays open.
        answerStorage(main, PackageManager.PERMISSION_GRANTED);
        until("the update is offered", () -> inDialog("发现新版本 1.1.0") != null);
        assertFalse(main.isFinishing());
    }

    // ---- log out ----

    @Test
    public void logOutFromSettingsGoesBackToLogin() {
        login(PHONE, "123456", "10001");
        SettingActivity settings = launch(SettingActivity.class);
        click(settings.findViewById(R.id.setting_stv_loginOut));
        // Cancelling the confirmation keeps the login.
        closeDialog("取消");
        assertTrue(UserManager.getInstance().isLogin());
        click(settings.findViewById(R.id.setting_stv_loginOut));
        // Confirming ends the login, opens the login screen and finishes the settings screen.
        closeDialog("确定");
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals(LoginActivity.class.getName(), next(settings));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void passwordChangeLogsOutToLogin() throws Exception {
        login(PHONE, "123456", "10001");
        UpdatePasswordActivity change = launch(UpdatePasswordActivity.class);
        type(change, R.id.updatePassword_xet_oldPassword, "123456");
        type(change, R.id.updatePassword_xet_newPassword, "abc12345");
        type(change, R.id.updatePassword_xet_rePassword, "abc12345");
        click(change.findViewById(R.id.updatePassword_btn_submit));
        // The screen waits for the server's answer before the login screen opens.
        until("the login screen opens", () -> next(change) != null);
        assertEquals("修改密码成功,请重新登录", toast());
        grantStorage();
        // Opening the login screen shows the login is ended while the stored user keeps the phone.
        open(shadowOf(change).getNextStartedActivity());
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals(PHONE, UserManager.getInstance().getUser().getPhone());
        // The server now holds the new password.
        login(PHONE, "abc12345", "10001");
    }
}
