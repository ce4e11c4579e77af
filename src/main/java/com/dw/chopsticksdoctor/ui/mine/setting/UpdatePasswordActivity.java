/*
 * Lets the user change their password. Tapping submit sends the three typed values to
 * UpdatePasswordPresenter, which reports back through handleSuccess. On success the user is told
 * to sign in again, the login screen opens, and the activities AppManager tracks are finished.
 */
package com.dw.chopsticksdoctor.ui.mine.setting;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.iview.SettingContract;
import com.dw.chopsticksdoctor.presenter.SettingPresenterContract;
import com.dw.chopsticksdoctor.ui.login.LoginActivity;
import com.loper7.base.utils.AppManager;
import com.loper7.base.utils.HUtil;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.xw.repo.XEditText;

/**
 * 功能：修改密码
 */
public class UpdatePasswordActivity extends BaseMvpActivity<SettingContract.UpdatePasswordView, SettingPresenterContract.UpdatePasswordPresenter> implements SettingContract.UpdatePasswordView {

    @BindView(R.id.updatePassword_xet_oldPassword)
    XEditText xetOldPassword;
    @BindView(R.id.updatePassword_xet_newPassword)
    XEditText xetNewPassword;
    @BindView(R.id.updatePassword_xet_rePassword)
    XEditText xetRePassword;
    @BindView(R.id.updatePassword_btn_submit)
    TextView btnSubmit;

    @Override
    protected boolean isOpenSwipeBack() {
        return true;
    }

    @Override
    protected int getRootLayoutId() {
        return R.id.rootLayout;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_update_password;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.updatePassword_btn_submit)
    public void onViewClicked() {
        // The values are passed as new, repeat, old, which is not the order the fields are
        // declared in. Any checking of them is left to the presenter.
        presenter.updatePassword(HUtil.ValueOf(xetNewPassword), HUtil.ValueOf(xetRePassword), HUtil.ValueOf(xetOldPassword));
    }

    @Override
    public SettingPresenterContract.UpdatePasswordPresenter initPresenter() {
        // Each activity instance builds its own presenter, which the click handler reaches through
        // presenter.
        return new SettingPresenterContract.UpdatePasswordPresenter();
    }

    @Override
    public void handleSuccess() {
        showMessage("修改密码成功,请重新登录");
        // The message is shown before the screens change, and the login screen is started before
        // the tracked activities are finished.
        backHelper.forward(LoginActivity.class);
        AppManager.getAppManager().finishAllActivity();
    }
}
