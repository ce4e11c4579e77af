/*
 * Sends the residents tab's server requests and hands each answer to a view callback. Each request
 * method takes one path: ServiceFactory.createService builds a FactoryInters service (the API_V2
 * one for some calls), the call's Observable goes through a DefaultTransformer, and an
 * RxSubscriber built with mView passes onNext to the view once mView is checked for null. The
 * presenters keep no state of their own beyond the mView they inherit from BasePresenter. Doctor,
 * org, team and user-name values are read from UserManager's current user at the moment of each
 * call. personListQuery builds the list query that both list presenters send, and referral and
 * queryFamilyMember check their input before any request goes out.
 */
package com.dw.chopsticksdoctor.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.api.FactoryInters;
import com.dw.chopsticksdoctor.bean.AdInfosByAdcodeBean;
import com.dw.chopsticksdoctor.bean.DicionsBean;
import com.dw.chopsticksdoctor.bean.DoctorSigningContractBean;
import com.dw.chopsticksdoctor.bean.FamilyBean;
import com.dw.chopsticksdoctor.bean.IdcardInformationBean;
import com.dw.chopsticksdoctor.bean.IndicatordictionaryBean;
import com.dw.chopsticksdoctor.bean.CrowdBean;
import com.dw.chopsticksdoctor.bean.OrgAllPackageBean;
import com.dw.chopsticksdoctor.bean.OrgBean;
import com.dw.chopsticksdoctor.bean.PersonHomeBean;
import com.dw.chopsticksdoctor.bean.PersonInfoBean;
import com.dw.chopsticksdoctor.bean.PersonLableBean;
import com.dw.chopsticksdoctor.bean.PersonListBean;
import com.dw.chopsticksdoctor.bean.PersonMainBean;
import com.dw.chopsticksdoctor.bean.ResidentAccessBean;
import com.dw.chopsticksdoctor.bean.ServicePackProjectBean;
import com.dw.chopsticksdoctor.bean.SignInfoListBean;
import com.dw.chopsticksdoctor.bean.UserBean;
import com.dw.chopsticksdoctor.bean.UserDetailByIdcardBean;
import com.dw.chopsticksdoctor.bean.request.DoctorSignInfoBean;
import com.dw.chopsticksdoctor.bean.response.RenewSignBean;
import com.dw.chopsticksdoctor.bean.response.SignProtocol;
import com.dw.chopsticksdoctor.bean.response.TheDefaultDoctor;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.rxmvp.basemvp.BasePresenter;
import com.rxmvp.http.ServiceFactory;
import com.rxmvp.http.exception.ApiException;
import com.rxmvp.subscribers.RxSubscriber;
import com.rxmvp.transformer.DefaultTransformer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Presenters for the residents tab: lists and search, a resident's record, family and labels,
 * referral and pushes, and the signing flow (identity, packages, protocols, SMS code, signing,
 * renewal, first check). Lists are paged by 10; doctor and org ids come from the logged-in user.
 */
public interface PersonPresenterContract {

    /**
     * The residents tab and the resident search: the doctor's figures and the resident lists.
     */
    class PersonHomePresenter extends BasePresenter<PersonContract.PersonHomeView> {

        /**
         * Reads the current user once into user, so the doctor_id and org_id sent both come from
         * the same UserBean. The doctor's figures come back as one PersonHomeBean, which goes to
         * setData.
         */
        public void getData() {
            UserBean user = UserManager.getInstance().getUser();
            ServiceFactory.createService(FactoryInters.class).getPersonHome(user.getDoctor_id(), user.getOrg_id())
                    .compose(new DefaultTransformer<PersonHomeBean>())
                    .subscribe(new RxSubscriber<PersonHomeBean>(mView) {
                        @Override
                        public void onNext(PersonHomeBean bean) {
                            // The answer arrives after the call has returned, so mView is checked
                            // again at this point. When the view is gone, the answer is dropped
                            // and nothing else happens.
                            if (mView != null) {
                                mView.setData(bean);
                            }
                        }
                    });
        }

        /**
         * The residents signed with this doctor, newest signing first.
         */
        public void searchResidents(String keyword, int page) {
            // Sends the current user's doctor_id, the keyword and the page, with a fixed page size
            // of 10. The answer goes through PersonListSubscriber, which all three searches of
            // this presenter share, so every one of them lands in the same setPersonList callback.
            ServiceFactory.createService(FactoryInters.class)
                    .searchResidents(UserManager.getInstance().getUser().getDoctor_id(), keyword, page, 10)
                    .compose(new DefaultTransformer<PersonListBean>())
                    .subscribe(new PersonListSubscriber());
        }

        /**
         * Every resident of the doctor's org whose name, ID number or phone holds the keyword.
         */
        public void searchOrgReside(String keyword, int page) {
            // Scoped by the current user's org_id rather than the doctor_id, so the whole org is
            // searched. The page size of 10 and the callback are the same as in searchResidents.
            ServiceFactory.createService(FactoryInters.class)
                    .searchOrgReside(UserManager.getInstance().getUser().getOrg_id(), keyword, page, 10)
                    .compose(new DefaultTransformer<PersonListBean>())
                    .subscribe(new PersonListSubscriber());
        }

