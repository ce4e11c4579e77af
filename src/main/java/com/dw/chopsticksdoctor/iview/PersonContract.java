/*
 * Declares seventeen nested view interfaces, all extending BaseView, for resident records,
 * identity checks, family members, service packs and contract signing. Each view is a set of
 * callbacks: setters that take a bean or a list taken out of one, plus success hooks, some of
 * which carry an index or position. The signing views share shapes: selectionProtocol with a
 * SignProtocol list appears in SignatureView and SignProtocolView, and signSuccess appears in
 * three views, with or without a DoctorSigningContractBean.
 */
package com.dw.chopsticksdoctor.iview;

import android.graphics.Bitmap;

import com.dw.chopsticksdoctor.bean.AdInfosByAdcodeBean;
import com.dw.chopsticksdoctor.bean.CrowdBean;
import com.dw.chopsticksdoctor.bean.DefaultServicePackFirstCheckURLBean;
import com.dw.chopsticksdoctor.bean.DicionsBean;
import com.dw.chopsticksdoctor.bean.DoctorSigningContractBean;
import com.dw.chopsticksdoctor.bean.FamilyBean;
import com.dw.chopsticksdoctor.bean.IdcardInformationBean;
import com.dw.chopsticksdoctor.bean.IndicatordictionaryBean;
import com.dw.chopsticksdoctor.bean.OrgAllPackageBean;
import com.dw.chopsticksdoctor.bean.OrgBean;
import com.dw.chopsticksdoctor.bean.PersonHomeBean;
import com.dw.chopsticksdoctor.bean.PersonInfoBean;
import com.dw.chopsticksdoctor.bean.PersonLableBean;
import com.dw.chopsticksdoctor.bean.PersonListBean;
import com.dw.chopsticksdoctor.bean.PersonMainBean;
import com.dw.chopsticksdoctor.bean.ResidentAccessBean;
import com.dw.chopsticksdoctor.bean.ServicePackProjectBean;
import com.dw.chopsticksdoctor.bean.SignInfoBean;
import com.dw.chopsticksdoctor.bean.SignInfoListBean;
import com.dw.chopsticksdoctor.bean.UserDetailByIdcardBean;
import com.dw.chopsticksdoctor.bean.YoutuCardBean;
import com.dw.chopsticksdoctor.bean.response.SignProtocol;
import com.dw.chopsticksdoctor.bean.response.TheDefaultDoctor;
import com.rxmvp.basemvp.BaseView;

import java.util.List;

public interface PersonContract {

    interface PersonHomeView extends BaseView{
        void setData(PersonHomeBean personHomeBean);
        void setPersonList(PersonListBean personListBean);

    }

    interface AuthenticationView extends BaseView{
        void setUserInformationByIdCard(UserDetailByIdcardBean userDetailByIdcardBean);

        /**
         * Delivers a card result as three parts in one call: an int type, the Bitmap and the
         * parsed YoutuCardBean.
         */
        void setCardInfo(int type, Bitmap bitmap, YoutuCardBean youtuCardBean);

        /**
         * Returns the area info along with an int index passed through with it;
         * AddFamilyMemberView below has the same shape.
         */
        void setAdInfosByAdCode(AdInfosByAdcodeBean adInfosByAdcodeBean, int index);

        void uploadImageSuccess(String url);
    }


    interface FirstCHeckView extends BaseView{
        void getFirstCheckURLSuccess(String url);
        void signSuccess(DoctorSigningContractBean doctorSigningContractBean);
    }

    interface SignatureView extends BaseView{
        void getIdcarInformationSuccess(IdcardInformationBean idcardInformationBean);

        void sendSMSCodeSuccess();

        void verifyCodeIsValidSuccess();

        void signSuccess(DoctorSigningContractBean doctorSigningContractBean);

        void selectionProtocol(List<SignProtocol> signProtocols);

        void setDefaultServicePack(List<OrgAllPackageBean.PackagesBean> packagesBeans);

        /**
         * Unlike the other uploadImageSuccess callbacks in this file, this one also carries an int
         * index.
         */
        void uploadImageSuccess(String url, int index);

        void setDefaultServicePackFirstCheckURL(DefaultServicePackFirstCheckURLBean defaultServicePackFirstCheckURLBean);

