/*
 * Lets the doctor collect a resident's handwritten signature and then submit the signing for the
 * DoctorSignInfoBean passed in the launching intent. The work runs as a chain of presenter calls
 * and view callbacks. Submit uploads the pad's bitmap, and uploadImageSuccess stores the returned
 * string as the sign name and asks for protocols. selectionProtocol then picks a report id,
 * directly or through a bottom list, and calls sign. signSuccess either reports failure or shows a
 * success dialog that leads to startFirstCheck. signInfo is the shared state each step reads or
 * fills, and isSignature gates the first step.
 */
package com.dw.chopsticksdoctor.ui.person.sign;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.bean.DefaultServicePackFirstCheckURLBean;
import com.dw.chopsticksdoctor.bean.DoctorSigningContractBean;
import com.dw.chopsticksdoctor.bean.IdcardInformationBean;
import com.dw.chopsticksdoctor.bean.MessageEvent;
import com.dw.chopsticksdoctor.bean.OrgAllPackageBean;
import com.dw.chopsticksdoctor.bean.request.DoctorSignInfoBean;
import com.dw.chopsticksdoctor.bean.response.SignProtocol;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.loper7.base.utils.AppManager;
import com.loper7.base.widget.TitleBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.umeng.analytics.MobclickAgent;
import com.williamww.silkysignature.views.SignaturePad;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：居民家庭签约
 */