        /**
         * type 1: the org's residents with no signing; 2: those signed with the doctor's team or
         * registered with it (under review).
         */
        public void getPersonList(String tagId, String keyword, int type, int page) {
            // labelType is passed as "" because this screen has no label filter. personListQuery
            // fills in the org, team and paging. For example, tagId null, keyword "Wang", type 1
            // and page 2 send tag_id "", keyword "Wang", type 1, label_type "", pageindex 2 and
            // pagesize 10.
            ServiceFactory.createService(FactoryInters.class).getPersonList(personListQuery(tagId, keyword, type, "", page))
                    .compose(new DefaultTransformer<PersonListBean>())
                    .subscribe(new PersonListSubscriber());
        }

        /**
         * An inner, non-static class, so it reads the enclosing presenter's mView field. A new
         * instance is made for each request, and one instance serves one subscription.
         */
        private class PersonListSubscriber extends RxSubscriber<PersonListBean> {
            /**
             * Hands the RxSubscriber base the mView as it is when the request starts. onNext reads
             * the field again when the answer comes back.
             */
            PersonListSubscriber() {
                super(mView);
            }

            @Override
            public void onNext(PersonListBean bean) {
                if (mView != null) {
                    mView.setPersonList(bean);
                }
            }
        }
    }

    /**
     * The signed or potential residents, filtered by label.
     */
    class PersonListPresenter extends BasePresenter<PersonContract.PersonListView> {

        /**
         * The labels that residents of the type (1 potential, 2 signed) carry.
         */
        public void getPersonLable(int type) {
            UserBean user = UserManager.getInstance().getUser();
            // Sends the org_id and team_id of the current user and passes type through as given.
            // The tag editor's PersonInfoPresenter sends the same request with type 0 instead.
            ServiceFactory.createService(FactoryInters.class).getPersonLable(user.getOrg_id(), user.getTeam_id(), type)
                    .compose(new DefaultTransformer<List<PersonLableBean.LabelBean>>())
                    .subscribe(new RxSubscriber<List<PersonLableBean.LabelBean>>(mView) {
                        @Override
                        public void onNext(List<PersonLableBean.LabelBean> labels) {
                            if (mView != null) {
                                mView.setPersonLable(labels);
                            }
                        }
                    });
        }

        /**
         * The same request as PersonHomePresenter.getPersonList, except that labelType is passed
         * through (a null becomes "" in personListQuery). Pages are 10 rows, and page is sent as
         * given.
         */
        public void getPersonList(String tagId, String keyword, int type, String labelType, int page) {
            ServiceFactory.createService(FactoryInters.class).getPersonList(personListQuery(tagId, keyword, type, labelType, page))
                    .compose(new DefaultTransformer<PersonListBean>())
                    .subscribe(new RxSubscriber<PersonListBean>(mView) {
                        @Override
                        public void onNext(PersonListBean bean) {
                            if (mView != null) {
                                mView.setPersonList(bean);
                            }
                        }
                    });
        }
    }

    /**
     * Resident identity for signing: the ID card photos, the record found by ID number, and the
     * names of an address's divisions. index is handed back so the answer reaches the address
     * (0 household, 1 current) that asked.
     */
    class AuthenticcationPresenter extends BasePresenter<PersonContract.AuthenticationView> {

        /**
         * Sends both sides of the ID card in one request. ImageParts.of turns each bitmap into one
         * part, so the list holds exactly two parts with the front first, and ImageParts.type
         * converts the int type for the request. The server answers with a single String, which
         * goes to uploadImageSuccess.
         */
        public void uploadImage(Bitmap front, Bitmap back, int type) {
            List<MultipartBody.Part> files = new ArrayList<>();
            files.add(ImageParts.of(front));
            files.add(ImageParts.of(back));
            ServiceFactory.createService(FactoryInters.class).uploadImage(ImageParts.type(type), files)
                    .compose(new DefaultTransformer<String>())
                    .subscribe(new RxSubscriber<String>(mView) {
                        @Override
                        public void onNext(String url) {
                            if (mView != null) {
                                mView.uploadImageSuccess(url);
                            }
                        }
                    });
        }

        /**
         * The lookup by ID card number (the same call the to-do screens make).
         */
        public void getUserDetailByIdCard(String idcard, String idType) {
            // Goes to the API_V2 service with the ID number and an empty string as the second
            // argument. The answer goes to setUserInformationByIdCard unchanged.
            ServiceFactory.createService(ServiceFactory.API_V2, FactoryInters.class).getUserDetailByIdcard(idcard, "")
                    .compose(new DefaultTransformer<UserDetailByIdcardBean>())
                    .subscribe(new RxSubscriber<UserDetailByIdcardBean>(mView) {
                        @Override
                        public void onNext(UserDetailByIdcardBean bean) {
                            if (mView != null) {
                                mView.setUserInformationByIdCard(bean);
                            }
                        }
                    });
        }

        /**
         * index is final so the anonymous subscriber can capture it, and it comes back unchanged
         * with the answer. If lookups for index 0 and 1 are in flight together, each result still
         * reaches its own address even when the answers return out of order.
         */
        public void getAdInfosByAdcode(String adcode, final int index) {
            ServiceFactory.createService(FactoryInters.class).getAdInfosByAdcode(adcode)
                    .compose(new DefaultTransformer<AdInfosByAdcodeBean>())
                    .subscribe(new RxSubscriber<AdInfosByAdcodeBean>(mView) {
                        @Override
                        public void onNext(AdInfosByAdcodeBean bean) {
                            if (mView != null) {
                                mView.setAdInfosByAdCode(bean, index);
                            }
                        }
                    });
        }
    }

