/*
 * Presenters for the memo (task) screens: the paged task list, appointment details, and signing
 * details. Each method sends a single request through ServiceFactory, composes DefaultTransformer,
 * and subscribes with an RxSubscriber bound to mView. Results are forwarded to the view only when
 * mView is non-null. The presenters share no state apart from their view and the current user read
 * from UserManager. All three presenters carry the same accept and cancel calls; the sign-details
 * view receives them through hanldeSuccess rather than handleSuccess. Some calls use the
 * ServiceFactory.API_V2 service while the rest use the default one.
 */
package com.dw.chopsticksdoctor.presenter;

import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.api.FactoryInters;
import com.dw.chopsticksdoctor.bean.AppointmentDetailsBean;
import com.dw.chopsticksdoctor.bean.DoctorAssessmentInforBean;
import com.dw.chopsticksdoctor.bean.MemosListBean;
import com.dw.chopsticksdoctor.bean.UserDetailByIdcardBean;
import com.dw.chopsticksdoctor.bean.response.QuerySignData;
import com.dw.chopsticksdoctor.iview.MemosContract;
import com.rxmvp.basemvp.BasePresenter;
import com.rxmvp.http.ServiceFactory;
import com.rxmvp.http.exception.ApiException;
import com.rxmvp.subscribers.RxSubscriber;
import com.rxmvp.transformer.DefaultTransformer;

import java.util.HashMap;
import java.util.Map;

public interface MemosPresenterContract {

    class MemosPresenter extends BasePresenter<MemosContract.MemosHomeView> {

