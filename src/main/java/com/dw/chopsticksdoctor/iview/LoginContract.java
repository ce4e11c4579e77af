/*
 * Groups the login view callbacks under one outer interface; its single nested view extends
 * BaseView and receives the user, the organisation list and the site settings.
 */
package com.dw.chopsticksdoctor.iview;

import com.dw.chopsticksdoctor.bean.OrgInfoBean;
import com.dw.chopsticksdoctor.bean.SitePersonalizationBean;
import com.dw.chopsticksdoctor.bean.UserBean;
import com.rxmvp.basemvp.BaseView;

import java.util.List;

public interface LoginContract {

    interface Login extends BaseView{
        void loginSuccess(UserBean userBean);
        void getDoctorJobOrgSuccess(List<OrgInfoBean> orgInfoBeans);

        void setSitePersonalization(SitePersonalizationBean sitePersonalizationBean);

        void clearOrg();
    }

}