    /**
     * The signing screens (confirmation, attachments, handwritten signature).
     */
    class SignSurePresenter extends BasePresenter<PersonContract.SignatureView> {

        /**
         * The org's default packages, complete with their projects; a failure goes to
         * setDefaultServicePackError, whose dialog offers a retry.
         */
        public void getDefaultServicePack(String doctorId, String orgId, String orgBid) {
            // The doctor, org and org_bid ids come from the caller rather than from UserManager,
            // so the screen decides which doctor and org the defaults belong to.
            ServiceFactory.createService(FactoryInters.class).getDefaultServicePack(doctorId, orgId, orgBid)
                    .compose(new DefaultTransformer<List<OrgAllPackageBean.PackagesBean>>())
                    .subscribe(new RxSubscriber<List<OrgAllPackageBean.PackagesBean>>(mView) {
                        @Override
                        public void onNext(List<OrgAllPackageBean.PackagesBean> packages) {
                            if (mView != null) {
                                mView.setDefaultServicePack(packages);
                            }
                        }

                        // This override does not call super.onError, unlike the one in
                        // AgreementServicePackagesPresenter. The loading indicator is hidden here,
                        // and then e.getMessage() goes to setDefaultServicePackError.
                        @Override
                        protected void onError(ApiException e) {
                            if (mView != null) {
                                mView.hideLoading();
                                mView.setDefaultServicePackError(e.getMessage());
                            }
                        }
                    });
        }

        /**
         * The householder's family; an unknown householder answers an error.
         */
        public void getIdcarInformation(String idcard, String idType) {
            // Both the ID number and idType are passed through. The whole IdcardInformationBean
            // goes to getIdcarInformationSuccess.
            ServiceFactory.createService(FactoryInters.class).getIdcarInformation(idcard, idType)
                    .compose(new DefaultTransformer<IdcardInformationBean>())
                    .subscribe(new RxSubscriber<IdcardInformationBean>(mView) {
                        @Override
                        public void onNext(IdcardInformationBean bean) {
                            if (mView != null) {
                                mView.getIdcarInformationSuccess(bean);
                            }
                        }
                    });
        }