        /**
         * Builds the paged task query as a map with a fixed page size of 10, taking the
         * organisation from the logged-in user. For example, reportType 1, tag 0, pageIndex 2
         * sends type=1, dostate=0, pageindex=2, pagesize=10 and orgid set to the user's org id.
         * UserManager must hold a user before this is called.
         */
        public void getData(int reportType, int tag, int pageIndex) {
            String org_id = UserManager.getInstance().getUser().getOrg_id();
            Map<String, Object> map = new HashMap<>();
            map.put("type", reportType);
            map.put("dostate", tag);
            map.put("pageindex", pageIndex);
            map.put("pagesize", 10);
            map.put("orgid", org_id);
            ServiceFactory.createService(FactoryInters.class).getDoTasksList(map)
                    .compose(new DefaultTransformer<MemosListBean>())
                    .subscribe(new RxSubscriber<MemosListBean>(mView) {
                        @Override
                        public void onNext(MemosListBean bean) {
                            if (mView != null) {
                                mView.setData(bean);
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            // This only defers to the base error handling, so failures are
                            // reported the same way as in methods with no override.
                            super.onError(e);
                        }
                    });
        }

        /**
         * Accepts a reservation. Success reaches the view as handleSuccess("acceptReservate"). The
         * view shares that callback with cancel, so the string is how it tells the two actions
         * apart.
         */
        public void acceptTasksAgendaReservate(String reservationId, String task_id) {
            ServiceFactory.createService(FactoryInters.class).acceptTasksAgendaReservate(reservationId, task_id)
                    .compose(new DefaultTransformer<Object>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object bean) {
                            if (mView != null) {
                                mView.handleSuccess("acceptReservate");
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }

        /**
         * Cancels a reservation. Success arrives through the same handleSuccess callback as
         * accept, tagged "cancelReservate".
         */
        public void cancelTasksAgendaReservate(String reservationId, String task_id) {
            ServiceFactory.createService(FactoryInters.class).cancelTasksAgendaReservate(reservationId, task_id)
                    .compose(new DefaultTransformer<Object>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object bean) {
                            if (mView != null) {
                                mView.handleSuccess("cancelReservate");
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }

        /**
         * Looks up a resident's details by ID card for a task, using the API_V2 service, and
         * passes the result to setUserDetailsByIdCard.
         */
        public void getUserDetailByIdCard(String id_card, String taskId) {
            ServiceFactory.createService(ServiceFactory.API_V2, FactoryInters.class).getUserDetailByIdcard(id_card, taskId)
                    .compose(new DefaultTransformer<UserDetailByIdcardBean>())
                    .subscribe(new RxSubscriber<UserDetailByIdcardBean>(mView) {
                        @Override
                        public void onNext(UserDetailByIdcardBean bean) {
                            if (mView != null) {
                                mView.setUserDetailsByIdCard(bean);
                            }
                        }
                    });
        }

        /**
         * Sends a contract ID to doctorReturnedContract on the API_V2 service. Success only
         * triggers a callback with no data, because the response body is typed as Object and
         * ignored.
         */
        public void doctorReturnedContract(String contractId) {
            ServiceFactory.createService(ServiceFactory.API_V2, FactoryInters.class).doctorReturnedContract(contractId).compose(new DefaultTransformer<Object>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object result) {
                            if (mView != null) {
                                mView.doctorReturnedContractSuccess();
                            }
                        }
                    });
        }

        /**
         * Asks the API_V2 service whether the task needs a signing query, and passes the returned
         * QuerySignData to needQuerySigningSuccess.
         */
        public void needQuerySigning(String taskId) {
            ServiceFactory.createService(ServiceFactory.API_V2, FactoryInters.class).needQuerySigning(taskId)
                    .compose(new DefaultTransformer<QuerySignData>())
                    .subscribe(new RxSubscriber<QuerySignData>(mView) {
                        @Override
                        public void onNext(QuerySignData bean) {
                            if (mView != null) {
                                mView.needQuerySigningSuccess(bean);
                            }
                        }
                    });
        }

    }

    /**
     * Serves the appointment details screen. It loads one reservation and offers the same accept
     * and cancel actions as MemosPresenter, with the same success tags.
     */
    class AppointmentDetailsPresenter extends BasePresenter<MemosContract.AppointmentDetailsView> {

        /**
         * Loads a single reservation by its ID and passes it to setData.
         */
        public void getData(String reservationId) {
            ServiceFactory.createService(FactoryInters.class).getReservationItem(reservationId)
                    .compose(new DefaultTransformer<AppointmentDetailsBean>())
                    .subscribe(new RxSubscriber<AppointmentDetailsBean>(mView) {
                        @Override
                        public void onNext(AppointmentDetailsBean bean) {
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
         * Same request and success tag as MemosPresenter's accept, but delivered to the
         * appointment details view.
         */
        public void acceptTasksAgendaReservate(String reservationId, String task_id) {
            ServiceFactory.createService(FactoryInters.class).acceptTasksAgendaReservate(reservationId, task_id)
                    .compose(new DefaultTransformer<Object>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object bean) {
                            if (mView != null) {
                                mView.handleSuccess("acceptReservate");
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }

        /**
         * Same request and success tag as MemosPresenter's cancel, but delivered to the
         * appointment details view.
         */
        public void cancelTasksAgendaReservate(String reservationId, String task_id) {
            ServiceFactory.createService(FactoryInters.class).cancelTasksAgendaReservate(reservationId, task_id)
                    .compose(new DefaultTransformer<Object>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object bean) {
                            if (mView != null) {
                                mView.handleSuccess("cancelReservate");
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }

    }

    /**
     * Serves the signing details screen. It loads the doctor's assessment information and accepts
     * or cancels the reservation. Success is reported through hanldeSuccess, which is the callback
     * name this view declares.
     */
    class SignDetailsPresenter extends BasePresenter<MemosContract.SignDetailsView> {

        /**
         * Passes taskId, id_card and task_id to doctorAssessmentInfor unchanged and in that order,
         * so the two task IDs must not be swapped.
         */
        public void doctorAssessmentInfor(String taskId, String id_card, String task_id) {
            ServiceFactory.createService(FactoryInters.class).doctorAssessmentInfor(taskId, id_card, task_id)
                    .compose(new DefaultTransformer<DoctorAssessmentInforBean>())
                    .subscribe(new RxSubscriber<DoctorAssessmentInforBean>(mView) {
                        @Override
                        public void onNext(DoctorAssessmentInforBean bean) {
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
         * Same accept request as the other presenters; success arrives as
         * hanldeSuccess("acceptReservate").
         */
        public void acceptTasksAgendaReservate(String reservationId, String task_id) {
            ServiceFactory.createService(FactoryInters.class).acceptTasksAgendaReservate(reservationId, task_id)
                    .compose(new DefaultTransformer<Object>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object bean) {
                            if (mView != null) {
                                mView.hanldeSuccess("acceptReservate");
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }

        /**
         * Same cancel request as the other presenters; success arrives as
         * hanldeSuccess("cancelReservate").
         */
        public void cancelTasksAgendaReservate(String reservationId, String task_id) {
            ServiceFactory.createService(FactoryInters.class).cancelTasksAgendaReservate(reservationId, task_id)
                    .compose(new DefaultTransformer<Object>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object bean) {
                            if (mView != null) {
                                mView.hanldeSuccess("cancelReservate");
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
