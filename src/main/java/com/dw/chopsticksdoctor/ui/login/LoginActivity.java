/*
 * Runs the doctor sign-in screen: a valid phone unlocks an organization lookup, the chosen
 * organization's site settings gate the login press, and a successful login sets up the user, IM
 * and push sessions before moving on to the main screen. Tapping the password field asks the
 * presenter for organizations. Its reply preselects the first one, unlocks the password and
 * requests site personalization, and that reply sets isCanLogin. Any phone edit clears the
 * organization and password and relocks the form through canClickET. orgId and siteid hold the
 * current choice, which the presenter callbacks read and replace.
 */
package com.dw.chopsticksdoctor.ui.login;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.api.FactoryInters;
import com.dw.chopsticksdoctor.bean.OrgInfoBean;
import com.dw.chopsticksdoctor.bean.PersonalizationFunctionBean;
import com.dw.chopsticksdoctor.bean.SitePersonalizationBean;
import com.dw.chopsticksdoctor.bean.UserBean;
import com.dw.chopsticksdoctor.iview.LoginContract;
import com.dw.chopsticksdoctor.nim.DemoCache;
import com.dw.chopsticksdoctor.nim.preference.Preferences;
import com.dw.chopsticksdoctor.nim.preference.UserPreferences;
import com.dw.chopsticksdoctor.presenter.LoginPresenterContract;
import com.dw.chopsticksdoctor.receiver.jpush.JPushTool;
import com.dw.chopsticksdoctor.ui.MainActivity;
import com.dw.chopsticksdoctor.ui.WebActivity;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.loper7.base.utils.AppManager;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.KeyboardUtil;
import com.loper7.base.utils.SharedPreferencesUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.drop.DropManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.xw.repo.XEditText;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.HashSet;
import java.util.List;

public class LoginActivity extends BaseMvpActivity<LoginContract.Login, LoginPresenterContract.LoginPresenter> implements LoginContract.Login {
    @BindView(R.id.login_et_phone)
    XEditText etPhone;
    @BindView(R.id.login_et_psw)
    XEditText etPsw;
    @BindView(R.id.login_tv_login)
    TextView tvLogin;
    @BindView(R.id.login_tv_org)
    TextView tvOrg;
    @BindView(R.id.register_cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.register_tv_agreement)
    TextView tvAgreement;

    private UserBean userBean;
    /**
     * siteid and orgId track the organization currently shown in tvOrg, and each selection
     * replaces both.
     */
    private String siteid;
    private String orgId;
    private String savedPhone;
    private boolean canBack;

    @Override
    protected void initData() {
        // The phone last stored under "phone", or an empty string when none is saved; it prefills
        // the phone field once storage permission is granted.
        savedPhone = (String) SharedPreferencesUtils.getParam("phone", "");
        // A missing extra counts as true; false is treated in initView as the account having been
        // signed in elsewhere.
        canBack = getIntent().getBooleanExtra("canBack", true);
    }

