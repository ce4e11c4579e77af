/*
 * Tests LoginPresenter against an HttpServer on a free loopback port, whose base URL reaches the
 * presenter through the api.base.url system property set before each test. Each request's path and
 * body are appended to received, and every response is the current answer string, so a test sets
 * answer before it triggers a call. FakeView counts loading calls and keeps the messages, the last
 * user, the organisation list and whether the organisation was cleared. Responses arrive on
 * another thread, so waitFor pumps the main looper until one of those fields changes.
 */
package com.dw.chopsticksdoctor.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dw.chopsticksdoctor.bean.OrgInfoBean;
import com.dw.chopsticksdoctor.bean.SitePersonalizationBean;
import com.dw.chopsticksdoctor.bean.UserBean;
import com.dw.chopsticksdoctor.iview.LoginContract;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * LoginPresenter against a tiny in-test server that answers every request with {@link #answer}
 * and records what it received.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {
    private HttpServer server;
    /**
     * Synchronized because the server's handler thread appends to it while the test thread reads
     * it in assertions.
     */
    private final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Volatile so a value a test sets is seen by the handler thread; the default reply has code
     * 100 and null data.
     */
    private volatile String answer = "{\"code\":100,\"msg\":\"ok\",\"data\":null}";
    private final FakeView view = new FakeView();
    private final LoginPresenterContract.LoginPresenter presenter = new LoginPresenterContract.LoginPresenter();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress when the
        // base URL is built; a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // Reads the body to end of stream so the form parameters, such as phone=...&pwd=...,
            // can be recorded as sent.
            for (int b; (b = in.read()) != -1; ) body.write(b);
            // Each entry is the path, a space, then the raw body, for example "/getDoctorJobOrg
            // phone=13812345678".
            received.add(exchange.getRequestURI().getPath() + " " + body.toString("UTF-8"));
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            // The length is the byte count of the UTF-8 encoding, not the character count, since
            // answers hold Chinese text.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Set after start so the chosen port is known, and before attachView and any request.
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        presenter.attachView(view);
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Cleared so a stopped server's address does not carry over into other test classes.
        System.clearProperty("api.base.url");
    }

    @Test
    public void badInputShowsItsMessageAndSendsNothing() {
        // Each of these three calls breaks one rule: a ten-digit phone, an empty password, a null
        // org. Each should add only its own message, in this order.
        presenter.login("1381234567", "secret", "org1");
        presenter.login("13812345678", "", "org1");
        presenter.login("13812345678", "secret", null);
        assertEquals(Arrays.asList("请输入正确的手机号码", "请输入账号密码", "请选择你所在的机构"), view.messages);

        // A valid login afterwards is the only request the server ever sees.
        answer = "{\"code\":100,\"msg\":\"ok\",\"data\":{\"phone\":\"13812345678\"}}";
        presenter.login("13812345678", "secret", "org1");
        waitFor(() -> view.loggedIn != null);
        // apptype=2 appears in the body although the test never passes it, so the presenter adds
        // it.
        assertEquals(Collections.singletonList("/login phone=13812345678&pwd=secret&apptype=2&orgid=org1"), received);
    }

    @Test
    public void doctorJobOrgRoundTrip() {
        answer = "{\"code\":100,\"msg\":\"ok\",\"data\":[{\"orgname\":\"一院\",\"orgid\":\"o1\",\"siteid\":\"s1\"}]}";
        presenter.getDoctorJobOrg("13812345678");
        waitFor(() -> view.orgs != null);
        assertEquals("o1", view.orgs.get(0).getOrgid());
        assertEquals(Collections.singletonList("/getDoctorJobOrg phone=13812345678"), received);
        // Zero means every showLoading was matched by a hideLoading.
        assertEquals(0, view.loading);
    }

    @Test
    public void doctorJobOrgErrorShowsMessageAndClearsOrg() {
        answer = "{\"code\":201,\"msg\":\"该手机号未注册\",\"data\":null}";
        presenter.getDoctorJobOrg("13800000000");
        // A code other than 100 should reach the view as showMessage with msg, followed by
        // clearOrg.
        waitFor(() -> view.orgCleared);
        assertEquals(Collections.singletonList("该手机号未注册"), view.messages);
        assertEquals(0, view.loading);
    }

    /** Runs the main looper until the io thread's answer has been delivered. */
    private void waitFor(java.util.function.BooleanSupplier condition) {
        // Five-second limit; the assertion fails the test on timeout instead of looping forever.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs the tasks queued on Robolectric's main looper, where the presenter's callbacks
            // are posted.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static class FakeView implements LoginContract.Login {
        final List<String> messages = new ArrayList<>();
        /**
         * showLoading increments it and hideLoading decrements it, so a balanced request ends at
         * zero.
         */
        int loading;
        UserBean loggedIn;
        List<OrgInfoBean> orgs;
        boolean orgCleared;

        @Override
        public void showMessage(String msg) {
            messages.add(msg);
        }

        @Override
        public void showLoading() {
            loading++;
        }

        @Override
        public void hideLoading() {
            loading--;
        }

        @Override
        public void noNetWork() {
        }

        @Override
        public void loginSuccess(UserBean userBean) {
            loggedIn = userBean;
        }

        @Override
        public void getDoctorJobOrgSuccess(List<OrgInfoBean> orgInfoBeans) {
            orgs = orgInfoBeans;
        }

        @Override
        public void setSitePersonalization(SitePersonalizationBean sitePersonalizationBean) {
        }

        @Override
        public void clearOrg() {
            orgCleared = true;
        }
    }
}
