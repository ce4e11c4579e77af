/*
 * Adds a resident to a family by one of two routes, chosen by an ID lookup. The search button or a
 * recognised ID card photo calls presenter.queryFamilyMember. The presenter answers through
 * setMemberData, which records memberEmpi for an existing resident, or through setAddMemberMethod,
 * which clears it for any method other than "1" so the form must be filled. addMember then sends
 * either the family, relation and empi alone, or the whole form. Area pickers and the camera
 * report back through onActivityResult, which stores neighbourhood codes for addMember to send;
 * the OCR SDK is set up in initData and released in onDestroy.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.dw.chopsticksdoctor.bean.AdInfosByAdcodeBean;
import com.dw.chopsticksdoctor.bean.DicionsBean;
import com.dw.chopsticksdoctor.bean.UserDetailByIdcardBean;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract;
import com.dw.chopsticksdoctor.ui.person.auth.SelectDicisionsActivity;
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
import java.util.HashMap;
import java.util.Map;

/**
 * 添加家庭成员 to the family "family_id" of the resident "empi". The ID number is looked up first: a
 * known resident joins with a relation only, an unknown one is registered from the form. Returns
 * 1024 once the member is added.
 */
public class AddFamilyMemberActivity extends BaseMvpActivity<PersonContract.AddFamilyMemberView, PersonPresenterContract.AddFamilyMemberPresenter> implements PersonContract.AddFamilyMemberView {

    @BindView(R.id.person_titleBar)
    TitleBar titleBar;
    @BindView(R.id.addFamilyMember_xet_idcard)
    XEditText xetIdcard;
    @BindView(R.id.addFamilyMember_btn_search)
    TextView btnSearch;
    @BindView(R.id.addFamilyMember_iv_cvr)
    ImageView ivCvr;
    @BindView(R.id.addFamilyMember_xet_name)
    XEditText xetName;
    @BindView(R.id.addFamilyMember_stv_gender)
    SuperTextView stvGender;
    @BindView(R.id.addFamilyMember_stv_birth)
    SuperTextView stvBirth;
    @BindView(R.id.addFamilyMember_stv_relationship)
    SuperTextView stvRelationship;
    @BindView(R.id.addFamilyMember_tv_addMember)
    TextView btnAddMember;
    @BindView(R.id.addFamilyMember_xet_idcard_input)
    XEditText xetIdcardInput;
    @BindView(R.id.addFamilyMember_stv_residencArea)
    SuperTextView stvResidencArea;
    @BindView(R.id.addFamilyMember_xet_residencAddress)
    XEditText xetResidencAddress;
    @BindView(R.id.addFamilyMember_stv_liveArea)
    SuperTextView stvLiveArea;
    @BindView(R.id.addFamilyMember_xet_liveAddress)
    XEditText xetLiveAddress;
    @BindView(R.id.addFamilyMember_tv_idcardType)
    TextView tvIdcardType;
    @BindView(R.id.addFamilyMember_stv_nation)
    SuperTextView stvNation;
    @BindView(R.id.edt_phone)
    XEditText edtPhone;

    /**
     * Request codes that tell onActivityResult which screen answered: the ID card camera, the
     * household area picker or the living area picker.
     */
    private static final int REQUEST_CODE_CAMERA = 102;
    private final int REQUEST_RESIDENC = 1001;
    private final int REQUEST_LIVE = 1002;

