/*
 * Shows a web page in an AgentWeb view and adapts the title bar and back handling to the page's
 * title. The url arrives as an intent extra set by openWeb, and initView builds the web view with
 * the two clients, loads that url and registers the JavaScript bridge objects. onReceivedTitle
 * stores menuType from the page title, and the back listener, the menu listener and onKeyDown all
 * branch on that value. Pages report a save or a back by navigating to special addresses, which
 * onPageStarted catches before ending the screen through backHelper.
 */
package com.dw.chopsticksdoctor.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.MessageEvent;
import com.dw.chopsticksdoctor.ui.person.PersonActivity;
import com.dw.chopsticksdoctor.ui.person.PersonListActivity;
import com.dw.chopsticksdoctor.ui.person.SearchPersonActivity;
import com.dw.chopsticksdoctor.ui.person.auth.AuthenticationActivity;
import com.dw.chopsticksdoctor.ui.person.auth.AuthenticationByInputActivity;
import com.dw.chopsticksdoctor.ui.person.sign.SignAttachmentActivity;
import com.dw.chopsticksdoctor.ui.person.sign.SignSureActivity;
import com.dw.chopsticksdoctor.utils.AndroidInterface;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.loper7.base.ui.BaseActivity;
import com.loper7.base.utils.AppManager;
import com.loper7.base.utils.img.Log;
import com.loper7.base.widget.TitleBar;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.LogUtil;

public class WebActivity extends BaseActivity {

    /**
     * Filled by WebActivity_ViewBinding from the layout; it is null before binding and after
     * unbind.
     */
    @BindView(R.id.web_TitleBar)
    TitleBar titleBar;
    @BindView(R.id.web_container)
    LinearLayout linearContainer;

    /**
     * Created in initView; the lifecycle overrides check it for null before forwarding calls.
     */
    private AgentWeb mAgentWeb;
    /**
     * url is the page to open and is also what the refresh menu reloads. menuType holds the
     * current title when it is one of three special titles and is empty otherwise; it stays null
     * until the first title arrives, so TextUtils.equals checks fall through to the default
     * branches.
     */
    private String url = "", menuType;

