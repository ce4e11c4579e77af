/*
 * Declares five nested view interfaces, all extending BaseView, for message and report screens.
 * Most deliver a loaded bean through a setter, while the task view only gets a no-argument success
 * callback.
 */
package com.dw.chopsticksdoctor.iview;

import com.dw.chopsticksdoctor.bean.MessageBean;
import com.dw.chopsticksdoctor.bean.MessageHomeBean;
import com.dw.chopsticksdoctor.bean.ReportDetailsBean;
import com.dw.chopsticksdoctor.bean.ReportHomeBean;
import com.dw.chopsticksdoctor.bean.ReportListBean;
import com.dw.chopsticksdoctor.bean.SiteQuestionnaireBean;
import com.dw.chopsticksdoctor.bean.SystemMessageDetailsBean;
import com.rxmvp.basemvp.BaseView;

import java.util.List;

public interface MessageContract {

    interface MessageHomeView extends BaseView{
        void setData(MessageHomeBean messageHomeBean);

        /**
         * Takes only the item list of a ReportHomeBean rather than the whole bean, unlike setData
         * above.
         */
        void setReportData(List<ReportHomeBean.ItemBean> items);
    }

    interface MessageListView extends BaseView{
        void setMessageList(MessageBean messageBean);

        void setMessageDetails(SystemMessageDetailsBean systemMessageDetailsBean);

        /**
         * Passes back the deleted item itself, so the implementing view knows exactly which entry
         * was removed.
         */
        void deleteMessageSuccess(MessageBean.ItemsBean itemsBean);

        void updateMessageStatusSuccess();
    }

    interface ReportView extends BaseView{
        void setReportList(ReportListBean reportListBean);
        void setReportDetails(ReportDetailsBean reportDetailsBean);
        void addMissionSuccess();
    }



    interface TaskReportView extends BaseView{
        void taskSuccess();
    }

    interface ChooseQuestionnaireView extends BaseView{
        void setSiteQuestionnaire(SiteQuestionnaireBean siteQuestionnaireBean);
    }



}