        /**
         * The answer's body is ignored, and success is only a signal that the send was accepted.
         * sendSMSCodeSuccess takes no arguments, so the screen has to remember which phone number
         * it asked for.
         */
        public void sendSMS(String phone) {
            ServiceFactory.createService(FactoryInters.class).sendSMS(phone)
                    .compose(new DefaultTransformer<Object>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object result) {
                            if (mView != null) {
                                mView.sendSMSCodeSuccess();
                            }
                        }
                    });
        }

        /**
         * A wrong or expired code answers an error, shown as a message.
         */
        public void verifyCodeIsValid(String phone, String code) {
            // As with sendSMS, the result object is ignored, and verifyCodeIsValidSuccess carries
            // no data. The screen treats reaching that callback as the proof that the code was
            // right.
            ServiceFactory.createService(FactoryInters.class).verifyCodeIsValid(phone, code)
                    .compose(new DefaultTransformer<Object>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object result) {
                            if (mView != null) {
                                mView.verifyCodeIsValidSuccess();
                            }
                        }
                    });
        }

        /**
         * The protocol list comes from the API_V2 service. SignProtocolPresenter and
         * RenewSignPresenter send this same request, each to a callback of its own view.
         */
        public void protocolSelection() {
            ServiceFactory.createService(ServiceFactory.API_V2, FactoryInters.class).protocolSelection()
                    .compose(new DefaultTransformer<List<SignProtocol>>())
                    .subscribe(new RxSubscriber<List<SignProtocol>>(mView) {
                        @Override
                        public void onNext(List<SignProtocol> protocols) {
                            if (mView != null) {
                                mView.selectionProtocol(protocols);
                            }
                        }
                    });
        }

        /**
         * A refused signing reaches signFailure with the server's reason.
         */
        public void sign(DoctorSignInfoBean signInfo) {
            // The DoctorSignInfoBean is sent as the screen built it, without any change here. The
            // server's DoctorSigningContractBean goes to signSuccess.
            ServiceFactory.createService(FactoryInters.class).sign(signInfo)
                    .compose(new DefaultTransformer<DoctorSigningContractBean>())
                    .subscribe(new RxSubscriber<DoctorSigningContractBean>(mView) {
                        @Override
                        public void onNext(DoctorSigningContractBean bean) {
                            if (mView != null) {
                                mView.signSuccess(bean);
                            }
                        }

                        // A refused signing takes this path. Loading is hidden first, and then the
                        // message goes to signFailure. super.onError is not called here.
                        @Override
                        protected void onError(ApiException e) {
                            if (mView != null) {
                                mView.hideLoading();
                                mView.signFailure(e.getMessage());
                            }
                        }
                    });
        }

        /**
         * type 3 agreement photo, 4 on-site photo, 13 signature; index is handed back.
         */
        public void uploadImage(Bitmap bitmap, final int index, int type) {
            // A single bitmap becomes a one-part list. The final index is captured and returned
            // with the URL, so each upload's answer reaches the slot that started it even when
            // several uploads overlap.
            List<MultipartBody.Part> files = new ArrayList<>();
            files.add(ImageParts.of(bitmap));
            ServiceFactory.createService(FactoryInters.class).uploadImage(ImageParts.type(type), files)
                    .compose(new DefaultTransformer<String>())
                    .subscribe(new RxSubscriber<String>(mView) {
                        @Override
                        public void onNext(String url) {
                            if (mView != null) {
                                mView.uploadImageSuccess(url, index);
                            }
                        }
                    });
        }
    }

    /**
     * The first examination after signing, a web page of the server. For the FirstCHeck screen:
     * getFirstCheckURL when it was started without "url", firstCheckSign when the doctor has
     * finished the page (it records the first check on the resident's signing).
     */
    class FirstCHeckPresenter extends BasePresenter<PersonContract.FirstCHeckView> {

        /**
         * Along with the ID number, ID type and signId, it adds the current user's user_name and
         * org_bid. The URL string returned goes to getFirstCheckURLSuccess.
         */
        public void getFirstCheckURL(String idcard, String idType, String signId) {
            UserBean user = UserManager.getInstance().getUser();
            ServiceFactory.createService(FactoryInters.class)
                    .getFirstCheckURL(idcard, idType, signId, user.getUser_name(), user.getOrg_bid())
                    .compose(new DefaultTransformer<String>())
                    .subscribe(new RxSubscriber<String>(mView) {
                        @Override
                        public void onNext(String url) {
                            if (mView != null) {
                                mView.getFirstCheckURLSuccess(url);
                            }
                        }
                    });
        }

        /**
         * signId may be empty (right after signing): the resident's valid signing is meant.
         */
        public void firstCheckSign(String idcard, String signId) {
            // Adds the current user's doctor_id to the request. The answer reuses the signSuccess
            // callback name with a DoctorSigningContractBean.
            ServiceFactory.createService(FactoryInters.class)
                    .firstCheckSign(idcard, signId, UserManager.getInstance().getUser().getDoctor_id())
                    .compose(new DefaultTransformer<DoctorSigningContractBean>())
                    .subscribe(new RxSubscriber<DoctorSigningContractBean>(mView) {
                        @Override
                        public void onNext(DoctorSigningContractBean bean) {
                            if (mView != null) {
                                mView.signSuccess(bean);
                            }
                        }
                    });
        }
    }

    /**
     * The division picker: children of a division ("" for the provinces) and the chain of
     * divisions (province first, adlevel 0 to 4) down to an area code.
     */
    class DicisionsPresenter extends BasePresenter<PersonContract.DicisionsView> {

        /**
         * parentCodingId is sent exactly as given. The child divisions in the answer go to
         * setDicisionsList as a list.
         */
        public void getDicisions(String parentCodingId) {
            ServiceFactory.createService(FactoryInters.class).getDicisions(parentCodingId)
                    .compose(new DefaultTransformer<List<DicionsBean.CodingBean>>())
                    .subscribe(new RxSubscriber<List<DicionsBean.CodingBean>>(mView) {
                        @Override
                        public void onNext(List<DicionsBean.CodingBean> divisions) {
                            if (mView != null) {
                                mView.setDicisionsList(divisions);
                            }
                        }
                    });
        }

        /**
         * Unlike the index-taking versions in AuthenticcationPresenter and
         * AddFamilyMemberPresenter, this passes only bean.getItems() to the view and carries no
         * index. The picker keeps a single chain at a time.
         */
        public void getAdInfosByAdcode(String adcode) {
            ServiceFactory.createService(FactoryInters.class).getAdInfosByAdcode(adcode)
                    .compose(new DefaultTransformer<AdInfosByAdcodeBean>())
                    .subscribe(new RxSubscriber<AdInfosByAdcodeBean>(mView) {
                        @Override
                        public void onNext(AdInfosByAdcodeBean bean) {
                            if (mView != null) {
                                mView.setAdInfosByAdcode(bean.getItems());
                            }
                        }
                    });
        }
    }

    /**
     * A resident's page, loaded as a chain by the screen: the resident, the family, the access
     * records. Also leaving a family and changing the members' relations.
     */
    class PersonMainPresenter extends BasePresenter<PersonContract.PersonMainView> {

        /**
         * Loads the resident by empi, the first link of the page's chain. The PersonMainBean goes
         * to setData.
         */
        public void getPerson(String empi) {
            ServiceFactory.createService(FactoryInters.class).getPerson(empi)
                    .compose(new DefaultTransformer<PersonMainBean>())
                    .subscribe(new RxSubscriber<PersonMainBean>(mView) {
                        @Override
                        public void onNext(PersonMainBean bean) {
                            if (mView != null) {
                                mView.setData(bean);
                            }
                        }
                    });
        }

        /**
         * The family for the same empi. The FamilyBean goes to setFamilyMember.
         */
        public void myFamilyMember(String empi) {
            ServiceFactory.createService(FactoryInters.class).myFamilyMember(empi)
                    .compose(new DefaultTransformer<FamilyBean>())
                    .subscribe(new RxSubscriber<FamilyBean>(mView) {
                        @Override
                        public void onNext(FamilyBean bean) {
                            if (mView != null) {
                                mView.setFamilyMember(bean);
                            }
                        }
                    });
        }

        /**
         * The access records for the resident. orgId comes from the caller rather than from
         * UserManager.
         */
        public void getPersonAccess(String empi, String orgId) {
            ServiceFactory.createService(FactoryInters.class).getPersonAccess(empi, orgId)
                    .compose(new DefaultTransformer<ResidentAccessBean>())
                    .subscribe(new RxSubscriber<ResidentAccessBean>(mView) {
                        @Override
                        public void onNext(ResidentAccessBean bean) {
                            if (mView != null) {
                                mView.setPersonAccess(bean);
                            }
                        }
                    });
        }

        /**
         * The member leaves the family for a family of their own; position is handed back.
         */
        public void independentNewFamily(String memberEmpi, final int position) {
            // position is captured as final and handed to deleteFamilyMemberSuccess. The view
            // removes that row, and the row index refers to the list as it stood when the request
            // was made.
            ServiceFactory.createService(FactoryInters.class).independentNewFamily(memberEmpi)
                    .compose(new DefaultTransformer<Object>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object result) {
                            if (mView != null) {
                                mView.deleteFamilyMemberSuccess(position);
                            }
                        }
                    });
        }

        /**
         * membersJson: the MemberRelationshipBean list (empi, socialRelations code).
         */
        public void modifyRelationship(String membersJson, String familyId) {
            // membersJson is sent as an opaque string. The presenter neither builds it nor checks
            // it, and modifyRelationshipSuccess carries no data back.
            ServiceFactory.createService(FactoryInters.class).modifyRelationship(membersJson, familyId)
                    .compose(new DefaultTransformer<Object>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object result) {
                            if (mView != null) {
                                mView.modifyRelationshipSuccess();
                            }
                        }
                    });
        }
    }

    /**
     * A resident's details, and for the tag editor its source lists and the save: editable labels
     * (type 1), the indicator dictionary (type 2) and the crowds (the signing's crowd picker).
     */
    class PersonInfoPresenter extends BasePresenter<PersonContract.PersonInfoView> {

        /**
         * Loads the resident's details by empi and hands the PersonInfoBean to setData.
         */
        public void getPersonInfo(String empi) {
            ServiceFactory.createService(FactoryInters.class).getPersonInfo(empi)
                    .compose(new DefaultTransformer<PersonInfoBean>())
                    .subscribe(new RxSubscriber<PersonInfoBean>(mView) {
                        @Override
                        public void onNext(PersonInfoBean bean) {
                            if (mView != null) {
                                mView.setData(bean);
                            }
                        }
                    });
        }

        /**
         * Every label a doctor may give or take (type 0 of getPersonLable).
         */
        public void getPersonLable() {
            UserBean user = UserManager.getInstance().getUser();
            // Type 0 sends the same org_id and team_id as PersonListPresenter.getPersonLable, but
            // asks for the labels a doctor may give or take rather than those residents carry.
            ServiceFactory.createService(FactoryInters.class).getPersonLable(user.getOrg_id(), user.getTeam_id(), 0)
                    .compose(new DefaultTransformer<List<PersonLableBean.LabelBean>>())
                    .subscribe(new RxSubscriber<List<PersonLableBean.LabelBean>>(mView) {
                        @Override
                        public void onNext(List<PersonLableBean.LabelBean> labels) {
                            if (mView != null) {
                                mView.setPersonLable(labels);
                            }
                        }
                    });
        }

        /**
         * Takes no arguments. The whole indicator dictionary goes to setIndicatordictionary for
         * the type 2 editor.
         */
        public void getIndicatordictionary() {
            ServiceFactory.createService(FactoryInters.class).getIndicatordictionary()
                    .compose(new DefaultTransformer<List<IndicatordictionaryBean>>())
                    .subscribe(new RxSubscriber<List<IndicatordictionaryBean>>(mView) {
                        @Override
                        public void onNext(List<IndicatordictionaryBean> indicators) {
                            if (mView != null) {
                                mView.setIndicatordictionary(indicators);
                            }
                        }
                    });
        }

        /**
         * Takes no arguments. The crowd list goes to setCrowdIdInformation.
         */
        public void getCrowdIdInformation() {
            ServiceFactory.createService(FactoryInters.class).getCrowdIdInformation()
                    .compose(new DefaultTransformer<List<CrowdBean>>())
                    .subscribe(new RxSubscriber<List<CrowdBean>>(mView) {
                        @Override
                        public void onNext(List<CrowdBean> crowds) {
                            if (mView != null) {
                                mView.setCrowdIdInformation(crowds);
                            }
                        }
                    });
        }

        /**
         * Replaces the resident's editable labels (type 1) or indicators (type 2) with the named
         * ones (label tag_name / indicator name).
         */
        public void modifyPersonLabel(String empi, int type, List<String> names) {
            // The names are joined by commas with no spaces. For example, ["Diabetes", "Elderly"]
            // is sent as "Diabetes,Elderly", and an empty list is sent as "". Names that contain a
            // comma would be split apart by the server's reading of this string.
            ServiceFactory.createService(FactoryInters.class).modifyPersonLabel(empi, type, TextUtils.join(",", names))
                    .compose(new DefaultTransformer<Object>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object result) {
                            if (mView != null) {
                                mView.HandleSuccess();
                            }
                        }
                    });
        }
    }

    /**
     * A resident's signings, and the renewal reminder. Delivered through setSignInfoData.
     */
    class PersonSignInfoPresenter extends BasePresenter<PersonContract.PersonSignInfoView> {

        /**
         * Loads all of the resident's signings in one SignInfoListBean, with no paging.
         */
        public void getPersonSignInfo(String empi) {
            ServiceFactory.createService(FactoryInters.class).getPersonSignInfo(empi)
                    .compose(new DefaultTransformer<SignInfoListBean>())
                    .subscribe(new RxSubscriber<SignInfoListBean>(mView) {
                        @Override
                        public void onNext(SignInfoListBean bean) {
                            if (mView != null) {
                                mView.setSignInfoData(bean);
                            }
                        }
                    });
        }

        /**
         * Adds the current user's doctor_id, so the reminder is sent in the logged-in doctor's
         * name. The callback takes no arguments.
         */
        public void remindResidentSign(String empi) {
            ServiceFactory.createService(FactoryInters.class)
                    .remindResidentSign(empi, UserManager.getInstance().getUser().getDoctor_id())
                    .compose(new DefaultTransformer<Object>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object result) {
                            if (mView != null) {
                                mView.remindResidentSignSuccess();
                            }
                        }
                    });
        }
    }

    /**
     * Referral: the orgs a resident can be referred to, and the referral itself.
     */
    class ReferralPresenter extends BasePresenter<PersonContract.ReferralView> {

        /**
         * Asks for the referral targets of the current user's org_id. The list of OrgBean.ItemBean
         * goes to setOrg.
         */
        public void getOrg() {
            ServiceFactory.createService(FactoryInters.class).getOrg(UserManager.getInstance().getUser().getOrg_id())
                    .compose(new DefaultTransformer<List<OrgBean.ItemBean>>())
                    .subscribe(new RxSubscriber<List<OrgBean.ItemBean>>(mView) {
                        @Override
                        public void onNext(List<OrgBean.ItemBean> orgs) {
                            if (mView != null) {
                                mView.setOrg(orgs);
                            }
                        }
                    });
        }

        /**
         * The screen sends what was typed: the org, impression and cause are checked here, the
         * first missing one is shown and nothing is sent.
         */
        public void referral(String empi, String intoOrgId, String name, String gender, String age, String impression,
                             String cause, String oldSick, String treatmentOf, String doctorName, String doctorPhone,
                             String outOrgId) {
            // TextUtils.isEmpty treats null and "" alike, but a blank string such as " " passes.
            // The org, impression and cause are checked in that order, and each check returns, so
            // only the prompt for the first missing field is shown and no request is made.
            if (TextUtils.isEmpty(intoOrgId)) {
                mView.showMessage("请选择转入机构");
                return;
            }
            if (TextUtils.isEmpty(impression)) {
                mView.showMessage("请输入初步印象");
                return;
            }
            if (TextUtils.isEmpty(cause)) {
                mView.showMessage("请输入转诊原因");
                return;
            }
            // Every key is filled, even for optional fields, so the request always carries all
            // twelve entries.
            Map<String, Object> map = new HashMap<>();
            // keys and values are parallel arrays of twelve each, matched by index. Inserting a
            // field in one array without the other at the same position would shift every later
            // value onto the wrong key.
            String[] keys = {"empi", "into_org_id", "name", "gender", "age", "impression", "cause", "old_sick", "treatment_of",
                    "doctor_name", "doctor_phone", "out_org_id"};
            String[] values = {empi, intoOrgId, name, gender, age, impression, cause, oldSick, treatmentOf, doctorName,
                    doctorPhone, outOrgId};
            // Example: when oldSick is null and treatmentOf is "rest", map gets old_sick "" and
            // treatment_of "rest". A null value is never put into the map.
            for (int k = 0; k < keys.length; k++) {
                map.put(keys[k], values[k] == null ? "" : values[k]);
            }
            // The server receives the filled map as is. referralSuccess carries no data back.
            ServiceFactory.createService(FactoryInters.class).referral(map)
                    .compose(new DefaultTransformer<Object>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object result) {
                            if (mView != null) {
                                mView.referralSuccess();
                            }
                        }
                    });
        }
    }

    /**
     * A push to chosen residents: the images first (type 12), then the push with their URLs.
     */
    class AddPushPresenter extends BasePresenter<PersonContract.AddPushView> {

        /**
         * Makes one part for each file, in list order, and sends them all in one request. An empty
         * list still sends a request with no parts. The server answers with a single String, which
         * goes to uploadImageSuccess.
         */
        public void uploadImage(List<File> files, int type) {
            List<MultipartBody.Part> parts = new ArrayList<>();
            for (File file : files) {
                parts.add(ImageParts.of(file));
            }
            ServiceFactory.createService(FactoryInters.class).uploadImage(ImageParts.type(type), parts)
                    .compose(new DefaultTransformer<String>())
                    .subscribe(new RxSubscriber<String>(mView) {
                        @Override
                        public void onNext(String urls) {
                            if (mView != null) {
                                mView.uploadImageSuccess(urls);
                            }
                        }
                    });
        }

        /**
         * personsJson: the PushItemBean list (empi, name, img); images: URLs, comma-joined.
         */
        public void addPush(String title, String desc, String personsJson, String images) {
            // Adds the current user's doctor_id. The title, description, persons JSON and image
            // string go out unchanged.
            ServiceFactory.createService(FactoryInters.class)
                    .addPush(UserManager.getInstance().getUser().getDoctor_id(), title, desc, personsJson, images)
                    .compose(new DefaultTransformer<Object>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object result) {
                            if (mView != null) {
                                mView.addSuccess();
                            }
                        }
                    });
        }
    }

    /**
     * The packages of one signing; a failure also shows the list's error state.
     */
    class AgreementServicePackagesPresenter extends BasePresenter<PersonContract.AgreementServicePackagesView> {

        /**
         * Asks for the packages by signing number and empi. The OrgAllPackageBean goes to
         * setServicePackages.
         */
        public void getPersonSignNoPackage(String signno, String empi) {
            ServiceFactory.createService(FactoryInters.class).getPersonSignNoPackage(signno, empi)
                    .compose(new DefaultTransformer<OrgAllPackageBean>())
                    .subscribe(new RxSubscriber<OrgAllPackageBean>(mView) {
                        @Override
                        public void onNext(OrgAllPackageBean bean) {
                            if (mView != null) {
                                mView.setServicePackages(bean);
                            }
                        }

                        // super.onError runs first, so the inherited error handling still happens,
                        // and only after it is the list's error state shown by
                        // onServicePackagesonError.
                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                            if (mView != null) {
                                mView.onServicePackagesonError();
                            }
                        }
                    });
        }
    }

    /**
     * Loads the signing protocols for the protocol screen. It makes the same API_V2 request as
     * SignSurePresenter.protocolSelection and delivers to a selectionProtocol callback with the
     * same name on this view.
     */
    class SignProtocolPresenter extends BasePresenter<PersonContract.SignProtocolView> {

        public void protocolSelection() {
            ServiceFactory.createService(ServiceFactory.API_V2, FactoryInters.class).protocolSelection()
                    .compose(new DefaultTransformer<List<SignProtocol>>())
                    .subscribe(new RxSubscriber<List<SignProtocol>>(mView) {
                        @Override
                        public void onNext(List<SignProtocol> protocols) {
                            if (mView != null) {
                                mView.selectionProtocol(protocols);
                            }
                        }
                    });
        }
    }

    /**
     * The org's packages to choose from (isSrowd 1: only the crowd packages), and the projects a
     * free composite package is built from. Failures go to getServicePackageError, whose screen
     * offers a retry.
     */
    class SelectServicePackagePresenter extends BasePresenter<PersonContract.SelectServicePackageView> {

        /**
         * orgId, empi and isSrowd are passed through unchanged. The whole OrgAllPackageBean goes
         * to setServicePackage.
         */
        public void personOrgAllPackage(String orgId, String empi, int isSrowd) {
            ServiceFactory.createService(FactoryInters.class).personOrgAllPackage(orgId, empi, isSrowd)
                    .compose(new DefaultTransformer<OrgAllPackageBean>())
                    .subscribe(new RxSubscriber<OrgAllPackageBean>(mView) {
                        @Override
                        public void onNext(OrgAllPackageBean bean) {
                            if (mView != null) {
                                mView.setServicePackage(bean);
                            }
                        }

                        // This method and getServicePackProject share this exact error handling:
                        // hide loading, then getServicePackageError with the message. The callback
                        // alone doesn't tell the view which of the two loads failed.
                        @Override
                        protected void onError(ApiException e) {
                            if (mView != null) {
                                mView.hideLoading();
                                mView.getServicePackageError(e.getMessage());
                            }
                        }
                    });
        }

        /**
         * Sends the same three arguments as personOrgAllPackage, but the answer is the project
         * list, which goes to setPackProjects.
         */
        public void getServicePackProject(String orgId, String empi, int isSrowd) {
            ServiceFactory.createService(FactoryInters.class).getServicePackProject(orgId, empi, isSrowd)
                    .compose(new DefaultTransformer<ServicePackProjectBean>())
                    .subscribe(new RxSubscriber<ServicePackProjectBean>(mView) {
                        @Override
                        public void onNext(ServicePackProjectBean bean) {
                            if (mView != null) {
                                mView.setPackProjects(bean);
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            if (mView != null) {
                                mView.hideLoading();
                                mView.getServicePackageError(e.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * Renewal of a signing: the team and default doctors by role, the protocols, the renewal.
     */
    class RenewSignPresenter extends BasePresenter<PersonContract.RenewSignView> {

        /**
         * Goes to the API_V2 service with the ID number and the current user's org_id. The
         * TheDefaultDoctor answer goes to getTheDefaultDoctorSuccess.
         */
        public void getTheDefaultDoctor(String idcard) {
            ServiceFactory.createService(ServiceFactory.API_V2, FactoryInters.class)
                    .getTheDefaultDoctor(idcard, UserManager.getInstance().getUser().getOrg_id())
                    .compose(new DefaultTransformer<TheDefaultDoctor>())
                    .subscribe(new RxSubscriber<TheDefaultDoctor>(mView) {
                        @Override
                        public void onNext(TheDefaultDoctor bean) {
                            if (mView != null) {
                                mView.getTheDefaultDoctorSuccess(bean);
                            }
                        }
                    });
        }

        /**
         * The same API_V2 protocol request as SignSurePresenter and SignProtocolPresenter,
         * delivered here to getSignProtocolSuccess.
         */
        public void protocolSelection() {
            ServiceFactory.createService(ServiceFactory.API_V2, FactoryInters.class).protocolSelection()
                    .compose(new DefaultTransformer<List<SignProtocol>>())
                    .subscribe(new RxSubscriber<List<SignProtocol>>(mView) {
                        @Override
                        public void onNext(List<SignProtocol> protocols) {
                            if (mView != null) {
                                mView.getSignProtocolSuccess(protocols);
                            }
                        }
                    });
        }

        /**
         * The RenewSignBean goes to the API_V2 service unchanged. renewSignSuccess carries no data
         * back.
         */
        public void renewSign(RenewSignBean bean) {
            ServiceFactory.createService(ServiceFactory.API_V2, FactoryInters.class).renewSign(bean)
                    .compose(new DefaultTransformer<Object>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object result) {
                            if (mView != null) {
                                mView.renewSignSuccess();
                            }
                        }
                    });
        }
    }

    /**
     * Adding a member to a resident's family. queryFamilyMember looks the ID number up: a known
     * resident comes back through setMemberData (their relation code, living area code, and
     * whether that code is set) and then setAddMemberMethod(bean, "1") (joins with a relation
     * only); an unknown one through setAddMemberMethod(bean, "2") (to be registered from the
     * form). getAdInfosByAdcode names an area for the index that asked; addFamilyMember sends
     * the member (see the keys there).
     */
    class AddFamilyMemberPresenter extends BasePresenter<PersonContract.AddFamilyMemberView> {

        /**
         * An empty or null ID number stops here with a prompt, and no request is sent. The
         * familyId goes along with the lookup.
         */
        public void queryFamilyMember(String idcard, String familyId) {
            if (TextUtils.isEmpty(idcard)) {
                mView.showMessage("请输入证件号码");
                return;
            }
            ServiceFactory.createService(FactoryInters.class).queryFamilyMember(idcard, familyId)
                    .compose(new DefaultTransformer<UserDetailByIdcardBean>())
                    .subscribe(new RxSubscriber<UserDetailByIdcardBean>(mView) {
                        @Override
                        public void onNext(UserDetailByIdcardBean bean) {
                            if (mView == null) {
                                return;
                            }
                            // An empty or null empi in the answer means the ID number matched no
                            // known resident. For example, an answer with empi "" picks method
                            // "2", and one with empi "E100" picks "1".
                            if (TextUtils.isEmpty(bean.getEmpi())) {
                                mView.setAddMemberMethod(bean, "2");
                            } else {
                                // The last argument is derived from the adcode. For example,
                                // adcode "330102" gives true and an empty adcode gives false, so
                                // the view knows whether the living area still needs choosing.
                                mView.setMemberData(bean, bean.getRelation(), bean.getAdcode(), !TextUtils.isEmpty(bean.getAdcode()));
                                // Comes after setMemberData, so the member's data is already in
                                // the view when the add method is chosen.
                                mView.setAddMemberMethod(bean, "1");
                            }
                        }
                    });
        }

        /**
         * The final index is returned with the answer, so each area field that asked gets its own
         * names even when lookups overlap.
         */
        public void getAdInfosByAdcode(String adcode, final int index) {
            ServiceFactory.createService(FactoryInters.class).getAdInfosByAdcode(adcode)
                    .compose(new DefaultTransformer<AdInfosByAdcodeBean>())
                    .subscribe(new RxSubscriber<AdInfosByAdcodeBean>(mView) {
                        @Override
                        public void onNext(AdInfosByAdcodeBean bean) {
                            if (mView != null) {
                                mView.setAdInfosByAdcode(bean, index);
                            }
                        }
                    });
        }

        /**
         * Keys: family_id, relation (code), and either member_empi (a known resident) or id_card,
         * id_card_type, name, gender (1/2), date_of_birth, phone, household_neigh, household_address,
         * neigh, address (area codes of the neighbourhood level).
         */
        public void addFamilyMember(Map<String, Object> member) {
            // The caller's map is sent unchanged, without checks or added keys here.
            // addMemberSuccess carries no data back.
            ServiceFactory.createService(FactoryInters.class).addFamilyMember(member)
                    .compose(new DefaultTransformer<Object>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object result) {
                            if (mView != null) {
                                mView.addMemberSuccess();
                            }
                        }
                    });
        }
    }

    /**
     * The getPersonList query of the logged-in doctor (no null values: FieldMap refuses them).
     */
    static Map<String, Object> personListQuery(String tagId, String keyword, int type, String labelType, int page) {
        // Reads the current user once, so orgid and team_id come from the same UserBean.
        UserBean user = UserManager.getInstance().getUser();
        Map<String, Object> map = new HashMap<>();
        map.put("orgid", user.getOrg_id());
        map.put("team_id", user.getTeam_id());
        // Null text filters become "", so each of the eight keys always has a value. Example:
        // tagId null, keyword null, labelType "2" gives tag_id "", keyword "" and label_type "2".
        map.put("tag_id", tagId == null ? "" : tagId);
        map.put("keyword", keyword == null ? "" : keyword);
        // type and page go in as boxed Integers. The page size is fixed at 10 for every caller,
        // which is why both list presenters page by 10.
        map.put("type", type);
        map.put("label_type", labelType == null ? "" : labelType);
        map.put("pageindex", page);
        map.put("pagesize", 10);
        return map;
    }
}
