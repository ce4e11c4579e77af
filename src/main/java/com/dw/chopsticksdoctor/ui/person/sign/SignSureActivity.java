package com.dw.chopsticksdoctor.ui.person.sign;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.RegexUtils;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.adapter.SignSurePackageAdapter;
import com.dw.chopsticksdoctor.bean.CrowdBean;
import com.dw.chopsticksdoctor.bean.DefaultServicePackFirstCheckURLBean;
import com.dw.chopsticksdoctor.bean.DoctorRoleEvent;
import com.dw.chopsticksdoctor.bean.DoctorSigningContractBean;
import com.dw.chopsticksdoctor.bean.IdcardInformationBean;
import com.dw.chopsticksdoctor.bean.MessageEvent;
import com.dw.chopsticksdoctor.bean.OrgAllPackageBean;
import com.dw.chopsticksdoctor.bean.PackageProjetBean;
import com.dw.chopsticksdoctor.bean.request.DoctorSignInfoBean;
import com.dw.chopsticksdoctor.bean.response.SignProtocol;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract;
import com.dw.chopsticksdoctor.ui.WebActivity;
import com.dw.chopsticksdoctor.ui.mine.team.SampleChoseRoleActivity;
import com.dw.chopsticksdoctor.ui.person.TagManagerActivity;
import com.dw.chopsticksdoctor.ui.person.sign.servicePackage.ChosenServicePackagesActivity;
import com.dw.chopsticksdoctor.ui.person.sign.servicePackage.ServicePackagesActivity;
import com.dw.chopsticksdoctor.utils.CalculateUtils;
import com.dw.chopsticksdoctor.utils.IdcardValidatorUtil;
import com.dw.chopsticksdoctor.utils.OptionsUtils;
import com.dw.chopsticksdoctor.utils.TypeCodeUtils;
import com.dw.chopsticksdoctor.utils.VerifyCodeTimerUtils;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.dw.chopsticksdoctor.widget.MyLinearLayoutManager;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.utils.AppManager;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.GsonUtils;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.KeyboardUtil;
import com.loper7.base.widget.TitleBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.umeng.analytics.MobclickAgent;
import com.xw.repo.XEditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SignSureActivity extends BaseMvpActivity<PersonContract.SignatureView, PersonPresenterContract.SignSurePresenter> implements PersonContract.SignatureView {

    /**
     * Landline pattern: three digits, a dash and eight digits, or four digits, a dash and seven or
     * eight digits, so "010-12345678" matches. It is used together with RegexUtils.isMobileSimple
     * to accept a phone number on submit.
     */
    private static final String REX_NUMBER = "\\d{3}-\\d{8}|\\d{4}-\\d{7,8}";
    private static final String REX_PHONE = "((\\d{11})|^((\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1})|(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1}))$)";
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.signSure_stv_doctorTeamAndName)
    SuperTextView stvDoctorTeamAndName;
    @BindView(R.id.signSure_stv_name)
    SuperTextView stvName;
    @BindView(R.id.signSure_stv_gender)
    SuperTextView stvGender;
    @BindView(R.id.ll_sms_code)
    LinearLayout llSmsCode;
    @BindView(R.id.signSure_stv_idCard)
    SuperTextView stvIdCard;
    @BindView(R.id.signSure_tv_residencAddress)
    TextView tvResidencAddress;
    @BindView(R.id.signSure_tv_currentAddress)
    TextView tvCurrentAddress;
    @BindView(R.id.signSure_stv_time)
    SuperTextView stvTime;
    @BindView(R.id.signSure_stv_relationship)
    SuperTextView stvRelationship;
    @BindView(R.id.signSure_linear_householderInfo)
    LinearLayout linearHouseholderInfo;
    @BindView(R.id.signSure_xet_householdIdCard)
    XEditText xetHouseholdIdCard;
    @BindView(R.id.signSure_stv_householdhIdType)
    SuperTextView stvHouseholdhIdType;
    @BindView(R.id.signSure_linear_residentInfo)
    LinearLayout linearResidentInfo;
    @BindView(R.id.signSure_linear_doctorInfo)
    LinearLayout linearDoctorInfo;
    @BindView(R.id.signSure_stv_label)
    SuperTextView stvLabel;
    @BindView(R.id.signSure_tv_selectPackage)
    TextView tvSelectPackage;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.signSure_tv_totalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.signSure_xet_SMSCode)
    XEditText xetSMSCode;
    @BindView(R.id.signSure_xet_phone)
    XEditText xetPhone;

    @BindView(com.zlosft.fuyundoctor.R.id.tv_orgName)
    SuperTextView tvOrgName;


    @BindView(R.id.signSure_tv_sendSMS)
    TextView btnSendSMS;
    /**
     * Held only so the team and doctor names can be shown together in stvDoctorTeamAndName after a
     * team is chosen.
     */
    private String teamName;
    private String doctorName;

    /**
     * The protocol bottom list, kept so that a later protocol answer can reuse it while it is
     * still showing.
     */
    private BasePopupView popupView;
    /**
     * Created on each successful SMS send, and cancelled in onDestroy if one exists.
     */
    private VerifyCodeTimerUtils timerUtils;
    /**
     * The four request codes below are matched in onActivityResult to decide how to read each
     * child screen's returned Intent.
     */
    private final int REQUESTCODE_CHOOSE_TEAM = 1001;
    private final int REQUESTCODE_SELECT_PACKAGES = 1002;
    private final int REQUESTCODE_CHOOSE_CROWD_LABEL = 1003;
    private final int REQUESTCODE_CHOSEN_PACKAGES = 1004;
    /**
     * Taken from the launching Intent and changed in place by the whole flow: getSignInfo, the
     * team result and the protocol choice all write into it before it is passed to the next screen
     * or to presenter.sign.
     */
    private DoctorSignInfoBean signInfo;
    /**
     * When true, submit also requires a role chosen through the team screen
     * (signInfo.getRoleInfo()).
     */
    private boolean isFromSign;
    private int checkPosition;
    /**
     * Protocol display names, rebuilt from each protocol answer so that list indexes match the
     * answer's indexes.
     */
    private List<String> protocolList = new ArrayList<>();
    /**
     * Every pack that will be signed; the adapter rows, the total price and service_pack_json are
     * all derived from this list, so row positions equal list indexes.
     */
    private List<OrgAllPackageBean.PackagesBean> selectedPackages;
    private SignSurePackageAdapter adapter;
    /**
     * Analytics payload; only the "status" key is set, true or false, right before each "sign"
     * event is sent.
     */
    private Map<String, Object> hashMap = new HashMap<>();
    @BindView(R.id.signSure_tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Crowd labels returned from the tag screen, joined into crowd_project_id at submit.
     */
    private List<CrowdBean> selectedCrowd;


    /**
     * Runs before initView, so the two lists and signInfo exist before the views and the
     * default-pack request use them.
     */
    @Override
    protected void initData() {
        selectedPackages = new ArrayList<>();
        selectedCrowd = new ArrayList<>();

        // signInfo has no null guard after this cast, so the launching screen must pass a
        // DoctorSignInfoBean under "signInfo".
        signInfo = (DoctorSignInfoBean) getIntent().getSerializableExtra("signInfo");
        isFromSign = getIntent().getBooleanExtra("isfromsign", false);
    }

    @Override
    public PersonPresenterContract.SignSurePresenter initPresenter() {
        return new PersonPresenterContract.SignSurePresenter();
    }

    /**
     * Converts each default item into a PackagesBean with only link, id, name, effective and
     * expiry time and price set, appends it to selectedPackages and refreshes the list and total;
     * a null bean just clears isFirst and returns.
     */
    @Override
    public void setDefaultServicePackFirstCheckURL(DefaultServicePackFirstCheckURLBean bean) {
        isFirst = false;
        if (bean == null) {
            return;
        }
        // The first-check URL is kept in a static field, so it outlives this screen instance.
        SignSureActivity.firstUrl=bean.getUrl();
        for (DefaultServicePackFirstCheckURLBean.ItemsBean it : bean.getItems()){
            OrgAllPackageBean.PackagesBean b =new OrgAllPackageBean.PackagesBean();
            b.setLinkurl(it.getLinkurl());
            b.setPackage_id(it.getService_pack_id());
            b.setPackage_name(it.getService_pack_name());
            b.setAgre_effe_time(it.getAgre_effe_time());
            b.setQgre_expi_time(it.getQgre_expi_time());
            b.setPrice(it.getService_pack_price());
            selectedPackages.add(b);
        }
        // The adapter is emptied and refilled from selectedPackages instead of given only the new
        // items, so rows never diverge from the list.
        adapter.clear();
        adapter.addAll(selectedPackages);
        easyRecyclerView.scrollToPosition(1);
        setTotalPlace();
    }

    /**
     * The adapter is created here, after initData, and listeners in initListener depend on it
     * existing.
     */
    @Override
    protected void initView() {
        easyRecyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround), DisplayUtil.dip2px(context, 0.6f)));
        easyRecyclerView.setAdapter(adapter = new SignSurePackageAdapter(context));
        setSignInfoData();
        // Uses doctor, org and org_bid from the logged-in user; the answer comes back through one
        // of the setDefaultServicePack callbacks or setDefaultServicePackError.
        presenter.getDefaultServicePack(UserManager.getInstance().getUser().getDoctor_id(), UserManager.getInstance().getUser().getOrg_id(), UserManager.getInstance().getUser().getOrg_bid());
    }

    /**
     * Written by setDefaultServicePackFirstCheckURL, empty until then.
     */
    public static String firstUrl="";
    @Override
    public void setDefaultServicePackError(String message) {
        // Shows a two-button error dialog; the first handler passed repeats the same default-pack
        // request with the same user ids, the second only writes a log line.
        HSelector.choose(context, false, "获取默认服务包失败,请重试", "返回", "刷新", new HSelector.TransparentDialogListener.onClick() {
            @Override
            public void onClick() {
                Log.i("timo", "返回");
                presenter.getDefaultServicePack(UserManager.getInstance().getUser().getDoctor_id(), UserManager.getInstance().getUser().getOrg_id(), UserManager.getInstance().getUser().getOrg_bid());
            }
        }, new HSelector.TransparentDialogListener.onClick() {
            @Override
            public void onClick() {
                Log.i("timo", "刷新");
            }
        });
    }

    @Override
    public void sendSMSCodeSuccess() {
        // Starts a timer bound to the send button with 60000 and 1000, and only after the
        // presenter reports the SMS was sent.
        timerUtils = new VerifyCodeTimerUtils(btnSendSMS, 60000, 1000);
        timerUtils.start();
        showMessage("短信验证码已发送");
    }

    @Override
    protected void initListener() {
        // Tapping any row, whatever its position, opens the chosen-packs screen with the whole
        // list; its result replaces selectedPackages.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(SignSureActivity.this, ChosenServicePackagesActivity.class);
                // The cast works on the ArrayList built in initData, which is Serializable.
                intent.putExtra("packages", (Serializable) selectedPackages);
                backHelper.forward(intent, REQUESTCODE_CHOSEN_PACKAGES);
            }
        });
        adapter.setOnHandlerListener(new SignSurePackageAdapter.OnHandlerListener() {
            @Override
            public void onClickDetail(int position) {
                // Row positions map straight into selectedPackages because the adapter is always
                // filled from that list in order.
                WebActivity.openWeb(activity,selectedPackages.get(position).getLinkurl());

            }

            @Override
            public void onClickDelete(int position) {
                // The pack is removed from both the list and the adapter at the same index so they
                // stay aligned, then the total is recomputed.
                selectedPackages.remove(position);
                adapter.remove(position);
                setTotalPlace();
            }
        });
        xetSMSCode.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Closes the keyboard as soon as the code reaches six characters; shorter or
                // longer input leaves it open.
                if (!TextUtils.isEmpty(HUtil.ValueOf(xetSMSCode))) {
                    if (HUtil.ValueOf(xetSMSCode).length() == 6) {
                        KeyboardUtil.closeKeyboard(activity);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }

    @Override
    public void signSuccess(DoctorSigningContractBean doctorSigningContractBean) {
        // A status of "-1" counts as a failure even though the call succeeded; every other status,
        // including null, is treated as signed.
        if (TextUtils.equals("-1", doctorSigningContractBean.getStatus())) {
            hashMap.put("status", false);
            MobclickAgent.onEventObject(this, "sign", hashMap);
            signFailure("签约失败");
        } else {
            hashMap.put("status", true);
            MobclickAgent.onEventObject(this, "sign", hashMap);
            // Only after the user dismisses the success alert does the flow move on to the
            // first-check step.
            HSelector.alert(context, "签约成功", new HSelector.TransparentDialogListener.onClick() {
                @Override
                public void onClick() {
                    startFirstCheck();
                }
            });
        }
    }

    @Override
    public void signFailure(String message) {
        HSelector.alert(context, message);
    }

    /**
     * Reached after verifyCodeIsValidSuccess asked the server about the householder ID; an empty
     * family_id in the answer means the householder was not found and the flow stops here.
     */
    @Override
    public void getIdcarInformationSuccess(IdcardInformationBean idcardInformationBean) {
        if (TextUtils.isEmpty(idcardInformationBean.getFamily_id())) {
            showMessage("你所输入的户主证件信息错误，请重新输入");
        } else {
            // With attachments enabled the flow goes to the attachment screen; otherwise the user
            // chooses between the signature screen and going straight to protocol selection.
            if (UserManager.getInstance().getFunction().isCanSignAttachments()) {
                Intent intent = new Intent(activity, SignAttachmentActivity.class);
                intent.putExtra("signInfo", signInfo);
                backHelper.forward(intent);
            } else {
                // Of the two handlers, one opens SignatureActivity with signInfo and the other
                // requests protocols, which continue in selectionProtocol.
                HSelector.choose(context, true, "是否需要电子签名", "不需要", "需要", new HSelector.TransparentDialogListener.onClick() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(activity, SignatureActivity.class);
                        intent.putExtra("signInfo", signInfo);
                        backHelper.forward(intent);
                    }
                }, new HSelector.TransparentDialogListener.onClick() {
                    @Override
                    public void onClick() {
                        presenter.protocolSelection();

                    }
                });

            }
        }
    }

    /**
     * Appends the default packs and marks every pack in selectedPackages as chosen, along with its
     * items and child packs, so the whole offer is pre-selected; null or empty data just clears
     * isFirst and returns.
     */
    @Override
    public void setDefaultServicePack(List<OrgAllPackageBean.PackagesBean> packagesData) {
        isFirst = false;
        if (packagesData == null || packagesData.size() == 0) {
            return;
        }
        // The loop below runs over all of selectedPackages, not only the packs just added, so
        // earlier entries are marked chosen too.
        selectedPackages.addAll(packagesData);
        for (int i = 0; i < selectedPackages.size(); i++) {
            OrgAllPackageBean.PackagesBean packagesBean = selectedPackages.get(i);
            packagesBean.setChoose(true);
            for (int j = 0; j < packagesBean.getItems().size(); j++) {
                PackageProjetBean projetBean = packagesBean.getItems().get(j);
                projetBean.setChoose(packagesBean.isChoose());
                if (packagesBean.isChoose()) {
                    // Each chosen item gets its full allowance: the count is set to item_limit_use
                    // and the price comes from CalculateUtils.modifyOffer using unit price, that
                    // count and offer value.
                    projetBean.setPrice(CalculateUtils.modifyOffer(projetBean.getUnit_price(), projetBean.getItem_limit_use(), projetBean.getOffer_value()));
                    projetBean.setChose_count(projetBean.getItem_limit_use());

                }
            }
            // Child packs take the parent's chosen flag, and their items are priced the same way
            // as top-level items.
            for (int k = 0; k < packagesBean.getContains_service_packs().size(); k++) {
                OrgAllPackageBean.PackagesBean childPackBean = packagesBean.getContains_service_packs().get(k);
                childPackBean.setChoose(packagesBean.isChoose());
                // Child items are null-checked, while top-level items at the loop above are read
                // directly.
                if (childPackBean.getItems() != null) {
                    for (PackageProjetBean projetBean : childPackBean.getItems()) {
                        projetBean.setChoose(packagesBean.isChoose());
                        if (projetBean.isChoose()) {
                            projetBean.setPrice(CalculateUtils.modifyOffer(projetBean.getUnit_price(), projetBean.getItem_limit_use(), projetBean.getOffer_value()));
                            projetBean.setChose_count(projetBean.getItem_limit_use());
                        }
                    }
                }
            }


        }
        // Refreshes the rows and the total once after all packs are processed.
        adapter.clear();
        adapter.addAll(selectedPackages);
        easyRecyclerView.scrollToPosition(1);
        setTotalPlace();
    }

    @Override
    public void uploadImageSuccess(String url, int position) {

    }

    /**
     * Runs after the SMS code is accepted, or directly from submit when SMS checking is off.
     */
    @Override
    public void verifyCodeIsValidSuccess() {
        // A server lookup is needed only when the resident has no family yet and is not the
        // householder ("0"); the householder ID and type then go to getIdcarInformation.
        if (TextUtils.isEmpty(signInfo.getFamily_id()) && !TextUtils.equals(signInfo.getSocial_relationship(), "0")) {
            presenter.getIdcarInformation(signInfo.getHouseholder_id_card(), signInfo.getHouseholder_id_card_type());
        } else {
            if (UserManager.getInstance().getFunction().isCanSignAttachments()) {
                // On this branch the householder ID and type are blanked before signInfo leaves
                // the screen, since the resident already has a family or is the householder.
                signInfo.setHouseholder_id_card("");
                signInfo.setHouseholder_id_card_type("");
                Intent intent = new Intent(activity, SignAttachmentActivity.class);
                intent.putExtra("signInfo", signInfo);
                backHelper.forward(intent);
            } else {
                // The two dialog handlers both blank the householder fields first; one then opens
                // SignatureActivity, the other requests protocols.
                HSelector.choose(context, true, "是否需要电子签名", "不需要", "需要", new HSelector.TransparentDialogListener.onClick() {
                    @Override
                    public void onClick() {
                        signInfo.setHouseholder_id_card("");
                        signInfo.setHouseholder_id_card_type("");
                        Intent intent = new Intent(activity, SignatureActivity.class);
                        intent.putExtra("signInfo", signInfo);
                        backHelper.forward(intent);
                    }
                }, new HSelector.TransparentDialogListener.onClick() {
                    @Override
                    public void onClick() {
                        signInfo.setHouseholder_id_card("");
                        signInfo.setHouseholder_id_card_type("");
                        presenter.protocolSelection();
                    }
                });
            }
        }
    }


    /**
     * Chooses the report id before signing: with no protocols signInfo is signed as is, with one
     * it is taken automatically, and with more the user picks from a bottom list.
     */
    @Override
    public void selectionProtocol(final List<SignProtocol> data) {
        if (data == null || data.size() == 0) {
            presenter.sign(signInfo);
        } else if (data.size() == 1) {
            String reportId = data.get(0).getReport_id();
            signInfo.setReport_id(reportId);
            presenter.sign(signInfo);
        } else {
            // protocolList is rebuilt in the same order as data, so the position the list reports
            // indexes straight into data.
            protocolList.clear();
            for (int i = 0; i < data.size(); i++) {
                protocolList.add(data.get(i).getReport_name());
            }
            String[] protocolName = new String[protocolList.size()];
            if (checkPosition > protocolList.size()) {
                checkPosition = 0;
            }
            checkPosition = -1;
            // The popup and its select listener are built anew for each answer, so its listener
            // reads this call's data list. One still shown is only toggled.
            if (popupView == null || !popupView.isShow()) {
                popupView = new XPopup.Builder(context).asBottomList("请选择其中一项协议", protocolList.toArray(protocolName), null, checkPosition,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // Uses the data captured for this popup; the chosen protocol's
                                // report id is stored in signInfo before signing.
                                String reportId = data.get(position).getReport_id();
                                signInfo.setReport_id(reportId);
                                presenter.sign(signInfo);
                            }
                        })
                        .show();
            } else {
                popupView.toggle();
            }
        }

    }


    /**
     * Routes taps on the seven bound views; each case either opens a chooser or a child screen, or
     * for submit runs the full validation chain.
     */
    @OnClick({R.id.signSure_stv_doctorTeamAndName, R.id.signSure_stv_householdhIdType, R.id.signSure_stv_label, R.id.signSure_stv_relationship, R.id.signSure_tv_selectPackage, R.id.signSure_tv_sendSMS, R.id.signSure_tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.signSure_stv_doctorTeamAndName:
                // The resident's ID card goes along to the role screen; its result arrives as
                // REQUESTCODE_CHOOSE_TEAM.
                Intent intent = new Intent(activity, SampleChoseRoleActivity.class);
                intent.putExtra("idcard", signInfo.getId_card());
                backHelper.forward(intent, REQUESTCODE_CHOOSE_TEAM);
                break;
            case R.id.signSure_stv_householdhIdType:
                // Only the displayed text changes here; getSignInfo maps that text to a type code
                // at submit.
                HSelector.chooseSingleText(context, "请选择户主证件类型", OptionsUtils.fillCardTypeOptions(), new HSelector.TransparentDialogListener.onChooseSingleText() {
                    @Override
                    public void onChooseSingeText(String idCardType) {
                        stvHouseholdhIdType.setRightString(idCardType);
                    }
                });
                break;
            case R.id.signSure_stv_label:
                Intent labelIntent = new Intent(context, TagManagerActivity.class);
                // Type 3 is the value passed to TagManagerActivity; its selection comes back under
                // "crowd".
                labelIntent.putExtra("type", 3);
                backHelper.forward(labelIntent, REQUESTCODE_CHOOSE_CROWD_LABEL);
                break;
            case R.id.signSure_stv_relationship:
                // The option list depends on whether the resident already has a family, which is
                // passed as a boolean to OptionsUtils.
                HSelector.chooseSingleText(context, "请选择家庭成员关系", OptionsUtils.fillRelationshipOptions(TextUtils.isEmpty(signInfo.getFamily_id())), new HSelector.TransparentDialogListener.onChooseSingleText() {
                    @Override
                    public void onChooseSingeText(final String relationship) {
                        // The householder section is shown only when the relation is not "本人或户主"
                        // and the resident has no family_id; in every other case it is hidden.
                        if (!(TextUtils.equals(relationship, "本人或户主") || !TextUtils.isEmpty(signInfo.getFamily_id()))) {
                            linearHouseholderInfo.setVisibility(View.VISIBLE);
                        } else {
                            linearHouseholderInfo.setVisibility(View.GONE);
                        }
                        stvRelationship.setRightString(relationship);
                        stvRelationship.setRightIcon(context.getResources().getDrawable(R.mipmap.ic_right));
                    }
                });
                break;
            case R.id.signSure_tv_selectPackage:
                selectPackages();
                break;
            case R.id.signSure_tv_sendSMS:

                // A code is only requested for a mobile number: a landline that matches REX_NUMBER
                // gets a message that it cannot receive codes, and anything else gets an
                // invalid-number message.
                String phoneNum = xetPhone.getTrimmedString();

                if ((RegexUtils.isMatch(REX_NUMBER, phoneNum) || RegexUtils.isMobileSimple(phoneNum))) {
                    if (RegexUtils.isMobileSimple(phoneNum)) {
                        presenter.sendSMS(phoneNum);
                    } else {
                        showMessage("当前号码无法发送验证码,请重新输入");
                    }

                } else {
                    showMessage("请输入正确的电话号码");
                }
                break;
            case R.id.signSure_tv_submit:
                // Copies the relationship, householder type and ID and phone from the views into
                // signInfo first, so every check below reads current input.
                getSignInfo();
                // The checks run in order and stop at the first failure, each showing its own
                // message.
                if (TextUtils.isEmpty(signInfo.getTeam_id())) {
                    showMessage("请选择签约的团队");
                    return;
                }
                // A team id alone is enough unless the screen was opened from signing, which also
                // needs a role.
                if (isFromSign && TextUtils.isEmpty(signInfo.getRoleInfo())) {
                    showMessage("请选择签约团队");
                    return;
                }
                if (TextUtils.isEmpty(signInfo.getUser_phone())) {
                    showMessage("请输入您的电话号码");
                    return;
                }


                // Unlike the SMS button, submit accepts a landline that matches REX_NUMBER as well
                // as a mobile number.
                if (!(RegexUtils.isMatch(REX_NUMBER, xetPhone.getTrimmedString()) || RegexUtils.isMobileSimple(xetPhone.getTrimmedString()))) {
                    showMessage("请输入正确的电话号码");
                    return;
                }

                // The SMS code is required only when the user's functions enable SMS checking.
                if (UserManager.getInstance().getFunction().isCanSignSendSMS() && TextUtils.isEmpty(HUtil.ValueOf(xetSMSCode))) {
                    HSelector.alert(context, "请输入您的短信验证码");
                    return;
                }

                if (TextUtils.isEmpty(signInfo.getSocial_relationship())) {
                    showMessage("请选择居民家庭社会关系");
                    return;
                }
                // Passes when the resident is the householder ("0"), or a householder ID was
                // typed, or the resident already has a family; otherwise a householder ID is
                // demanded.
                if (!(TextUtils.equals(signInfo.getSocial_relationship(), "0") || (!TextUtils.isEmpty(signInfo.getHouseholder_id_card()) || !TextUtils.isEmpty(signInfo.getFamily_id())))) {
                    showMessage("请输入户主证件信息");
                    return;
                }
                // With no packs, the dialog's confirm handler opens the pack chooser, and submit
                // stops either way.
                if (selectedPackages == null || selectedPackages.size() == 0) {
                    HSelector.choose(context, "请选择签约的服务包!", "取消", "去选择", new HSelector.TransparentDialogListener.onClick() {
                        @Override
                        public void onClick() {
                            selectPackages();
                        }
                    });
                    return;
                }


                // For example, crowd ids 12 and 15 are sent as "12,15"; no labels gives "".
                signInfo.setCrowd_project_id(handleSelectedCrowdId());
                // The total is read back from the displayed text set by setTotalPlace, so it
                // matches what the user saw.
                signInfo.setService_package_total(HUtil.ValueOf(tvTotalPrice));
                if (selectedPackages == null || selectedPackages.size() == 0) {

                    showMessage("请点击查看服务包内容是否已经勾选");
                    return;
                } else {
                    // The whole selectedPackages list, with chosen flags, counts and prices, is
                    // sent as JSON.
                    signInfo.setService_pack_json(GsonUtils.toJson(selectedPackages));
                }

                // With SMS checking on, signing continues only when the presenter reports the code
                // valid; otherwise it continues at once.
                if (UserManager.getInstance().getFunction().isCanSignSendSMS()) {
                    presenter.verifyCodeIsValid(signInfo.getUser_phone(), HUtil.ValueOf(xetSMSCode));
                } else {
                    verifyCodeIsValidSuccess();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Turns display text back into codes; for example "配偶" becomes "1" and "身份证" becomes "C1". Any
     * text not listed, including an empty one, becomes "", which the submit checks then reject for
     * the relationship.
     */
    private void getSignInfo() {
        switch (stvRelationship.getRightString()) {
            case "本人或户主":
                signInfo.setSocial_relationship("0");
                break;
            case "配偶":
                signInfo.setSocial_relationship("1");
                break;
            case "子":
                signInfo.setSocial_relationship("2");
                break;
            case "女婿":
                signInfo.setSocial_relationship("22");
                break;
            case "女":
                signInfo.setSocial_relationship("3");
                break;
            case "儿媳":
                signInfo.setSocial_relationship("32");
                break;
            case "孙子、孙女或外孙子、外孙女":
                signInfo.setSocial_relationship("4");
                break;
            case "父母":
                signInfo.setSocial_relationship("5");
                break;
            case "祖父母或外祖父母":
                signInfo.setSocial_relationship("6");
                break;
            case "兄、弟、姊、妹":
                signInfo.setSocial_relationship("7");
                break;
            case "其他":
                signInfo.setSocial_relationship("8");
                break;
            default:
                signInfo.setSocial_relationship("");
                break;
        }

        // The householder type shows "身份证" from setSignInfoData until changed, so it maps to "C1"
        // unless the user picks another type.
        switch (stvHouseholdhIdType.getRightString()) {
            case "军官证":
                signInfo.setHouseholder_id_card_type("C2");
                break;
            case "港澳台通行证":
                signInfo.setHouseholder_id_card_type("C9");
                break;
            case "护照":
                signInfo.setHouseholder_id_card_type("C4");
                break;
            case "健康卡":
                signInfo.setHouseholder_id_card_type("C6");
                break;
            case "社会保障卡":
                signInfo.setHouseholder_id_card_type("C8");
                break;
            case "身份证":
                signInfo.setHouseholder_id_card_type("C1");
                break;
            case "学生证":
                signInfo.setHouseholder_id_card_type("C3");
                break;
            case "出生医学证明":
                signInfo.setHouseholder_id_card_type("C7");
                break;
            case "档案号":
                signInfo.setHouseholder_id_card_type("D1");
                break;
            case "驾驶证":
                signInfo.setHouseholder_id_card_type("C5");
                break;
            default:
                signInfo.setHouseholder_id_card_type("");
                break;
        }
        // Trimmed values are stored, so an ID or phone of only spaces counts as empty in the
        // submit checks.
        signInfo.setHouseholder_id_card(xetHouseholdIdCard.getTrimmedString());
        signInfo.setUser_phone(xetPhone.getTrimmedString());
    }

    /**
     * Fills the views from signInfo and sets the defaults of one year and ID-card householder
     * type; the relationship row's text, clickability and householder section depend on
     * social_relationship and family_id.
     */
    private void setSignInfoData() {
        xetPhone.setText(signInfo.getUser_phone());
        tvOrgName.setRightString(UserManager.getInstance().getUser().getOrg_name());
        stvTime.setRightString("一年");
        stvHouseholdhIdType.setRightString("身份证");
        stvName.setRightString(signInfo.getName());
        // Codes "0", "1" and "2" map to unknown, male and female; any other value leaves the
        // gender row as laid out.
        switch (signInfo.getGender()) {
            case "0":
                stvGender.setRightString("未知");
                break;
            case "1":
                stvGender.setRightString("男");
                break;
            case "2":
                stvGender.setRightString("女");
                break;
            default:
                break;
        }

        // Hiding the SMS row matches the submit check, which only asks for a code when SMS
        // checking is on.
        if (!UserManager.getInstance().getFunction().isCanSignSendSMS()) {
            llSmsCode.setVisibility(View.GONE);
        }
        // The ID card is shown through IdcardValidatorUtil.encryptIdCard, while signInfo keeps the
        // value it received.
        stvIdCard.setRightString(IdcardValidatorUtil.encryptIdCard(signInfo.getId_card()));
        tvResidencAddress.setText(signInfo.getHousehold_address());
        tvCurrentAddress.setText(signInfo.getAddress());
        // A householder ("0") already in a family gets a fixed relationship: the row is locked and
        // the householder section hidden.
        if (TextUtils.equals("0", signInfo.getSocial_relationship()) && !TextUtils.isEmpty(signInfo.getFamily_id())) {
            stvRelationship.setRightString("本人或户主");
            stvRelationship.setClickable(false);
            linearHouseholderInfo.setVisibility(View.GONE);
        } else if (!(!TextUtils.isEmpty(signInfo.getSocial_relationship()) || !TextUtils.isEmpty(signInfo.getFamily_id()))) {
            stvRelationship.setRightString("本人或户主");
            linearHouseholderInfo.setVisibility(View.GONE);
            stvRelationship.setClickable(true);
        } else if (!TextUtils.equals("0", signInfo.getSocial_relationship()) && !TextUtils.isEmpty(signInfo.getFamily_id()) && !TextUtils.isEmpty(signInfo.getSocial_relationship())) {
            stvRelationship.setRightString(TypeCodeUtils.getRelationshipName(signInfo.getSocial_relationship()));
            linearHouseholderInfo.setVisibility(View.GONE);
            stvRelationship.setClickable(true);
        } else if (TextUtils.equals("0", signInfo.getSocial_relationship()) && TextUtils.isEmpty(signInfo.getFamily_id())) {
            stvRelationship.setRightString("本人或户主");
            linearHouseholderInfo.setVisibility(View.GONE);
            stvRelationship.setClickable(true);
        } else {
            stvRelationship.setRightString(TypeCodeUtils.getRelationshipName(signInfo.getSocial_relationship()));
            linearHouseholderInfo.setVisibility(View.VISIBLE);
            stvRelationship.setClickable(true);
        }
    }

    /**
     * Opens the pack chooser for this resident with is_srowd set to 0; the result arrives as
     * REQUESTCODE_SELECT_PACKAGES.
     */
    private void selectPackages() {
        Intent intent = new Intent(activity, ServicePackagesActivity.class);
        intent.putExtra("empi", signInfo.getEmpi());
        intent.putExtra("is_srowd", 0);
        intent.putExtra("personal_id", signInfo.getPersonal_id());
        backHelper.forward(intent, REQUESTCODE_SELECT_PACKAGES);
    }


    /**
     * Joins pack ids with commas, for example ids 3 and 8 give "3,8"; it needs at least one
     * selected pack, since the trailing comma is cut off with substring.
     */
    public String handleSelectedPackagesId() {
        String packagesId = "";
        for (int i = 0; i < selectedPackages.size(); i++) {
            packagesId += selectedPackages.get(i).getPackage_id() + ",";
        }
        return packagesId.substring(0, packagesId.length() - 1);
    }

    /**
     * Returns "" for a null or empty list; otherwise joins the crowd ids with commas and drops the
     * trailing one.
     */
    public String handleSelectedCrowdId() {
        if (selectedCrowd == null || selectedCrowd.size() == 0) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < selectedCrowd.size(); i++) {
            stringBuilder.append(selectedCrowd.get(i).getId()).append(",");

        }

        return stringBuilder.substring(0, stringBuilder.length() - 1);
    }


    /**
     * Adds each pack's price through CalculateUtils.addPrice, starting from 0, so an empty list
     * shows "0.0".
     */
    private void setTotalPlace() {
        double totalPrice = 0;
        for (int i = 0; i < selectedPackages.size(); i++) {
            totalPrice = CalculateUtils.addPrice(totalPrice, selectedPackages.get(i).getPrice());
        }
        // String.valueOf on a double always keeps a decimal part: a total of 150 shows "150.0",
        // and 150.5 shows "150.5".
        tvTotalPrice.setText(String.valueOf(totalPrice));
    }


    /**
     * Runs after the success alert is dismissed; with first check enabled it opens
     * FirstCHeckActivity with signInfo and a first-examination URL, which is null when the user
     * has no site info.
     */
    public void startFirstCheck() {
        if (UserManager.getInstance().getFunction().isCanSignFirstCheck()) {
            // snigid is always sent with an empty value. Without the site's server the address is
            // left to FirstCHeckActivity, which asks for it.
            String urlParams = "?idcard=" + signInfo.getId_card() + "&idtype=" + signInfo.getId_card_type() + "&username=" + UserManager.getInstance().getUser().getUser_name()
                    + "&orgid=" + UserManager.getInstance().getUser().getOrg_bid() + "&sources=2&snigid=";
            String url = UserManager.getInstance().getUser().getSiteInfoBean() == null ? null
                    : UserManager.getInstance().getUser().getSiteInfoBean().getServerurl() + "/FamilyCM/ResidentHealthManagement/FirstExamination.aspx"
                    + urlParams;
            Intent intent = new Intent(activity, FirstCHeckActivity.class);
            intent.putExtra("signInfo", signInfo);
            intent.putExtra("url", url);
            backHelper.forward(intent);
        } else {
            // Without first check, a MessageEvent with code 4 is posted on the default EventBus
            // and the app returns to MainActivity.
            EventBus.getDefault().post(new MessageEvent(4));
            AppManager.getAppManager().goToActivityForName("MainActivity");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results set with code 1024 are applied, so backing out of a child screen leaves
        // this screen's state untouched.
        if (resultCode != 1024) {
            return;
        }
        switch (requestCode) {
            case REQUESTCODE_CHOOSE_TEAM:
                // Copies team, doctor and role from the returned event into signInfo; the row
                // shows team name and doctor name run together.
                DoctorRoleEvent event = data.getParcelableExtra("teamdata");
                teamName = event.teamName;
                doctorName = event.doctorName;
                stvDoctorTeamAndName.setRightString(teamName + doctorName);
                signInfo.setTeam_id(event.teamId);
                signInfo.setDoctor_id(event.doctorId);
                signInfo.setRoleInfo(event.role_doctor);
                break;
            case REQUESTCODE_SELECT_PACKAGES:
                // Each returned pack replaces any existing entry with the same package id, and
                // then every returned pack is appended.
                List<OrgAllPackageBean.PackagesBean> packages = (List<OrgAllPackageBean.PackagesBean>) data.getSerializableExtra("packages");
                for (OrgAllPackageBean.PackagesBean newPack : packages) {

                    // Packs of type "3" skip the removal, so an earlier entry with the same id
                    // stays alongside the newly added one.
                    if (newPack.getType().equals("3")) continue;

                    Iterator<OrgAllPackageBean.PackagesBean> iterator = selectedPackages.iterator();
                    while (iterator.hasNext()) {
                        OrgAllPackageBean.PackagesBean old = iterator.next();
                        if (old.getPackage_id().equals(newPack.getPackage_id())) {
                            iterator.remove();
                        }
                    }
                }

                // The returned packs go after the remaining ones, so newly chosen packs appear at
                // the end of the list.
                selectedPackages.addAll(packages);

                adapter.clear();
                adapter.addAll(selectedPackages);
                easyRecyclerView.scrollToPosition(1);
                setTotalPlace();
                break;
            case REQUESTCODE_CHOOSE_CROWD_LABEL:
                // The old list is cleared and then swapped for the returned one, which later code
                // expects to be non-null.
                selectedCrowd.clear();
                selectedCrowd = (List<CrowdBean>) data.getSerializableExtra("crowd");

                // One label shows its name; several show the first name followed by " 等"; an empty
                // result leaves the row text unchanged.
                if (selectedCrowd.size() != 0) {
                    if (selectedCrowd.size() == 1) {
                        stvLabel.setRightString(selectedCrowd.get(0).getCrowdname());
                    } else {
                        stvLabel.setRightString(selectedCrowd.get(0).getCrowdname() + " 等");
                    }
                }
                break;
            case REQUESTCODE_CHOSEN_PACKAGES:
                // The chosen-packs screen returns the full edited list, so it replaces
                // selectedPackages entirely instead of merging.
                selectedPackages.clear();
                selectedPackages.addAll((List<OrgAllPackageBean.PackagesBean>) data.getSerializableExtra("packages"));
                adapter.clear();
                adapter.addAll(selectedPackages);
                easyRecyclerView.scrollToPosition(1);
                setTotalPlace();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sign_sure;
    }

    @Override
    protected void onDestroy() {
        // The SMS countdown ends with the screen.
        if (timerUtils != null) {
            timerUtils.cancel();
        }
        super.onDestroy();
    }
}
