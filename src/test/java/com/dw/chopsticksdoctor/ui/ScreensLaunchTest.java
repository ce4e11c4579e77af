/*
 * Smoke-tests every listed screen: the parameterized runner makes one test instance for each row
 * of screens(), each row holding an activity class and its extras. Class-wide RxJava hooks feed
 * two static fields: pending counts scheduled actions, and errors collects what reaches the plugin
 * error handler. The hooks are installed once before any row runs, and errors is cleared again for
 * each row. The test logs in, grants permissions and builds the screen. It settles until nothing
 * is pending, walks each tab of a FragmentTabHost if the screen has one, and fails with the first
 * collected error as cause.
 */
package com.dw.chopsticksdoctor.ui;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;

import com.dw.chopsticksdoctor.bean.DoctorTeamBean;
import com.dw.chopsticksdoctor.bean.OrgAllPackageBean;
import com.dw.chopsticksdoctor.bean.PersonInfoBean;
import com.dw.chopsticksdoctor.bean.SignInfoListBean;
import com.dw.chopsticksdoctor.bean.request.DoctorSignInfoBean;
import com.dw.chopsticksdoctor.bean.PersonMainBean;
import com.dw.chopsticksdoctor.bean.response.AccountInformation;
import com.dw.chopsticksdoctor.bean.response.WithDrawItem;
import com.dw.chopsticksdoctor.nim.contact.activity.AddFriendActivity;
import com.dw.chopsticksdoctor.nim.contact.activity.UserProfileActivity;
import com.dw.chopsticksdoctor.presenter.ServerTestCase;
import com.dw.chopsticksdoctor.ui.memos.AppointmentDetailsActivity;
import com.dw.chopsticksdoctor.ui.mine.AgreementServicePackagesActivity;
import com.dw.chopsticksdoctor.ui.mine.ChoseRoleActivity;
import com.dw.chopsticksdoctor.ui.mine.TeamListActivity;
import com.dw.chopsticksdoctor.ui.mine.team.OrgListActivity;
import com.dw.chopsticksdoctor.ui.mine.team.SampleChoseRoleActivity;
import com.dw.chopsticksdoctor.ui.person.AddFamilyMemberActivity;
import com.dw.chopsticksdoctor.ui.person.PersonActivity;
import com.dw.chopsticksdoctor.ui.person.PersonInfoActivity;
import com.dw.chopsticksdoctor.ui.person.PersonListActivity;
import com.dw.chopsticksdoctor.ui.person.SearchPersonActivity;
import com.dw.chopsticksdoctor.ui.person.SignInfoActivity;
import com.dw.chopsticksdoctor.ui.person.TagManagerActivity;
import com.dw.chopsticksdoctor.ui.person.auth.AuthenticationActivity;
import com.dw.chopsticksdoctor.ui.person.auth.AuthenticationByInputActivity;
import com.dw.chopsticksdoctor.ui.person.sign.DoctorListActivity;
import com.dw.chopsticksdoctor.ui.person.sign.FirstCHeckActivity;
import com.dw.chopsticksdoctor.ui.person.sign.RenewSignActivity;
import com.dw.chopsticksdoctor.ui.person.sign.SignAttachmentActivity;
import com.dw.chopsticksdoctor.ui.person.sign.SignSureActivity;
import com.dw.chopsticksdoctor.ui.person.sign.SignatureActivity;
import com.dw.chopsticksdoctor.ui.memos.MemosSignActivity;
import com.dw.chopsticksdoctor.ui.message.report.ReportDetailsActivity;
import com.dw.chopsticksdoctor.ui.message.report.ReportListActivity;
import com.dw.chopsticksdoctor.ui.mine.FeedBackActivity;
import com.dw.chopsticksdoctor.ui.mine.MyBusinessActivity;
import com.dw.chopsticksdoctor.ui.mine.ScanCodeActivity;
import com.dw.chopsticksdoctor.ui.mine.TeamIntroduceActivity;
import com.dw.chopsticksdoctor.ui.mine.UserInfoActivity;
import com.dw.chopsticksdoctor.ui.mine.account.MyAccountActivity;
import com.dw.chopsticksdoctor.ui.mine.account.TradingRecordActivity;
import com.dw.chopsticksdoctor.ui.mine.account.WithDrawActivity;
import com.dw.chopsticksdoctor.ui.mine.account.WithDrawDetailsActivity;
import com.dw.chopsticksdoctor.ui.mine.account.WithDrawListActivity;
import com.dw.chopsticksdoctor.ui.mine.dynamics.DynamicsListActivity;
import com.dw.chopsticksdoctor.ui.mine.push.PushListActivity;
import com.dw.chopsticksdoctor.ui.login.LoginActivity;
import com.dw.chopsticksdoctor.ui.mine.setting.SettingActivity;
import com.dw.chopsticksdoctor.ui.mine.setting.UpdatePasswordActivity;
import com.dw.chopsticksdoctor.ui.mine.setting.UpdatePhoneActivity;
import com.dw.chopsticksdoctor.ui.person.AddPushActivity;
import com.dw.chopsticksdoctor.ui.person.PersonPushActivity;
import com.dw.chopsticksdoctor.ui.person.ReferralActivity;
import com.dw.chopsticksdoctor.ui.person.auth.SelectDicisionsActivity;
import com.dw.chopsticksdoctor.ui.person.sign.SignProtocolActivity;
import com.dw.chopsticksdoctor.ui.person.sign.servicePackage.ChosenServicePackagesActivity;
import com.dw.chopsticksdoctor.ui.person.sign.servicePackage.ServicePackagesActivity;
import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaHooks;
import rx.plugins.RxJavaPlugins;

