/*
 * Shows one resident's signing details to a doctor. The activity reads three identifiers from its
 * launch intent and asks the SignDetailsPresenter for the record. setData renders the result as
 * text rows and two tag layouts, one built from the questionnaire JSON and one from the
 * comma-separated service packs. The presenter reports back through setData, hanldeSuccess,
 * showLoading, hideLoading and noNetWork, and the inherited isFirst flag decides whether loading
 * and offline states fill the whole LoadingLayout or go to the base class. The last record is kept
 * so the click handlers can start a chat or place a call.
 */
package com.dw.chopsticksdoctor.ui.memos;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.DoctorAssessmentInforBean;
import com.dw.chopsticksdoctor.bean.QuestionnaireBean;
import com.dw.chopsticksdoctor.iview.MemosContract;
import com.dw.chopsticksdoctor.presenter.MemosPresenterContract;
import com.dw.chopsticksdoctor.utils.IdcardValidatorUtil;
import com.fynn.fluidlayout.FluidLayout;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.GsonUtils;
import com.loper7.base.utils.HUtil;
import com.loper7.base.widget.CircleImageView;
import com.loper7.base.widget.TitleBar;
import com.netease.nim.uikit.api.NimUIKit;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

public class MemosSignActivity extends BaseMvpActivity<MemosContract.SignDetailsView, MemosPresenterContract.SignDetailsPresenter> implements MemosContract.SignDetailsView {


    @BindView(com.zlosft.fuyundoctor.R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.SignPersonInfo_iv_userHead)
    CircleImageView ivUserHead;
    @BindView(R.id.SignPersonInfo_tv_userName)
    TextView tvUserName;
    @BindView(R.id.SignPersonInfo_tv_userPhone)
    TextView tvUserPhone;
    @BindView(R.id.SignPersonInfo_symptom_fluidLayout)
    FluidLayout fluidLayoutSymptom;
    @BindView(R.id.SignPersonInfo_tv_assessmentInfo)
    TextView tvAssessmentInfo;
    @BindView(R.id.SignPersonInfo_package_fluidLayout)
    FluidLayout fluidLayoutPackage;
    @BindView(R.id.SignPersonInfo_package_intro)
    TextView tvPackageIntro;
    @BindView(R.id.SignPersonInfo_signInfo_stv_time)
    SuperTextView signInfoStvTime;
    @BindView(R.id.SignPersonInfo_signInfo_stv_place)
    SuperTextView signInfoStvPlace;
    @BindView(R.id.SignPersonInfo_signInfo_stv_org)
    SuperTextView signInfoStvOrg;
    @BindView(R.id.SignPersonInfo_signInfo_stv_doctorName)
    SuperTextView signInfoStvDoctorName;
    @BindView(R.id.SignPersonInfo_signInfo_stv_doctorPhone)
    SuperTextView signInfoStvDoctorPhone;
    @BindView(R.id.SignPersonInfo_btn_chat)
    TextView btnChat;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    /**
     * Identifiers from the launch intent; each is null if its extra is missing, and all three are
     * sent unchanged on every fetch, reloads included.
     */
    private String empi;
    private String idcard;
    private String user_phone;
    /**
     * Latest record from the presenter, null until setData first runs with a record; every click
     * branch checks it before use.
     */
    private DoctorAssessmentInforBean doctorAssessmentInforBean;
    @BindView(R.id.SignPersonInfo_tv_userIDcard)
    TextView tvUserIDcard;


