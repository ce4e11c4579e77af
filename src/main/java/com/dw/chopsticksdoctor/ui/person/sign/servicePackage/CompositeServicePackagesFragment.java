/*
 * Lets the user build a custom package from single service projects. One list shows the projects
 * loaded through the presenter, and the other shows the projects picked from it. Tapping an
 * unpicked project flags it as chosen and inserts the same object at the top of the picked list,
 * so both adapters share one choose flag; a cancel from the picked list clears that flag. After
 * each change, modifyPrice recomputes the picked total and count and pushes the total to the
 * hosting ServicePackagesActivity under "Z". getChooseData and getChooseProjectsPrice let the host
 * read the picks back.
 */
package com.dw.chopsticksdoctor.ui.person.sign.servicePackage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.adapter.PackProjectAdapter;
import com.dw.chopsticksdoctor.bean.OrgAllPackageBean;
import com.dw.chopsticksdoctor.bean.PackageProjetBean;
import com.dw.chopsticksdoctor.bean.ServicePackProjectBean;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract;
import com.dw.chopsticksdoctor.utils.CalculateUtils;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.HUtil;
import com.rxmvp.basemvp.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

public class CompositeServicePackagesFragment extends BaseMvpFragment<PersonContract.SelectServicePackageView, PersonPresenterContract.SelectServicePackagePresenter>
        implements PersonContract.SelectServicePackageView {
    @BindView(R.id.composite_package_tv_name_composite_package)
    TextView tvNameCompositePackage;
    @BindView(R.id.composite_package_tv_total_price_composite_package)
    TextView tvTotalPriceCompositePackage;
    @BindView(R.id.composite_package_iv_more_composite_package)
    ImageView ivMoreCompositePackage;
    @BindView(R.id.composite_package_linear_composite_package)
    LinearLayout linearCompositePackage;
    @BindView(R.id.composite_package_recyclerview_sub_composite_package)
    EasyRecyclerView recyclerviewCompositePackageSub;
    @BindView(R.id.composite_package_tv_count_selected)
    TextView tvCountSelected;
    @BindView(R.id.composite_package_tv_total_price_selected)
    TextView tvTotalPriceSelected;
    @BindView(R.id.composite_package_easyRecyclerView_package_project_selected)
    EasyRecyclerView recyclerViewPackageProjectSelected;
    @BindView(R.id.composite_package_easyRecyclerView_package_project)
    EasyRecyclerView recyclerViewPackageProject;

    private PackProjectAdapter adapterCompositePackageSelected;
    private PackProjectAdapter adapterPackageProject;

    private String org_id;
    private String empi;
    private List<OrgAllPackageBean> packProjects;

    private int is_srowd;
    private int type;

    /**
     * is_srowd travels in the arguments bundle, so it survives re-creation of the fragment, and it
     * is passed unchanged to the presenter's project request.
     */
    public static CompositeServicePackagesFragment newInstance(int isSrowd) {
        Bundle args = new Bundle();
        args.putInt("is_srowd", isSrowd);
        CompositeServicePackagesFragment fragment = new CompositeServicePackagesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_composite_service_packages;
    }

    @Override
    protected void initData() {
        packProjects = new ArrayList<>();
        org_id = UserManager.getInstance().getUser().getOrg_id();
        // Needs the arguments set by newInstance; a missing key falls back to 0.
        is_srowd = getArguments().getInt("is_srowd", 0);
    }

    @Override
    protected void initView() {
        recyclerViewPackageProjectSelected.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewPackageProjectSelected.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround), DisplayUtil.dip2px(context, 0.5f)));
        // The picked list's adapter is built with true and the available list's with false; the
        // two lists differ in nothing else.
        recyclerViewPackageProjectSelected.setAdapter(adapterCompositePackageSelected = new PackProjectAdapter(context, true));

        recyclerViewPackageProject.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewPackageProject.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround), DisplayUtil.dip2px(context, 0.5f)));
        recyclerViewPackageProject.setAdapter(adapterPackageProject = new PackProjectAdapter(context, false));

        // The request starts only after both adapters exist, because setPackProjects writes into
        // adapterPackageProject.
        presenter.getServicePackProject(org_id, empi, is_srowd);
    }

    @Override
    protected void initListener() {
        adapterPackageProject.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A project that is already picked only raises an alert, so it never appears twice
                // in the picked list.
                if (adapterPackageProject.getItem(position).isChoose()) {
                    HSelector.alert(context, "该服务项目您已经选中");
                } else {
                    adapterPackageProject.getItem(position).setChoose(true);
                    adapterPackageProject.notifyDataSetChanged();
                    // The same bean object goes into both adapters, which is what lets onCancel
                    // find it again by getPosition.
                    adapterCompositePackageSelected.insert(adapterPackageProject.getItem(position), 0);
                    recyclerViewPackageProjectSelected.scrollToPosition(0);
                    modifyPrice();
                }
            }
        });

        adapterCompositePackageSelected.setOnHandlerListener(new PackProjectAdapter.OnHandlerListener() {
            @Override
            public void onModifyPrice() {
                modifyPrice();
            }

            @Override
            public void onCancel(PackageProjetBean item) {
                // Finds the cancelled bean in the available list by object lookup and clears its
                // flag so it can be picked again.
                adapterPackageProject.getItem(adapterPackageProject.getPosition(item)).setChoose(false);
                adapterPackageProject.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showLoading() {
        if (!isFirst) {
            super.showLoading();
        }
    }

    @Override
    public PersonPresenterContract.SelectServicePackagePresenter initPresenter() {
        return new PersonPresenterContract.SelectServicePackagePresenter();
    }

    @Override
    public void getServicePackageError(String str) {

    }

    @Override
    public void setServicePackage(OrgAllPackageBean result) {

    }

    @Override
    public void setPackProjects(ServicePackProjectBean servicePackProjectBean) {
        // A null result leaves the current list as it is; otherwise the available list is replaced
        // by the package details.
        if (servicePackProjectBean != null) {
            adapterPackageProject.clear();
            adapterPackageProject.addAll(servicePackProjectBean.getPackagesDetail());
        }
    }

    /**
     * Rebuilds the total over every picked project, starting at 0, folding each project's
     * unit_price and item_limit_use into it through CalculateUtils.modifyNoOffer. With nothing
     * picked, the label reads "￥0.0" and the count reads 0.
     */
    private void modifyPrice() {
        double price = 0;
        for (int i = 0; i < adapterCompositePackageSelected.getCount(); i++) {
            price = CalculateUtils.modifyNoOffer(price, adapterCompositePackageSelected.getItem(i).getUnit_price(), adapterCompositePackageSelected.getItem(i).getItem_limit_use());
        }
        tvTotalPriceSelected.setText(String.format("￥%s", price));
        tvCountSelected.setText(String.valueOf(adapterCompositePackageSelected.getCount()));

        // Any host other than ServicePackagesActivity throws ClassCastException here; a detached
        // fragment, whose activity is null, just skips the update.
        ServicePackagesActivity activity = (ServicePackagesActivity) getActivity();
        if (activity != null) {
            activity.modifyTotalPrice("Z", price);
        }
    }

    public List<PackageProjetBean> getChooseData() {
        return adapterCompositePackageSelected.getAllData();
    }

    /**
     * Reads the price back from the label rather than recomputing it: "￥35.0" loses its first
     * character and parses to 35.0. It therefore only works once modifyPrice has written the label
     * in that form.
     */
    public double getChooseProjectsPrice() {
        return Double.valueOf(HUtil.ValueOf(tvTotalPriceSelected).substring(1));
    }
}
