/*
 * Declares three callback sets, each extending BaseView: a home list view, an appointment details
 * view and a sign details view. Each has a data setter plus a success hook that takes a string.
 */
package com.dw.chopsticksdoctor.iview;

import com.dw.chopsticksdoctor.bean.AppointmentDetailsBean;
import com.dw.chopsticksdoctor.bean.DoctorAssessmentInforBean;
import com.dw.chopsticksdoctor.bean.MemosListBean;
import com.dw.chopsticksdoctor.bean.UserDetailByIdcardBean;
import com.dw.chopsticksdoctor.bean.response.QuerySignData;
import com.rxmvp.basemvp.BaseView;

public interface MemosContract {

    interface MemosHomeView extends BaseView{
        void setData(MemosListBean memosListBean);

        void setUserDetailsByIdCard(UserDetailByIdcardBean userDetailByIdcardBean);

        /**
         * Receives the sign query result as a QuerySignData response object, while
         * doctorReturnedContractSuccess below carries no payload at all.
         */
        void needQuerySigningSuccess(QuerySignData querySignData);

        void doctorReturnedContractSuccess();

        void handleSuccess(String remind);
    }



    interface AppointmentDetailsView extends BaseView{
        void setData(AppointmentDetailsBean appointmentDetailsBean);

        void handleSuccess(String type);
    }

    interface SignDetailsView extends BaseView{
        void setData(DoctorAssessmentInforBean doctorAssessmentInfor);

        void hanldeSuccess(String type);
    }





}
