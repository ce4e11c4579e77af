/*
 * Shows a resident's signing details: both parties' names and avatars, the signing period, the
 * days remaining and a list of signed agreements. initView asks the presenter for the data by the
 * "empi" extra. The presenter replies through setSignInfoData or setData, which fill the header
 * and set the remind-to-renew link. isFirst, shared with showLoading and noNetWork, decides
 * whether the LoadingLayout shows full-screen states. Agreement rows open the agreement web page
 * or the package screen. The floating button opens ReferralActivity with this screen's extras.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.adapter.SignInfoServicePackageAdapter;
import com.dw.chopsticksdoctor.adapter.sign.servicepackage.signed.AgreementAdapter;
import com.dw.chopsticksdoctor.bean.SignInfoBean;
import com.dw.chopsticksdoctor.bean.SignInfoListBean;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract;
import com.dw.chopsticksdoctor.ui.WebActivity;
import com.dw.chopsticksdoctor.ui.mine.AgreementServicePackagesActivity;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.CircleImageView;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.util.List;

public class SignInfoActivity extends BaseMvpActivity<PersonContract.PersonSignInfoView, PersonPresenterContract.PersonSignInfoPresenter> implements PersonContract.PersonSignInfoView {


    @BindView(R.id.signInfo_iv_userHead)
    CircleImageView ivUserHead;
    @BindView(R.id.signInfo_tv_userName)
    TextView tvUserName;
    @BindView(R.id.signInfo_iv_mineHead)
    CircleImageView ivMineHead;
    @BindView(R.id.signInfo_tv_mineName)
    TextView tvMineName;
    @BindView(R.id.signInfo_tv_signTimed)
    TextView tvSignTimed;
    @BindView(R.id.signInfo_tv_hasTimed)
    TextView tvHasTimed;
    @BindView(R.id.signInfo_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.signInfo_nstedScrollView)
    NestedScrollView nstedScrollView;
    @BindView(R.id.fab_add)
    FloatingActionButton floatingActionButton;
    @BindView(com.zlosft.fuyundoctor.R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.signInfo_loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.signInfo_tv_signMemos)
    TextView tvSignMemos;


    /**
     * Resident id from the intent. It is used for the initial fetch, the reload and the renewal
     * reminder.
     */
    private String empi;
    private SignInfoServicePackageAdapter adapter;
    private AgreementAdapter agreementAdapter;
    /**
     * Passed on to AgreementServicePackagesActivity from both the sign-package and renew actions.
     */
    private String personal_id;

    @Override
    public PersonPresenterContract.PersonSignInfoPresenter initPresenter() {
        return new PersonPresenterContract.PersonSignInfoPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sign_info;
    }

    @Override
    protected int getRootLayoutId() {
        return R.id.rootLayout;
    }

    @Override
    protected void initData() {
        // Missing extras leave these fields null. No check is made here.
        empi = getIntent().getStringExtra("empi");
        siteid = getIntent().getStringExtra("siteid");
        personal_id = getIntent().getStringExtra("personal_id");
    }

    private String siteid;

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(agreementAdapter = new AgreementAdapter(context));
        // Hidden until the returned packages show that a reminder applies.
        tvSignMemos.setVisibility(View.GONE);
        // First request, made once the views exist. Its reply arrives in setSignInfoData or
        // setData.
        presenter.getPersonSignInfo(empi);
    }


    @Override
    protected void initListener() {

        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // Retries the same request from the no-network state.
                presenter.getPersonSignInfo(empi);
            }
        });
        agreementAdapter.setOnHandleListener(new AgreementAdapter.OnHandleListener() {
            @Override
            public void onSeeAgreement(int position) {
                // An empty or null URL shows "agreement not yet generated" instead of opening a
                // web page.
                if (!TextUtils.isEmpty(agreementAdapter.getItem(position).getPro_url())) {
                    WebActivity.openWeb(SignInfoActivity.this.context, agreementAdapter.getItem(position).getPro_url());

                } else {
                    showMessage("协议暂未生成");
                }
            }




            @Override
            public void onSignPackages(int position) {
                // 进入购买套餐页面，不调接口
                Intent intent = new Intent(activity, AgreementServicePackagesActivity.class);
                // Sign-package and renew send identical extras to the same screen, the agreement
                // row as "signinfo" plus personal_id. No request is made here.
                intent.putExtra("personal_id", personal_id);
                intent.putExtra("signinfo", agreementAdapter.getItem(position));
                backHelper.forward(intent);

            }

            @Override
            public void onRenewSign(int position) {
                // 进入续签页面，不调接口
                Intent intent = new Intent(activity, AgreementServicePackagesActivity.class);
                intent.putExtra("personal_id", personal_id);
                intent.putExtra("signinfo", agreementAdapter.getItem(position));
                backHelper.forward(intent);
            }
        });
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // putExtras copies every extra of this screen's intent, so ReferralActivity gets
                // empi, siteid and personal_id as received here.
                backHelper.forward(new Intent(activity, ReferralActivity.class).putExtras(getIntent()));
            }
        });
    }

    /**
     * Tapping the remind-to-renew link asks the presenter to notify the resident.
     */
    @OnClick(R.id.signInfo_tv_signMemos)
    public void onViewClicked() {
        /*提醒续签*/
        presenter.remindResidentSign(empi);
    }

    @Override
    public void setData(SignInfoBean data) {
        // After the first result, showLoading and noNetWork stop switching the full-screen
        // LoadingLayout.
        isFirst = false;
        // Avatars load only when a URL is present. Otherwise the image view keeps whatever it
        // already shows.
        if (!TextUtils.isEmpty(data.getResi_avatar())) {
            ImageLoadTool.picassoLoad(context, ivUserHead, data.getResi_avatar(), R.mipmap.ic_default_head);
        }
        tvUserName.setText(data.getResi_name());
        if (!TextUtils.isEmpty(data.getDoctor_avatar())) {
            ImageLoadTool.picassoLoad(context, ivMineHead, data.getDoctor_avatar(), R.mipmap.ic_default_head);
        }
        tvMineName.setText(data.getDoctor_name());

        // Shown as start time, "to", end time, followed by the remaining days.
        tvSignTimed.setText(data.getSigning_start_time() + "至" + data.getSigning_end_time());
        tvHasTimed.setText("剩余：" + data.getRemaining_days() + "天");
        // Replaces the package list with the returned packages. A null list leaves it empty.
        adapter.clear();
        if (data.getPackages() != null) {
            adapter.addAll(data.getPackages());
        }

        /*判断是否显示提醒续签*/
        if (isShowContuineSign(data.getPackages())) {
            // The link is shown only when isShowContuineSign finds a package with is_inval "0".
            tvSignMemos.setVisibility(View.VISIBLE);
        } else {
            tvSignMemos.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSignInfoData(SignInfoListBean data) {
        isFirst = false;
        if (!TextUtils.isEmpty(data.getResi_avatar())) {
            ImageLoadTool.picassoLoad(context, ivUserHead, data.getResi_avatar(), R.mipmap.ic_default_head);
        }
        tvUserName.setText(data.getResi_name());
        if (!TextUtils.isEmpty(data.getDoctor_avatar())) {
            ImageLoadTool.picassoLoad(context, ivMineHead, data.getDoctor_avatar(), R.mipmap.ic_default_head);
        }
        tvMineName.setText(data.getDoctor_name());

        tvSignTimed.setText(data.getSigning_start_time() + "至" + data.getSigning_end_time());
        tvHasTimed.setText("剩余：" + data.getRemaining_days() + "天");
        // Replaces the agreement rows with the returned signInfo list. Each row's actions read
        // from this adapter by position.
        agreementAdapter.clear();
        agreementAdapter.addAll(data.getSignInfo());
        // Same rule as setData: any package with is_inval "0" shows the remind-to-renew link.
        tvSignMemos.setVisibility(isShowContuineSign(data.getPackages()) ? View.VISIBLE : View.GONE);
    }


    /**
     * 提醒续签成功
     */
    @Override
    public void remindResidentSignSuccess() {
        showMessage("提醒续签成功");
        // Hides the link after a successful reminder so it is not sent again from this view.
        tvSignMemos.setVisibility(View.GONE);
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // The no-network state with its reload button covers the screen only before any data has
        // loaded.
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.No_Network);
        }
    }

    @Override
    public void showLoading() {
        // Later reloads show no loading state here.
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.Loading);
        }
    }

    @Override
    public void hideLoading() {
        // Set on every finish, so the success view also replaces the no-network or loading state.
        loadingLayout.setStatus(LoadingLayout.Success);
        super.hideLoading();
    }

    @Override
    protected boolean isOpenSwipeBack() {
        return true;
    }

    /**
     * 计算是否提醒续签
     */
    private boolean isShowContuineSign(List<SignInfoBean.PackagesBean> packages) {
        // Returns true on the first package whose is_inval is "0". For packages with "1" and "0"
        // the second one gives true, and an empty list gives false.
        for (SignInfoBean.PackagesBean bean : packages) {
            if (TextUtils.equals("0", bean.getIs_inval())) { /*不作废，显示续签*/
                return true;
            }
        }
        return false;
    }
}
