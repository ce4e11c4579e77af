package com.dw.chopsticksdoctor.api;

import com.dw.chopsticksdoctor.bean.AppointmentDetailsBean;
import com.dw.chopsticksdoctor.bean.DoctorAssessmentInforBean;
import com.dw.chopsticksdoctor.bean.MemosListBean;
import com.dw.chopsticksdoctor.bean.MessageBean;
import com.dw.chopsticksdoctor.bean.MessageHomeBean;
import com.dw.chopsticksdoctor.bean.OrgInfoBean;
import com.dw.chopsticksdoctor.bean.ReportDetailsBean;
import com.dw.chopsticksdoctor.bean.ReportHomeBean;
import com.dw.chopsticksdoctor.bean.ReportListBean;
import com.dw.chopsticksdoctor.bean.SitePersonalizationBean;
import com.dw.chopsticksdoctor.bean.SiteQuestionnaireBean;
import com.dw.chopsticksdoctor.bean.SystemMessageDetailsBean;
import com.dw.chopsticksdoctor.bean.UserBean;
import com.dw.chopsticksdoctor.bean.UserDetailByIdcardBean;
import com.dw.chopsticksdoctor.bean.request.BaseRequestBean;
import com.dw.chopsticksdoctor.bean.response.AccountInformation;
import com.dw.chopsticksdoctor.bean.response.BankDetailed;
import com.dw.chopsticksdoctor.bean.response.IntegralRule;
import com.dw.chopsticksdoctor.bean.response.ModuleGetIntegral;
import com.dw.chopsticksdoctor.bean.response.QuerySignData;
import com.dw.chopsticksdoctor.bean.response.SiteFamilySystem;
import com.dw.chopsticksdoctor.bean.response.TradingRecord;
import com.dw.chopsticksdoctor.bean.response.WithDrawList;
import com.rxmvp.http.HttpResult;
import com.rxmvp.http.ServiceFactory;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The doctor app's server. Every call is named after its method and answers the envelope
 * {code, msg, data}; the ones called through {@link ServiceFactory#API_V2} live under v2/.
 */
public interface FactoryInters {

    /** Web pages and the update check, on the same server. */
    String registerAgreement = ServiceFactory.getBaseUrl() + "page/registerAgreement";
    String helpIndex = ServiceFactory.getBaseUrl() + "page/helpIndex";
    String authAgreement = ServiceFactory.getBaseUrl() + "page/authAgreement";
    String taskItems = ServiceFactory.getBaseUrl() + "page/taskItems";
    String healthViewer = ServiceFactory.getBaseUrl() + "page/healthViewer";
    String appVersion = ServiceFactory.getBaseUrl() + "appVersion";

    // ---- login ----
    @FormUrlEncoded
    @POST("getDoctorJobOrg")
    rx.Observable<HttpResult<List<OrgInfoBean>>> getDoctorJobOrg(@Field("phone") String doctorID);

    @FormUrlEncoded
    @POST("login")
    rx.Observable<HttpResult<UserBean>> login(@Field("phone") String phone, @Field("pwd") String pwd,
                                              @Field("apptype") String apptype, @Field("orgid") String orgID);

    @POST("getSitePersonalization")
    rx.Observable<HttpResult<SitePersonalizationBean>> getSitePersonalization(@Body BaseRequestBean bean);

    // ---- to-do tasks ----
    @FormUrlEncoded
    @POST("getDoTasksList")
    rx.Observable<HttpResult<MemosListBean>> getDoTasksList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("acceptTasksAgendaReservate")
    rx.Observable<HttpResult<Object>> acceptTasksAgendaReservate(@Field("reservation_id") String reservationId,
                                                                 @Field("task_id") String task_id);

    @FormUrlEncoded
    @POST("cancelTasksAgendaReservate")
    rx.Observable<HttpResult<Object>> cancelTasksAgendaReservate(@Field("reservation_id") String reservationId,
                                                                 @Field("task_id") String task_id);

    @FormUrlEncoded
    @POST("getUserDetailByIdcard")
    rx.Observable<HttpResult<UserDetailByIdcardBean>> getUserDetailByIdcard(@Field("id_card") String id_card,
                                                                            @Field("task_id") String taskId);

    @FormUrlEncoded
    @POST("doctorReturnedContract")
    rx.Observable<HttpResult<Object>> doctorReturnedContract(@Field("contract_id") String contractId);

    @FormUrlEncoded
    @POST("needQuerySigning")
    rx.Observable<HttpResult<QuerySignData>> needQuerySigning(@Field("task_id") String taskId);

    @FormUrlEncoded
    @POST("getReservationItem")
    rx.Observable<HttpResult<AppointmentDetailsBean>> getReservationItem(@Field("reservation_id") String reservationId);

    @FormUrlEncoded
    @POST("doctorAssessmentInfor")
    rx.Observable<HttpResult<DoctorAssessmentInforBean>> doctorAssessmentInfor(@Field("empi") String taskId,
                                                                               @Field("id_card") String id_card,
                                                                               @Field("phone") String task_id);

    // ---- messages and reports ----
    @GET("getReIndexPush")
    rx.Observable<HttpResult<MessageHomeBean>> getReIndexPush();

    @FormUrlEncoded
    @POST("analysisReminder")
    rx.Observable<HttpResult<ReportHomeBean>> analysisReminder(@Field("orgid") String orgId, @Field("teamnode") String teamnode);

    @FormUrlEncoded
    @POST("getPushListByType")
    rx.Observable<HttpResult<MessageBean>> getPushListByType(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("updateMessageStatus")
    rx.Observable<HttpResult<Object>> updateMessageStatus(@Field("doctor_id") String doctorId, @Field("type") int type);

    @FormUrlEncoded
    @POST("deleteMessage")
    rx.Observable<HttpResult<Object>> deleteMessage(@Field("id") String id);

    @FormUrlEncoded
    @POST("readNotification")
    rx.Observable<HttpResult<Object>> readNotification(@Field("id") String id, @Field("type") int type,
                                                       @Field("status") int status);

    @FormUrlEncoded
    @POST("getPushListById")
    rx.Observable<HttpResult<SystemMessageDetailsBean>> getPushListById(@Field("item_id") String item_id);

    @FormUrlEncoded
    @POST("taskParsingList")
    rx.Observable<HttpResult<ReportListBean>> taskParsingList(@Field("orgid") String orgId, @Field("teamnode") String teamnode,
                                                              @Field("pageindex") int pageIndex);

    @FormUrlEncoded
    @POST("taskParsingDetailed")
    rx.Observable<HttpResult<ReportDetailsBean>> taskParsingDetailed(@Field("task_id") String task_id);

    @FormUrlEncoded
    @POST("doctorsTheTask")
    rx.Observable<HttpResult<Object>> doctorsTheTask(@Field("task_id") String task_id, @Field("team_id") String team_id,
                                                     @Field("content") String content);

    @FormUrlEncoded
    @POST("querySiteQuestionnaire")
    rx.Observable<HttpResult<SiteQuestionnaireBean>> querySiteQuestionnaire(@Field("pageindex") int pageIndex,
                                                                            @Field("pagesize") String pageSize);

    @FormUrlEncoded
    @POST("doctorParsesTheTask")
    rx.Observable<HttpResult<Object>> doctorParsesTheTask(@FieldMap Map<String, Object> params);

    // ---- account (v2, but for getSiteFamilySystem) ----
    @FormUrlEncoded
    @POST("getAccountInformation")
    rx.Observable<HttpResult<AccountInformation>> getAccountInformation(@Field("pid") String pid);

    @FormUrlEncoded
    @POST("getIntegralRuleItems")
    rx.Observable<HttpResult<IntegralRule>> getIntegralRuleItems(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("moduleGetIntegral")
    rx.Observable<HttpResult<ModuleGetIntegral>> moduleGetIntegral(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("bindDoctorAccount")
    rx.Observable<HttpResult<Object>> bindDoctorAccount(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("getBankDetailed")
    rx.Observable<HttpResult<BankDetailed>> getBankDetailed(@Field("card") String card);

    @FormUrlEncoded
    @POST("withDraw")
    rx.Observable<HttpResult<Object>> withDraw(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("getSiteFamilySystem")
    rx.Observable<HttpResult<List<SiteFamilySystem>>> getSiteFamilySystem(@Field("id") String id);

    @FormUrlEncoded
    @POST("withListDraw")
    rx.Observable<HttpResult<WithDrawList>> withListDraw(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("getTradingRecord")
    rx.Observable<HttpResult<TradingRecord>> getTradingRecord(@FieldMap Map<String, Object> map);
}