    /**
     * 处理标题、进度和控制台消息
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        /**
         * 加载进度
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }

        /**
         * 获取标题
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Title updates are skipped when the view binding has cleared titleBar.
            if (titleBar != null) {
                titleBar.setNameText(title);
                // Each branch sets menuType, which later decides what the menu button and keys do;
                // for example, the title "健康视图" shows a text menu whose click calls the page's
                // AppSlectDate function.
                if (title.equals("健康视图")) {
                    menuType = "健康视图";
                    titleBar.setMenuVisible(View.VISIBLE);
                    titleBar.setMenuText("筛选");
                    titleBar.setMenuColor(R.color.colorTextBlack);
                } else if (title.equals("签约首检")) {
                    menuType = "签约首检";
                    // Hides the back button and shows only a refresh icon; onKeyDown also consumes
                    // keys for this title, so neither the title bar nor keys leave the page.
                    titleBar.setBackVisible(View.GONE);
                    titleBar.setMenuVisible(View.VISIBLE);
                    titleBar.setMenuImage(context, R.drawable.ic_base_refresh);
                } else if (title.equals("签约数据处理中")) {
                    menuType = "签约数据处理中";
                    // The processing page has no menu, and its back handling lives in the back
                    // listener and onKeyDown.
                    titleBar.setMenuVisible(View.INVISIBLE);
                } else {
                    menuType = "";
                    titleBar.setMenuVisible(View.INVISIBLE);
                }
            }
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Sends page console output to the log, and returning true marks the message as
            // handled.
            LogUtil.e(consoleMessage.message() + " -- From line "
                    + consoleMessage.lineNumber() + " of "
                    + consoleMessage.sourceId());
            return true;
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_web;
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancels the load on any SSL certificate error, so such pages are not shown.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("webview", "shouldOverrideUrlLoading=" + url);
            // Loads every navigated link in this same view and returns true so the default
            // handling does not also run.
            view.loadUrl(url);
            return true;
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return super.shouldOverrideKeyEvent(view, event);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.i("webview", "onPageStarted=" + url);
            // 页面通过特殊地址通知保存结果或返回
            switch (url) {
                case "http://save":
                    setResult(1024);
                    backHelper.backward();
                    break;
                case "http://save/":
                    setResult(1024);
                    backHelper.backward();
                    break;
                case "http://back":
                case "window.history.go(-1)":
                    backHelper.backward();
                    break;
            }
        }
    };

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        android.util.Log.i("webview", "url=  " + url);
        // Keeps the keyboard hidden on open and resizes the layout when it shows, so page inputs
        // stay visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Places the web view inside linearContainer filling it, without a progress indicator,
        // attaches the two clients above and starts loading url.
        mAgentWeb = AgentWeb.with(this).setAgentWebParent(linearContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(webViewClient)
                .createAgentWeb()
                .ready()
                .go(url);

        // JavaScript must be on for the bridge objects and the quickCallJs calls in the menu
        // listener; zoom works by pinch with the on-screen controls hidden.
        mAgentWeb.getAgentWebSettings().getWebSettings().setJavaScriptEnabled(true);
        mAgentWeb.getAgentWebSettings().getWebSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mAgentWeb.getAgentWebSettings().getWebSettings().setDefaultTextEncodingName("UTF-8");
        mAgentWeb.getAgentWebSettings().getWebSettings().setDomStorageEnabled(true);
        mAgentWeb.getAgentWebSettings().getWebSettings().setBuiltInZoomControls(true);
        mAgentWeb.getAgentWebSettings().getWebSettings().setSupportZoom(true);
        mAgentWeb.getAgentWebSettings().getWebSettings().setDisplayZoomControls(false);
        if (mAgentWeb != null) {
            // The same bridge is exposed under two names, each a separate AndroidInterface sharing
            // this AgentWeb, activity and backHelper, and each is added only when checkObject
            // accepts it.
            if (mAgentWeb.getJsInterfaceHolder().checkObject("healthView")) {
                mAgentWeb.getJsInterfaceHolder().addJavaObject("healthView", new AndroidInterface(mAgentWeb, activity, backHelper));
            }
            if (mAgentWeb.getJsInterfaceHolder().checkObject("myInterfaceName")) {
                mAgentWeb.getJsInterfaceHolder().addJavaObject("myInterfaceName", new AndroidInterface(mAgentWeb, activity, backHelper));
            }
        }
    }

    @Override
    protected void initData() {
        // initView loads whatever url holds at that time; this reads it from the "url" extra and
        // yields null when the extra is absent.
        url = getIntent().getStringExtra("url");
    }

    @Override
    protected void initListener() {
        titleBar.setOnBackListener(new TitleBar.OnBackListener() {
            @Override
            public void onBackClick() {
                // On the processing page, back closes the listed activities of the person and sign
                // flow, posts MessageEvent(4), then leaves this screen.
                if (TextUtils.equals(menuType, "签约数据处理中")) {
                    AppManager.getAppManager().finishActivity(SignAttachmentActivity.class);
                    AppManager.getAppManager().finishActivity(SignSureActivity.class);
                    AppManager.getAppManager().finishActivity(AuthenticationActivity.class);
                    AppManager.getAppManager().finishActivity(AuthenticationByInputActivity.class);
                    AppManager.getAppManager().finishActivity(PersonActivity.class);
                    AppManager.getAppManager().finishActivity(PersonListActivity.class);
                    AppManager.getAppManager().finishActivity(SearchPersonActivity.class);
                    EventBus.getDefault().post(new MessageEvent(4));
                }
                backHelper.backward();
            }
        });
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                if (TextUtils.equals(menuType, "健康视图")) {
                    // Calls the page's AppSlectDate function with no arguments.
                    mAgentWeb.getJsAccessEntrace().quickCallJs("AppSlectDate");
                } else if (TextUtils.equals(menuType, "签约首检")) {
                    if (mAgentWeb != null) {
                        // Reloads the address first opened, not the page currently shown.
                        mAgentWeb.getUrlLoader().loadUrl(url);
                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the title bar back listener, but here any key press reaching the activity
        // triggers it and is consumed.
        if (TextUtils.equals(menuType, "签约数据处理中")) {
            AppManager.getAppManager().finishActivity(SignAttachmentActivity.class);
            AppManager.getAppManager().finishActivity(SignSureActivity.class);
            AppManager.getAppManager().finishActivity(AuthenticationActivity.class);
            AppManager.getAppManager().finishActivity(AuthenticationByInputActivity.class);
            AppManager.getAppManager().finishActivity(PersonActivity.class);
            AppManager.getAppManager().finishActivity(PersonListActivity.class);
            AppManager.getAppManager().finishActivity(SearchPersonActivity.class);
            EventBus.getDefault().post(new MessageEvent(4));
            backHelper.backward();
            return true;
        } else if (TextUtils.equals(menuType, "签约首检")) {
            // Consumes every key on this page, so keys cannot leave it.
            return true;
        } else {
            // AgentWeb gets the key first, and the default activity handling runs only when it
            // returns false.
            return mAgentWeb.handleKeyEvent(keyCode, event) ? true : super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        if (mAgentWeb != null) {
            // Each lifecycle override forwards to the web view before calling the activity's own
            // handler.
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();

    }

    @Override
    protected void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Both overloads do the same thing; the url is stored under the "url" extra that initData
     * reads back.
     */
    public static void openWeb(Activity activity, String url) {
        Logger.d(url);
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);

    }

    public static void openWeb(Context context, String url) {
        Logger.d(url);
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
