/*
 * Shows the settings screen: it shows the installed app version and sends each row tap to another
 * screen or action through one click handler. initView does the only setup, while initData and
 * initListener are left empty. The view fields and click wiring come from
 * SettingActivity_ViewBinding. Sign-out asks for confirmation first, clears the user session,
 * opens the login screen and then finishes the activities AppManager tracks.
 */
package com.dw.chopsticksdoctor.ui.mine.setting;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ToastUtils;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.api.FactoryInters;
import com.dw.chopsticksdoctor.ui.WebActivity;
import com.dw.chopsticksdoctor.ui.login.LoginActivity;
import com.dw.chopsticksdoctor.update.UpdateManager;
import com.dw.chopsticksdoctor.utils.CommonUtils;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.loper7.base.ui.BaseActivity;
import com.loper7.base.utils.AppManager;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.setting_stv_updateVersion)
    SuperTextView stvUpdateVersion;
    @BindView(R.id.setting_stv_loginOut)
    SuperTextView stvLoginOut;
    @BindView(R.id.setting_stv_help)
    SuperTextView stvHelp;
    @BindView(R.id.setting_stv_updatePassword)
    SuperTextView stvUpdatePassword;
    @BindView(R.id.setting_tv_version)
    TextView tvVersion;
    @BindView(R.id.setting_stv_setting)
    SuperTextView stvSetting;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        //隐藏修改手机号入口
        stvSetting.setVisibility(View.GONE);

        try {
            //获取packagemanager的实例
            PackageManager packageManager = context.getPackageManager();
            //读取当前应用的包信息
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            tvVersion.setText("当前版本:v" + packInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }


    @OnClick({R.id.setting_stv_help, R.id.setting_stv_loginOut, R.id.setting_stv_setting, R.id.setting_stv_updatePassword,R.id.setting_stv_updateVersion, R.id.tv_clear_cache})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.setting_stv_setting:
                backHelper.forward(UpdatePhoneActivity.class);
                break;
            case R.id.setting_stv_updatePassword:
                backHelper.forward(UpdatePasswordActivity.class);
                break;
            case R.id.setting_stv_help:
                WebActivity.openWeb(activity, FactoryInters.helpIndex);
                break;
            case R.id.setting_stv_updateVersion:
                // The application context is passed so the update work is not tied to this
                // activity's lifetime.
                UpdateManager.init(getApplicationContext());
                break;
            case R.id.setting_stv_loginOut:
                // Nothing happens unless the user confirms in the dialog; cancelling leaves the
                // session as it is.
                HSelector.choose(context, "您确认要退出当前账号吗？", new HSelector.TransparentDialogListener.onClick() {
                    @Override
                    public void onClick() {
                        // The order matters: the session is cleared first, then the login screen
                        // is started, and only then does AppManager finish its tracked activities,
                        // so the user cannot go back into signed-in screens.
                        UserManager.getInstance().loginOut();
                        backHelper.forward(LoginActivity.class);
                        AppManager.getAppManager().finishAllActivity();
                    }
                });
                break;

            case R.id.tv_clear_cache:
                CommonUtils.clearWevViewCache(context);
                // The toast appears as soon as the call returns, with no check of any result.
                ToastUtils.showShort("已清除缓存");
                break;
            default:
                break;
        }
    }


}