/**
 * Starts each screen with the extras its callers put (fragments in their host), logged in as
 * 张明华 against the in-process server, and lets its requests answer: none may throw.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ScreensLaunchTest extends ServerTestCase {
    /** Rx actions scheduled and not yet finished, so a screen is settled when none is left. */
    private static final AtomicInteger pending = new AtomicInteger();
    /** Each error that reached a subscriber: a server refusal, or a throw of the screen's own code there. */
    private static final List<Throwable> errors = new CopyOnWriteArrayList<>();

    /** As the server gives a package of a contract. */
    private static final String PACKAGES = "[{package_id:'P01',package_bid:'P01',package_name:'基础服务包',package_level_shortcode:'A',package_level:'基础包',"
            + "price:0,sing_pack_type:1,agre_effe_time:'2024-01-01',qgre_expi_time:'2024-12-31',contains_service_packs:[],"
            + "items:[{item_name:'健康咨询',item_limit_use:12,item_use_count:0,unit_price:0,offer_value:0,price:0}]}]";

    /** As the server gives a signing (C001 of 王秀英) and a team's members. */
    private static final String SIGN_INFO = "{signno:'C001',signbid:'C001',signstate:1,team_name:'张明华家庭医生团队',doctor_name:'张明华',"
            + "begintime:'2024-01-01 00:00:00',endtime:'2024-12-31 23:59:59',empi:'E1001',doctor_id:'D001',team_id:'T01',org_id:'10001',"
            + "cardno:'330106195203154425',cardtype:'C1',siteid:'3301',username:'王秀英'}";
    /**
     * Parsed by bean into an ArrayList of one member for the DoctorListActivity and
     * OrgListActivity rows; PACKAGES and SIGN_INFO are likewise shared by several rows.
     */
    private static final String MEMBERS = "[{doctor_id:'D002',doctor_name:'李晓燕',team_id:'T01',team_name:'张明华家庭医生团队',doctor_code:5,"
            + "doctor_role:'护士',doctor_bid:'T01-D002',img:''}]";

    /**
     * One row a screen: the activity, then its extras as name, value pairs (String, int, boolean
     * or Serializable). ServicePackagesActivity hosts ServicePackagesFragment and
     * CompositeServicePackagesFragment; WithDrawActivity KuaiZiBiExchangeFragment and JiFenExchangeFragment.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> screens() {
        // Each Object[] becomes one constructor call and one run of the test, named by its first
        // element; a new screen is covered by adding a row here, with its extras in name, value
        // order.
        return Arrays.asList(
                row(PersonPushActivity.class, "type", 2),
                row(AddPushActivity.class, "persons", "[{\"empi\":\"E1001\",\"name\":\"王秀英\",\"img\":\"\"}]"),
                row(SelectDicisionsActivity.class, "EXTRA_DIVISIONS_MAX", 4, "EXTRA_IS_HOUSEHOLD", true),
                row(ServicePackagesActivity.class, "empi", "E1004", "is_srowd", 0, "personal_id", "330106198506241132"),
                row(ChosenServicePackagesActivity.class, "packages", bean(OrgAllPackageBean.PackagesBean[].class, PACKAGES)),
                row(SignProtocolActivity.class),
                row(ReferralActivity.class, "person", bean(PersonMainBean.class, "{empi:'E1001',name:'王秀英',personal_id:'330106195203154425',site:'3301'}")),
                row(com.dw.chopsticksdoctor.ui.person.OrgListActivity.class),
                row(MyBusinessActivity.class),
                row(UserInfoActivity.class),
                row(DynamicsListActivity.class),
                row(PushListActivity.class),
                row(TeamIntroduceActivity.class, "team_id", "T01"),
                row(ScanCodeActivity.class),
                row(FeedBackActivity.class),
                row(MyAccountActivity.class),
                row(WithDrawActivity.class, "information", bean(AccountInformation.class, "{balance:268.5,integral:1350,integral_rate:100,integral_value:13,"
                        + "alipay_account:'13805710001',bank_card:'6222021202004567891',bank_account:'张明华',bank_name:'中国工商银行'}")),
                row(WithDrawListActivity.class),
                row(WithDrawDetailsActivity.class, "value", bean(WithDrawItem.class, "{ID:'W01',transaction_type:'1',transaction_volume:'100.00',"
                        + "bank_type:'3',bank_card:'6222021202004567891',bank_account:'张明华',state:2,audit_name:'王会计',registr_time:'2024-05-01 15:00'}")),
                row(TradingRecordActivity.class),
                row(UpdatePhoneActivity.class),
                row(AppointmentDetailsActivity.class, "id", "R101"),
                row(MemosSignActivity.class, "empi", "E1005", "idcard", "330106196310192026", "user_phone", "13588013645"),
                row(ReportListActivity.class),
                row(ReportDetailsActivity.class, "id", "RP01"),
                row(AddFriendActivity.class),
                row(UserProfileActivity.class, "account", "13805710001"),
                row(SplashActivity.class),
                row(LoginActivity.class),
                row(MainActivity.class, "isFromLogin", true),
                row(SettingActivity.class),
                row(UpdatePasswordActivity.class),
                row(WebActivity.class, "url", "http://127.0.0.1/"),
                row(PersonActivity.class, "empi", "E1001"),
                row(PersonInfoActivity.class, "empi", "E1001"),
                row(PersonListActivity.class, "type", 2),
                row(SearchPersonActivity.class, "type", 0),
                row(SignInfoActivity.class, "empi", "E1001", "personal_id", "330106195203154425", "siteid", "3301"),
                row(AgreementServicePackagesActivity.class, "personal_id", "330106195203154425", "signinfo", bean(SignInfoListBean.SignInfoBean.class, SIGN_INFO)),
                row(RenewSignActivity.class, "personal_id", "330106195203154425", "signinfo", bean(SignInfoListBean.SignInfoBean.class, SIGN_INFO),
                        "packages", bean(OrgAllPackageBean.PackagesBean[].class, PACKAGES)),
                row(AuthenticationActivity.class, "signInfo", new DoctorSignInfoBean()),
                row(AuthenticationByInputActivity.class, "idcard", "330106198506241132", "id_card_type", "C1", "name", "刘洋"),
                row(SignSureActivity.class, "signInfo", bean(DoctorSignInfoBean.class, "{id_card:'330106198506241132',id_card_type:'C1',name:'刘洋',gender:'1'}")),
                row(SignAttachmentActivity.class, "signInfo", bean(DoctorSignInfoBean.class, "{id_card:'330106198506241132',id_card_type:'C1',name:'刘洋'}")),
                row(SignatureActivity.class, "signInfo", bean(DoctorSignInfoBean.class, "{id_card:'330106198506241132',id_card_type:'C1',name:'刘洋'}")),
                row(FirstCHeckActivity.class, "idcard", "33010619470708362X", "idtype", "C1", "signid", "C002"),
                row(AddFamilyMemberActivity.class, "empi", "E1004", "family_id", "F03"),
                row(TagManagerActivity.class, "tag", new ArrayList<>(), "person", bean(PersonInfoBean.class, "{empi:'E1001'}"), "type", 1),
                row(TeamListActivity.class),
                row(DoctorListActivity.class, "team_members", bean(DoctorTeamBean.TeamItemsBean.MemberItemsBean[].class, MEMBERS)),
                row(SampleChoseRoleActivity.class, "idcard", "330106198506241132"),
                row(OrgListActivity.class, "isteam", false, "doctorlist", bean(DoctorTeamBean.TeamItemsBean.MemberItemsBean[].class, MEMBERS)),
                row(ChoseRoleActivity.class));
    }

    /**
     * The activity under test and its name, value extras, both taken from the row this instance
     * was built for.
     */
    private final Class<? extends Activity> screen;
    private final Object[] extras;

    /**
     * Receives the three elements that row() packs; the name is read only by the runner for the
     * display name, so it is not kept.
     */
    public ScreensLaunchTest(String name, Class<? extends Activity> screen, Object[] extras) {
        this.screen = screen;
        this.extras = extras;
    }

    private static Object[] row(Class<? extends Activity> screen, Object... extras) {
        // The simple name goes first because @Parameters names each run by {0}; the two
        // OrgListActivity classes of different packages therefore both show as OrgListActivity.
        return new Object[]{screen.getSimpleName(), screen, extras};
    }

    /** A bean (or, from a JSON array, an ArrayList) as the server gives it. */
    private static <T> Serializable bean(Class<T> type, String json) {
        // Gson reads leniently, so the unquoted names and single-quoted strings of the constants
        // parse; an array class such as PackagesBean[] yields an array.
        Object value = new Gson().fromJson(json, type);
        // An array is copied into an ArrayList, which is Serializable and so fits putExtra(String,
        // Serializable); any other result is cast and must itself be Serializable or the cast
        // throws.
        return value instanceof Object[] ? new ArrayList<>(Arrays.asList((Object[]) value)) : (Serializable) value;
    }

    /**
     * Runs once before every row, so the counter and the error list are shared by all screens of
     * the class.
     */
    @BeforeClass
    public static void countRxActions() {
        // RxJavaPlugins accepts an error handler only once and throws IllegalStateException on a
        // second registration, so any handler left from earlier is cleared first.
        RxJavaPlugins.getInstance().reset();
        RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
            @Override
            public void handleError(Throwable e) {
                // All errors are kept though only the first is reported; the list is a
                // CopyOnWriteArrayList because errors can arrive on scheduler threads while the
                // test thread reads it.
                errors.add(e);
            }
        });
        // Wraps every scheduled action: the count rises when it is scheduled and falls in finally
        // once it has run, so an action that throws still counts down.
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

    @AfterClass
    public static void resetRx() {
        // Removes the schedule hook and the error handler so later test classes run with plain
        // RxJava.
        RxJavaHooks.reset();
        RxJavaPlugins.getInstance().reset();
    }

    /** Runs the main looper until no Rx action is pending and nothing is left to run (10 s at most). */
    private static void settle() {
        // Gives up after 10 s without failing; the test then goes on, and only the collected
        // errors decide its outcome.
        long end = System.currentTimeMillis() + 10000;
        do {
            // Running queued main-thread tasks first lets answers posted there finish, which may
            // schedule further actions and raise pending again.
            shadowOf(Looper.getMainLooper()).idle();
            // Both must hold: pending covers work on scheduler threads, isIdle covers tasks still
            // queued on the main looper.
            if (pending.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            try {
                // Example: a request still running on a worker thread keeps pending at 1, so the
                // loop sleeps 10 ms and idles again, for about a thousand rounds at most within
                // the 10 s.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
    }

    @Test
    public void startsAndResumesWithoutThrowing() {
        login("13805710001", "123456", "10001");
        Application app = RuntimeEnvironment.getApplication();
        // After this, permission checks for these five permissions answer granted for the
        // application.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent intent = new Intent(app, screen);
        // Extras come in name, value pairs, so k steps by 2; an odd count would read past the end
        // of the array and throw.
        for (int k = 0; k < extras.length; k += 2) {
            // The extras stay in the intent's bundle unparcelled, so String, int and boolean read back too.
            intent.putExtra((String) extras[k], (Serializable) extras[k + 1]);
        }
        // errors is static and shared across rows, so anything an earlier screen left must go
        // before this screen starts.
        errors.clear();
        // setup() takes the activity through create, start, post-create, resume and visible, which
        // is the start and resume of the test's name.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        // Only screens whose layout has a view with android.R.id.tabhost get the tab walk; others
        // are checked in their first state alone.
        View host = activity.findViewById(android.R.id.tabhost);
        if (host instanceof FragmentTabHost) {
            // Each tab's fragment is started in its host.
            FragmentTabHost tabs = (FragmentTabHost) host;
            for (int k = 0; k < tabs.getTabWidget().getTabCount(); k++) {
                // Selecting tab k makes the host attach that tab's fragment; settling after each
                // tab lets its requests answer before the next tab is selected.
                tabs.setCurrentTab(k);
                settle();
            }
        }
        if (!errors.isEmpty()) {
            // Only the first error becomes the cause; the rest stay in the list until the next row
            // clears it.
            throw new AssertionError("a request of the screen failed", errors.get(0));
        }
    }
}
