/*
 * Declares two BaseView callback sets, one for password updates and one for phone updates; the
 * phone view also receives a verification result string.
 */
package com.dw.chopsticksdoctor.iview;

import com.rxmvp.basemvp.BaseView;

public interface SettingContract {

    interface UpdatePasswordView extends BaseView{
        void handleSuccess();
    }

    interface UpdatePhoneView extends BaseView{
        void handleSuccess();

        void verifyCodeSuccess(String result);
    }

}
