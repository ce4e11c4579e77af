/*
 * Runs the real-name check of an ID card before a family-doctor sign-up. Camera scans of the
 * card's front and back are read by the OCR SDK into the text fields. A front scan also asks the
 * presenter to look up the resident by ID number. That lookup decides whether signing is blocked
 * and fetches region details for the household address (type 0), which in turn fetches them for
 * the current address (type 1). Submitting checks the collected state in a fixed order and uploads
 * both card images. uploadImageSuccess then copies the screen and address codes into signInfoBean
 * and opens SignSureActivity. The OCR instance is initialised in initData and released in
 * onDestroy.
 */
package com.dw.chopsticksdoctor.ui.person.auth;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.api.FactoryInters;
import com.dw.chopsticksdoctor.bean.AdInfosByAdcodeBean;
import com.dw.chopsticksdoctor.bean.DicionsBean;
import com.dw.chopsticksdoctor.bean.UserDetailByIdcardBean;
import com.dw.chopsticksdoctor.bean.YoutuCardBean;
import com.dw.chopsticksdoctor.bean.request.DoctorSignInfoBean;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract;
import com.dw.chopsticksdoctor.ui.WebActivity;
import com.dw.chopsticksdoctor.ui.person.sign.SignSureActivity;
import com.dw.chopsticksdoctor.utils.BitMapUtils;
import com.dw.chopsticksdoctor.utils.OptionsUtils;
import com.dw.chopsticksdoctor.utils.WaterMarkUtils;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.loper7.base.utils.FileUtil;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.InputUtils;
import com.loper7.base.utils.img.ImageUtils;
import com.loper7.base.utils.img.Log;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.util.List;

/**
 * Description: 实名认证页面
 */
public class AuthenticationActivity extends BaseMvpActivity<PersonContract.AuthenticationView, PersonPresenterContract.AuthenticcationPresenter> implements PersonContract.AuthenticationView {

    @BindView(R.id.auth_titleBar)
    TitleBar titleBar;
    @BindView(R.id.auth_btn_submit_zheng)
    TextView btnSubmitZheng;
    @BindView(R.id.auth_btn_submit_fan)
    TextView btnSubmitFan;
    @BindView(R.id.addAddress_tv_area)
    TextView tvArea;
    @BindView(R.id.addAddress_et_address)
    EditText etAddress;
    @BindView(R.id.addAddress_tv_neigh)
    TextView tvNeigh;
    @BindView(R.id.auth_tv_cardName)
    TextView tvCardName;
    @BindView(R.id.auth_tv_cardSex)
    TextView tvCardSex;
    @BindView(R.id.auth_tv_cardNation)
    TextView tvCardNation;
    @BindView(R.id.auth_tv_cardBirthday)
    TextView tvCardBirthday;
    @BindView(R.id.auth_tv_cardNumber)
    TextView tvCardNumber;
    @BindView(R.id.auth_tv_cardAddress)
    TextView tvCardAddress;
    @BindView(R.id.auth_tv_cardOffice)
    TextView tvCardOffice;
    @BindView(R.id.auth_tv_cardTime)
    TextView tvCardTime;
    @BindView(R.id.auth_btn_submit)
    TextView btnSubmit;
    @BindView(R.id.addAddress_tv_household_area)
    TextView tvHouseholdArea;
    @BindView(R.id.addAddress_tv_household_address)
    EditText tvHouseholdAddress;
    @BindView(R.id.addAddress_tv_household_neigh)
    TextView tvHouseholdNeigh;

    @BindView(R.id.auth_linear_zheng)
    LinearLayout linearZheng;
    @BindView(R.id.auth_linear_fan)
    LinearLayout linearFan;
    @BindView(R.id.ll_bottom)
    LinearLayout personLinearBtn;
    @BindView(R.id.auth_cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.auth_iv_card_zheng)
    ImageView ivCardZheng;
    @BindView(R.id.auth_iv_card_fan)
    ImageView ivCardFan;
    /**
     * True only when the region of the current address belongs to the logged-in user's register
     * site. It starts false, so submit is blocked until a current-address lookup or the area
     * picker sets it to true.
     */
    private boolean equalSiteId;
    /**
     * Set to true when the resident belongs to another organisation and cross-organisation signing
     * is not enabled. Each new front scan resets it, and so does any lookup that allows signing.
     */
    private boolean noSupportCrossSign;
    /**
     * Organisation id of the logged-in user. It is the default organisation for a resident who has
     * none, and the one compared with the resident's organisation.
     */
    private String orgid;


