/*
 * Declares eight nested view interfaces extending BaseView, covering profile, dynamics, team,
 * feedback, push and business card screens. Several repeat the same callback shapes: setUserInfo
 * taking a DoctorBean appears in MineView and UserInfoView, and uploadImageSuccess taking a url
 * string appears in UserInfoView and DynamicsView.
 */
package com.dw.chopsticksdoctor.iview;

import com.dw.chopsticksdoctor.bean.BusinessCardBean;
import com.dw.chopsticksdoctor.bean.DoctorBean;
import com.dw.chopsticksdoctor.bean.DoctorTeamBean;
import com.dw.chopsticksdoctor.bean.DynamicsBean;
import com.dw.chopsticksdoctor.bean.PushDetailsBean;
import com.dw.chopsticksdoctor.bean.PushMessageBean;
import com.dw.chopsticksdoctor.bean.TeamIntroductionBean;
import com.dw.chopsticksdoctor.bean.response.TheDefaultDoctor;
import com.rxmvp.basemvp.BaseView;

public interface MineContract {

    interface MineView extends BaseView{
        void setUserInfo(DoctorBean doctorBean);
    }

    interface UserInfoView extends BaseView{
        void setUserInfo(DoctorBean doctorBean);
        void uploadImageSuccess(String url);
        void editSuccess();

        /**
         * Only UserInfoView has a failure hook for loading user info; MineView declares
         * setUserInfo alone.
         */
        void getUserInfoFailed();
    }

    interface DynamicsView extends BaseView{
        void setDynamicsL(DynamicsBean dynamicsBean);
        void uploadImageSuccess(String url);
        void addSuccess();
    }

    interface TeamListView extends BaseView{
        void setTeamList(DoctorTeamBean doctorTeamBean);
        /**
         * Besides the team list, this view also takes a TheDefaultDoctor response object.
         */
        void setTheDefaultDoctor(TheDefaultDoctor theDefaultDoctor);
    }

    interface TeamIntroductionView extends BaseView{
        void setTeamIntroduction(TeamIntroductionBean teamIntroductionBean);
    }

    interface Feedback extends BaseView{
        void submitSuccess();
    }

    interface PushView extends BaseView{
        void setPushList(PushMessageBean pushMessageBean);
        void setPushDetails(PushDetailsBean pushDetailsBean);
    }

    interface MyBusinessView extends BaseView{
        void setBusiness(BusinessCardBean businessCardBean);
    }



}
