/*
 * Presents the login screen's server calls: loading the organisations a doctor belongs to,
 * checking login input and signing in, and fetching a site's personalised settings. Each method
 * builds a service from ServiceFactory, applies DefaultTransformer, and subscribes with an
 * RxSubscriber tied to the presenter's view. When a response arrives, it goes to the matching view
 * callback only if mView is still non-null. The view usually loads the organisation list first,
 * because login refuses to send a request until an organisation ID has been chosen.
 */
package com.dw.chopsticksdoctor.presenter;

import android.text.TextUtils;

import com.dw.chopsticksdoctor.api.FactoryInters;
import com.dw.chopsticksdoctor.bean.OrgInfoBean;
import com.dw.chopsticksdoctor.bean.SitePersonalizationBean;
import com.dw.chopsticksdoctor.bean.UserBean;
import com.dw.chopsticksdoctor.bean.request.BaseRequestBean;
import com.dw.chopsticksdoctor.iview.LoginContract;
import com.rxmvp.basemvp.BasePresenter;
import com.rxmvp.http.ServiceFactory;
import com.rxmvp.http.exception.ApiException;
import com.rxmvp.subscribers.RxSubscriber;
import com.rxmvp.transformer.DefaultTransformer;

import java.util.List;

public interface LoginPresenterContract {

    class LoginPresenter extends BasePresenter<LoginContract.Login> {

        /**
         * Fetches the organisations for the given doctor. On success the list goes to
         * getDoctorJobOrgSuccess; on failure the view is told to clear its organisation choice.
         */
        public void getDoctorJobOrg(String doctorID) {
            ServiceFactory.createService(FactoryInters.class).getDoctorJobOrg(doctorID)
                    .compose(new DefaultTransformer<List<OrgInfoBean>>())
                    .subscribe(new RxSubscriber<List<OrgInfoBean>>(mView) {
                        @Override
                        public void onNext(List<OrgInfoBean> beans) {
                            if (mView != null) {
                                mView.getDoctorJobOrgSuccess(beans);
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            // The base error handling runs first, then clearOrg, so the view does
                            // not keep an organisation list left over from an earlier doctor.
                            super.onError(e);
                            if (mView != null) {
                                mView.clearOrg();
                            }
                        }
                    });
        }

        /**
         * Checks input in a fixed order and stops at the first failure with one message: phone,
         * then password, then organisation. The phone is only length-checked, so a 10-character
         * entry is rejected while any 11 characters pass. The constant "2" is sent unchanged with
         * every login.
         */
        public void login(String phone, String pwd, String orgID) {
            if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                mView.showMessage("请输入正确的手机号码");
                return;
            }
            if (TextUtils.isEmpty(pwd)) {
                mView.showMessage("请输入账号密码");
                return;
            }
            if (TextUtils.isEmpty(orgID)) {
                mView.showMessage("请选择你所在的机构");
                return;
            }
            ServiceFactory.createService(FactoryInters.class).login(phone, pwd, "2", orgID)
                    .compose(new DefaultTransformer<UserBean>())
                    .subscribe(new RxSubscriber<UserBean>(mView) {
                        // The empty override means the base class's completion handling never runs
                        // for login.
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(UserBean bean) {
                            if (mView != null) {
                                mView.loginSuccess(bean);
                            }
                        }
                    });
        }

        /**
         * Wraps the site ID in a BaseRequestBean, because the service takes a request object
         * rather than a bare string.
         */
        public void getSitePersonalization(String siteid) {
            BaseRequestBean baseRequestBean = new BaseRequestBean();
            baseRequestBean.setSiteid(siteid);
            ServiceFactory.createService(FactoryInters.class).getSitePersonalization(baseRequestBean)
                    .compose(new DefaultTransformer<SitePersonalizationBean>())
                    .subscribe(new RxSubscriber<SitePersonalizationBean>(mView) {
                        @Override
                        public void onNext(SitePersonalizationBean bean) {
                            if (mView != null) {
                                mView.setSitePersonalization(bean);
                            }
                        }
                    });
        }

    }

}