    @BindView(R.id.auth_tv_agreement)
    TextView tvAgreement;

    @BindView(R.id.tv_statisc)
    SuperTextView tvStatisc;
    @BindView(R.id.tv_dangan_status)
    SuperTextView tvDanganStatus;
    @BindView(R.id.tv_orgname)
    SuperTextView tvOrgname;
    @BindView(R.id.auth_tv_openAuthByInput)
    TextView tvOpenAuthByInput;

    /**
     * Front and back scans share this request code. onActivityResult tells the sides apart by the
     * content type the camera returns.
     */
    private static final int REQUEST_CODE_CAMERA = 102;
    private final int REQUEST_RESIDENC = 1001;
    private final int REQUEST_LIVE = 1002;

    /**
     * Current-address region codes by level: 0 province, 1 city, 2 district, 3 township, 4
     * neighbourhood. The picker result replaces the whole array, and a lookup fills it one level
     * at a time, so entries may stay null.
     */
    private String[] addressCodes = new String[5];
    private String addressDesc = "";
    private String residents = "";
    /**
     * Household-address codes, on the same five-level layout as addressCodes.
     */
    private String[] houseHoldAddressCodes = new String[5];
    private String houseHoldAddressDesc = "";
    private String houseHoldResidents = "";
    /**
     * Front image after scaling and watermarking. It stays null until a front recognition
     * succeeds, and submit refuses to run without it.
     */
    private Bitmap cardZheng;
    private Bitmap cardFan;
    /**
     * Value of the "jump" extra; "sign" makes initView show a prompt to authenticate first.
     */
    private String jump = "";
    /**
     * Collects every field that is passed on to the next screen; lookups, address results and the
     * submit step all write into it.
     */
    private DoctorSignInfoBean signInfoBean;
    /**
     * Latest lookup result for the scanned ID number; submit checks its signed flag.
     */
    private UserDetailByIdcardBean idcardBean;
    private String userOrgId;
    /**
     * The logged-in user's register site. Lookups compare each region's site id with it to set
     * equalSiteId.
     */
    private String siteId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_authentication;
    }

    @Override
    public PersonPresenterContract.AuthenticcationPresenter initPresenter() {
        return new PersonPresenterContract.AuthenticcationPresenter();
    }

    @Override
    protected void initData() {
        jump = getIntent().getStringExtra("jump");
        // A caller may pass no bean, so an empty one is made to keep later setters from failing.
        signInfoBean = (DoctorSignInfoBean) getIntent().getSerializableExtra("signInfo");
        if (signInfoBean == null) {
            signInfoBean = new DoctorSignInfoBean();
        }
        siteId = UserManager.getInstance().getUser().getRegister_site();
        // 初始化OCR,释放代码在onDestroy
        OCR.getInstance(context).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                Log.i("timo", "ocr token=" + accessToken.getAccessToken());
            }

            @Override
            public void onError(OCRError ocrError) {
                Log.i("timo", "ocr error=" + ocrError.getMessage() + ocrError.getErrorCode());
            }
        }, getApplicationContext());
    }

    @Override
    protected void initView() {
        orgid = UserManager.getInstance().getUser().getOrg_id();
        tvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线

        if (TextUtils.equals(jump, "sign")) {
            HSelector.alert(context, "签约家庭医生请先实名认证！");
        }

        // Indexes 5 to 9 of "* 切换 手动录入 " cover exactly the four characters 手动录入, so only that
        // phrase takes the accent colour.
        SpannableStringBuilder sbd = new SpannableStringBuilder("* 切换 手动录入 ");
        ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources().getColor(R.color.colorAccent));
        sbd.setSpan(fcs, 5, 9, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvOpenAuthByInput.setText(sbd);
        // Pre-fills the detail of the current address from any bean passed in by the caller.
        etAddress.setText(signInfoBean.getDetai_address());
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.auth_tv_agreement, R.id.auth_tv_openAuthByInput, R.id.addAddress_tv_household_area, R.id.addAddress_tv_area, R.id.auth_btn_submit, R.id.auth_btn_submit_zheng, R.id.auth_btn_submit_fan, R.id.auth_iv_card_zheng, R.id.auth_iv_card_fan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addAddress_tv_area:
                // Location permission must be granted before the region picker opens. The picker
                // gets the selected neighbourhood code, which may be null, and its result returns
                // under REQUEST_LIVE.
                AndPermission
                        .with(this)
                        .runtime()
                        .permission(Permission.Group.LOCATION)
                        .onGranted(permissions -> SelectDicisionsActivity.start(activity, 4, false, addressCodes[4], REQUEST_LIVE))
                        .onDenied(permissions -> {
                            ToastUtils.showLong("请给予定位权限");
                        })
                        .start();
                break;
            case R.id.addAddress_tv_household_area:
                // Same picker for the household address, with the flag set to true and the
                // household neighbourhood code; the result returns under REQUEST_RESIDENC.
                AndPermission
                        .with(this)
                        .runtime()
                        .permission(Permission.Group.LOCATION)
                        .onGranted(permissions -> SelectDicisionsActivity.start(activity, 4, true, houseHoldAddressCodes[4], REQUEST_RESIDENC))
                        .onDenied(permissions -> {
                            ToastUtils.showLong("请给予定位权限");
                        })
                        .start();
                break;
            case R.id.auth_btn_submit_zheng:
                // The output path given here must match the path onActivityResult rebuilds with
                // FileUtil.getSaveFile, since recognition reads the photo from that file.
                Intent intent = new Intent(activity, CameraActivity.class);
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                intent.putExtra(CameraActivity.KEY_NATIVE_TOKEN, OCR.getInstance(context).getLicense());
                intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE,
                        true);
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
                break;
            case R.id.auth_btn_submit_fan:
                Intent intentBack = new Intent(activity, CameraActivity.class);
                intentBack.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                intentBack.putExtra(CameraActivity.KEY_NATIVE_TOKEN, OCR.getInstance(context).getLicense());
                intentBack.putExtra(CameraActivity.KEY_NATIVE_ENABLE,
                        true);
                intentBack.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
                startActivityForResult(intentBack, REQUEST_CODE_CAMERA);
                break;
            case R.id.auth_tv_agreement:
                WebActivity.openWeb(activity, FactoryInters.authAgreement);
                break;
            case R.id.auth_btn_submit:
                // Ignores rapid repeat taps so that one submit does not start two uploads.
                if (InputUtils.isQuickClick()) return;
                // Checks run in order and stop at the first failure: front image, already signed,
                // cross-organisation block, site match, back image, household address, current
                // address.
                if (cardZheng == null) {
                    showMessage("请选择带证件照一面的照片");
                    return;
                }

                if (idcardBean != null && TextUtils.equals("1", idcardBean.getIs_sign())) {
                    // A loading indicator may still show from the lookup, so it is hidden before
                    // the message.
                    hideLoading();
                    showMessage(getResources().getString(R.string.had_signed));
                    return;
                }

                if (noSupportCrossSign) {
                    ToastUtils.showShort(getResources().getString(R.string.noSupportCrossSign));
                    return;
                }

                if (!equalSiteId) {
                    ToastUtils.showShort(getResources().getString(R.string.noOpenService));
                    return;
                }

                if (cardFan == null) {
                    showMessage("请选择带公安机关的一面的照片");
                    return;
                }


                // The household detail field is filled from the address read off the front of the
                // card. When it is empty, the user is asked to scan that side again.
                if (houseHoldAddressCodes != null && houseHoldAddressCodes.length >= 4) {
                    if (TextUtils.isEmpty(HUtil.ValueOf(tvHouseholdAddress))) {
                        showMessage("重新录入带证件照一面的照片");
                        return;
                    }
                } else {
                    showMessage("请选择户籍地址所在地区");
                    return;
                }

                // A null array here means the picker returned no codes.
                if (addressCodes != null && addressCodes.length >= 5) {
                    if (TextUtils.isEmpty(HUtil.ValueOf(etAddress))) {
                        showMessage("请输入详细的家庭住址");
                        return;
                    }
                } else {
                    showMessage("请选择现住地址");
                    return;
                }

                // Sends both watermarked bitmaps. uploadImageSuccess is the view callback that
                // takes the returned URL and carries on the flow.
                presenter.uploadImage(cardZheng, cardFan, 1);

                break;

            case R.id.auth_tv_openAuthByInput:
                // Switches to manual entry and keeps the collected bean. This screen is finished,
                // so going back does not return here.
                Intent inputInent = new Intent(activity, AuthenticationByInputActivity.class);
                inputInent.putExtra("signInfo", signInfoBean);
                backHelper.forwardAndFinish(inputInent);
                break;
        }
    }

    @Override
    public void uploadImageSuccess(String url) {
        // Builds the sign-up data from the text shown on screen, not from the raw OCR result, so
        // any value left on screen is what gets sent.
        signInfoBean.setId_card_url(url);
        signInfoBean.setName(HUtil.ValueOf(tvCardName));
        String sex = HUtil.ValueOf(tvCardSex);
        // "男" maps to "1" and "女" to "2". Any other text, including an empty field, maps to "0".
        switch (sex) {
            case "男":
                signInfoBean.setGender("1");
                break;
            case "女":
                signInfoBean.setGender("2");
                break;
            default:
                signInfoBean.setGender("0");
                break;
        }

        // The nation text has "族" appended during recognition, and that full text is what is
        // looked up in the nation options.
        String familyId = OptionsUtils.getFamilyId(HUtil.ValueOf(tvCardNation), OptionsUtils.fillNationOption());
        signInfoBean.setFamous_family(familyId);
        // Birthday is in the "yyyy/MM/dd" form set by recognition, for example "19900102" becomes
        // "1990/01/02", or it is empty when the OCR value was not 8 digits.
        signInfoBean.setDate_of_birth(HUtil.ValueOf(tvCardBirthday));
        // Upper-casing turns a lower-case check character such as "x" into "X".
        signInfoBean.setId_card(HUtil.ValueOf(tvCardNumber).toUpperCase());
        signInfoBean.setId_card_type("C1");
        signInfoBean.setIssuing_authority(HUtil.ValueOf(tvCardOffice));

        signInfoBean.setProvince(addressCodes[0]);
        signInfoBean.setCity(addressCodes[1]);
        signInfoBean.setDistrict(addressCodes[2]);
        signInfoBean.setTownship(addressCodes[3]);
        signInfoBean.setNeigh(addressCodes[4]);
        signInfoBean.setDetai_address(HUtil.ValueOf(etAddress));
        // Overwrites any address that canSign copied. addressDesc and residents are set only by
        // the picker, so after lookups alone they are empty and the address is just the detail
        // text.
        signInfoBean.setAddress(addressDesc + residents + HUtil.ValueOf(etAddress));

        signInfoBean.setHousehold_province(houseHoldAddressCodes[0]);
        signInfoBean.setHousehold_city(houseHoldAddressCodes[1]);
        signInfoBean.setHousehold_district(houseHoldAddressCodes[2]);
        signInfoBean.setHousehold_township(houseHoldAddressCodes[3]);
        signInfoBean.setHousehold_neigh(houseHoldAddressCodes[4]);
        signInfoBean.setHousehold_detai_address(HUtil.ValueOf(tvHouseholdAddress));
        // The household address is joined from the text shown in the three household views, not
        // from the stored description fields.
        signInfoBean.setHousehold_address(HUtil.ValueOf(tvHouseholdArea) + HUtil.ValueOf(tvHouseholdNeigh) + HUtil.ValueOf(tvHouseholdAddress));
        signInfoBean.setUsername(UserManager.getInstance().getUser().getUser_name());
        signInfoBean.setSiteid(UserManager.getInstance().getUser().getRegister_site());
        Intent intent = new Intent(activity, SignSureActivity.class);
        intent.putExtra("signInfo", signInfoBean);
        backHelper.forward(intent);
    }

    @Override
    public void setUserInformationByIdCard(UserDetailByIdcardBean bean) {
        // Receives the lookup started by a front scan. A null result leaves the earlier state as
        // it is.
        hideLoading();
        if (bean == null) {
            return;
        }
        // Stored before the signed check, so submit can block an already-signed resident even
        // after this dialog is dismissed.
        idcardBean = bean;
        userOrgId = bean.getP_orgid();
        showUserStatus(bean);

        // An already-signed resident gets only an alert; no address lookup starts, so equalSiteId
        // is not re-evaluated for this card.
        if (TextUtils.equals("1", bean.getIs_sign())) {
            HSelector.alert(context, "该居民已在" + bean.getOrgname() + "签约,不可重复签约", "好的", () -> {
            }, false);
            return;
        }


        // No organisation on record means the logged-in user's organisation is used and signing is
        // allowed. Otherwise signing is allowed only when cross-organisation signing is enabled or
        // the organisations match.
        if (TextUtils.isEmpty(userOrgId)) {
            signInfoBean.setOrg_id(orgid);
            noSupportCrossSign = false;
            canSign(bean);
        } else {
            if (UserManager.getInstance().getFunction().isCanSignCrossOrg()) {
                //能跨机构签约
                noSupportCrossSign = false;
                canSign(bean);
            } else {
                if (TextUtils.equals(userOrgId, orgid)) {
                    noSupportCrossSign = false;
                    canSign(bean);
                } else {
                    noSupportCrossSign = true;
                    HSelector.alert(context, getResources().getString(R.string.noSupportCrossSign), "好的", () -> {
                    }, false);
                }
            }
        }

    }

    /**
     * Empty or null values from the lookup are shown as an empty string, so old text does not stay
     * behind.
     */
    private void showUserStatus(UserDetailByIdcardBean bean) {
        if (TextUtils.isEmpty(bean.getIsvalid_name())) {
            tvStatisc.setRightString("");
        } else {
            tvStatisc.setRightString(bean.getIsvalid_name());
        }

        if (TextUtils.isEmpty(bean.getState_name())) {
            tvDanganStatus.setRightString("");
        } else {
            tvDanganStatus.setRightString(bean.getState_name());
        }

        if (TextUtils.isEmpty(bean.getOrgname())) {
            tvOrgname.setRightString("");
        } else {
            tvOrgname.setRightString(bean.getOrgname());
        }
    }

    /**
     * Copies the household and current region codes and the organisation data from the lookup into
     * the bean. It then starts the household region lookup, which is chained to the
     * current-address lookup.
     */
    private void canSign(UserDetailByIdcardBean bean) {
        signInfoBean.setHousehold_province(bean.getProvince());
        signInfoBean.setHousehold_city(bean.getCity());
        signInfoBean.setHousehold_district(bean.getDistrict());
        signInfoBean.setHousehold_township(bean.getTownship());
        signInfoBean.setHousehold_neigh(bean.getHj_neigh());
        signInfoBean.setHousehold_detai_address(bean.getProvince_address());
        signInfoBean.setAddress(bean.getAddress());
        signInfoBean.setDetai_address(bean.getCurrent_address());

        signInfoBean.setProvince(bean.getLive_province());
        signInfoBean.setCity(bean.getLive_city());
        signInfoBean.setDistrict(bean.getLive_district());
        signInfoBean.setTownship(bean.getLive_township());
        signInfoBean.setNeigh(bean.getLive_neigh());


        signInfoBean.setOrgname(bean.getOrgname());
        signInfoBean.setOrg_id(bean.getP_orgid());
        signInfoBean.setOrg_bid(bean.getB_orgid());
        etAddress.setText(bean.getCurrent_address());
        // Type 0 is the household lookup; its result handler then starts type 1 for the current
        // address.
        fillUICurrentAddressByCode(0);
    }

    private void noOpenService() {
        HSelector.alert(context, getResources().getString(R.string.noOpenService), "好的", () -> {
        }, false);
    }

    /**
     * Sends the most specific non-empty code for the chosen address type, from neighbourhood down
     * to province. For example, with an empty neighbourhood and a township set, the township code
     * is sent. If all five are empty no request is made and the chain stops.
     */
    private void fillUICurrentAddressByCode(int type) {
        if (type == 0) {
            if (!TextUtils.isEmpty(signInfoBean.getHousehold_neigh())) {
                presenter.getAdInfosByAdcode(signInfoBean.getHousehold_neigh(), type);
            } else if (!TextUtils.isEmpty(signInfoBean.getHousehold_township())) {
                presenter.getAdInfosByAdcode(signInfoBean.getHousehold_township(), type);
            } else if (!TextUtils.isEmpty(signInfoBean.getHousehold_district())) {
                presenter.getAdInfosByAdcode(signInfoBean.getHousehold_district(), type);
            } else if (!TextUtils.isEmpty(signInfoBean.getHousehold_city())) {
                presenter.getAdInfosByAdcode(signInfoBean.getHousehold_city(), type);
            } else if (!TextUtils.isEmpty(signInfoBean.getHousehold_province())) {
                presenter.getAdInfosByAdcode(signInfoBean.getHousehold_province(), type);
            }
        } else if (type == 1) {
            if (!TextUtils.isEmpty(signInfoBean.getNeigh())) {
                presenter.getAdInfosByAdcode(signInfoBean.getNeigh(), type);
            } else if (!TextUtils.isEmpty(signInfoBean.getTownship())) {
                presenter.getAdInfosByAdcode(signInfoBean.getTownship(), type);
            } else if (!TextUtils.isEmpty(signInfoBean.getDistrict())) {
                presenter.getAdInfosByAdcode(signInfoBean.getDistrict(), type);
            } else if (!TextUtils.isEmpty(signInfoBean.getCity())) {
                presenter.getAdInfosByAdcode(signInfoBean.getCity(), type);
            } else if (!TextUtils.isEmpty(signInfoBean.getProvince())) {
                presenter.getAdInfosByAdcode(signInfoBean.getProvince(), type);
            }
        }
    }

    /**
     * Each item carries a level from 0 to 4 that picks the slot it fills; other levels are
     * skipped. A level the response lacks keeps a blank CodingBean for the label text.
     */
    @Override
    public void setAdInfosByAdCode(AdInfosByAdcodeBean bean, int type) {
        DicionsBean.CodingBean province = new DicionsBean.CodingBean();
        DicionsBean.CodingBean city = new DicionsBean.CodingBean();
        DicionsBean.CodingBean district = new DicionsBean.CodingBean();
        DicionsBean.CodingBean town = new DicionsBean.CodingBean();
        DicionsBean.CodingBean neigh = new DicionsBean.CodingBean();
        List<DicionsBean.CodingBean> items = bean.getItems();
        // A current-address lookup decides equalSiteId afresh, so a previous card's site does not
        // carry over to this one.
        if (type == 1) {
            equalSiteId = false;
        }
        for (DicionsBean.CodingBean codingBean : items) {
            if (codingBean.getAdlevel() == 0) {
                //省份
                if (type == 0) {
                    houseHoldAddressCodes[0] = codingBean.getCoding_id();
                    signInfoBean.setHousehold_province(codingBean.getCoding_id());
                } else {
                    signInfoBean.setProvince(codingBean.getCoding_id());
                    addressCodes[0] = codingBean.getCoding_id();

                    // Once any level matches the site, the flag stays true for the rest of the
                    // loop. For example, if the province's site id differs but the city's equals
                    // siteId, the result is true.
                    if (!equalSiteId) {
                        if (!TextUtils.isEmpty(codingBean.getSiteid())) {
                            equalSiteId = siteId.equals(codingBean.getSiteid());
                        } else {
                            equalSiteId = false;
                        }
                    }
                }
                province = codingBean;
            } else if (codingBean.getAdlevel() == 1) {
                //城市
                if (type == 0) {
                    houseHoldAddressCodes[1] = codingBean.getCoding_id();
                    signInfoBean.setHousehold_city(codingBean.getCoding_id());
                } else {
                    signInfoBean.setCity(codingBean.getCoding_id());
                    addressCodes[1] = codingBean.getCoding_id();
                    if (!equalSiteId) {
                        if (!TextUtils.isEmpty(codingBean.getSiteid())) {
                            equalSiteId = siteId.equals(codingBean.getSiteid());
                        } else {
                            equalSiteId = false;
                        }
                    }
                }
                city = codingBean;
            } else if (codingBean.getAdlevel() == 2) {
                //区县
                if (type == 0) {
                    houseHoldAddressCodes[2] = codingBean.getCoding_id();
                    signInfoBean.setHousehold_district(codingBean.getCoding_id());
                } else {
                    signInfoBean.setDistrict(codingBean.getCoding_id());
                    addressCodes[2] = codingBean.getCoding_id();
                    if (!equalSiteId) {
                        if (!TextUtils.isEmpty(codingBean.getSiteid())) {
                            equalSiteId = siteId.equals(codingBean.getSiteid());
                        } else {
                            equalSiteId = false;
                        }
                    }
                }
                district = codingBean;
            } else if (codingBean.getAdlevel() == 3) {
                //乡镇街道
                if (type == 0) {
                    houseHoldAddressCodes[3] = codingBean.getCoding_id();
                    signInfoBean.setHousehold_township(codingBean.getCoding_id());
                } else {
                    signInfoBean.setTownship(codingBean.getCoding_id());
                    addressCodes[3] = codingBean.getCoding_id();
                    if (!equalSiteId) {
                        if (!TextUtils.isEmpty(codingBean.getSiteid())) {
                            equalSiteId = siteId.equals(codingBean.getSiteid());
                        } else {
                            equalSiteId = false;
                        }
                    }
                }
                town = codingBean;
            } else if (codingBean.getAdlevel() == 4) {
                //社区居委会
                if (type == 0) {
                    houseHoldAddressCodes[4] = codingBean.getCoding_id();
                    signInfoBean.setHousehold_neigh(codingBean.getCoding_id());
                } else {
                    signInfoBean.setNeigh(codingBean.getCoding_id());
                    addressCodes[4] = codingBean.getCoding_id();
                    if (!equalSiteId) {
                        if (!TextUtils.isEmpty(codingBean.getSiteid())) {
                            equalSiteId = siteId.equals(codingBean.getSiteid());
                        } else {
                            equalSiteId = false;
                        }
                    }
                }
                neigh = codingBean;
            }
        }

        // Household results fill the household labels and then start the current-address lookup.
        // Current-address results fill their labels and warn when no level matched the site.
        if (type == 0) {
            tvHouseholdArea.setText(province.getCoding_name() + city.getCoding_name() + district.getCoding_name());
            tvHouseholdNeigh.setText(town.getCoding_name() + neigh.getCoding_name());
            fillUICurrentAddressByCode(1);
        } else {
            tvArea.setText(province.getCoding_name() + city.getCoding_name() + district.getCoding_name());
            tvNeigh.setText(town.getCoding_name() + neigh.getCoding_name());
            if (!equalSiteId) {
                noOpenService();
            }
        }
    }

    /**
     * Centres the drawable watermark on the bitmap, for both scanned card sides.
     */
    private Bitmap addWaterMark(Bitmap bitmap) {
        return WaterMarkUtils.createWaterMaskCenter(bitmap, ImageUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_water_mark)));
    }

    /**
     * Returns a mutable copy with the text drawn on it, or null for a null source, zero width or
     * height, or empty text. The size value goes to Paint.setTextSize as given. Worked example:
     * w=300, margin=10, text bounds width 80 and left 2 gives x=208; h=200, bounds height 20 and
     * top -16, lineGap 4 gives y=192.
     */
    public static Bitmap addTextWatermark(Bitmap src, String watermarkText,
                                          int textSizeInSP, int textColor, float margin, float lineGap,
                                          boolean atLeft,
                                          boolean isRecycleSrc) {
        if (src == null) {
            return null;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        if (w == 0 || h == 0) {
            return null;
        }
        if (watermarkText == null || watermarkText.length() <= 0) {
            return null;
        }
        Bitmap ret = src.copy(src.getConfig(), true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Canvas canvas = new Canvas(ret);
        paint.setColor(textColor);
        paint.setTextSize(textSizeInSP);
        Rect bounds = new Rect();
        paint.getTextBounds(watermarkText, 0, watermarkText.length(), bounds);

        float x = w - margin - bounds.width() - bounds.left;
        float y = h - bounds.height() - bounds.top - lineGap;
        canvas.drawText(watermarkText, x, y, paint);
        // The right-aligned text is always drawn. atLeft adds a second copy at the left margin;
        // otherwise the same right-aligned spot is drawn again.
        if (atLeft) {
            x = margin;
            y = h - bounds.height() - bounds.top - lineGap;
            canvas.drawText(watermarkText, x, y, paint);
        } else {
            x = w - margin - bounds.width() - bounds.left;
            y = h - bounds.height() - bounds.top - lineGap;
            canvas.drawText(watermarkText, x, y, paint);
        }

        // The source is recycled only on request and only after the copy is made, so the returned
        // bitmap is unaffected.
        if (isRecycleSrc && !src.isRecycled()) {
            src.recycle();
        }
        return ret;
    }

    /**
     * 身份证识别
     *
     * @param idCardSide 身份证正反面
     * @param filePath   文件路径
     */
    private void recIDCard(String idCardSide, String filePath) {
        // Loading is hidden in both callbacks, including when the result is null.
        showLoading();
        File file = new File(filePath);
        IDCardParams param = new IDCardParams();
        param.setImageFile(file);

        // 设置身份证正反面
        param.setIdCardSide(idCardSide);

        // 设置方向检测
        param.setDetectDirection(true);

        // 设置图像参数压缩质量
        param.setImageQuality(60);

        // The callback writes to views and fields, which the rest of the screen reads on submit.
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    if (TextUtils.equals(idCardSide, IDCardParams.ID_CARD_SIDE_FRONT)) {
                        // The photo is reloaded from the saved file, scaled, and watermarked
                        // before it is shown and kept for upload.
                        cardZheng = addWaterMark
                                (BitMapUtils.getZoomImage(BitMapUtils.getBitmapFromSDCard(filePath), 300));
                        tvCardName.setText(result.getName() == null ? "" : result.getName().toString());
                        tvCardAddress.setText(result.getAddress() == null ? "" : result.getAddress().toString());
                        if (result.getBirthday() != null) {
                            // Only an 8-digit birthday is reformatted; any other length clears the
                            // field. A null birthday leaves the previous text in place.
                            tvCardBirthday.setText(result.getBirthday().toString().length() == 8 ?
                                    (result.getBirthday().toString().substring(0, 4)
                                            + "/" + result.getBirthday().toString().substring(4, 6)
                                            + "/" + result.getBirthday().toString().substring(6, 8)) : "");
                        }
                        tvCardNation.setText(result.getEthnic() == null ? "" : result.getEthnic() + "族");
                        tvCardNumber.setText(result.getIdNumber() == null ? "" : result.getIdNumber().toString());
                        // The lookup starts as soon as the number is shown, before the other
                        // fields are set. Its reply goes to setUserInformationByIdCard.
                        presenter.getUserDetailByIdCard(HUtil.ValueOf(tvCardNumber), "C1");
                        tvCardSex.setText(result.getGender() == null ? "" : result.getGender().toString());
                        // The household detail field takes the card address; submit relies on this
                        // field not being empty.
                        tvHouseholdAddress.setText(result.getAddress() == null ? "" : result.getAddress().toString());
                        linearZheng.setVisibility(View.VISIBLE);
                        btnSubmitZheng.setText("重新扫描身份证人像面");
                        ivCardZheng.setImageBitmap(cardZheng);
                    } else {
                        cardFan = addWaterMark
                                (BitMapUtils.getZoomImage(BitMapUtils.getBitmapFromSDCard(filePath), 300));
                        // Dates of 8 digits become "yyyy.MM.dd", for example "20150301" becomes
                        // "2015.03.01". Any other value becomes empty, so the field may read " -
                        // ".
                        String start = result.getSignDate() != null && result.getSignDate().toString().length() == 8 ?
                                (result.getSignDate().toString().substring(0, 4)
                                        + "." + result.getSignDate().toString().substring(4, 6)
                                        + "." + result.getSignDate().toString().substring(6, 8)) : "";
                        String end = result.getExpiryDate() != null && result.getExpiryDate().toString().length() == 8 ?
                                (result.getExpiryDate().toString().substring(0, 4)
                                        + "." + result.getExpiryDate().toString().substring(4, 6)
                                        + "." + result.getExpiryDate().toString().substring(6, 8)) : "";
                        tvCardTime.setText(start + " - " + end);
                        // The issuing office is replaced only when recognised, so a failed read
                        // keeps the earlier text.
                        if (result.getIssueAuthority() != null) {
                            tvCardOffice.setText(result.getIssueAuthority().toString());
                        }
                        linearFan.setVisibility(View.VISIBLE);
                        btnSubmitFan.setText("重新扫描身份证国徽面");
                        ivCardFan.setImageBitmap(cardFan);
                    }
                }
                hideLoading();
            }

            @Override
            public void onError(OCRError error) {
                hideLoading();
                android.util.Log.e("timo", "识别失败：" + error.getMessage());
                showMessage("识别失败，请重新扫描");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens and results without data are ignored, so the earlier selections stay.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_LIVE) {
                //现居地址
                addressCodes = data.getStringArrayExtra("addressCodes");
                addressDesc = data.getStringExtra("addressDesc");
                residents = data.getStringExtra("residents");
                // The picker's "ok" flag overwrites equalSiteId, until the next current-address
                // lookup decides it again.
                equalSiteId = data.getBooleanExtra("ok", false);
                tvArea.setText(addressDesc);
                tvNeigh.setText(residents);
            } else if (requestCode == REQUEST_RESIDENC) {
                //户籍地址
                houseHoldAddressCodes = data.getStringArrayExtra("addressCodes");
                houseHoldAddressDesc = data.getStringExtra("addressDesc");
                houseHoldResidents = data.getStringExtra("residents");
                tvHouseholdArea.setText(houseHoldAddressDesc);
                tvHouseholdNeigh.setText(houseHoldResidents);
            } else {
                if (requestCode == REQUEST_CODE_CAMERA) {
                    String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                    // Rebuilds the same path that was passed to the camera as its output file.
                    String filePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
                    if (!TextUtils.isEmpty(contentType)) {
                        if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
                            // A new front scan clears the cross-organisation block before its own
                            // lookup decides it again.
                            noSupportCrossSign = false;
                            recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, filePath);
                        } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
                            recIDCard(IDCardParams.ID_CARD_SIDE_BACK, filePath);
                        }
                    }
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the token initialisation in initData.
        OCR.getInstance(context).release();
    }

    @Override
    public void setCardInfo(int type, Bitmap bitmap, YoutuCardBean bean) {

    }

}
