/*
 * Fills a DoctorSignInfoBean from the form, from an ID-card photo or from the server's record of
 * the resident. Typing, the card-type picker, the intent and OCR all go through lookUp, which asks
 * the presenter for the resident once per valid number. The answer reaches
 * setUserInformationByIdCard, which may ask for each address's divisions; those come back to
 * setAdInfosByAdCode. The area pickers answer through onActivityResult instead. The shared fields
 * (the code arrays, idcardBean, noSupportCrossSign and equalSiteId) are set by these paths and
 * read by nextStep's checks. initData must run before initView, because initView reads
 * signInfoBean.
 */
package com.dw.chopsticksdoctor.ui.person.auth;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.dw.chopsticksdoctor.utils.IdcardValidatorUtil;
import com.dw.chopsticksdoctor.utils.OptionsUtils;
import com.dw.chopsticksdoctor.utils.TypeCodeUtils;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.loper7.base.utils.FileUtil;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.img.Log;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.xw.repo.XEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * 身份认证（手动录入）: the resident's identity typed in (or read from the ID card), the start of
 * signing. A valid ID number is looked up: a resident signed elsewhere, or of another org without
 * the cross-org right, cannot go on, and a known resident's addresses are filled in. 下一步 checks
 * the form and hands the filled DoctorSignInfoBean to SignSureActivity, as the scan twin
 * AuthenticationActivity does.
 */
public class AuthenticationByInputActivity extends BaseMvpActivity<PersonContract.AuthenticationView, PersonPresenterContract.AuthenticcationPresenter> implements PersonContract.AuthenticationView {

    @BindView(R.id.auth_titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_scan)
    TextView tvOpenAuthByScan;
    @BindView(R.id.stv_idCard_type)
    SuperTextView stvIdCardType;
    @BindView(R.id.edt_idCard)
    XEditText edtIdCard;
    @BindView(R.id.edt_name)
    XEditText edtName;
    @BindView(R.id.stv_household_area)
    SuperTextView tvHouseholdArea;
    @BindView(R.id.edt_household_address)
    EditText edtHouseHoldAddress;
    @BindView(R.id.stv_gender)
    SuperTextView stvGender;
    @BindView(R.id.stv_nation)
    SuperTextView stvNation;
    @BindView(R.id.stv_birthday)
    SuperTextView stvBirthday;
    @BindView(R.id.authByInput_cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.authByInput_tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_liveArea)
    TextView tvLiveArea;
    @BindView(R.id.edt_liveAddress)
    EditText edtLiveAddress;
    @BindView(R.id.tv_neigh)
    TextView tvNeigh;
    @BindView(R.id.tv_orgname)
    SuperTextView tvOrgName;
    @BindView(R.id.tv_dangan_status)
    SuperTextView tvDangan;
    @BindView(R.id.tv_statisc)
    SuperTextView tvStatisc;

    /**
     * The photo comes back to onActivityResult under this code, and only then is it passed to
     * recIDCard.
     */
    private static final int REQUEST_CODE_CAMERA = 102;
    /**
     * Results under these two codes replace houseHoldAddressCodes or addressCodes in
     * onActivityResult.
     */
    private final int REQUEST_RESIDENC = 1001;
    private final int REQUEST_LIVE = 1002;

