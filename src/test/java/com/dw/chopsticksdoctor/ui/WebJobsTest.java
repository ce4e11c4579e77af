/*
 * Checks the in-app web screen against pages served by this test's local HTTP server, after
 * logging in before each test. Each test fetches the page itself to check its HTML. It then
 * launches WebActivity with that address in the "url" extra and plays the page load on the shadow
 * WebView by handing the served title to the chrome client. It then asserts on what the screen
 * does: its result code, started intents, dialogs, toasts, EventBus posts and the JavaScript
 * bridge objects, which are called directly as the page would call them. ScreenTestCase supplies
 * the helpers and the server.
 */
package com.dw.chopsticksdoctor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.ContactsContract;
import android.webkit.WebView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.api.FactoryInters;
import com.dw.chopsticksdoctor.bean.MessageEvent;
import com.dw.chopsticksdoctor.ui.mine.setting.SettingActivity;
import com.dw.chopsticksdoctor.ui.person.SearchPersonActivity;
import com.dw.chopsticksdoctor.utils.AndroidInterface;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Issue 14: WebActivity over the AgentWeb replacement, the server's pages and the JS bridge. */
public class WebJobsTest extends ScreenTestCase {

    @Before
    public void loginFirst() {
        // Runs before every test, so each screen starts with a logged-in account.
        login("13805710001", "123456", "10001");
    }

