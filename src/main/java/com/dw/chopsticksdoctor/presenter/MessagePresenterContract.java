/*
 * Presenters for the message and report screens: the message home summary, message lists and
 * details, the analysis report list and details, choosing a questionnaire, and submitting a task
 * analysis. Every method follows the same steps: create the service, compose DefaultTransformer,
 * subscribe with an RxSubscriber bound to mView, and hand the result to a view callback when mView
 * is non-null. Organisation, team, doctor and profile fields come from the user held by
 * UserManager, so these calls assume a user is logged in. Paged calls fix the page size at 10.
 */
package com.dw.chopsticksdoctor.presenter;

import android.text.TextUtils;

import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.api.FactoryInters;
import com.dw.chopsticksdoctor.bean.MessageBean;
import com.dw.chopsticksdoctor.bean.MessageHomeBean;
import com.dw.chopsticksdoctor.bean.ReportDetailsBean;
import com.dw.chopsticksdoctor.bean.ReportHomeBean;
import com.dw.chopsticksdoctor.bean.ReportListBean;
import com.dw.chopsticksdoctor.bean.SiteQuestionnaireBean;
import com.dw.chopsticksdoctor.bean.SystemMessageDetailsBean;
import com.dw.chopsticksdoctor.iview.MessageContract;
import com.rxmvp.basemvp.BasePresenter;
import com.rxmvp.http.ServiceFactory;
import com.rxmvp.http.exception.ApiException;
import com.rxmvp.subscribers.RxSubscriber;
import com.rxmvp.transformer.DefaultTransformer;

import java.util.HashMap;
import java.util.Map;

public interface MessagePresenterContract {

    class MessageHomePresenter extends BasePresenter<MessageContract.MessageHomeView> {