        /**
         * Error path for the default pack; it carries the error message.
         */
        void setDefaultServicePackError(String message);

        /**
         * Failure for signing carries the message text, like setDefaultServicePackError above.
         */
        void signFailure(String message);
    }

    interface SignSureView extends BaseView{
        void uploadImageSuccess(String url);
        void signSuccess();
    }

    interface PersonListView extends BaseView{
        void setPersonList(PersonListBean personList);

        /**
         * Labels arrive as the inner LabelBean list, not the whole PersonLableBean; PersonInfoView
         * declares the same setter.
         */
        void setPersonLable(List<PersonLableBean.LabelBean> labelBeans);
    }

    interface DicisionsView extends BaseView{
        void setDicisionsList(List<DicionsBean.CodingBean> dicionsBeans);

        /**
         * Both setters here take the same DicionsBean.CodingBean list type, so the area results
         * share the dictionary item type.
         */
        void setAdInfosByAdcode(List<DicionsBean.CodingBean> dicionsBeans);
    }

    interface PersonMainView extends BaseView{
        void setData(PersonMainBean personMainBean);

        void setFamilyMember(FamilyBean familyBeans);

        /**
         * Reports a removed family member only by its int position, with no bean attached.
         */
        void deleteFamilyMemberSuccess(int position);

        void modifyRelationshipSuccess();

        void setPersonAccess(ResidentAccessBean residentAccessBean);
    }
    interface PersonInfoView extends BaseView{
        void setData(PersonInfoBean personInfoBean);

        void setIndicatordictionary(List<IndicatordictionaryBean> indicatordictionaryBeans);

        void setCrowdIdInformation(List<CrowdBean> crowdBeans);


        /**
         * A no-argument success hook, so the view gets no indication of which operation succeeded.
         */
        void HandleSuccess();

        void setPersonLable(List<PersonLableBean.LabelBean> labelBeans);
    }

    interface AddFamilyMemberView extends BaseView{
        /**
         * Delivers the looked-up resident together with the relation, the adcode and a boolean
         * flag named codeEdNotNull, all in one call.
         */
        void setMemberData(UserDetailByIdcardBean userDetailByIdcardBean, String relation ,String adcode, boolean codeEdNotNull);

        void setAddMemberMethod(UserDetailByIdcardBean userDetailByIdcardBean,String mothod);

        void setAdInfosByAdcode(AdInfosByAdcodeBean adInfosByAdcodeBean,int index);

        void addMemberSuccess();
    }

    interface PersonSignInfoView extends BaseView{
        void setData(SignInfoBean signInfoBean);

        void setSignInfoData(SignInfoListBean signInfoListBean);

        void remindResidentSignSuccess();
    }

    interface ReferralView extends BaseView{
        void setOrg(List<OrgBean.ItemBean> itemBeans);
        void referralSuccess();
    }

    interface AddPushView extends BaseView{
        void addSuccess();

        void uploadImageSuccess(String urls);
    }

    interface AgreementServicePackagesView extends BaseView {
        void setServicePackages(OrgAllPackageBean orgAllPackageBean);

        /**
         * Error callback with no arguments, so no message reaches the view, unlike the error hooks
         * in SelectServicePackageView and SignatureView.
         */
        void onServicePackagesonError();
    }

    interface SignProtocolView extends BaseView {
        void selectionProtocol(List<SignProtocol> signProtocols);
    }

    /**
     * Package choice. Projects for a pack are loaded separately, and errors carry the message.
     */
    interface SelectServicePackageView extends BaseView {
        void setServicePackage(OrgAllPackageBean orgAllPackageBean);

        void setPackProjects(ServicePackProjectBean servicePackProjectBean);

        void getServicePackageError(String message);
    }

    interface RenewSignView extends BaseView {
        void getTheDefaultDoctorSuccess(TheDefaultDoctor theDefaultDoctor);

        /**
         * Takes the inner PackagesBean list, the same element type that SignatureView gets from
         * setDefaultServicePack.
         */
        void getBeforeSignPackageSuccess(List<OrgAllPackageBean.PackagesBean> packagesBean);

        void getSignProtocolSuccess(List<SignProtocol> signProtocols);

        /**
         * Final success hook with no payload; the three getters above each deliver one piece: the
         * default doctor, the packages and the protocols.
         */
        void renewSignSuccess();
    }



}
