/*
 * Lets the user change the bound phone number in two steps: request an SMS code for the typed
 * number, then submit the number together with the code. Both taps go to UpdatePhonePresenter.
 * When the code is sent, the presenter calls verifyCodeSuccess, which starts a countdown on the
 * get-code text. The timer is kept in a field so onDestroy can cancel it, and handleSuccess does
 * nothing here.
 */
package com.dw.chopsticksdoctor.ui.mine.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.iview.SettingContract;
import com.dw.chopsticksdoctor.presenter.SettingPresenterContract;
import com.dw.chopsticksdoctor.utils.VerifyCodeTimerUtils;
import com.loper7.base.utils.HUtil;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.xw.repo.XEditText;

/**
 * 功能：修改手机号
 */
public class UpdatePhoneActivity extends BaseMvpActivity<SettingContract.UpdatePhoneView, SettingPresenterContract.UpdatePhonePresenter> implements SettingContract.UpdatePhoneView {


    @BindView(R.id.updatePhone_xet_phone)
    XEditText xetPhone;
    @BindView(R.id.updatePhone_tv_getCode)
    TextView tvGetCode;
    @BindView(R.id.updatePhone_xet_code)
    XEditText xetCode;
    @BindView(R.id.updatePhone_btn_submit)
    TextView btnSubmit;
    /**
     * Stays null until the first successful code send, and each later success replaces it with a
     * new timer.
     */
    private VerifyCodeTimerUtils timerUtils;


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
        return R.layout.activity_update_phone;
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

    @Override
    public void verifyCodeSuccess(String verifyCode) {
        // 60 秒倒计时，每秒刷新一次
        timerUtils = new VerifyCodeTimerUtils(tvGetCode, 60000L, 1000L);
        timerUtils.start();
        showMessage("短信验证码已发送");
    }

    @Override
    public SettingPresenterContract.UpdatePhonePresenter initPresenter() {
        return new SettingPresenterContract.UpdatePhonePresenter();
    }

    @OnClick({R.id.updatePhone_btn_submit, R.id.updatePhone_tv_getCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.updatePhone_btn_submit:
                // The phone number is read again at submit time, so any edit made after the code
                // was sent is what gets submitted.
                presenter.updatePhone(HUtil.ValueOf(xetPhone),HUtil.ValueOf(xetCode));
                break;
            case R.id.updatePhone_tv_getCode:
                // Requesting a code needs only the phone number.
                presenter.sendVerifyCode(HUtil.ValueOf(xetPhone));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The countdown ends with the screen.
        if (timerUtils != null) {
            timerUtils.cancel();
        }
        // The timer is cancelled before the parent's teardown runs.
        super.onDestroy();
    }

    @Override
    public void handleSuccess() {

    }
}