    /**
     * Read once in initData and sent with every lookup and every add request.
     */
    private String familyId;
    /** The known resident found by the lookup, who joins with a relation only; "" to register one. */
    private String memberEmpi = "";
    /**
     * Neighbourhood codes from the area pickers, handed back to the pickers as their starting
     * point and sent as household_neigh and neigh. liveNeigh must be non-empty to register a new
     * resident, while residencNeigh may stay empty.
     */
    private String residencNeigh = "";
    private String liveNeigh = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_family_member;
    }

    @Override
    public PersonPresenterContract.AddFamilyMemberPresenter initPresenter() {
        return new PersonPresenterContract.AddFamilyMemberPresenter();
    }

    @Override
    protected void initData() {
        familyId = getIntent().getStringExtra("family_id");
        // The OCR access token is requested once here. Both callbacks only log, so the screen
        // opens whether or not the token is obtained.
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
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.addFamilyMember_btn_search, R.id.addFamilyMember_iv_cvr, R.id.addFamilyMember_stv_gender, R.id.addFamilyMember_stv_relationship, R.id.addFamilyMember_tv_addMember, R.id.addFamilyMember_stv_residencArea, R.id.addFamilyMember_stv_liveArea, R.id.addFamilyMember_tv_idcardType, R.id.addFamilyMember_stv_nation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addFamilyMember_btn_search:
                // Upper-casing turns a trailing check letter x into X, matching what addMember
                // sends. The answer arrives in setMemberData or setAddMemberMethod.
                presenter.queryFamilyMember(HUtil.ValueOf(xetIdcard).toUpperCase(), familyId);
                break;
            case R.id.addFamilyMember_iv_cvr:
                Intent intent = new Intent(activity, CameraActivity.class);
                // The camera writes the photo to the file from FileUtil.getSaveFile, and recIDCard
                // reads that same file, so both must keep using it.
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                intent.putExtra(CameraActivity.KEY_NATIVE_TOKEN, OCR.getInstance(context).getLicense());
                intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE, true);
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
                break;
            case R.id.addFamilyMember_stv_gender:
                // Selectors store only the chosen text. addMember turns the gender, relation, card
                // type and nation text into codes when it sends them.
                HSelector.chooseSingleText(context, "请选择性别", new ArrayList<>(Arrays.asList("男", "女")), stvGender::setRightString);
                break;
            case R.id.addFamilyMember_stv_relationship:
                HSelector.chooseSingleText(context, "请选择与户主关系", OptionsUtils.fillRelationshipOptions(false), stvRelationship::setRightString);
                break;
            case R.id.addFamilyMember_stv_nation:
                HSelector.chooseSingleText(context, "请选择民族", OptionsUtils.fillNationOption(), stvNation::setRightString);
                break;
            case R.id.addFamilyMember_tv_idcardType:
                HSelector.chooseSingleText(context, "请选择证件类型", OptionsUtils.fillCardTypeOptions(), tvIdcardType::setText);
                break;
            case R.id.addFamilyMember_stv_residencArea:
                // The current code is passed so the picker can start from it; the choice comes
                // back in onActivityResult under this request code.
                SelectDicisionsActivity.startLocated(activity, true, residencNeigh, REQUEST_RESIDENC);
                break;
            case R.id.addFamilyMember_stv_liveArea:
                SelectDicisionsActivity.startLocated(activity, false, liveNeigh, REQUEST_LIVE);
                break;
            case R.id.addFamilyMember_tv_addMember:
                addMember();
                break;
        }
    }

    private void addMember() {
        // A relation is required on both routes; text with no matching code gives an empty code
        // and stops here.
        String relation = TypeCodeUtils.getRelationshipCode(stvRelationship.getRightString());
        if (TextUtils.isEmpty(relation)) {
            showMessage("请选择与户主关系");
            return;
        }
        Map<String, Object> member = new HashMap<>();
        member.put("family_id", familyId);
        member.put("relation", relation);
        // An empi from the lookup means the resident already exists, so only the link is sent and
        // the form fields are ignored.
        if (!TextUtils.isEmpty(memberEmpi)) {
            member.put("member_empi", memberEmpi);
            presenter.addFamilyMember(member);
            return;
        }
        String idType = TypeCodeUtils.getIdCardTypeCode(HUtil.ValueOf(tvIdcardType));
        String idcard = HUtil.ValueOf(xetIdcardInput).toUpperCase();
        // Gender text becomes "1" or "2". Anything else, including no choice, gives "", which
        // fails the check below.
        String gender = TextUtils.equals(stvGender.getRightString(), "男") ? "1" : TextUtils.equals(stvGender.getRightString(), "女") ? "2" : "";
        // Checks run in order and only the first failure is shown; for example, an empty name with
        // no gender reports the name. The ID format is checked only for card type "C1", and phone,
        // household area and household address are optional.
        String error = TextUtils.isEmpty(idcard) ? "请输入证件号"
                : "C1".equals(idType) && !IdcardValidatorUtil.isValidatedAllIdcard(idcard) ? "请输入正确的身份证号"
                : TextUtils.isEmpty(HUtil.ValueOf(xetName)) ? "请输入姓名"
                : gender.isEmpty() ? "请选择性别"
                : TextUtils.isEmpty(liveNeigh) ? "请选择居住区域"
                : TextUtils.isEmpty(HUtil.ValueOf(xetLiveAddress)) ? "请输入居住详细地址" : null;
        if (error != null) {
            showMessage(error);
            return;
        }
        member.put("id_card", idcard);
        member.put("id_card_type", idType);
        member.put("name", HUtil.ValueOf(xetName));
        member.put("gender", gender);
        // For "C1" the birth date is taken from the number itself; otherwise the text in the birth
        // field is sent.
        member.put("date_of_birth", "C1".equals(idType) ? birthOf(idcard) : stvBirth.getRightString());
        member.put("famous_family", OptionsUtils.getFamilyId(stvNation.getRightString(), OptionsUtils.fillNationOption()));
        member.put("phone", HUtil.ValueOf(edtPhone));
        member.put("household_neigh", residencNeigh);
        member.put("household_address", HUtil.ValueOf(xetResidencAddress));
        member.put("neigh", liveNeigh);
        member.put("address", HUtil.ValueOf(xetLiveAddress));
        presenter.addFamilyMember(member);
    }

    /** The birth date in an 18-digit resident ID number, as yyyy/MM/dd. */
    private static String birthOf(String idcard) {
        // Digits 7 to 10 are the year, 11 to 12 the month and 13 to 14 the day, so a number whose
        // digits 7 to 14 are 19900307 gives 1990/03/07. A null number or any other length, such as
        // 15 digits, gives "".
        return idcard == null || idcard.length() != 18 ? ""
                : idcard.substring(6, 10) + "/" + idcard.substring(10, 12) + "/" + idcard.substring(12, 14);
    }

    @Override
    public void setMemberData(UserDetailByIdcardBean bean, String relation, String adcode, boolean codeEdNotNull) {
        // A non-empty empi sends addMember down the link-only route.
        memberEmpi = bean.getEmpi();
        tvIdcardType.setText("身份证");
        xetIdcardInput.setText(bean.getIdcard());
        xetName.setText(bean.getName());
        stvGender.setRightString("1".equals(bean.getGender()) ? "男" : "2".equals(bean.getGender()) ? "女" : "");
        stvBirth.setRightString(birthOf(bean.getIdcard()));
        edtPhone.setText(bean.getPhone());
        // A householder of another family is no householder here.
        if (!"0".equals(relation)) stvRelationship.setRightString(TypeCodeUtils.getRelationshipName(relation));
        xetLiveAddress.setText(bean.getCurrent_address());
        // With a known area code, liveNeigh is set directly and its names are fetched with index
        // 1, which setAdInfosByAdcode writes to the living area row.
        if (codeEdNotNull) {
            liveNeigh = adcode;
            presenter.getAdInfosByAdcode(adcode, 1);
        }
    }

    @Override
    public void setAddMemberMethod(UserDetailByIdcardBean bean, String mothod) {
        // "1" leaves the form and memberEmpi as they are and only prompts for the relation.
        if ("1".equals(mothod)) {
            showMessage("已找到该居民，请选择与户主关系");
            return;
        }
        // Clearing the empi makes addMember register a new resident from the form, with the ID,
        // gender and birth date prefilled from bean.
        memberEmpi = "";
        tvIdcardType.setText("身份证");
        xetIdcardInput.setText(bean.getIdcard());
        stvGender.setRightString("1".equals(bean.getGender()) ? "男" : "2".equals(bean.getGender()) ? "女" : "");
        stvBirth.setRightString(birthOf(bean.getIdcard()));
        showMessage("未找到该居民，请填写成员信息");
    }

    /** Names the area of the household (0) or living (1) neighbourhood. */
    @Override
    public void setAdInfosByAdcode(AdInfosByAdcodeBean bean, int index) {
        StringBuilder names = new StringBuilder();
        // Names are joined with no separator, in the order getItems returns them; any index other
        // than 0 fills the living row.
        for (DicionsBean.CodingBean coding : bean.getItems()) {
            names.append(coding.getCoding_name());
        }
        (index == 0 ? stvResidencArea : stvLiveArea).setRightString(names);
    }

    @Override
    public void addMemberSuccess() {
        showMessage("添加成功");
        // 1024 tells the caller that a member was added.
        setResult(1024);
        backHelper.backward();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or data-less results change nothing. This also covers the camera, so recIDCard
        // runs only when data is non-null.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == REQUEST_CODE_CAMERA) {
            recIDCard();
            return;
        }
        String[] codes = data.getStringArrayExtra("addressCodes");
        // The fifth code is the neighbourhood. Fewer than five codes, or a null fifth, gives "",
        // which addMember rejects for the living area.
        String neigh = codes == null || codes.length < 5 || codes[4] == null ? "" : codes[4];
        String names = data.getStringExtra("addressDesc") + data.getStringExtra("residents");
        if (requestCode == REQUEST_RESIDENC) {
            residencNeigh = neigh;
            stvResidencArea.setRightString(names);
        } else if (requestCode == REQUEST_LIVE) {
            liveNeigh = neigh;
            stvLiveArea.setRightString(names);
        }
    }

    /** Fills the form from the photo of the card's front, then looks the number up. */
    private void recIDCard() {
        // The loading indicator is hidden in both callbacks.
        showLoading();
        IDCardParams param = new IDCardParams();
        param.setImageFile(FileUtil.getSaveFile(getApplicationContext()));
        param.setIdCardSide(IDCardParams.ID_CARD_SIDE_FRONT);
        param.setDetectDirection(true);
        OCR.getInstance(context).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                hideLoading();
                // A result without an ID number leaves the form untouched.
                if (result == null || result.getIdNumber() == null) return;
                String idcard = result.getIdNumber().toString();
                // The number goes into the search field, not the form's ID field; the lookup's
                // answer fills that field.
                xetIdcard.setText(idcard);
                xetName.setText(result.getName() == null ? "" : result.getName().toString());
                // The recognised ethnic name is shown with 族 appended.
                stvNation.setRightString(result.getEthnic() == null ? "" : result.getEthnic() + "族");
                xetResidencAddress.setText(result.getAddress() == null ? "" : result.getAddress().toString());
                presenter.queryFamilyMember(idcard, familyId);
            }

            @Override
            public void onError(OCRError error) {
                hideLoading();
                showMessage("识别失败，请重新扫描");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the initAccessToken call in initData.
        OCR.getInstance(context).release();
    }
}
