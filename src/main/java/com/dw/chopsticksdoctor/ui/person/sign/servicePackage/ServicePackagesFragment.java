/*
 * Shows one package level's packages in a list and reports which are chosen and what they cost.
 * newInstance stores the type, the package list and the shared signing details in the arguments,
 * and initData reads them back. initView fills a ServicePackageAdapter, and initListener sends the
 * chosen subtotal to the host ServicePackagesActivity under this fragment's type on every price
 * change. The activity reads getChooseData on submit.
 */
package com.dw.chopsticksdoctor.ui.person.sign.servicePackage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dw.chopsticksdoctor.adapter.sign.servicepackage.nosign.ServicePackageAdapter;
import com.dw.chopsticksdoctor.bean.OrgAllPackageBean;
import com.dw.chopsticksdoctor.bean.request.ServicePackageVerification;
import com.dw.chopsticksdoctor.utils.CalculateUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.R;
import com.loper7.base.ui.BaseFragment;
import com.loper7.base.utils.DisplayUtil;

import java.io.Serializable;
import java.util.List;

public class ServicePackagesFragment extends BaseFragment {
    /**
     * The short code of this tab; it is the key modifyTotalPrice uses in the activity's priceMap.
     */
    private String type;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    private List<OrgAllPackageBean.PackagesBean> packages;
    private ServicePackageAdapter adapter;
    private ServicePackageVerification servicePackageVerification;

    public static ServicePackagesFragment newInstance(String type, List<OrgAllPackageBean.PackagesBean> packages, ServicePackageVerification servicePackageVerification) {
        Bundle args = new Bundle();
        args.putString("type", type);
        // The list is stored as Serializable, so the caller must pass a serializable list; the
        // activity passes an ArrayList.
        args.putSerializable("packages", (Serializable) packages);
        args.putSerializable("verification", servicePackageVerification);
        ServicePackagesFragment fragment = new ServicePackagesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        type = getArguments().getString("type");
        packages = (List<OrgAllPackageBean.PackagesBean>) getArguments().getSerializable("packages");
        servicePackageVerification = (ServicePackageVerification) getArguments().getSerializable("verification");
    }

    @Override
    protected void initView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        //设置分割线
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(com.dw.chopsticksdoctor.R.color.colorBackGround), DisplayUtil.dip2px(context, 5.0F)));
        //设置适配器
        adapter = new ServicePackageAdapter(context, servicePackageVerification);
        easyRecyclerView.setAdapter(adapter);
        // Clearing first keeps the list from doubling if the view is built again.
        adapter.clear();
        adapter.addAll(packages);
    }

    @Override
    protected void initListener() {
        adapter.setOnHandlerListener(new ServicePackageAdapter.OnHandlerListener() {
            @Override
            public void onModifyPrice() {
                // getActivity is null once the fragment is detached, and then the update is
                // skipped.
                ServicePackagesActivity activity = (ServicePackagesActivity) getActivity();
                if (activity != null) {
                    //遍历列表每包含的项目的总价
                    activity.modifyTotalPrice(type, getChoosePrice());
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return com.dw.chopsticksdoctor.R.layout.fragment_service_packages;
    }

    /**
     * 提交的数据
     *
     * @return
     */
    public List<OrgAllPackageBean.PackagesBean> getChooseData() {
        // The adapter decides what counts as chosen, so this works only after initView has created
        // it.
        return adapter.getChooseData();
    }

    /**
     * 获得当前选中套餐的总价
     *
     * @return
     */
    public double getChoosePrice() {
        // Adds the price of every package marked chosen with CalculateUtils.addPrice; with nothing
        // chosen the result is 0.
        double productPrice = 0;
        for (OrgAllPackageBean.PackagesBean packagesBean : adapter.getAllData()) {
            if (packagesBean.isChoose()) {
                productPrice = CalculateUtils.addPrice(productPrice, packagesBean.getPrice());
            }
        }
        return productPrice;
    }


}
