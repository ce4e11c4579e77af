/*
 * Shows the first-check web page and completes the check. initData chooses the ids and isFromSign.
 * initView starts loading the given URL, and without one it asks the presenter, whose answer
 * getFirstCheckURLSuccess loads. 完成 calls firstCheckSign, whose success goes through backToMain.
 * Pause, resume and destroy are passed on to the web view.
 */
package com.dw.chopsticksdoctor.ui.person.sign;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.DoctorSigningContractBean;
import com.dw.chopsticksdoctor.bean.MessageEvent;
import com.dw.chopsticksdoctor.bean.request.DoctorSignInfoBean;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract;
import com.just.agentweb.AgentWeb;
import com.loper7.base.utils.AppManager;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 签约首检: the server's first-examination page of a resident's signing. Started with "idcard",
 * "idtype", "signid" (and "url") from the resident lists, or with "signInfo" and "url" right after
 * signing; without "url" the page's address is asked for. 完成 records the first check, then the
 * residents are reloaded (MessageEvent 4) and the app returns to MainActivity. Right after
 * signing, back leaves the same way, as the signing is done.
 */
public class FirstCHeckActivity extends BaseMvpActivity<PersonContract.FirstCHeckView, PersonPresenterContract.FirstCHeckPresenter> implements PersonContract.FirstCHeckView {

    @BindView(R.id.web_TitleBar)
    TitleBar titleBar;
    @BindView(R.id.web_container)
    LinearLayout linearContainer;

    private AgentWeb mAgentWeb;
    /**
     * The identifiers are set once in initData and sent with both presenter requests.
     */
    private String url, idcard, idtype, signid;
    /**
     * True only when a DoctorSignInfoBean came in, and it decides where back leads.
     */
    private boolean isFromSign;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_web;
    }

    @Override
    public PersonPresenterContract.FirstCHeckPresenter initPresenter() {
        return new PersonPresenterContract.FirstCHeckPresenter();
    }

    @Override
    protected void initData() {
        url = getIntent().getStringExtra("url");
        DoctorSignInfoBean signInfo = (DoctorSignInfoBean) getIntent().getSerializableExtra("signInfo");
        // The presence of "signInfo" alone marks the right-after-signing path.
        isFromSign = signInfo != null;
        if (isFromSign) {
            idcard = signInfo.getId_card();
            idtype = signInfo.getId_card_type();
            // Right after signing, no signing id is passed, so an empty one is sent.
            signid = "";
        } else {
            idcard = getIntent().getStringExtra("idcard");
            idtype = getIntent().getStringExtra("idtype");
            signid = getIntent().getStringExtra("signid");
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        titleBar.setNameText("签约首检");
        titleBar.setMenuText("完成");
        titleBar.setMenuVisible(View.VISIBLE);
        // -1 in both directions makes the web view fill the container.
        mAgentWeb = AgentWeb.with(this).setAgentWebParent(linearContainer, new LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .createAgentWeb()
                .ready()
                .go(url);
        mAgentWeb.getAgentWebSettings().getWebSettings().setJavaScriptEnabled(true);
        mAgentWeb.getAgentWebSettings().getWebSettings().setDomStorageEnabled(true);
        if (TextUtils.isEmpty(url)) {
            // An empty URL means no page yet. The answer comes back through
            // getFirstCheckURLSuccess.
            presenter.getFirstCheckURL(idcard, idtype, signid);
        }
    }

    @Override
    protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // Sends only idcard and signid. idtype is used only when asking for the page's
                // URL.
                presenter.firstCheckSign(idcard, signid);
            }
        });
        titleBar.setOnBackListener(new TitleBar.OnBackListener() {
            @Override
            public void onBackClick() {
                // The title's back arrow goes through onBackPressed, so it follows the same rule
                // as the system back key.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (isFromSign) {
            backToMain();
        } else {
            super.onBackPressed();
        }
    }

    private void backToMain() {
        // The reload event is posted before leaving, so the resident lists refresh.
        EventBus.getDefault().post(new MessageEvent(4));
        // The screen is found by its name string, so renaming MainActivity would break this.
        AppManager.getAppManager().goToActivityForName("MainActivity");
    }

    @Override
    public void getFirstCheckURLSuccess(String url) {
        // The new URL is stored as well as loaded.
        this.url = url;
        mAgentWeb.getUrlLoader().loadUrl(url);
    }

    @Override
    public void signSuccess(DoctorSigningContractBean doctorSigningContractBean) {
        showMessage("首检已完成");
        backToMain();
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity and destroyed first in onDestroy.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}