    @Override
    protected boolean isOpenSwipeBack() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field and attaches the click listeners through
        // MemosSignActivity_ViewBinding; those fields are null before this call.
        ButterKnife.bind(this);

    }

    @Override
    protected int getRootLayoutId() {
        // Returns a view ID (R.id), unlike getContentViewId, which returns a layout resource.
        return R.id.rootLayout;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_memos_sign;
    }

    @Override
    protected void initData() {
        empi = getIntent().getStringExtra("empi");
        idcard = getIntent().getStringExtra("idcard");
        user_phone = getIntent().getStringExtra("user_phone");
    }

    @Override
    protected void initView() {
        // Relies on initData having already filled the three identifier fields.
        presenter.doctorAssessmentInfor(empi, idcard, user_phone);
    }

    @Override
    protected void initListener() {
        // The retry action on the LoadingLayout's status pages repeats the same request with the
        // same three identifiers.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.doctorAssessmentInfor(empi, idcard, user_phone);
            }
        });
    }

    @Override
    public void setData(DoctorAssessmentInforBean doctorAssessmentInforBean) {
        this.doctorAssessmentInforBean = doctorAssessmentInforBean;
        // Clearing isFirst here means later loading and offline events no longer take over the
        // full-page LoadingLayout.
        isFirst = false;
        // A null record stops here and leaves the views as they were.
        if (doctorAssessmentInforBean == null)
            return;
        tvUserName.setText(doctorAssessmentInforBean.getPerson_name());
        tvUserPhone.setText(doctorAssessmentInforBean.getPhone());
        tvUserIDcard.setText("证件号:  " + IdcardValidatorUtil.encryptIdCard(doctorAssessmentInforBean.getIdcard()));
        if(doctorAssessmentInforBean == null) {
            loadingLayout.setStatus(LoadingLayout.Empty);
            return;
        }

        isFirst = false;
        // The questionnaire arrives inside the record as a JSON string; a null parse result hides
        // the symptom tags.
        QuestionnaireBean dataInfo = GsonUtils.fromJson(doctorAssessmentInforBean.getQuestionnaire(), QuestionnaireBean.class);
        // One LayoutParams instance is reused for every tag added to both FluidLayouts below.
        FluidLayout.LayoutParams layoutParams = new FluidLayout.LayoutParams(FluidLayout.LayoutParams.WRAP_CONTENT, FluidLayout.LayoutParams.WRAP_CONTENT);
        //设置四周边距值
        layoutParams.setMargins(DisplayUtil.dip2px(context, 5), DisplayUtil.dip2px(context, 5), DisplayUtil.dip2px(context, 5), DisplayUtil.dip2px(context, 5));

        // Old tags are removed first, so a reload after hanldeSuccess does not append duplicates.
        fluidLayoutSymptom.removeAllViews();
        if (dataInfo == null) {
            fluidLayoutSymptom.setVisibility(View.GONE);
        } else {
            fluidLayoutSymptom.setVisibility(View.VISIBLE);
            // Every option of every question that has a title becomes one tag, in question order.
            for (int i = 0; i < dataInfo.getQuestions().size(); i++) {
                for (int j = 0; j < dataInfo.getQuestions().get(i).getOptions().size(); j++) {
                    TextView tag = createTag(dataInfo.getQuestions().get(i).getOptions().get(j).getTitle());
                    if (tag != null)
                        fluidLayoutSymptom.addView(tag, layoutParams);
                }
            }
        }

        // An empty or null assessment goes to the placeholder branch, which also switches the text
        // to the accent colour.
        if (!TextUtils.isEmpty(doctorAssessmentInforBean.getDoctor_assessment_infor()))
            tvAssessmentInfo.setText("  " + doctorAssessmentInforBean.getDoctor_assessment_infor());
        else {
            tvAssessmentInfo.setText("  暂无评估信息");
            tvAssessmentInfo.setTextColor(getResources().getColor(R.color.colorAccent));
        }
        // With no service pack the intro text takes the place of the tag layout; each branch shows
        // one of the two views and hides the other.
        if (TextUtils.isEmpty(doctorAssessmentInforBean.getServicepack())) {
            fluidLayoutPackage.setVisibility(View.GONE);
            tvPackageIntro.setVisibility(View.VISIBLE);
        } else {
            tvPackageIntro.setVisibility(View.GONE);
            fluidLayoutPackage.setVisibility(View.VISIBLE);
            // Splits on commas, so "A,B" yields two tags A and B; Java drops trailing empty
            // pieces, so "A,B," also gives two, while "A,,B" gives an empty middle tag.
            String[] service_packages = doctorAssessmentInforBean.getServicepack().split(",");
            // Old tags are cleared only in this branch; when the pack is empty the layout is
            // hidden instead of cleared.
            fluidLayoutPackage.removeAllViews();
            for (String service_package : service_packages) {
                TextView tag = createTag(service_package);
                fluidLayoutPackage.addView(tag, layoutParams);

            }
        }
        // The sign-in rows show their values as the right-hand text of each SuperTextView.
        signInfoStvDoctorName.setRightString(doctorAssessmentInforBean.getSign_doctor_name());
        signInfoStvDoctorPhone.setRightString(doctorAssessmentInforBean.getDoctor_phone());
        signInfoStvOrg.setRightString(doctorAssessmentInforBean.getSign_org_name());
        signInfoStvPlace.setRightString(doctorAssessmentInforBean.getSign_location());
        signInfoStvTime.setRightString(doctorAssessmentInforBean.getSign_time());
    }

    @Override
    public void hanldeSuccess(String type) {
        // "acceptReservate" reloads the record in place; any other type returns result code 1024
        // to the caller and closes the screen.
        if (TextUtils.equals(type, "acceptReservate"))
            presenter.doctorAssessmentInfor(empi, idcard, user_phone);
        else {
            setResult(1024);
            backHelper.backward();
        }
    }

    @Override
    public MemosPresenterContract.SignDetailsPresenter initPresenter() {
        return new MemosPresenterContract.SignDetailsPresenter();
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // The offline page replaces the content only before the first setData; after that only the
        // base-class handling runs.
        if(isFirst)
            //无网络时显示无网络页
            loadingLayout.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void showLoading() {
        // Before the first record the LoadingLayout shows its own loading page; later refreshes
        // use the base-class indicator, so the content on screen stays visible.
        if (isFirst)
            loadingLayout.setStatus(LoadingLayout.Loading);
        else super.showLoading();
    }

    @Override
    public void hideLoading() {
        // Switches LoadingLayout to its content state on every call, whatever isFirst is, then
        // lets the base class hide its own indicator.
        loadingLayout.setStatus(LoadingLayout.Success);
        super.hideLoading();
    }

    @OnClick({R.id.SignPersonInfo_btn_chat, R.id.SignPersonInfo_signInfo_stv_doctorPhone, R.id.SignPersonInfo_tv_userPhone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.SignPersonInfo_btn_chat:
                // Chat needs a loaded record with a non-empty IM account, which is passed to
                // NimUIKit to open a one-to-one session.
                if (doctorAssessmentInforBean == null || TextUtils.isEmpty(doctorAssessmentInforBean.getIm_account()))
                    showMessage("未获取到居民信息！");
                else
                    NimUIKit.startP2PSession(context, doctorAssessmentInforBean.getIm_account());
                break;
            case R.id.SignPersonInfo_signInfo_stv_doctorPhone:
                // The doctor's row dials the doctor's phone that it shows.
                if (doctorAssessmentInforBean == null || TextUtils.isEmpty(doctorAssessmentInforBean.getDoctor_phone()))
                    showMessage("未获取到医生信息！");
                else
                    HUtil.call(context, doctorAssessmentInforBean.getDoctor_phone());
                break;
            case R.id.SignPersonInfo_tv_userPhone:
                // The resident's phone view dials getPhone() and needs loaded details with a
                // non-empty number.
                if (doctorAssessmentInforBean == null || TextUtils.isEmpty(doctorAssessmentInforBean.getPhone()))
                    showMessage("未获取到居民信息！");
                else
                    HUtil.call(context, doctorAssessmentInforBean.getPhone());
                break;
        }
    }

    /**
     * Builds one accent-coloured tag on a single line, cut off with an ellipsis and capped at
     * 120dp wide; it returns null for a null label, which the symptom loop checks for.
     */
    private TextView createTag(String tags) {
        if (tags == null)
            return null;
        TextView textView = new TextView(context);
        textView.setText(tags);
        textView.setBackgroundResource(R.drawable.shape_btn_accent_hollow);
        // With one argument setTextSize uses sp units, so 11 scales with the user's font-size
        // setting.
        textView.setTextSize(11);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxWidth(DisplayUtil.dip2px(context, 120));
        //上下左右的内边距
        textView.setPadding(DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 5), DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 5));
        textView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        return textView;
    }
}