    @Override
    protected void initView() {

        // Storage permissions are requested first, and the rest of the screen setup waits in the
        // granted callback; a denial closes the screen.
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // The hint appears only on the first grant, since the flag is cleared
                        // right after it is shown.
                        if ((boolean)SharedPreferencesUtils.getParam("isfirstopen",true)) {
                            HSelector.alert(context, "温馨提示:\n " +
                                            "输入账号后请先输入密码,再选择您的机构,最后点击登录"
                                   );
                            SharedPreferencesUtils.setParam("isfirstopen", false);
                        }

                        // This check must come before any loginOut, the one for canBack false
                        // included. Push and IM sessions are torn down first.
                        if (UserManager.getInstance().isLogin()) {//退出IM登录
                            JPushTool.getInstance(context).clearJpush();
                            NimUIKit.logout();
                            DemoCache.clear();
                            DropManager.getInstance().destroy();
                            NIMClient.getService(AuthService.class).logout();
                            UserManager.getInstance().loginOut();

                        }

                        // With canBack false the user is logged out even when no session was found
                        // above, and an alert is shown; otherwise only a prompt to log in is
                        // shown.
                        if (!canBack) {
                            UserManager.getInstance().loginOut();
                            HSelector.alert(context, "您的账户在其他地方登录");
                        } else {
                            showMessage("请先登录");
                        }
                        // Setting the text fires the phone listener, so organization and password
                        // are cleared and relocked here too; the saved phone is then replaced by
                        // the current user's phone when one is still held.
                        etPhone.setText(savedPhone);
                        etPhone.setFocusable(true);
                        etPhone.setFocusableInTouchMode(true);
                        etPhone.requestFocus();
                        if (UserManager.getInstance().getUser() != null && !TextUtils.isEmpty(UserManager.getInstance().getUser().getPhone())) {
                            etPhone.setText(UserManager.getInstance().getUser().getPhone());
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        finish();
                    }
                })
                .start();
        // Runs right after the permission request is started, so the password field and login
        // button are locked from the start.
        canClickET();
    }

    /**
     * Gates the login press. canClickET and the empty-organization branch set it false, and only a
     * site personalization reply sets it true.
     */
    private boolean isCanLogin = true;

    /**
     * Locks the form: the password field keeps a visible cursor but cannot take focus, so taps
     * reach its click listener instead of editing, and the login button is disabled.
     */
    private void canClickET() {
        isCanLogin = false;
        tvLogin.setEnabled(false);
        etPsw.setCursorVisible(true);
        etPsw.setFocusable(false);
        etPsw.setFocusableInTouchMode(false);
    }


    /**
     * Only makes the password editable; the login button stays disabled until the password watcher
     * sees organization, phone and password all filled.
     */
    private void canEditET() {

        etPsw.setFocusable(true);
        etPsw.setCursorVisible(true);//设置输入框中的光标可见
        etPsw.setFocusableInTouchMode(true);//设置输入框可编辑

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initListener() {
        etPsw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a phone that passes the simple mobile pattern starts the organization
                // lookup; otherwise the password stays locked.
                if (RegexUtils.isMobileSimple(HUtil.ValueOf(etPhone))) {
                    // The lookup is sent on every tap, so each reply resets the organization to
                    // the first entry returned.
                    presenter.getDoctorJobOrg(HUtil.ValueOf(etPhone));
                    etPsw.setFocusable(true);
                    etPsw.setCursorVisible(true);//设置输入框中的光标可见
                    etPsw.setFocusableInTouchMode(true);//设置输入框可编辑
                    etPsw.requestFocus();
                } else {
                    ToastUtils.showShort("请输入正确的手机号");
                }
            }
        });
        etPhone.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The organization is cleared before the password so that the password watcher,
                // fired by setText, returns early instead of enabling login.
                tvOrg.setText("");
                etPsw.setText("");
                canClickET();


            }
        });
        // Only password changes can enable the login button; phone edits disable it through
        // canClickET.
        etPsw.setOnXTextChangeListener(textWatcher);

    }

    //监听机构、手机号和密码是否为空，来决定登录按钮是否可以点击
    public XEditText.OnXTextChangeListener textWatcher = new XEditText.OnXTextChangeListener() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // With no organization chosen the button is left as it is, which keeps it disabled
            // after canClickET.
            if (TextUtils.isEmpty(HUtil.ValueOf(tvOrg))) {
                return;
            }
            if (TextUtils.isEmpty(HUtil.ValueOf(etPhone)) || TextUtils.isEmpty(HUtil.ValueOf(etPsw))) {
                tvLogin.setEnabled(false);
            } else {
                tvLogin.setEnabled(true);
            }
        }
    };

    @OnClick({R.id.login_tv_login, R.id.register_tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_tv_login:
                // Presses are ignored until a personalization reply has set isCanLogin; a disabled
                // tvLogin delivers no clicks at all.
                if (isCanLogin) {
                    if (!cbAgreement.isChecked()) {
                        ToastUtils.showShort("请阅读并同意平台协议");
                        return;
                    }
                    // orgId is the organization last picked in the list, or the first one the
                    // lookup returned.
                    presenter.login(HUtil.ValueOf(etPhone), HUtil.ValueOf(etPsw), orgId);

                }
                break;
            case R.id.register_tv_agreement:
                WebActivity.openWeb(activity, FactoryInters.registerAgreement);
                break;
        }
    }

    @Override
    public void loginSuccess(UserBean userBean) {
        this.userBean = userBean;
        // The user is stored before the IM account and token are saved and the notification
        // settings applied; the push alias is then set to the login token with an empty tag set.
        UserManager.getInstance().setLogin(userBean);

        DemoCache.setAccount(userBean.getIm_account());
        Preferences.saveUserAccount(userBean.getIm_account());
        Preferences.saveUserToken(userBean.getIm_password());
        initNotificationConfig();
        JPushTool.getInstance(context).setAlias(userBean.getToken(), new HashSet<String>());
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("isFromLogin", true);
        backHelper.forwardAndFinish(intent);
    }

    @Override
    public void getDoctorJobOrgSuccess(List<OrgInfoBean> data) {
        //进入密码框的时候打开软键盘
        KeyboardUtil.openKeyboard(context, etPsw);

        // A null or empty list locks the password and login below; otherwise the first
        // organization is preselected.
        if(data!=null&&data.size()!=0){
            canEditET();
            //默认赋值第一个机构
            tvOrg.setText(data.get(0).getOrgname());

            orgId = data.get(0).getOrgid();
            siteid = data.get(0).getSiteid();
            if (!TextUtils.isEmpty(siteid)) {
                // An organization without a site id sends no personalization request, so
                // isCanLogin keeps whatever value it had.
                presenter.getSitePersonalization(siteid);
            }
            // org_names is indexed like data, so the dialog's which index picks the matching
            // organization id and site id.
            String[] org_names = new String[data.size()];
            for (int i = 0; i < data.size(); i++) {
                org_names[i] = data.get(i).getOrgname();
            }
            tvOrg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KeyboardUtil.closeKeyboard(activity);
                    // The dialog opens only while an organization is shown; once clearOrg or a
                    // phone edit empties tvOrg, the listener stays attached but does nothing.
                    if (!TextUtils.isEmpty(HUtil.ValueOf(tvOrg))) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setItems(org_names, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                tvOrg.setText(org_names[which]);
                                orgId = data.get(which).getOrgid();

                                siteid = data.get(which).getSiteid();
                                if (!TextUtils.isEmpty(siteid)) {
                                    // Each pick requests personalization again, so the phone
                                    // prefix check and the function flags follow the chosen site.
                                    presenter.getSitePersonalization(siteid);
                                }
                            }
                        });
                        builder.show();
                    }
                }
            });

        }else{
            // Applies the same lock as canClickET, with an alert added.
            HSelector.alert(context,"未找到机构信息");
            tvLogin.setEnabled(false);
            isCanLogin=false;
            etPsw.setCursorVisible(true);
            etPsw.setFocusable(false);
            etPsw.setFocusableInTouchMode(false);
        }
    }

    @Override
    public void clearOrg() {
        // Called by the presenter; it empties the organization and relocks password and login.
        tvOrg.setText("");
        canClickET();
    }

    @Override
    public LoginPresenterContract.LoginPresenter initPresenter() {
        return new LoginPresenterContract.LoginPresenter();
    }

    @Override
    public void setSitePersonalization(SitePersonalizationBean entity) {
        // Set before the checks, so a restricted prefix below can turn it back off through
        // canClickET; a null or empty reply still allows login.
        isCanLogin=true;
        // Flags are built from scratch and stored only when the reply has rows; otherwise the user
        // manager's flags are left unchanged.
        if (entity != null && entity.getTotal() > 0) {

            PersonalizationFunctionBean personalizationFunctionBean = new PersonalizationFunctionBean();

            for (SitePersonalizationBean.RowsBean rows : entity.getRows()) {
                //是否开启签收
                if (rows.getId() == 43) {
                    personalizationFunctionBean.setCanSign(true);
                    // Child ids 44, 84 and 121 each switch on one further flag, and any other
                    // child id is ignored.
                    for (SitePersonalizationBean.RowsBean.ChildrenBean children : rows.getChildren()) {
                        //判断图片签收是否开启
                        if (children.getId() == 44) {
                            personalizationFunctionBean.setCanSignAttachments(true);
                            //判断一审是否开启
                        } else if (children.getId() == 84) {
                            personalizationFunctionBean.setCanSignFirstCheck(true);
                            //判断推送短信是否开启
                        } else if (children.getId() == 121) {
                            personalizationFunctionBean.setCanSignSendSMS(true);
                        }
                    }
                } else if (rows.getId() == 221 && etPhone.getTrimmedString().length() >= 3) {
                    // A phone cut below three digits while this answer was on its way has already
                    // relocked the form, and has no prefix to check.
                    //手机号前三位在限制号段中时禁止登录
                    String phoneLocation = etPhone.getTrimmedString().substring(0, 3);
                    Log.i("timo", "phonepre=" + phoneLocation);
                    // Children 222, 223 and 224 are checked the same way. Their remarks are split
                    // on "|", and any part containing the three-digit prefix locks the form. For
                    // example, remarks "130|131" and phone 13112345678 give prefix "131", which
                    // matches the second part; each further match repeats the alert.
                    for (SitePersonalizationBean.RowsBean.ChildrenBean children : rows.getChildren()) {
                        if (children.getId() == 222) {
                            String remarks = children.getRemarks();
                            if (!TextUtils.isEmpty(remarks)) {
                                String[] split = remarks.split("\\|");
                                for (String s : split) {
                                    if (s.contains(phoneLocation)) {
                                        canClickET();
                                        HSelector.alert(context, "该号码段限制登录");
                                        KeyboardUtils.hideSoftInput(activity);
                                    }
                                }
                            }
                        } else if (children.getId() == 223) {
                            String remarks = children.getRemarks();
                            if (!TextUtils.isEmpty(remarks)) {

                                String[] split = remarks.split("\\|");
                                for (String s : split) {

                                    if (s.contains(phoneLocation)) {
                                        canClickET();
                                        HSelector.alert(context, "该号码段限制登录");
                                        KeyboardUtils.hideSoftInput(activity);
                                    }
                                }
                            }
                        } else if (children.getId() == 224) {
                            String remarks = children.getRemarks();
                            if (!TextUtils.isEmpty(remarks)) {

                                String[] split = remarks.split("\\|");
                                for (String s : split) {

                                    if (s.contains(phoneLocation)) {
                                        canClickET();
                                        HSelector.alert(context, "该号码段限制登录");
                                        KeyboardUtils.hideSoftInput(activity);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Only entries with id "616" are read. A value of "0" sets the cross-organization flag
            // true and any other value sets it false; with several such entries the last one wins.
            if (entity.getOffline_parameter_confi() != null) {
                for (SitePersonalizationBean.OfflineParameterConfiBean parameterConfi : entity.getOffline_parameter_confi()) {
                    if ("616".equals(parameterConfi.getId())) {
                        if ("0".equals(parameterConfi.getParameter_values())) {
                            personalizationFunctionBean.setCanSignCrossOrg(true);
                        } else {
                            personalizationFunctionBean.setCanSignCrossOrg(false);
                        }
                    }
                }
            }


            //添加个性化配置
            UserManager.getInstance().setFunction(personalizationFunctionBean);

        }
    }


    private void initNotificationConfig() {
        // Applies the stored notification toggle, then the status bar settings.
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        // When nothing is stored yet, the cached default is used and saved, so later logins read
        // it from preferences.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never closes this screen directly, whatever canBack
        // was; doubleClickExit decides what happens.
        AppManager.getAppManager().doubleClickExit(context);
    }
}
