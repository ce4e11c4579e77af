package com.dw.chopsticksdoctor.presenter;

import android.text.TextUtils;

import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.api.FactoryInters;
import com.dw.chopsticksdoctor.iview.SettingContract;
import com.rxmvp.basemvp.BasePresenter;
import com.rxmvp.http.ServiceFactory;
import com.rxmvp.subscribers.RxSubscriber;
import com.rxmvp.transformer.DefaultTransformer;

/**
 * Presenters for the settings screens: password and phone number changes. The screens pass what
 * was typed; these check it first, show the first problem and send nothing.
 */
public interface SettingPresenterContract {

    class UpdatePasswordPresenter extends BasePresenter<SettingContract.UpdatePasswordView> {

        /**
         * The arguments come in the order new, repeated, old.
         */
        public void updatePassword(String newPwd, String rePwd, String oldPwd) {
            if (TextUtils.isEmpty(oldPwd)) {
                mView.showMessage("请输入原密码");
                return;
            }
            if (TextUtils.isEmpty(newPwd) || newPwd.length() < 6) {
                mView.showMessage("请输入至少6位的新密码");
                return;
            }
            if (!newPwd.equals(rePwd)) {
                mView.showMessage("两次输入的新密码不一致");
                return;
            }
            ServiceFactory.createService(FactoryInters.class)
                    .updatePassword(UserManager.getInstance().getUser().getDoctor_id(), oldPwd, newPwd)
                    .compose(new DefaultTransformer<Object>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object result) {
                            if (mView != null) {
                                mView.handleSuccess();
                            }
                        }
                    });
        }
    }

    /**
     * A code is sent to the new number, then the number is changed with it.
     */
    class UpdatePhonePresenter extends BasePresenter<SettingContract.UpdatePhoneView> {

        public void sendVerifyCode(String phone) {
            if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                mView.showMessage("请输入正确的手机号码");
                return;
            }
            ServiceFactory.createService(FactoryInters.class).sendVerifyCode(phone)
                    .compose(new DefaultTransformer<String>())
                    .subscribe(new RxSubscriber<String>(mView) {
                        @Override
                        public void onNext(String result) {
                            if (mView != null) {
                                mView.verifyCodeSuccess(result);
                            }
                        }
                    });
        }

        public void updatePhone(String phone, String code) {
            if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                mView.showMessage("请输入正确的手机号码");
                return;
            }
            if (TextUtils.isEmpty(code)) {
                mView.showMessage("请输入验证码");
                return;
            }
            ServiceFactory.createService(FactoryInters.class)
                    .updatePhone(UserManager.getInstance().getUser().getDoctor_id(), phone, code)
                    .compose(new DefaultTransformer<Object>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object result) {
                            if (mView != null) {
                                mView.handleSuccess();
                            }
                        }
                    });
        }
    }
}