    /**
     * Comes in with "signInfo" or is created empty. It is filled here and passed on as "signInfo"
     * to SignSureActivity or back to the scan screen.
     */
    private DoctorSignInfoBean signInfoBean;
    /** Division codes, province to neighbourhood, of the household and the current address. */
    private String[] houseHoldAddressCodes = new String[5];
    /**
     * Slot 4, the neighbourhood, must be non-empty before nextStep lets the form pass.
     */
    private String[] addressCodes = new String[5];
    /**
     * Names of the current address above the neighbourhood. nextStep puts them in front of the
     * neighbourhood and detail text to form the full address.
     */
    private String addressDesc = "";
    /**
     * The last number sent for lookup. The watcher fires on every edit, and this keeps the same
     * number from being queried twice in a row.
     */
    private String lookedUpIdCard = "";
    /**
     * Null until an answer arrives, and reset by lookUp, so a previous resident's signed state
     * cannot block a new number.
     */
    private UserDetailByIdcardBean idcardBean;
    /**
     * Set when the record belongs to another org and this doctor lacks the cross-org right.
     * nextStep refuses while it is true.
     */
    private boolean noSupportCrossSign;
    /**
     * False until the current address is known to lie in this doctor's site. Because it is checked
     * last, nextStep refuses the form until a served address is chosen.
     */
    private boolean equalSiteId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_authentication_by_input;
    }

    @Override
    public PersonPresenterContract.AuthenticcationPresenter initPresenter() {
        return new PersonPresenterContract.AuthenticcationPresenter();
    }

    @Override
    protected void initData() {
        // Reusing a handed-in bean keeps what an earlier screen filled, such as the detail address
        // shown below.
        signInfoBean = (DoctorSignInfoBean) getIntent().getSerializableExtra("signInfo");
        if (signInfoBean == null) {
            signInfoBean = new DoctorSignInfoBean();
        }
        // The OCR token is fetched up front. Both outcomes are only logged, so a failure does not
        // stop manual entry.
        OCR.getInstance(context).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                Log.i("timo", "ocr token=" + accessToken.getAccessToken());
            }

            @Override
            public void onError(OCRError ocrError) {
                Log.i("timo", "ocr error=" + ocrError.getMessage());
            }
        }, getApplicationContext());
    }

    @Override
    protected void initView() {
        tvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The type name is looked up from the code in the "id_card_type" extra. An empty name
        // falls back to 身份证, the only type that lookUp queries.
        String idType = TypeCodeUtils.getIdCardTypeName(getIntent().getStringExtra("id_card_type"));
        stvIdCardType.setRightString(TextUtils.isEmpty(idType) ? "身份证" : idType);
        edtIdCard.setText(getIntent().getStringExtra("idcard"));
        edtName.setText(getIntent().getStringExtra("name"));
        edtLiveAddress.setText(signInfoBean.getDetai_address());
        // Called directly so that a number handed in by the intent is checked without the user
        // typing.
        lookUp();
    }

    @Override
    protected void initListener() {
        edtIdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                lookUp();
            }
        });
    }

    /** Looks a newly typed, valid resident ID number up; the answer comes to setUserInformationByIdCard. */
    private void lookUp() {
        // Upper-casing lets a lower-case x check digit match, and nextStep stores the number the
        // same way.
        String idcard = HUtil.ValueOf(edtIdCard).toUpperCase();
        // Queries only a full 18-character, valid 身份证 number that differs from the last one. For
        // example, deleting the last digit and typing it back gives the same number, so no request
        // is sent and the earlier answer stands.
        if (idcard.equals(lookedUpIdCard) || idcard.length() != 18 || !"身份证".equals(stvIdCardType.getRightString())
                || !IdcardValidatorUtil.isValidatedAllIdcard(idcard)) {
            return;
        }
        // Recorded before the request, so text changes made while the answer is pending do not
        // repeat it.
        lookedUpIdCard = idcard;
        idcardBean = null;
        noSupportCrossSign = false;
        // "C1" is the same type code that nextStep treats as a resident ID when it checks
        // validity.
        presenter.getUserDetailByIdCard(idcard, "C1");
    }

    @OnClick({R.id.tv_scan, R.id.stv_idCard_type, R.id.stv_household_area, R.id.stv_gender, R.id.stv_nation, R.id.stv_birthday, R.id.authByInput_tv_agreement, R.id.tv_liveArea, R.id.img_cvr, R.id.btn_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_scan:
                Intent scanIntent = new Intent(activity, AuthenticationActivity.class);
                scanIntent.putExtra("signInfo", signInfoBean);
                // The bean goes along, and this screen finishes, so the user does not come back to
                // a stale form.
                backHelper.forwardAndFinish(scanIntent);
                break;
            case R.id.stv_idCard_type:
                HSelector.chooseSingleText(context, "请选择证件类型", OptionsUtils.fillCardTypeOptions(), text -> {
                    stvIdCardType.setRightString(text);
                    // A type change can make the current number eligible, or no longer eligible,
                    // for lookup.
                    lookUp();
                });
                break;
            case R.id.stv_gender:
                HSelector.chooseSingleText(context, "请选择性别", new ArrayList<>(Arrays.asList("男", "女")), stvGender::setRightString);
                break;
            case R.id.stv_nation:
                HSelector.chooseSingleText(context, "请选择民族", OptionsUtils.fillNationOption(), stvNation::setRightString);
                break;
            case R.id.stv_birthday:
                Calendar today = Calendar.getInstance();
                // DatePickerDialog months start at 0, hence month + 1. Month index 2 and day 5
                // come out as "03" and "05". The picker opens on today's date.
                new DatePickerDialog(context, (picker, year, month, day) ->
                        stvBirthday.setRightString(String.format(Locale.CHINA, "%d/%02d/%02d", year, month + 1, day)),
                        today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.stv_household_area:
                // The last chosen neighbourhood code (slot 4) is passed to the picker. Its result
                // arrives under REQUEST_RESIDENC.
                SelectDicisionsActivity.startLocated(activity, true, houseHoldAddressCodes[4], REQUEST_RESIDENC);
                break;
            case R.id.tv_liveArea:
                SelectDicisionsActivity.startLocated(activity, false, addressCodes[4], REQUEST_LIVE);
                break;
            case R.id.authByInput_tv_agreement:
                WebActivity.openWeb(activity, FactoryInters.authAgreement);
                break;
            case R.id.img_cvr:
                Intent cameraIntent = new Intent(activity, CameraActivity.class);
                // The camera writes to the same save file that recIDCard later reads, so both must
                // use FileUtil.getSaveFile.
                cameraIntent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                cameraIntent.putExtra(CameraActivity.KEY_NATIVE_TOKEN, OCR.getInstance(context).getLicense());
                cameraIntent.putExtra(CameraActivity.KEY_NATIVE_ENABLE, true);
                // Only the front of the card is shot, which matches the front side recIDCard asks
                // the OCR to read.
                cameraIntent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
                startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA);
                break;
            case R.id.btn_next_step:
                nextStep();
                break;
        }
    }

    private void nextStep() {
        // Converts the shown type name back to its code, which is stored and decides whether the
        // number's validity is checked.
        String idType = TypeCodeUtils.getIdCardTypeCode(stvIdCardType.getRightString());
        String idcard = HUtil.ValueOf(edtIdCard).toUpperCase();
        // 男 maps to "1" and 女 to "2". Anything else gives "", which the check below rejects.
        String gender = TextUtils.equals(stvGender.getRightString(), "男") ? "1" : TextUtils.equals(stvGender.getRightString(), "女") ? "2" : "";
        // The checks run in order and only the first failure is shown. Agreement comes first, then
        // the number, the refusals from lookup, the personal data, both addresses, and site
        // coverage last. Numbers of other types skip the validity check.
        String error = !cbAgreement.isChecked() ? "请阅读并同意实名认证协议"
                : TextUtils.isEmpty(idcard) ? "请输入证件号"
                : "C1".equals(idType) && !IdcardValidatorUtil.isValidatedAllIdcard(idcard) ? "请输入正确的身份证号"
                : idcardBean != null && "1".equals(idcardBean.getIs_sign()) ? getString(R.string.had_signed)
                : noSupportCrossSign ? getString(R.string.noSupportCrossSign)
                : TextUtils.isEmpty(HUtil.ValueOf(edtName)) ? "请输入姓名"
                : gender.isEmpty() ? "请选择性别"
                : TextUtils.isEmpty(houseHoldAddressCodes[4]) ? "请选择户籍地址所在地区"
                : TextUtils.isEmpty(HUtil.ValueOf(edtHouseHoldAddress)) ? "请输入户籍详细地址"
                : TextUtils.isEmpty(addressCodes[4]) ? "请选择现住地址"
                : TextUtils.isEmpty(HUtil.ValueOf(edtLiveAddress)) ? "请输入详细的家庭住址"
                : !equalSiteId ? getString(R.string.noOpenService) : null;
        if (error != null) {
            showMessage(error);
            return;
        }
        signInfoBean.setId_card(idcard);
        signInfoBean.setId_card_type(idType);
        signInfoBean.setName(HUtil.ValueOf(edtName));
        signInfoBean.setGender(gender);
        // The nation name is turned into its id through the same option list the picker shows.
        signInfoBean.setFamous_family(OptionsUtils.getFamilyId(stvNation.getRightString(), OptionsUtils.fillNationOption()));
        signInfoBean.setDate_of_birth(stvBirthday.getRightString());

        // Codes go in by division level, 0 province through 4 neighbourhood, as setAdInfosByAdCode
        // and the picker store them.
        signInfoBean.setProvince(addressCodes[0]);
        signInfoBean.setCity(addressCodes[1]);
        signInfoBean.setDistrict(addressCodes[2]);
        signInfoBean.setTownship(addressCodes[3]);
        signInfoBean.setNeigh(addressCodes[4]);
        signInfoBean.setDetai_address(HUtil.ValueOf(edtLiveAddress));
        // The full address is the area names, then the neighbourhood, then the typed detail.
        signInfoBean.setAddress(addressDesc + HUtil.ValueOf(tvNeigh) + HUtil.ValueOf(edtLiveAddress));

        signInfoBean.setHousehold_province(houseHoldAddressCodes[0]);
        signInfoBean.setHousehold_city(houseHoldAddressCodes[1]);
        signInfoBean.setHousehold_district(houseHoldAddressCodes[2]);
        signInfoBean.setHousehold_township(houseHoldAddressCodes[3]);
        signInfoBean.setHousehold_neigh(houseHoldAddressCodes[4]);
        signInfoBean.setHousehold_detai_address(HUtil.ValueOf(edtHouseHoldAddress));
        // The area text already ends with the neighbourhood, so only the detail is added.
        signInfoBean.setHousehold_address(tvHouseholdArea.getRightString() + HUtil.ValueOf(edtHouseHoldAddress));
        signInfoBean.setUsername(UserManager.getInstance().getUser().getUser_name());
        // The site and user name come from the logged-in doctor, not from the resident's record.
        signInfoBean.setSiteid(UserManager.getInstance().getUser().getRegister_site());
        Intent intent = new Intent(activity, SignSureActivity.class);
        intent.putExtra("signInfo", signInfoBean);
        // forward, not forwardAndFinish, so going back returns to this filled form.
        backHelper.forward(intent);
    }

    /**
     * A resident signed already, or of another org when this doctor may not sign across orgs, is
     * refused here; otherwise the record's org and addresses are taken over.
     */
    @Override
    public void setUserInformationByIdCard(UserDetailByIdcardBean bean) {
        // Hides the loading view and gives up on a null answer. idcardBean then stays null and
        // nextStep has no record to refuse on.
        hideLoading();
        if (bean == null) {
            return;
        }
        idcardBean = bean;
        // The org, archive and status lines are shown before the refusals below, so the user can
        // see why a resident is refused.
        tvStatisc.setRightString(bean.getIsvalid_name() == null ? "" : bean.getIsvalid_name());
        tvDangan.setRightString(bean.getState_name() == null ? "" : bean.getState_name());
        tvOrgName.setRightString(bean.getOrgname() == null ? "" : bean.getOrgname());
        // Returns before anything is filled. nextStep then refuses through idcardBean's is_sign.
        if (TextUtils.equals("1", bean.getIs_sign())) {
            HSelector.alert(context, "该居民已在" + bean.getOrgname() + "签约,不可重复签约");
            return;
        }
        String orgid = UserManager.getInstance().getUser().getOrg_id();
        // Refuses only when the record names a parent org, that org differs from the doctor's, and
        // the doctor's functions lack cross-org signing.
        if (!TextUtils.isEmpty(bean.getP_orgid()) && !TextUtils.equals(bean.getP_orgid(), orgid)
                && !UserManager.getInstance().getFunction().isCanSignCrossOrg()) {
            noSupportCrossSign = true;
            HSelector.alert(context, getString(R.string.noSupportCrossSign));
            return;
        }
        // Name and gender are filled only when empty, so what the user typed or OCR read wins. The
        // addresses below are always overwritten.
        if (TextUtils.isEmpty(HUtil.ValueOf(edtName))) edtName.setText(bean.getName());
        if (TextUtils.isEmpty(stvGender.getRightString())) {
            stvGender.setRightString("1".equals(bean.getGender()) ? "男" : "2".equals(bean.getGender()) ? "女" : "");
        }
        signInfoBean.setOrgname(bean.getOrgname());
        // A record without a parent org is signed into the doctor's own org.
        signInfoBean.setOrg_id(TextUtils.isEmpty(bean.getP_orgid()) ? orgid : bean.getP_orgid());
        signInfoBean.setOrg_bid(bean.getB_orgid());
        edtHouseHoldAddress.setText(bean.getProvince_address());
        edtLiveAddress.setText(bean.getCurrent_address());
        // Each neighbourhood code is resolved to its divisions. Index 0 or 1 tells
        // setAdInfosByAdCode which address to fill.
        if (!TextUtils.isEmpty(bean.getHj_neigh())) presenter.getAdInfosByAdcode(bean.getHj_neigh(), 0);
        if (!TextUtils.isEmpty(bean.getLive_neigh())) presenter.getAdInfosByAdcode(bean.getLive_neigh(), 1);
    }

    /**
     * Names the divisions of the household (0) or current (1) address. The current address must
     * lie where this doctor's site serves.
     */
    @Override
    public void setAdInfosByAdCode(AdInfosByAdcodeBean bean, int index) {
        String[] codes = index == 0 ? houseHoldAddressCodes : addressCodes;
        StringBuilder area = new StringBuilder();
        String neigh = "";
        boolean served = false;
        for (DicionsBean.CodingBean coding : bean.getItems()) {
            // Levels outside 0 to 4 are skipped, which keeps the array index in bounds.
            if (coding.getAdlevel() < 0 || coding.getAdlevel() > 4) continue;
            codes[coding.getAdlevel()] = coding.getCoding_id();
            // Levels 0 to 3 are joined into the area text, and level 4 gives the neighbourhood
            // name.
            if (coding.getAdlevel() < 4) {
                area.append(coding.getCoding_name());
            } else {
                neigh = coding.getCoding_name();
            }
            // One item whose site equals the doctor's is enough. For example, if only the
            // neighbourhood item matches, served is true.
            served |= TextUtils.equals(coding.getSiteid(), UserManager.getInstance().getUser().getRegister_site());
        }
        if (index == 0) {
            tvHouseholdArea.setRightString(area + neigh);
        } else {
            // Unlike the household address, the current address keeps the area and the
            // neighbourhood apart, matching what nextStep joins.
            addressDesc = area.toString();
            tvLiveArea.setText(addressDesc);
            tvNeigh.setText(neigh);
            equalSiteId = served;
            // Sets equalSiteId and warns at once. nextStep refuses with the same message later.
            if (!served) HSelector.alert(context, getString(R.string.noOpenService));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or camera, or a result without data, leaves every field as it was.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == REQUEST_LIVE) {
            // The picker's array replaces the old one whole, and its "ok" extra decides
            // equalSiteId in place of setAdInfosByAdCode.
            addressCodes = data.getStringArrayExtra("addressCodes");
            addressDesc = data.getStringExtra("addressDesc");
            equalSiteId = data.getBooleanExtra("ok", false);
            tvLiveArea.setText(addressDesc);
            tvNeigh.setText(data.getStringExtra("residents"));
        } else if (requestCode == REQUEST_RESIDENC) {
            houseHoldAddressCodes = data.getStringArrayExtra("addressCodes");
            tvHouseholdArea.setRightString(data.getStringExtra("addressDesc") + data.getStringExtra("residents"));
        } else if (requestCode == REQUEST_CODE_CAMERA) {
            recIDCard();
        }
    }

    /** Fills the form from the photo of the card's front that the camera saved. */
    private void recIDCard() {
        // Loading is hidden in both callbacks.
        showLoading();
        IDCardParams param = new IDCardParams();
        param.setImageFile(FileUtil.getSaveFile(getApplicationContext()));
        param.setIdCardSide(IDCardParams.ID_CARD_SIDE_FRONT);
        // Asks the OCR to detect the image orientation, so a turned photo can still be read.
        param.setDetectDirection(true);
        OCR.getInstance(context).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                hideLoading();
                if (result == null) return;
                String birthday = text(result.getBirthday());
                edtName.setText(text(result.getName()));
                stvGender.setRightString(text(result.getGender()));
                stvNation.setRightString(result.getEthnic() == null ? "" : result.getEthnic() + "族");
                // An 8-character birthday is split 4/2/2 with slashes, the picker's format. Any
                // other length leaves the field empty.
                stvBirthday.setRightString(birthday.length() == 8
                        ? birthday.substring(0, 4) + "/" + birthday.substring(4, 6) + "/" + birthday.substring(6) : "");
                edtHouseHoldAddress.setText(text(result.getAddress()));
                // The type is set before the number, because setting the number fires the watcher
                // and lookUp queries only 身份证 numbers.
                stvIdCardType.setRightString("身份证");
                edtIdCard.setText(text(result.getIdNumber()));
            }

            @Override
            public void onError(OCRError error) {
                hideLoading();
                showMessage("识别失败，请重新扫描");
            }
        });
    }

    /**
     * Null-safe text of a recognised word: null gives "", so the setters above never receive null.
     */
    private static String text(Object word) {
        return word == null ? "" : word.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the OCR instance that initData set up.
        OCR.getInstance(context).release();
    }

    @Override
    public void setCardInfo(int type, Bitmap bitmap, YoutuCardBean bean) {
    }

    @Override
    public void uploadImageSuccess(String url) {
    }
}