        /**
         * Loads the message home summary from getReIndexPush and passes it to setData.
         */
        public void getData() {
            ServiceFactory.createService(FactoryInters.class).getReIndexPush()
                    .compose(new DefaultTransformer<MessageHomeBean>())
                    .subscribe(new RxSubscriber<MessageHomeBean>(mView) {
                        @Override
                        public void onNext(MessageHomeBean bean) {
                            if (mView != null) {
                                mView.setData(bean);
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }

        /**
         * Requests analysis reminders for the current user's organisation and team node. The view
         * receives only the bean's item, not the whole bean.
         */
        public void getReportList() {
            String orgId = UserManager.getInstance().getUser().getOrg_id();
            String teamnode = UserManager.getInstance().getUser().getTeam_id();
            ServiceFactory.createService(FactoryInters.class).analysisReminder(orgId, teamnode)
                    .compose(new DefaultTransformer<ReportHomeBean>())
                    .subscribe(new RxSubscriber<ReportHomeBean>(mView) {
                        @Override
                        public void onNext(ReportHomeBean bean) {
                            if (mView != null) {
                                // A null body is forwarded as null rather than dereferenced, so
                                // the view has to handle a missing report list.
                                if (bean == null) {
                                    mView.setReportData(null);
                                } else {
                                    mView.setReportData(bean.getItem());
                                }
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }

    }

    class MessageListPresenter extends BasePresenter<MessageContract.MessageListView> {

        /**
         * Requests one page of messages of the given send type. status is always sent as "3" and
         * pagesize as 10; for example, type 2 on page 1 sends status=3, sendtype=2, pageindex=1,
         * pagesize=10.
         */
        public void getMessageList(int type, int pageIndex) {
            Map<String, Object> map = new HashMap<>();
            map.put("status", "3");
            map.put("sendtype", type);
            map.put("pageindex", pageIndex);
            map.put("pagesize", 10);
            ServiceFactory.createService(FactoryInters.class).getPushListByType(map)
                    .compose(new DefaultTransformer<MessageBean>())
                    .subscribe(new RxSubscriber<MessageBean>(mView) {
                        @Override
                        public void onNext(MessageBean bean) {
                            if (mView != null) {
                                mView.setMessageList(bean);
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }

        /**
         * Updates the status of messages of the given type for the current doctor ID. Success
         * calls updateMessageStatusSuccess.
         */
        public void updateMessageStatus(int type) {
            ServiceFactory.createService(FactoryInters.class).updateMessageStatus(UserManager.getInstance().getUser().getDoctor_id(), type)
                    .compose(new DefaultTransformer<Object>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object bean) {
                            if (mView != null) {
                                mView.updateMessageStatusSuccess();
                            }
                        }

                        // The empty body does not call super, so a failed status update runs no
                        // base error handling and the view is not notified.
                        @Override
                        protected void onError(ApiException e) {

                        }
                    });
        }

        /**
         * Deletes one message by its ID. The message object is captured by the callback and
         * returned in deleteMessageSuccess, so the view can remove that same entry from its list.
         */
        public void delete(MessageBean.ItemsBean message) {
            ServiceFactory.createService(FactoryInters.class).deleteMessage(message.getId())
                    .compose(new DefaultTransformer<Object>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object bean) {
                            if (mView != null) {
                                mView.deleteMessageSuccess(message);
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }

       /**
        * Marks a notification with the given type and status. Success has no view callback, since
        * onNext is empty; only errors go through the base handling.
        */
       public void read(String id, int type, int status) {
            ServiceFactory.createService(FactoryInters.class).readNotification(id, type, status)
                    .compose(new DefaultTransformer<Object>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                        @Override
                        public void onNext(Object o) {
                        }
                    });
        }

        /**
         * Loads one system message by item ID and passes it to setMessageDetails.
         */
        public void getMessageDetails(String item_id) {
            ServiceFactory.createService(FactoryInters.class).getPushListById(item_id)
                    .compose(new DefaultTransformer<SystemMessageDetailsBean>())
                    .subscribe(new RxSubscriber<SystemMessageDetailsBean>(mView) {
                        @Override
                        public void onNext(SystemMessageDetailsBean bean) {
                            if (mView != null) {
                                mView.setMessageDetails(bean);
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }

    }

    class ReportPresenter extends BasePresenter<MessageContract.ReportView> {

        /**
         * Requests one page of task analyses for the current user's organisation and team, and
         * passes the page to setReportList.
         */
        public void getReportList(int pageIndex) {
            String orgId = UserManager.getInstance().getUser().getOrg_id();
            String teamnode = UserManager.getInstance().getUser().getTeam_id();
            ServiceFactory.createService(FactoryInters.class).taskParsingList(orgId, teamnode, pageIndex)
                    .compose(new DefaultTransformer<ReportListBean>())
                    .subscribe(new RxSubscriber<ReportListBean>(mView) {
                        @Override
                        public void onNext(ReportListBean bean) {
                            if (mView != null) {
                                mView.setReportList(bean);
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }

        /**
         * Loads the analysis details for a single task and passes them to setReportDetails.
         */
        public void getReportDetails(String task_id) {
            ServiceFactory.createService(FactoryInters.class).taskParsingDetailed(task_id)
                    .compose(new DefaultTransformer<ReportDetailsBean>())
                    .subscribe(new RxSubscriber<ReportDetailsBean>(mView) {
                        @Override
                        public void onNext(ReportDetailsBean bean) {
                            if (mView != null) {
                                mView.setReportDetails(bean);
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }

        /**
         * Assigns a task to a team with optional content. A null or empty content is replaced by
         * "" before sending, so the service never receives null for it.
         */
        public void addMission(String task_id, String team_id, String content) {
            ServiceFactory.createService(FactoryInters.class).doctorsTheTask(task_id, team_id,
                    TextUtils.isEmpty(content) ? "" : content)
                    .compose(new DefaultTransformer<Object>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object bean) {
                            if (mView != null) {
                                mView.addMissionSuccess();
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }
    }

    class ChooseQuestionnairePresenter extends BasePresenter<MessageContract.ChooseQuestionnaireView> {

        /**
         * Loads one page of site questionnaires. The page size is sent as the string "10", while
         * pageIndex stays an int.
         */
        public void querySiteQuestionnaire(int pageIndex) {
            ServiceFactory.createService(FactoryInters.class).querySiteQuestionnaire(pageIndex, "10")
                    .compose(new DefaultTransformer<SiteQuestionnaireBean>())
                    .subscribe(new RxSubscriber<SiteQuestionnaireBean>(mView) {
                        @Override
                        public void onNext(SiteQuestionnaireBean bean) {
                            if (mView != null) {
                                mView.setSiteQuestionnaire(bean);
                            }
                        }
                    });
        }

    }

    class TaskReportPresenter extends BasePresenter<MessageContract.TaskReportView> {

        /**
         * Rejects empty analysis content with a message before making any request. Otherwise it
         * sends the content together with the doctor's image URL, organisation, name and team, all
         * read from the current user. The ID card is sent under the key empi.
         */
        public void taskReport(String taskid, String id_card, String content) {
            if (TextUtils.isEmpty(content)) {
                mView.showMessage("请输入解析内容");
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("task_id", taskid);
            params.put("record_content", content);
            params.put("doctor_img_url", UserManager.getInstance().getUser().getImg_url());
            params.put("doctor_org_id", UserManager.getInstance().getUser().getOrg_id());
            params.put("doctor_name", UserManager.getInstance().getUser().getUser_name());
            params.put("empi", id_card);
            params.put("doctor_team_id", UserManager.getInstance().getUser().getTeam_id());
            ServiceFactory.createService(FactoryInters.class).doctorParsesTheTask(params)
                    .compose(new DefaultTransformer<Object>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object bean) {
                            if (mView != null) {
                                mView.taskSuccess();
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }

    }

}
