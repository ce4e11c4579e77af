/*
 * Shows a referral form for one person passed in as the "person" extra, prefilled with the
 * signed-in doctor's name, phone and organisation from UserManager. The target organisation is
 * picked on OrgListActivity and comes back through onActivityResult, which stores its id in
 * into_org_id and shows its name. The title bar menu sends the person's data, the typed form
 * fields and both org ids to the presenter. On success the screen shows a message and closes.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.bean.OrgBean;
import com.dw.chopsticksdoctor.bean.PersonMainBean;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract;
import com.loper7.base.utils.HUtil;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpActivity;

import java.util.List;

public class ReferralActivity
        extends BaseMvpActivity<PersonContract.ReferralView, PersonPresenterContract.ReferralPresenter>
        implements PersonContract.ReferralView {

    @BindView(com.zlosft.fuyundoctor.R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.referral_tv_personName)
    TextView tvPersonName;
    @BindView(R.id.referral_tv_personAge)
    TextView tvPersonAge;
    @BindView(R.id.referral_tv_personSex)
    TextView tvPersonSex;
    @BindView(R.id.referral_tv_doctorOrg)
    TextView tvDoctorOrg;
    @BindView(R.id.referral_et_doctorName)
    EditText etDoctorName;
    @BindView(R.id.referral_et_doctorPhone)
    EditText etDoctorPhone;
    @BindView(R.id.referral_tv_orgName)
    TextView tvOrgName;
    @BindView(R.id.referral_et_cause)
    EditText etCause;
    @BindView(R.id.referral_et_impression)
    EditText etImpression;
    @BindView(R.id.referral_et_oldSick)
    EditText etOldSick;
    @BindView(R.id.referral_et_treatmentOf)
    EditText etTreatmentOf;
    private PersonMainBean personMainBean;
    /**
     * Id of the organisation the person is referred to; stays empty until one is picked and is
     * sent as-is by the menu action.
     */
    private String into_org_id = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_referral;
    }

    @Override
    protected void initData() {
        // initView and the submit action read this bean without a null check, so the caller must
        // supply a PersonMainBean under "person".
        personMainBean = (PersonMainBean) getIntent().getSerializableExtra("person");
    }

    @Override
    protected void initView() {
        tvPersonName.setText(personMainBean.getName());
        tvPersonAge.setText(personMainBean.getAge());
        // A gender of "1" shows 男 (male); any other value, including null, shows 女 (female).
        tvPersonSex.setText(TextUtils.equals("1", personMainBean.getGender()) ? "男" : "女");
        etDoctorName.setText(UserManager.getInstance().getUser().getUser_name());
        etDoctorPhone.setText(UserManager.getInstance().getUser().getPhone());
        tvDoctorOrg.setText(UserManager.getInstance().getUser().getOrg_name());

    }

    @Override
    protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // Field values are read from the form at click time, so later edits are included;
                // the doctor's own org id comes from UserManager, not from the shown text.
                presenter.referral(personMainBean.getEmpi(), into_org_id, personMainBean.getName(),
                        personMainBean.getGender(), personMainBean.getAge(), HUtil.ValueOf(etImpression),
                        HUtil.ValueOf(etCause), HUtil.ValueOf(etOldSick),
                        HUtil.ValueOf(etTreatmentOf), HUtil.ValueOf(etDoctorName), HUtil.ValueOf(etDoctorPhone),
                        UserManager.getInstance().getUser().getOrg_id());
            }
        });
    }

    @Override
    public PersonPresenterContract.ReferralPresenter initPresenter() {
        return new PersonPresenterContract.ReferralPresenter();
    }

    @Override
    public void referralSuccess() {
        showMessage("提交成功");
        // Closing on success stops the same referral from being sent twice from this screen.
        backHelper.backward();
    }

    @Override
    public void setOrg(List<OrgBean.ItemBean> itemBeanList) {
    }

    @OnClick({R.id.referral_tv_orgName, R.id.referral_tv_personSex})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.referral_tv_orgName:
                // Opens the organisation picker; the choice comes back through onActivityResult.
                backHelper.forward(OrgListActivity.class, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch goes by result code, not request code: a result of 1024 carries the chosen
        // org under "org", and its id becomes into_org_id.
        switch (resultCode) {
            case 1024:
                OrgBean.ItemBean orgBean = (OrgBean.ItemBean) data.getSerializableExtra("org");
                into_org_id = orgBean.getOrg_id();
                tvOrgName.setText(orgBean.getOrg_name());
                break;
        }
    }

}