    /** The status and HTML of the page at the address, from this test's server. */
    private String page(String address) throws IOException {
        URI uri = URI.create(address);
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + uri.getRawPath()
                + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery())).openConnection();
        // On a status other than 200 the error stream is read, so error pages such as the 404 for
        // a resident of another site still yield their HTML.
        try (InputStream in = c.getResponseCode() == 200 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // Copies the body one byte at a time until read returns -1 at end of stream.
            for (int b; (b = in.read()) != -1; ) {
                body.write(b);
            }
            // The result is the status, a space, then the UTF-8 body. Callers test the prefix "200
            // " or take the first four characters "404 ".
            return c.getResponseCode() + " " + new String(body.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static String title(String html) {
        // The 7 skips the length of "<title>". Without a title tag, indexOf gives -1 and substring
        // throws.
        return html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));
    }

    private static WebView webView(Activity web) {
        // Searches the window's view tree for the WebView, because the activity creates it in code
        // rather than exposing it.
        return (WebView) find(web.getWindow().getDecorView(), v -> v instanceof WebView);
    }

    /** What the WebView does once the page has loaded: it reports the page's title. */
    private void loaded(Activity web, String address) throws IOException {
        WebView view = webView(web);
        // Proves the activity loaded exactly the given address before the load is simulated.
        assertEquals(address, shadowOf(view).getLastLoadedUrl());
        // The shadow WebView never runs the page, so the title read from the served HTML is fed to
        // onReceivedTitle as a real load would.
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, title(page(address)));
        // Runs the UI work that the title callback posted, so the toolbar shows the title before
        // any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void helpOpensFromSettingsWithItsTitleAndGoesBack() throws Exception {
        SettingActivity settings = launch(SettingActivity.class);
        click(settings.findViewById(R.id.setting_stv_help));
        Intent started = shadowOf(settings).getNextStartedActivity();
        // The help row must pass FactoryInters.helpIndex in the "url" extra, and the web screen is
        // opened from that same intent.
        assertEquals(FactoryInters.helpIndex, started.getStringExtra("url"));
        Activity web = open(started);
        loaded(web, FactoryInters.helpIndex);
        assertNotNull(find(web, "帮助中心"));
        // The back button on a page with no history finishes the screen.
        click(find(web, "返回"));
        assertTrue(web.isFinishing());
    }

    /** Receives the EventBus events the web screen posts. */
    public static class Events {
        /**
         * Records event types in the order they arrive, so a comparison like "[4]" also catches
         * duplicate posts.
         */
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent event) {
            types.add(event.getType());
        }
    }

    @Test
    public void pageEndsSaveWith1024AndTheSigningPageClosesTheSignScreens() throws Exception {
        String items = FactoryInters.taskItems + "?empi=E1001&siteid=3301";
        String html = page(items);
        assertTrue(html, html.startsWith("200 ") && html.contains("王秀英的服务项目") && html.contains("高血压专项包")
                && html.contains("动态血压监测") && html.contains("href=\"http://save\""));
        Activity web = launch(WebActivity.class, "url", items);
        loaded(web, items);
        WebView view = webView(web);
        // The page's 保存 link
        shadowOf(view).getWebViewClient().onPageStarted(view, "http://save", null);
        assertEquals(1024, shadowOf(web).getResultCode());
        assertTrue(web.isFinishing());

        // A search screen of type 0 is opened first so the test can see the signing page close it.
        Activity search = launch(SearchPersonActivity.class, "type", 0);
        Events events = new Events();
        // Registered before the signing page opens so that its post is not missed.
        EventBus.getDefault().register(events);
        try {
            Activity signing = launch(WebActivity.class, "url", items);
            WebView signingView = webView(signing);
            // This title marks the signing page, which changes what back does.
            shadowOf(signingView).getWebChromeClient().onReceivedTitle(signingView, "签约数据处理中");
            click(find(signing, "返回"));
            assertTrue(signing.isFinishing());
            assertTrue(search.isFinishing());
            // Back on the signing page posts exactly one event, of type 4, and finishes the search
            // screen too.
            assertEquals("[4]", events.types.toString());
        } finally {
            // Unregistering in finally keeps the shared default bus from holding this subscriber
            // into later tests.
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void healthViewFiltersThroughThePageAndItsCallsReachTheBridge() throws Exception {
        String health = FactoryInters.healthViewer + "?empi=E1001&siteid=3301&apptype=2";
        String html = page(health);
        assertTrue(html, html.contains("王秀英的健康档案") && html.contains("血压146/92mmHg")
                && html.contains("healthView.CallPhone('13957110231')") && html.contains("function AppSlectDate()"));
        Activity web = launch(WebActivity.class, "url", health);
        loaded(web, health);
        assertNotNull(find(web, "健康视图"));
        click(find(web, "筛选"));
        WebView view = webView(web);
        // The filter button runs the page's own AppSlectDate() rather than native code.
        assertEquals("AppSlectDate()", shadowOf(view).getLastEvaluatedJavascript());

        // The page's links call the bridge.
        AndroidInterface bridge = (AndroidInterface) shadowOf(view).getJavascriptInterface("healthView");
        // Called directly, as the page's tel link calls it through the "healthView" interface.
        bridge.CallPhone("13957110231");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(inDialog("拨打电话：13957110231") != null);
        // An empty number gives a "no number" dialog instead of a call prompt.
        bridge.CallPhone("");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(inDialog("没有电话号码") != null);
        bridge.clearH5Cache();
        assertEquals("已清除缓存", toast());
        // Opening contacts starts an ACTION_VIEW intent on the contacts URI.
        bridge.OpenPhone();
        Intent contacts = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " " + ContactsContract.Contacts.CONTENT_URI, contacts.getAction() + " " + contacts.getData());
        // The MD5 of the parameters and the secret, for the page's own requests.
        assertEquals("3b9a6ee39c4b0bb2950b6f9c729be868", bridge.paramsign("empi=E1001&siteid=3301", "s3cr3t"));
    }

    @Test
    public void authorisationPageReadsTheCardThroughTheOcrCameraWhenOnline() throws Exception {
        String html = page(FactoryInters.authAgreement);
        assertTrue(html, title(html).equals("实名认证授权书") && html.contains("myInterfaceName.readcard()"));
        Activity web = launch(WebActivity.class, "url", FactoryInters.authAgreement);
        loaded(web, FactoryInters.authAgreement);
        AndroidInterface bridge = (AndroidInterface) shadowOf(webView(web)).getJavascriptInterface("myInterfaceName");
        // While online, reading the card starts the OCR camera for result with request code 10001,
        // set to the ID card front.
        bridge.readcard();
        ShadowActivity.IntentForResult camera = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        assertEquals(10001, camera.requestCode);
        assertEquals("IDCardFront", camera.intent.getStringExtra("contentType"));

        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline, so the second call shows the network dialog and
        // starts no camera.
        shadowOf(network).setActiveNetworkInfo(null);
        bridge.readcard();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(inDialog("请检查您的网络连接") != null);
    }

    @Test
    public void pagesAreBuiltFromTheStoreAndRefuseAResidentOfAnotherSite() throws Exception {
        String agreement = page(FactoryInters.registerAgreement);
        assertEquals("用户注册协议", title(agreement));
        assertTrue(agreement.contains("妥善保管账号与密码"));
        // A resident of this site with no signed services gets a page saying so rather than an
        // error.
        assertTrue(page(FactoryInters.taskItems + "?empi=E1004&siteid=3301").contains("暂无签约服务"));

        String other = page(FactoryInters.healthViewer + "?empi=E1001&siteid=3302");
        // A site that does not match the resident gives status 404 and the error title.
        assertEquals("404 出错了", other.substring(0, 4) + title(other));
        assertTrue(other.contains("该居民不在此站点"));
        // Without an empi the page asks for a resident instead of failing.
        assertTrue(page(FactoryInters.taskItems + "?siteid=3301").contains("请填写居民"));
    }
}
