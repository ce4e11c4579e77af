/*
 * Shows one person's profile. initData reads the "empi" extra and initView passes it to the
 * presenter, which answers through setData. setData stores the bean and fills the header, the
 * detail rows and two tag flows. Both manager buttons open TagManagerActivity with that stored
 * bean, and a result code of 1024 fetches the same empi again. The inherited isFirst flag decides
 * whether loading and no-network states use the full-screen LoadingLayout (before the first data)
 * or the base class handling (afterwards).
 */
package com.dw.chopsticksdoctor.ui.person;

import android.content.Intent;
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
import com.dw.chopsticksdoctor.bean.CrowdBean;
import com.dw.chopsticksdoctor.bean.IndicatordictionaryBean;
import com.dw.chopsticksdoctor.bean.PersonInfoBean;
import com.dw.chopsticksdoctor.bean.PersonLableBean;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract;
import com.fynn.fluidlayout.FluidLayout;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.CircleImageView;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PersonInfoActivity extends BaseMvpActivity<PersonContract.PersonInfoView, PersonPresenterContract.PersonInfoPresenter> implements PersonContract.PersonInfoView {

    @BindView(com.zlosft.fuyundoctor.R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.personInfoInfo_iv_userHe)
    CircleImageView ivUserHe;
    @BindView(R.id.personInfo_tv_userName)
    TextView tvUserName;
    @BindView(R.id.personInfo_tv_userAge)
    TextView tvUserAge;
    @BindView(R.id.personInfo_tv_userPhone)
    TextView tvUserPhone;
    @BindView(R.id.personInfo_tv_userAddress)
    TextView tvUserAddress;
    @BindView(R.id.personInfo_btn_tagManager)
    TextView btnTagManager;
    @BindView(R.id.personInfo_fluidLayout_userTag)
    FluidLayout fluidLayoutUserTag;
    @BindView(R.id.personInfo_tv_userCardNumber)
    SuperTextView tvUserCardNumber;
    @BindView(R.id.personInfo_tv_userJuWeiHui)
    SuperTextView tvUserJuWeiHui;
    @BindView(R.id.personInfo_tv_userCardAddress)
    SuperTextView tvUserCardAddress;
    @BindView(R.id.personInfo_tv_userLiveAddress)
    SuperTextView tvUserLiveAddress;
    @BindView(R.id.personInfo_tv_userContactPerson)
    SuperTextView tvUserContactPerson;
    @BindView(R.id.personInfo_tv_userContactPhone)
    SuperTextView tvUserContactPhone;
    @BindView(R.id.personInfoInfo_iv_loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.personInfo_btn_indicatorsManager)
    TextView btnIndicatorsManager;
    @BindView(R.id.personInfo_fluidLayout_indicators)
    FluidLayout fluidLayoutIndicators;
    @BindView(R.id.tv_orgname)
    SuperTextView tvOrgname;

    /**
     * Person key read from the launching intent. Every fetch reuses it, and getStringExtra yields
     * null when the extra is absent.
     */
    private String empi;

    /**
     * Latest bean delivered by setData. Both button handlers read it directly, so they depend on a
     * load having finished.
     */
    private PersonInfoBean personInfoBean;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Connects the @BindView fields and the @OnClick handler to the views of this activity's
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void initData() {
        empi = getIntent().getStringExtra("empi");
    }

    @Override
    protected void initView() {
        // Sends the first fetch for this screen. The result arrives in setData, and showLoading
        // and hideLoading drive the loading UI in the meantime.
        presenter.getPersonInfo(empi);
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.personInfo_btn_indicatorsManager, R.id.personInfo_btn_tagManager})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personInfo_btn_indicatorsManager:
                Intent indicatorsIntent = new Intent(context, TagManagerActivity.class);
                // The indicator list goes over unfiltered. The type extra (2 here, 1 for labels)
                // is what separates the two launches of the same screen.
                indicatorsIntent.putExtra("tag", (Serializable) personInfoBean.getIndex_para());
                indicatorsIntent.putExtra("person", personInfoBean);
                indicatorsIntent.putExtra("type", 2);
                backHelper.forward(indicatorsIntent, 0);
                break;
            case R.id.personInfo_btn_tagManager:
                // Only labels whose label_type is not 0 are passed on. For example, labels of
                // types 0, 1 and 3 send just the type 1 and 3 entries, while createTag still draws
                // the type 0 ones in orange.
                List<PersonInfoBean.LabelBean> tagData = new ArrayList<>();
                if (personInfoBean.getLabel() != null) {
                    for (PersonInfoBean.LabelBean bean : personInfoBean.getLabel()) {
                        if (bean.getLabel_type() != 0) tagData.add(bean);
                    }
                }
                Intent tagIntent = new Intent(context, TagManagerActivity.class);
                tagIntent.putExtra("tag", (Serializable) tagData);
                tagIntent.putExtra("person", personInfoBean);
                tagIntent.putExtra("type", 1);
                backHelper.forward(tagIntent, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // reload after the tag/indicator editor reports a change
        if (resultCode == 1024) {
            presenter.getPersonInfo(empi);
        }
    }

    @Override
    public PersonPresenterContract.PersonInfoPresenter initPresenter() {
        return new PersonPresenterContract.PersonInfoPresenter();
    }

    @Override
    public void setData(PersonInfoBean data) {
        this.personInfoBean = data;
        // Marks the first load as done, so later showLoading and noNetWork calls stop using the
        // full-screen loading layout.
        isFirst = false;
        // 设置标签按钮为可见
        btnTagManager.setVisibility(View.VISIBLE);

        // 设置头像
        if (!TextUtils.isEmpty(data.getAvatar())) {
            ImageLoadTool.picassoLoad(context, ivUserHe, data.getAvatar(), R.mipmap.ic_default_head);
        }
        // 设置姓名
        tvUserName.setText(data.getName());
        // Hides the age row when either the age or the gender is empty.
        if (TextUtils.isEmpty(data.getAge()) || TextUtils.isEmpty(data.getGender()))
            tvUserAge.setVisibility(View.GONE);
        // 设置电话
        tvUserPhone.setText(data.getPhone());
        // 设置地址
        tvUserAddress.setText(TextUtils.isEmpty(data.getAddress()) ? "暂无地址信息" : data.getAddress());
        // 设置年龄
        tvUserAge.setText(data.getAge());
        // Gender "2" gets the girl icon. "1" and any other value, including null, get the boy
        // icon.
        if (TextUtils.equals("1", data.getGender())) {
            HUtil.setTextViewDrawable(context, tvUserAge, R.mipmap.ic_boy_smail, 0, 10);
        } else if (TextUtils.equals("2", data.getGender())) {
            HUtil.setTextViewDrawable(context, tvUserAge, R.mipmap.ic_girl_smail, 0, 10);
        } else {
            HUtil.setTextViewDrawable(context, tvUserAge, R.mipmap.ic_boy_smail, 0, 10);
        }
        // 设置身份证号
        tvUserCardNumber.setRightString(HUtil.idCardFormat(data.getId_card()));
        // 设置所属居委会
        tvUserJuWeiHui.setRightString(data.getNeighborhood());
        // 所属机构
        tvOrgname.setRightString(data.getOrgname());
        // 设置身份证户籍地
        tvUserCardAddress.setCenterString(Objects.toString(data.getResid_address(), "") + Objects.toString(data.getProvince_address(), ""));
        // 设置目前居住地
        tvUserLiveAddress.setCenterString(Objects.toString(data.getAddress(), "") + Objects.toString(data.getCurrent_address(), ""));
        // 设置紧急联系人联系方式
        tvUserContactPhone.setRightString(data.getContact_number());

        // One params object is shared by every chip in both flows: wrap-content size with a 10dp
        // gap to the right and below, converted to pixels.
        FluidLayout.LayoutParams params = new FluidLayout.LayoutParams(
                FluidLayout.LayoutParams.WRAP_CONTENT, FluidLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(DisplayUtil.dip2px(context, 0), DisplayUtil.dip2px(context, 0), DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 10));
        // Clearing first keeps a reload from appending chips next to the ones drawn by the
        // previous setData.
        fluidLayoutUserTag.removeAllViews();
        if (data.getLabel() != null && data.getLabel().size() > 0) {
            fluidLayoutUserTag.setVisibility(View.VISIBLE);
            for (PersonInfoBean.LabelBean bean : data.getLabel()) {
                TextView tag = createTag(bean);
                fluidLayoutUserTag.addView(tag, params);
            }
        } else {
            fluidLayoutUserTag.setVisibility(View.GONE);
        }

        fluidLayoutIndicators.removeAllViews();
        // Indicators follow the same rule as labels: the flow is hidden when the list is null or
        // empty, and otherwise gets one chip per entry.
        if (data.getIndex_para() != null && data.getIndex_para().size() > 0) {
            fluidLayoutIndicators.setVisibility(View.VISIBLE);
            for (PersonInfoBean.LabelBean bean : data.getIndex_para()) {
                TextView tag = createTag(bean);
                fluidLayoutIndicators.addView(tag, params);
            }
        } else {
            fluidLayoutIndicators.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPersonLable(List<PersonLableBean.LabelBean> data) {

    }

    @Override
    public void setIndicatordictionary(List<IndicatordictionaryBean> data) {

    }

    @Override
    public void setCrowdIdInformation(List<CrowdBean> data) {

    }


    /**
     * After the first load, only super.noNetWork runs and the filled page stays in view.
     */
    @Override
    public void noNetWork() {
        super.noNetWork();
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.No_Network);
        }
    }

    @Override
    public void showLoading() {
        // Before data arrives, the full-screen layout shows the spinner. Afterwards, the base
        // class handles it so the page content stays visible.
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.Loading);
        } else {
            super.showLoading();
        }
    }

    @Override
    public void HandleSuccess() {

    }

    @Override
    public void hideLoading() {
        // Switches the layout to Success on every call, whichever path showed the loading state.
        loadingLayout.setStatus(LoadingLayout.Success);
        super.hideLoading();
    }

    /**
     * Builds one single-line chip capped at 120dp with an end ellipsis and stores the bean as the
     * view's tag. label_type 0 gets orange text and outline, and any other type gets the accent
     * color. A null bean returns null.
     */
    private TextView createTag(PersonInfoBean.LabelBean bean) {
        if (bean == null) return null;
        TextView tv = new TextView(context);
        tv.setText(bean.getLabel_name());
        tv.setTag(bean);
        tv.setTextSize(11);
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setMaxWidth(DisplayUtil.dip2px(context, 120));
        tv.setPadding(DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 3),
                DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 3));
        if (bean.getLabel_type() == 0) {
            tv.setTextColor(ContextCompat.getColor(context, R.color.colorTextOrange));
            tv.setBackgroundResource(R.drawable.shape_btn_orange_hollow);
        } else {
            tv.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            tv.setBackgroundResource(R.drawable.shape_btn_accent_hollow);
        }
        return tv;
    }
}
