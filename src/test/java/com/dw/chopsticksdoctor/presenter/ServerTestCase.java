package com.dw.chopsticksdoctor.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.bean.UserBean;
import com.dw.chopsticksdoctor.iview.LoginContract;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import server.ApiServer;

/**
 * Starts the replacement server (stubs/server, seeded from data.json) in-process on a free port,
 * points ServiceFactory at it, and records every call a presenter makes on its view.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {
    protected ApiServer server;
    /** Each view call as {method name, arguments...}, in order. */
    protected final List<Object[]> calls = Collections.synchronizedList(new ArrayList<Object[]>());

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.port() + "/");
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("api.base.url");
    }

    /** A view of the given contract that records every call in {@link #calls}. */
    protected <V> V view(Class<V> contract) {
        return contract.cast(Proxy.newProxyInstance(contract.getClassLoader(), new Class<?>[]{contract}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "equals":
                    return proxy == args[0];
                case "toString":
                    return contract.getSimpleName();
                default:
                    List<Object> call = new ArrayList<>();
                    call.add(method.getName());
                    if (args != null) {
                        call.addAll(Arrays.asList(args));
                    }
                    calls.add(call.toArray());
                    return null;
            }
        }));
    }

    /**
     * Runs the main looper until the view has received the named call (the answer comes from the
     * io thread), removes the calls up to it, and returns its first argument.
     */
    @SuppressWarnings("unchecked")
    protected <T> T await(String method) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (calls) {
                for (int k = 0; k < calls.size(); k++) {
                    Object[] call = calls.get(k);
                    if (call[0].equals(method)) {
                        calls.subList(0, k + 1).clear();
                        return call.length > 1 ? (T) call[1] : null;
                    }
                }
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        List<String> names = new ArrayList<>();
        for (Object[] call : calls) {
            names.add(call[0] + (call.length > 1 ? "(" + call[1] + ")" : ""));
        }
        fail("no " + method + " call; the view got " + names);
        return null;
    }

    /** Whether the view has received the named call (among those not yet awaited). */
    protected boolean received(String method) {
        synchronized (calls) {
            for (Object[] call : calls) {
                if (call[0].equals(method)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Asserts that the action gave the view only this message, and sent no request (none showed loading). */
    protected void assertRefused(String message, Runnable action) {
        shadowOf(Looper.getMainLooper()).idle();
        calls.clear();
        action.run();
        shadowOf(Looper.getMainLooper()).idle();
        synchronized (calls) {
            assertEquals(1, calls.size());
            assertEquals("showMessage " + message, calls.get(0)[0] + " " + calls.get(0)[1]);
            calls.clear();
        }
    }

    /** Logs in through LoginPresenter and stores the user as LoginActivity does. */
    protected UserBean login(String phone, String pwd, String orgId) {
        LoginPresenterContract.LoginPresenter presenter = new LoginPresenterContract.LoginPresenter();
        presenter.attachView(view(LoginContract.Login.class));
        presenter.login(phone, pwd, orgId);
        UserBean user = await("loginSuccess");
        UserManager.getInstance().setLogin(user);
        calls.clear();
        return user;
    }
}
