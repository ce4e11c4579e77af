/*
 * Declares for Retrofit every HTTP call the app makes: its path, its method, and how its arguments
 * travel. Arguments go as named form fields, a map of form fields, a serialised body or multipart
 * parts. Each method returns an RxJava 1 Observable. With Retrofit's RxJava adapter, the request
 * is sent only when the Observable is subscribed, and the decoded HttpResult envelope arrives in
 * onNext. A relative path such as "login" resolves against the base URL the Retrofit instance was
 * built with. The String constants, by contrast, are complete addresses and are not Retrofit
 * paths.
 */
package com.dw.chopsticksdoctor.api;

import com.dw.chopsticksdoctor.bean.AdInfosByAdcodeBean;
import com.dw.chopsticksdoctor.bean.AppointmentDetailsBean;
import com.dw.chopsticksdoctor.bean.BusinessCardBean;
import com.dw.chopsticksdoctor.bean.CrowdBean;
import com.dw.chopsticksdoctor.bean.DicionsBean;
import com.dw.chopsticksdoctor.bean.DoctorAssessmentInforBean;
import com.dw.chopsticksdoctor.bean.DoctorBean;
import com.dw.chopsticksdoctor.bean.DoctorSigningContractBean;
import com.dw.chopsticksdoctor.bean.DoctorTeamBean;
import com.dw.chopsticksdoctor.bean.DynamicsBean;
import com.dw.chopsticksdoctor.bean.FamilyBean;
import com.dw.chopsticksdoctor.bean.IdcardInformationBean;
import com.dw.chopsticksdoctor.bean.IndicatordictionaryBean;
import com.dw.chopsticksdoctor.bean.MemosListBean;
import com.dw.chopsticksdoctor.bean.MessageBean;
import com.dw.chopsticksdoctor.bean.MessageHomeBean;
import com.dw.chopsticksdoctor.bean.OrgAllPackageBean;
import com.dw.chopsticksdoctor.bean.OrgBean;
import com.dw.chopsticksdoctor.bean.OrgInfoBean;
import com.dw.chopsticksdoctor.bean.PersonHomeBean;
import com.dw.chopsticksdoctor.bean.PersonInfoBean;
import com.dw.chopsticksdoctor.bean.PersonLableBean;
import com.dw.chopsticksdoctor.bean.PersonListBean;
import com.dw.chopsticksdoctor.bean.PersonMainBean;
import com.dw.chopsticksdoctor.bean.PushDetailsBean;
import com.dw.chopsticksdoctor.bean.PushMessageBean;
import com.dw.chopsticksdoctor.bean.ReportDetailsBean;
import com.dw.chopsticksdoctor.bean.ReportHomeBean;
import com.dw.chopsticksdoctor.bean.ReportListBean;
import com.dw.chopsticksdoctor.bean.ResidentAccessBean;
import com.dw.chopsticksdoctor.bean.ServicePackProjectBean;
import com.dw.chopsticksdoctor.bean.SignInfoListBean;
import com.dw.chopsticksdoctor.bean.SitePersonalizationBean;
import com.dw.chopsticksdoctor.bean.SiteQuestionnaireBean;
import com.dw.chopsticksdoctor.bean.SystemMessageDetailsBean;
import com.dw.chopsticksdoctor.bean.TeamIntroductionBean;
import com.dw.chopsticksdoctor.bean.UserBean;
import com.dw.chopsticksdoctor.bean.UserDetailByIdcardBean;
import com.dw.chopsticksdoctor.bean.request.BaseRequestBean;
import com.dw.chopsticksdoctor.bean.request.DoctorSignInfoBean;
import com.dw.chopsticksdoctor.bean.response.AccountInformation;
import com.dw.chopsticksdoctor.bean.response.BankDetailed;
import com.dw.chopsticksdoctor.bean.response.IntegralRule;
import com.dw.chopsticksdoctor.bean.response.ModuleGetIntegral;
import com.dw.chopsticksdoctor.bean.response.QuerySignData;
import com.dw.chopsticksdoctor.bean.response.RenewSignBean;
import com.dw.chopsticksdoctor.bean.response.SignProtocol;
import com.dw.chopsticksdoctor.bean.response.SiteFamilySystem;
import com.dw.chopsticksdoctor.bean.response.TheDefaultDoctor;
import com.dw.chopsticksdoctor.bean.response.TradingRecord;
import com.dw.chopsticksdoctor.bean.response.WithDrawList;
import com.rxmvp.http.HttpResult;
import com.rxmvp.http.ServiceFactory;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The doctor app's server. Every call is named after its method and answers the envelope
 * {code, msg, data}; the ones called through {@link ServiceFactory#API_V2} live under v2/.
 */
public interface FactoryInters {

    /** Web pages and the update check, on the same server. */
    String registerAgreement = ServiceFactory.getBaseUrl() + "page/registerAgreement";
    /**
     * Interface fields are static and final. This concatenation therefore runs once, when the
     * interface is first initialised, and keeps whatever getBaseUrl returned at that moment.
     */
    String helpIndex = ServiceFactory.getBaseUrl() + "page/helpIndex";
    /**
     * Built the same way, from the base URL plus a page/ path.
     */
    String authAgreement = ServiceFactory.getBaseUrl() + "page/authAgreement";
    /**
     * Also a page/ address computed at interface initialisation.
     */
    String taskItems = ServiceFactory.getBaseUrl() + "page/taskItems";
    /**
     * Same pattern: base URL followed by page/healthViewer.
     */
    String healthViewer = ServiceFactory.getBaseUrl() + "page/healthViewer";
    /**
     * Sits directly under the base URL, without the page/ segment the others use.
     */
    String appVersion = ServiceFactory.getBaseUrl() + "appVersion";

    // ---- login ----
    @FormUrlEncoded
    @POST("getDoctorJobOrg")
    rx.Observable<HttpResult<List<OrgInfoBean>>> getDoctorJobOrg(@Field("phone") String doctorID);

    /**
     * Sends phone, pwd, apptype and orgid as form fields. The data part decodes as a UserBean, the
     * type UserManager.setLogin stores.
     */
    @FormUrlEncoded
    @POST("login")
    rx.Observable<HttpResult<UserBean>> login(@Field("phone") String phone, @Field("pwd") String pwd,
                                              @Field("apptype") String apptype, @Field("orgid") String orgID);

    /**
     * Not form-encoded: the whole BaseRequestBean is written as the request body by the service's
     * converter.
     */
    @POST("getSitePersonalization")
    rx.Observable<HttpResult<SitePersonalizationBean>> getSitePersonalization(@Body BaseRequestBean bean);

    // ---- to-do tasks ----
    @FormUrlEncoded
    @POST("getDoTasksList")
    rx.Observable<HttpResult<MemosListBean>> getDoTasksList(@FieldMap Map<String, Object> map);

    /**
     * Posts reservation_id and task_id. The data is typed Object, so no model is decoded from it.
     */
    @FormUrlEncoded
    @POST("acceptTasksAgendaReservate")
    rx.Observable<HttpResult<Object>> acceptTasksAgendaReservate(@Field("reservation_id") String reservationId,
                                                                 @Field("task_id") String task_id);

    /**
     * Sends the same two fields as acceptTasksAgendaReservate, to the cancel path.
     */
    @FormUrlEncoded
    @POST("cancelTasksAgendaReservate")
    rx.Observable<HttpResult<Object>> cancelTasksAgendaReservate(@Field("reservation_id") String reservationId,
                                                                 @Field("task_id") String task_id);

    /**
     * Posts id_card with task_id. It decodes UserDetailByIdcardBean, the type queryFamilyMember
     * also answers.
     */
    @FormUrlEncoded
    @POST("getUserDetailByIdcard")
    rx.Observable<HttpResult<UserDetailByIdcardBean>> getUserDetailByIdcard(@Field("id_card") String id_card,
                                                                            @Field("task_id") String taskId);

    /**
     * One field, contract_id, with an untyped result.
     */
    @FormUrlEncoded
    @POST("doctorReturnedContract")
    rx.Observable<HttpResult<Object>> doctorReturnedContract(@Field("contract_id") String contractId);

    /**
     * Posts task_id and decodes a QuerySignData.
     */
    @FormUrlEncoded
    @POST("needQuerySigning")
    rx.Observable<HttpResult<QuerySignData>> needQuerySigning(@Field("task_id") String taskId);

    /**
     * Posts reservation_id and decodes an AppointmentDetailsBean.
     */
    @FormUrlEncoded
    @POST("getReservationItem")
    rx.Observable<HttpResult<AppointmentDetailsBean>> getReservationItem(@Field("reservation_id") String reservationId);

    /**
     * Field names come from the annotations, not the Java parameter names. The three arguments
     * fill empi, id_card and phone, in that order.
     */
    @FormUrlEncoded
    @POST("doctorAssessmentInfor")
    rx.Observable<HttpResult<DoctorAssessmentInforBean>> doctorAssessmentInfor(@Field("empi") String taskId,
                                                                               @Field("id_card") String id_card,
                                                                               @Field("phone") String task_id);

    // ---- messages and reports ----
    @GET("getReIndexPush")
    rx.Observable<HttpResult<MessageHomeBean>> getReIndexPush();

    /**
     * Sends the orgid and teamnode pair that taskParsingList also takes; here it answers a
     * ReportHomeBean.
     */
    @FormUrlEncoded
    @POST("analysisReminder")
    rx.Observable<HttpResult<ReportHomeBean>> analysisReminder(@Field("orgid") String orgId, @Field("teamnode") String teamnode);

    /**
     * Each map entry becomes one form field. Retrofit rejects a null key or a null value in a
     * field map, and the call then ends in onError.
     */
    @FormUrlEncoded
    @POST("getPushListByType")
    rx.Observable<HttpResult<MessageBean>> getPushListByType(@FieldMap Map<String, Object> map);

    /**
     * The int type is sent as its decimal text, so 3 goes as "3".
     */
    @FormUrlEncoded
    @POST("updateMessageStatus")
    rx.Observable<HttpResult<Object>> updateMessageStatus(@Field("doctor_id") String doctorId, @Field("type") int type);

    /**
     * Posts only id, with an untyped result.
     */
    @FormUrlEncoded
    @POST("deleteMessage")
    rx.Observable<HttpResult<Object>> deleteMessage(@Field("id") String id);

    /**
     * id plus two ints, type and status, each sent as decimal text.
     */
    @FormUrlEncoded
    @POST("readNotification")
    rx.Observable<HttpResult<Object>> readNotification(@Field("id") String id, @Field("type") int type,
                                                       @Field("status") int status);

    /**
     * Posts item_id and decodes a SystemMessageDetailsBean.
     */
    @FormUrlEncoded
    @POST("getPushListById")
    rx.Observable<HttpResult<SystemMessageDetailsBean>> getPushListById(@Field("item_id") String item_id);

    /**
     * pageindex picks the page. No page size is sent here, unlike searchResidents.
     */
    @FormUrlEncoded
    @POST("taskParsingList")
    rx.Observable<HttpResult<ReportListBean>> taskParsingList(@Field("orgid") String orgId, @Field("teamnode") String teamnode,
                                                              @Field("pageindex") int pageIndex);

    /**
     * Posts task_id and decodes a ReportDetailsBean.
     */
    @FormUrlEncoded
    @POST("taskParsingDetailed")
    rx.Observable<HttpResult<ReportDetailsBean>> taskParsingDetailed(@Field("task_id") String task_id);

    /**
     * Three string fields: task_id, team_id and content.
     */
    @FormUrlEncoded
    @POST("doctorsTheTask")
    rx.Observable<HttpResult<Object>> doctorsTheTask(@Field("task_id") String task_id, @Field("team_id") String team_id,
                                                     @Field("content") String content);

    /**
     * pageindex is an int but pagesize is a String, so callers pass the size already as text.
     */
    @FormUrlEncoded
    @POST("querySiteQuestionnaire")
    rx.Observable<HttpResult<SiteQuestionnaireBean>> querySiteQuestionnaire(@Field("pageindex") int pageIndex,
                                                                            @Field("pagesize") String pageSize);

    /**
     * The map follows the same rules as getPushListByType: every entry becomes a field, and null
     * keys or values fail the call.
     */
    @FormUrlEncoded
    @POST("doctorParsesTheTask")
    rx.Observable<HttpResult<Object>> doctorParsesTheTask(@FieldMap Map<String, Object> params);

    // ---- account (v2, but for getSiteFamilySystem) ----
    @FormUrlEncoded
    @POST("getAccountInformation")
    rx.Observable<HttpResult<AccountInformation>> getAccountInformation(@Field("pid") String pid);

    /**
     * Map-built form. The data decodes as an IntegralRule, whose items IntegralRuleAdapter shows.
     */
    @FormUrlEncoded
    @POST("getIntegralRuleItems")
    rx.Observable<HttpResult<IntegralRule>> getIntegralRuleItems(@FieldMap Map<String, Object> map);

    /**
     * Map-built form, decoding a ModuleGetIntegral.
     */
    @FormUrlEncoded
    @POST("moduleGetIntegral")
    rx.Observable<HttpResult<ModuleGetIntegral>> moduleGetIntegral(@FieldMap Map<String, Object> map);

    /**
     * Map-built form with an untyped result.
     */
    @FormUrlEncoded
    @POST("bindDoctorAccount")
    rx.Observable<HttpResult<Object>> bindDoctorAccount(@FieldMap Map<String, Object> map);

    /**
     * Posts card and decodes a BankDetailed.
     */
    @FormUrlEncoded
    @POST("getBankDetailed")
    rx.Observable<HttpResult<BankDetailed>> getBankDetailed(@Field("card") String card);

    /**
     * Map-built form with an untyped result.
     */
    @FormUrlEncoded
    @POST("withDraw")
    rx.Observable<HttpResult<Object>> withDraw(@FieldMap Map<String, Object> map);

    /**
     * Posts id. The data is a list, decoded straight into List<SiteFamilySystem>.
     */
    @FormUrlEncoded
    @POST("getSiteFamilySystem")
    rx.Observable<HttpResult<List<SiteFamilySystem>>> getSiteFamilySystem(@Field("id") String id);

    /**
     * Map-built form. It decodes a WithDrawList, whose items WithDrawListAdapter shows.
     */
    @FormUrlEncoded
    @POST("withListDraw")
    rx.Observable<HttpResult<WithDrawList>> withListDraw(@FieldMap Map<String, Object> map);

    /**
     * Map-built form. It decodes a TradingRecord, whose items TradingRecordAdapter shows.
     */
    @FormUrlEncoded
    @POST("getTradingRecord")
    rx.Observable<HttpResult<TradingRecord>> getTradingRecord(@FieldMap Map<String, Object> map);

    // ---- residents ----
    @FormUrlEncoded
    @POST("getPersonHome")
    rx.Observable<HttpResult<PersonHomeBean>> getPersonHome(@Field("doctor_id") String doctorId, @Field("orgid") String orgId);

    @FormUrlEncoded
    @POST("searchResidents")
    rx.Observable<HttpResult<PersonListBean>> searchResidents(@Field("doctor_id") String doctorId, @Field("keyword") String keyword,
                                                              @Field("pageindex") int pageIndex, @Field("pagesize") int pageSize);

    /**
     * Same paging as searchResidents, scoped by orgid instead of doctor_id.
     */
    @FormUrlEncoded
    @POST("searchOrgReside")
    rx.Observable<HttpResult<PersonListBean>> searchOrgReside(@Field("orgid") String orgId, @Field("keyword") String keyword,
                                                              @Field("pageindex") int pageIndex, @Field("pagesize") int pageSize);

    /**
     * Map-built form answering a PersonListBean, the type the two searches also answer.
     */
    @FormUrlEncoded
    @POST("getPersonList")
    rx.Observable<HttpResult<PersonListBean>> getPersonList(@FieldMap Map<String, Object> map);

    /**
     * Sends orgid, team_id and an int type. The data is a bare list of LabelBean, not a whole
     * PersonLableBean.
     */
    @FormUrlEncoded
    @POST("getPersonLable")
    rx.Observable<HttpResult<List<PersonLableBean.LabelBean>>> getPersonLable(@Field("orgid") String orgId, @Field("team_id") String teamId,
                                                                              @Field("type") int type);

    /**
     * A plain GET with no parameters.
     */
    @GET("getIndicatordictionary")
    rx.Observable<HttpResult<List<IndicatordictionaryBean>>> getIndicatordictionary();

    /**
     * A plain GET as well; the data is a list of CrowdBean.
     */
    @GET("getCrowdIdInformation")
    rx.Observable<HttpResult<List<CrowdBean>>> getCrowdIdInformation();

    /**
     * empi, an int type and one names string, sent as three form fields.
     */
    @FormUrlEncoded
    @POST("modifyPersonLabel")
    rx.Observable<HttpResult<Object>> modifyPersonLabel(@Field("empi") String empi, @Field("type") int type, @Field("names") String names);

    /**
     * Posts empi and decodes a PersonMainBean.
     */
    @FormUrlEncoded
    @POST("getPerson")
    rx.Observable<HttpResult<PersonMainBean>> getPerson(@Field("empi") String empi);

    /**
     * Posts empi and decodes a PersonInfoBean.
     */
    @FormUrlEncoded
    @POST("getPersonInfo")
    rx.Observable<HttpResult<PersonInfoBean>> getPersonInfo(@Field("empi") String empi);

    /**
     * Posts empi and decodes a FamilyBean.
     */
    @FormUrlEncoded
    @POST("myFamilyMember")
    rx.Observable<HttpResult<FamilyBean>> myFamilyMember(@Field("empi") String empi);

    /**
     * Posts empi and orgid and decodes a ResidentAccessBean.
     */
    @FormUrlEncoded
    @POST("getPersonAccess")
    rx.Observable<HttpResult<ResidentAccessBean>> getPersonAccess(@Field("empi") String empi, @Field("orgid") String orgId);

    /**
     * One field, member_empi, with an untyped result.
     */
    @FormUrlEncoded
    @POST("independentNewFamily")
    rx.Observable<HttpResult<Object>> independentNewFamily(@Field("member_empi") String memberEmpi);

    /**
     * membersJson travels as the single form field members, so the caller builds the whole string
     * beforehand.
     */
    @FormUrlEncoded
    @POST("modifyRelationship")
    rx.Observable<HttpResult<Object>> modifyRelationship(@Field("members") String membersJson, @Field("family_id") String familyId);

    /**
     * Sends id_card and family_id. It answers the same type as getUserDetailByIdcard.
     */
    @FormUrlEncoded
    @POST("queryFamilyMember")
    rx.Observable<HttpResult<UserDetailByIdcardBean>> queryFamilyMember(@Field("id_card") String idCard, @Field("family_id") String familyId);

    /**
     * Map-built form; each key of the member map becomes a field name.
     */
    @FormUrlEncoded
    @POST("addFamilyMember")
    rx.Observable<HttpResult<Object>> addFamilyMember(@FieldMap Map<String, Object> member);

    /**
     * Posts parent_coding_id. It decodes a list of CodingBean, the rows DicisionsAdapter shows.
     */
    @FormUrlEncoded
    @POST("getDicisions")
    rx.Observable<HttpResult<List<DicionsBean.CodingBean>>> getDicisions(@Field("parent_coding_id") String parentCodingId);

    /**
     * Posts adcode and decodes an AdInfosByAdcodeBean.
     */
    @FormUrlEncoded
    @POST("getAdInfosByAdcode")
    rx.Observable<HttpResult<AdInfosByAdcodeBean>> getAdInfosByAdcode(@Field("adcode") String adcode);

    /**
     * Posts orgid. It decodes a list of OrgBean.ItemBean, the rows OrgListAdapter shows.
     */
    @FormUrlEncoded
    @POST("getOrg")
    rx.Observable<HttpResult<List<OrgBean.ItemBean>>> getOrg(@Field("orgid") String orgId);

    /**
     * Map-built form with an untyped result.
     */
    @FormUrlEncoded
    @POST("referral")
    rx.Observable<HttpResult<Object>> referral(@FieldMap Map<String, Object> map);

    /**
     * Five string fields. persons and images each travel as one field, not as repeated fields.
     */
    @FormUrlEncoded
    @POST("addPush")
    rx.Observable<HttpResult<Object>> addPush(@Field("doctor_id") String doctorId, @Field("title") String title,
                                              @Field("desc") String desc, @Field("persons") String persons, @Field("images") String images);

    /** Stores the files under the type code (1 ID card pair, 2 avatar, 3 agreement, 4 on-site photo, 12 push, 13 signature, 14 dynamics); answers their URLs, comma-joined. */
    @Multipart
    @POST("uploadImage")
    rx.Observable<HttpResult<String>> uploadImage(@Part("type") RequestBody type, @Part List<MultipartBody.Part> files);

    // ---- signing ----
    @FormUrlEncoded
    @POST("getPersonSignInfo")
    rx.Observable<HttpResult<SignInfoListBean>> getPersonSignInfo(@Field("empi") String empi);

    /**
     * Sends empi and doctor_id, with an untyped result.
     */
    @FormUrlEncoded
    @POST("remindResidentSign")
    rx.Observable<HttpResult<Object>> remindResidentSign(@Field("empi") String empi, @Field("doctor_id") String doctorId);

    /**
     * Sends signno and empi and answers an OrgAllPackageBean, whose packages ServicePackageAdapter
     * lists.
     */
    @FormUrlEncoded
    @POST("getPersonSignNoPackage")
    rx.Observable<HttpResult<OrgAllPackageBean>> getPersonSignNoPackage(@Field("signno") String signno, @Field("empi") String empi);

    /**
     * orgid, empi and the int is_srowd, which is sent as decimal text.
     */
    @FormUrlEncoded
    @POST("personOrgAllPackage")
    rx.Observable<HttpResult<OrgAllPackageBean>> personOrgAllPackage(@Field("orgid") String orgId, @Field("empi") String empi,
                                                                     @Field("is_srowd") int isSrowd);

    /**
     * Same three fields as personOrgAllPackage, decoding a ServicePackProjectBean.
     */
    @FormUrlEncoded
    @POST("getServicePackProject")
    rx.Observable<HttpResult<ServicePackProjectBean>> getServicePackProject(@Field("orgid") String orgId, @Field("empi") String empi,
                                                                            @Field("is_srowd") int isSrowd);

    /**
     * Sends doctor_id, orgid and org_bid. The data is a bare list of PackagesBean, without the
     * OrgAllPackageBean wrapper.
     */
    @FormUrlEncoded
    @POST("getDefaultServicePack")
    rx.Observable<HttpResult<List<OrgAllPackageBean.PackagesBean>>> getDefaultServicePack(@Field("doctor_id") String doctorId,
                                                                                          @Field("orgid") String orgId,
                                                                                          @Field("org_bid") String orgBid);

    /**
     * Sends id_card and id_card_type and decodes an IdcardInformationBean.
     */
    @FormUrlEncoded
    @POST("getIdcarInformation")
    rx.Observable<HttpResult<IdcardInformationBean>> getIdcarInformation(@Field("id_card") String idCard, @Field("id_card_type") String idType);

    /**
     * Posts phone only. Its data is typed Object, unlike sendVerifyCode, which answers a String.
     */
    @FormUrlEncoded
    @POST("sendSMS")
    rx.Observable<HttpResult<Object>> sendSMS(@Field("phone") String phone);

    /**
     * Sends phone and code; only the envelope carries the outcome.
     */
    @FormUrlEncoded
    @POST("verifyCodeIsValid")
    rx.Observable<HttpResult<Object>> verifyCodeIsValid(@Field("phone") String phone, @Field("code") String code);

    /**
     * The DoctorSignInfoBean is serialised as the body, and the reply decodes as a
     * DoctorSigningContractBean.
     */
    @POST("sign")
    rx.Observable<HttpResult<DoctorSigningContractBean>> sign(@Body DoctorSignInfoBean bean);

    /**
     * Five fields. The argument named orgBid fills the orgid field, and the data is a single
     * String.
     */
    @FormUrlEncoded
    @POST("getFirstCheckURL")
    rx.Observable<HttpResult<String>> getFirstCheckURL(@Field("idcard") String idcard, @Field("idtype") String idType,
                                                       @Field("signid") String signId, @Field("username") String userName,
                                                       @Field("orgid") String orgBid);

    /**
     * Sends idcard, signid and doctor_id. It answers the same DoctorSigningContractBean as sign.
     */
    @FormUrlEncoded
    @POST("firstCheckSign")
    rx.Observable<HttpResult<DoctorSigningContractBean>> firstCheckSign(@Field("idcard") String idcard, @Field("signid") String signId,
                                                                        @Field("doctor_id") String doctorId);

    /**
     * A plain GET answering the list that SignProtocolAdapter shows.
     */
    @GET("protocolSelection")
    rx.Observable<HttpResult<List<SignProtocol>>> protocolSelection();

    /**
     * Sends idcard and orgid and decodes a TheDefaultDoctor.
     */
    @FormUrlEncoded
    @POST("getTheDefaultDoctor")
    rx.Observable<HttpResult<TheDefaultDoctor>> getTheDefaultDoctor(@Field("idcard") String idcard, @Field("orgid") String orgId);

    /**
     * The RenewSignBean is written as the body, and the result is untyped.
     */
    @POST("renewSign")
    rx.Observable<HttpResult<Object>> renewSign(@Body RenewSignBean bean);

    // ---- the doctor ----
    @FormUrlEncoded
    @POST("getUserInfo")
    rx.Observable<HttpResult<DoctorBean>> getUserInfo(@Field("doctor_id") String doctorId, @Field("orgid") String orgId);

    /**
     * Sends doctor_id and img_url, with an untyped result.
     */
    @FormUrlEncoded
    @POST("editPersonInfo")
    rx.Observable<HttpResult<Object>> editPersonInfo(@Field("doctor_id") String doctorId, @Field("img_url") String imgUrl);

    /**
     * Sends doctor_id, phone and content as three form fields.
     */
    @FormUrlEncoded
    @POST("feedBack")
    rx.Observable<HttpResult<Object>> feedBack(@Field("doctor_id") String doctorId, @Field("phone") String phone,
                                               @Field("content") String content);

    /**
     * Sends doctor_id and orgid and decodes a BusinessCardBean.
     */
    @FormUrlEncoded
    @POST("getBusiness")
    rx.Observable<HttpResult<BusinessCardBean>> getBusiness(@Field("doctor_id") String doctorId, @Field("orgid") String orgId);

    /**
     * Sends orgid and team_id and decodes a TeamIntroductionBean.
     */
    @FormUrlEncoded
    @POST("getTeamIntroduction")
    rx.Observable<HttpResult<TeamIntroductionBean>> getTeamIntroduction(@Field("orgid") String orgId, @Field("team_id") String teamId);

    /**
     * doctor_id, orgid and an int type. The result is the DoctorTeamBean whose teams and members
     * DoctorTeamAdapter and DoctorDesc1Adapter show.
     */
    @FormUrlEncoded
    @POST("getDoctorTeamItems")
    rx.Observable<HttpResult<DoctorTeamBean>> getDoctorTeamItems(@Field("doctor_id") String doctorId, @Field("orgid") String orgId,
                                                                 @Field("type") int type);

    /**
     * doctor_id plus int paging, pageindex and pagesize. The result's items are what
     * DynamicsAdapter binds.
     */
    @FormUrlEncoded
    @POST("getDynamicsList")
    rx.Observable<HttpResult<DynamicsBean>> getDynamicsList(@Field("doctor_id") String doctorId, @Field("pageindex") int pageIndex,
                                                            @Field("pagesize") int pageSize);

    /**
     * images is one string field. When dynamics are listed, DynamicsAdapter splits that field on
     * commas.
     */
    @FormUrlEncoded
    @POST("addDynamics")
    rx.Observable<HttpResult<Object>> addDynamics(@Field("doctor_id") String doctorId, @Field("content") String content,
                                                  @Field("images") String images);

    /**
     * Same paging fields as getDynamicsList, answering a PushMessageBean.
     */
    @FormUrlEncoded
    @POST("getPushList")
    rx.Observable<HttpResult<PushMessageBean>> getPushList(@Field("doctor_id") String doctorId, @Field("pageindex") int pageIndex,
                                                           @Field("pagesize") int pageSize);

    /**
     * Posts id and decodes a PushDetailsBean.
     */
    @FormUrlEncoded
    @POST("getPushDetails")
    rx.Observable<HttpResult<PushDetailsBean>> getPushDetails(@Field("id") String id);

    /**
     * The old password goes as pwd and the new one as new_pwd.
     */
    @FormUrlEncoded
    @POST("updatePassword")
    rx.Observable<HttpResult<Object>> updatePassword(@Field("doctor_id") String doctorId, @Field("pwd") String oldPwd,
                                                     @Field("new_pwd") String newPwd);

    /**
     * Posts phone; its data is a String, unlike sendSMS.
     */
    @FormUrlEncoded
    @POST("sendVerifyCode")
    rx.Observable<HttpResult<String>> sendVerifyCode(@Field("phone") String phone);

    /**
     * Sends doctor_id, the new phone and the code, with an untyped result.
     */
    @FormUrlEncoded
    @POST("updatePhone")
    rx.Observable<HttpResult<Object>> updatePhone(@Field("doctor_id") String doctorId, @Field("phone") String phone,
                                                  @Field("code") String code);
}