public class SignatureActivity extends BaseMvpActivity<PersonContract.SignatureView, PersonPresenterContract.SignSurePresenter> implements PersonContract.SignatureView {
    @BindView(R.id.signature_pad)
    SignaturePad mSignaturePad;
    @BindView(com.netease.nim.uikit.R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.signature_tv_clear)
    TextView tvClear;
    @BindView(R.id.signature_tv_submit)
    TextView tvSubmit;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_signature;
    }

    /**
     * Loaded in initData from the intent extra "signInfo". Later steps set the sign name and
     * report id on this same object before passing it to presenter.sign, so the extra must be
     * present.
     */
    private DoctorSignInfoBean signInfo;

    @Override
    protected void initView() {

    }

    /**
     * Holds the last protocol list dialog. It stays null until the first answer with two or more
     * protocols.
     */
    private BasePopupView popupView;

    /**
     * 签约成功，跳转到首诊
     */
    public void startFirstCheck() {
        // Either branch leaves this screen. With the first-check function enabled, the doctor goes
        // on to FirstCHeckActivity with the same signInfo. Otherwise a MessageEvent with code 4 is
        // posted and the app returns to the activity registered as MainActivity.
        if (UserManager.getInstance().getFunction().isCanSignFirstCheck()) {
            // The query string is built from signInfo and the current user, and snigid is sent
            // empty. Without the site's server the address is left to FirstCHeckActivity, which
            // asks for it.
            String aspxUrl = UserManager.getInstance().getUser().getSiteInfoBean() == null ? null
                    : UserManager.getInstance().getUser().getSiteInfoBean().getServerurl() + "/FamilyCM/ResidentHealthManagement/FirstExamination.aspx?idcard=" +
                    signInfo.getId_card() + "&idtype=" + signInfo.getId_card_type() +
                    "&username=" + UserManager.getInstance().getUser().getUser_name() +
                    "&orgid=" + UserManager.getInstance().getUser().getOrg_bid() + "&sources=2&snigid=";
            Intent intent = new Intent(activity, FirstCHeckActivity.class);
            intent.putExtra("signInfo", signInfo);
            intent.putExtra("url", aspxUrl);
            backHelper.forward(intent);
        } else {
            EventBus.getDefault().post(new MessageEvent(4));
            AppManager.getAppManager().goToActivityForName("MainActivity");
        }
    }

    @Override
    protected void initData() {
        signInfo = (DoctorSignInfoBean) getIntent().getSerializableExtra("signInfo");
    }

    @Override
    protected void initListener() {
        // The title bar's menu opens the protocol screen and leaves the signing state here
        // untouched.
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                backHelper.forward(SignProtocolActivity.class);
            }
        });

        // Only the start of a stroke matters: it marks the pad as signed. The clear button resets
        // the flag itself because onClear is left empty.
        mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                isSignature = true;
            }

            @Override
            public void onSigned() {
            }

            @Override
            public void onClear() {
            }
        });
    }

    @Override
    public PersonPresenterContract.SignSurePresenter initPresenter() {
        return new PersonPresenterContract.SignSurePresenter();
    }

    /**
     * True once any stroke begins and false again after the clear button. Submit refuses to upload
     * while it is false.
     */
    private boolean isSignature = false; // 是否签字
    /**
     * Reused for every analytics report. Its single "status" key is overwritten on each result.
     */
    private Map<String, Object> hashMap = new HashMap<>();
    /**
     * Report names for the bottom list, rebuilt from scratch on each multi-protocol answer so that
     * index i matches data.get(i).
     */
    private List<String> protocolList = new ArrayList<>();
    private int checkPosition;

    /**
     * First callback after submit. successStr becomes the person's sign name, which has to be set
     * before protocolSelection leads to sign. index is not used here.
     */
    @Override
    public void uploadImageSuccess(String successStr, int index) {
        signInfo.setPerson_sign_name(successStr);
        presenter.protocolSelection();
    }

    @Override
    public void selectionProtocol(List<SignProtocol> data) {
        // Three cases by protocol count. With none, it signs without setting a report id, so
        // signInfo keeps whatever report id it already holds. With one, that protocol is used
        // automatically. With two or more, the doctor is asked: for three protocols the list shows
        // three names, and tapping the second signs with data.get(1)'s report id.
        if (data == null || data.size() == 0) {
            presenter.sign(signInfo);
        } else if (data.size() == 1) {
            String reportId = data.get(0).getReport_id();
            signInfo.setReport_id(reportId);
            presenter.sign(signInfo);
        } else {
            protocolList.clear();
            for (int i = 0; i < data.size(); i++) {
                protocolList.add(data.get(i).getReport_name());
            }
            // Sized to the list so toArray fills this array rather than allocating another.
            String[] protocolNames = new String[protocolList.size()];
            if (checkPosition > protocolList.size()) checkPosition = 0;
            checkPosition = -1;
            // Built anew for each answer, with this call's entries and data; one still shown is
            // only toggled.
            if (popupView == null || !popupView.isShow()) {
                popupView = new XPopup.Builder(context).asBottomList("请选择其中一项协议", protocolList.toArray(protocolNames), null, checkPosition, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        String reportId = data.get(position).getReport_id();
                        signInfo.setReport_id(reportId);
                        presenter.sign(signInfo);
                    }
                }).show();
            } else {
                popupView.toggle();
            }
        }
    }

    @Override
    public void signSuccess(DoctorSigningContractBean data) {
        // The server marks a failed signing with status "-1". A null status does not equal "-1"
        // and takes the success branch.
        if (TextUtils.equals("-1", data.getStatus())) {
            signFailure("签约失败");
            hashMap.put("status", false);
            MobclickAgent.onEventObject(this, "sign", hashMap);
        } else {
            hashMap.put("status", true);
            MobclickAgent.onEventObject(this, "sign", hashMap);
            // Moving on to first check waits until the doctor dismisses the success alert.
            HSelector.alert(context, "签约成功", new HSelector.TransparentDialogListener.onClick() {
                @Override
                public void onClick() {
                    startFirstCheck();
                }
            });
        }
    }

    @Override
    public void signFailure(String s) {
        HSelector.alert(context, s);
    }

    @Override
    public void sendSMSCodeSuccess() {

    }

    @Override
    public void verifyCodeIsValidSuccess() {

    }

    @Override
    public void getIdcarInformationSuccess(IdcardInformationBean bean) {
    }

    @Override
    public void setDefaultServicePack(List<OrgAllPackageBean.PackagesBean> data) {

    }

    @Override
    public void setDefaultServicePackError(String errorMsg) {

    }

    @Override
    public void setDefaultServicePackFirstCheckURL(DefaultServicePackFirstCheckURLBean bean) {

    }

    @OnClick({R.id.signature_tv_clear, R.id.signature_tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //清空签字面板
            case R.id.signature_tv_clear:
                isSignature = false;
                mSignaturePad.clear();
                break;
            case R.id.signature_tv_submit:
                // Without a stroke since the last clear, only a prompt is shown. Otherwise the
                // pad's bitmap starts the upload chain that ends in uploadImageSuccess.
                if (isSignature)
                    presenter.uploadImage(mSignaturePad.getSignatureBitmap(), 0, 13);
                else
                    showMessage("请居民签字来确保真实性");
                break;
        }
    }

}
