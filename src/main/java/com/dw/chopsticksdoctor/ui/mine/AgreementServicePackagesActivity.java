/*
 * Shows the service packages of one signing record and starts a renewal from them. initData reads
 * the sign info and personal id from the intent. initView sets up the list and requests the
 * packages by sign number and empi, but only while isFirst is set. Pull-to-refresh repeats that
 * request. setServicePackages replaces the list contents. The renew button forwards the sign info,
 * personal id and the adapter's current packages to RenewSignActivity. Both the load-error and
 * no-network callbacks show the list's error view.
 */
package com.dw.chopsticksdoctor.ui.mine;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dw.chopsticksdoctor.adapter.sign.servicepackage.signed.SignedServicePackageAdapter;
import com.dw.chopsticksdoctor.bean.OrgAllPackageBean;
import com.dw.chopsticksdoctor.bean.SignInfoListBean;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract;
import com.dw.chopsticksdoctor.ui.person.sign.RenewSignActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.R;
import com.rxmvp.basemvp.BaseMvpActivity;

import java.io.Serializable;

/**
 * 协议服务套餐页面
 */
public class AgreementServicePackagesActivity extends BaseMvpActivity<PersonContract.AgreementServicePackagesView,
    PersonPresenterContract.AgreementServicePackagesPresenter> implements PersonContract.AgreementServicePackagesView {

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView recycler;
    /**
     * 重新签约
     */
    @BindView(com.dw.chopsticksdoctor.R.id.tv_renew_sign)
    TextView tvRenewSign;

    /**
     * 签约信息实体类
     */
    private SignInfoListBean.SignInfoBean signInfoBean;

    /**
     * 用户id
     */
    private String personal_id;

    /**
     * 服务套餐适配器
     */
    private SignedServicePackageAdapter adapter;

    @Override
    protected int getContentViewId() {
        return com.dw.chopsticksdoctor.R.layout.activity_agreement_service_packages;
    }

    @Override
    protected void initData() {
        signInfoBean = (SignInfoListBean.SignInfoBean)getIntent().getSerializableExtra("signinfo");
        if (signInfoBean == null) {
            // A fresh bean is substituted so the getSignno and getEmpi calls in initView and on
            // refresh do not throw. The request then carries whatever values a new bean holds.
            signInfoBean = new SignInfoListBean.SignInfoBean();
        }
        personal_id = getIntent().getStringExtra("personal_id");
    }

    @Override
    protected void initView() {
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setRefreshingColor(ContextCompat.getColor(context, com.dw.chopsticksdoctor.R.color.colorAccent));
        recycler.setAdapter(adapter = new SignedServicePackageAdapter(context, false));

        // setServicePackages clears isFirst, so a run after the first response does not repeat the
        // request.
        if (isFirst) {
            presenter.getPersonSignNoPackage(signInfoBean.getSignno(), signInfoBean.getEmpi());
        }
        tvRenewSign.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        recycler.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getPersonSignNoPackage(signInfoBean.getSignno(), signInfoBean.getEmpi());
            }
        });

        tvRenewSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RenewSignActivity.class);
                intent.putExtra("signinfo", signInfoBean);
                intent.putExtra("personal_id", personal_id);
                // The cast selects the Serializable putExtra overload. The packages sent are those
                // from the last load that replaced the list.
                intent.putExtra("packages", (Serializable)adapter.getAllData());
                backHelper.forward(intent);
            }
        });

    }

    @Override
    public void setServicePackages(OrgAllPackageBean bean) {
        // isFirst is cleared even for a null bean, so later loads never show full-screen progress.
        isFirst = false;
        // A null response leaves the previously shown packages untouched.
        if (bean != null) {
            adapter.clear();
            adapter.addAll(bean.getPackages());
        }
    }

    @Override
    public void onServicePackagesonError() {
        // These null checks cover callbacks that arrive after unbind has nulled the bound view.
        if (recycler != null) {
            recycler.showError();
        }
    }

    @Override
    public void showLoading() {
        if (recycler != null) {
            // Full-screen progress is shown only before the first response. Refreshes rely on the
            // swipe spinner.
            if (isFirst) {
                recycler.showProgress();
            }
        }
    }

    @Override
    public void hideLoading() {
        if (recycler != null) {
            recycler.setRefreshing(false);
        }
    }

    @Override
    public PersonPresenterContract.AgreementServicePackagesPresenter initPresenter() {
        return new PersonPresenterContract.AgreementServicePackagesPresenter();
    }

    @Override
    public void noNetWork() {
        if (recycler != null) {
            recycler.showError();
        }
    }
}
