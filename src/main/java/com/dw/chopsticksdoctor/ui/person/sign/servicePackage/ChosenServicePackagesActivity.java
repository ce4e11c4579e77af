/*
 * Shows the service packages passed in under the "packages" intent extra, keeps a running total of
 * the chosen ones, and on submit returns the chosen packages cut down to their chosen contents.
 * initData reads the extra, and initView builds the list and adapter and prints the first total.
 * initListener recounts the total through getChoosePrice whenever the adapter reports a price
 * change; it and getChoosePrice both use the adapter that initView creates, so initView must run
 * first. onViewClicked prunes the chosen beans in place and hands them back with result code 1024
 * before closing.
 */
package com.dw.chopsticksdoctor.ui.person.sign.servicePackage;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dw.chopsticksdoctor.adapter.sign.servicepackage.nosign.ServicePackageAdapter;
import com.dw.chopsticksdoctor.bean.OrgAllPackageBean;
import com.dw.chopsticksdoctor.bean.PackageProjetBean;
import com.dw.chopsticksdoctor.utils.CalculateUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.R;
import com.loper7.base.ui.BaseActivity;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.GsonUtils;
import com.loper7.base.utils.img.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChosenServicePackagesActivity extends BaseActivity {
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(com.dw.chopsticksdoctor.R.id.service_packages_tv_totalPrice)
    TextView servicePackagesTvTotalPrice;
    @BindView(com.dw.chopsticksdoctor.R.id.service_packages_tv_submit)
    TextView servicePackagesTvSubmit;

    /**
     * Replaced as a whole by initData; the empty list only matters before that runs.
     */
    private List<OrgAllPackageBean.PackagesBean> packagesBeanList = new ArrayList<>();
    private ServicePackageAdapter adapter;

    @Override
    protected int getContentViewId() {
        return com.dw.chopsticksdoctor.R.layout.activity_chose_servicepackage;
    }

    @Override
    protected int getRootLayoutId() {
        return com.dw.chopsticksdoctor.R.id.rootLayout;
    }

    @Override
    protected void initData() {
        // Unchecked cast: whatever the caller stores under "packages" must be a list of
        // PackagesBean, or a ClassCastException surfaces once elements are read.
        packagesBeanList = (List<OrgAllPackageBean.PackagesBean>) getIntent().getSerializableExtra("packages");
    }

    @Override
    protected void initView() {
        easyRecyclerView.getRecyclerView().setNestedScrollingEnabled(false);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(com.dw.chopsticksdoctor.R.color.colorBackGround), DisplayUtil.dip2px(context, 5)));
        adapter = new ServicePackageAdapter(context, false);
        easyRecyclerView.setAdapter(adapter);
        // Cleared before addAll so the adapter holds exactly the packages from the intent.
        adapter.clear();
        adapter.addAll(packagesBeanList);
        // Counts packages already marked chosen on arrival; with none chosen, String.format prints
        // "￥0.0".
        servicePackagesTvTotalPrice.setText(String.format("￥%s", getChoosePrice()));

    }

    @Override
    protected void initListener() {
        // The label is rebuilt from a full recount on each change rather than adjusted by a
        // difference.
        adapter.setOnHandlerListener(new ServicePackageAdapter.OnHandlerListener() {
            @Override
            public void onModifyPrice() {
                servicePackagesTvTotalPrice.setText(String.format("￥%s", getChoosePrice()));
            }
        });
    }

    /**
     * Walks every bean the adapter holds and folds each chosen bean's price into the total through
     * CalculateUtils.addPrice, starting at 0. An empty or all-unchosen list returns 0.
     */
    public double getChoosePrice() {
        double totalPrice = 0;
        for (OrgAllPackageBean.PackagesBean bean : adapter.getAllData()) {
            if (bean.isChoose()) {
                totalPrice = CalculateUtils.addPrice(totalPrice, bean.getPrice());
            }
        }
        return totalPrice;
    }

    List<OrgAllPackageBean.PackagesBean> chosenList = new ArrayList<>();

    @OnClick(com.dw.chopsticksdoctor.R.id.service_packages_tv_submit)
    public void onViewClicked() {
        List<OrgAllPackageBean.PackagesBean> servicePackagesBeanList = new ArrayList<>();
        chosenList = adapter.getChooseData();
        // With nothing chosen, a toast asks for at least one package and the screen stays open
        // with no result set.
        if (chosenList.size() == 0) {
            ToastUtils.showLong("请至少选择一项服务包");
            return;
        }
        for (int i = 0; i < chosenList.size(); i++) {
            OrgAllPackageBean.PackagesBean packagesBean = chosenList.get(i);
            // Used as the entry when isChoose is false, so the returned list keeps one entry, in
            // order, per bean from getChooseData.
            OrgAllPackageBean.PackagesBean servicePackagesBean = new OrgAllPackageBean.PackagesBean();
            if (packagesBean.isChoose()) {
                List<PackageProjetBean> copyItems = new ArrayList<>();
                if (packagesBean.getItems() != null) {
                    List<PackageProjetBean> items = packagesBean.getItems();
                    for (int j = 0; j < items.size(); j++) {
                        PackageProjetBean item = items.get(j);
                        if (item.isChoose()) {
                            // The returned item carries its chosen count in item_limit_use;
                            // unchosen items are dropped.
                            item.setItem_limit_use(item.getChose_count());
                            copyItems.add(item);
                        }
                    }
                }
                // Overwrites the bean's own list, so the beans from getChooseData are changed in
                // place, and a null items list becomes empty.
                packagesBean.setItems(copyItems);
                List<OrgAllPackageBean.PackagesBean> servicePackagesBeans = new ArrayList<>();
                if (packagesBean.getContains_service_packs() != null && packagesBean.getContains_service_packs().size() != 0) {
                    for (int j = 0; j < packagesBean.getContains_service_packs().size(); j++) {
                        OrgAllPackageBean.PackagesBean childPackage = packagesBean.getContains_service_packs().get(j);
                        if (childPackage.isChoose()) {
                            // A chosen child whose items are null is kept with its items still
                            // null, not an empty list.
                            if (childPackage.getItems() != null) {
                                List<PackageProjetBean> items = new ArrayList<>();
                                for (PackageProjetBean servicePackProjectBean : childPackage.getItems()) {
                                    if (servicePackProjectBean.isChoose()) {
                                        servicePackProjectBean.setItem_limit_use(servicePackProjectBean.getChose_count());
                                        items.add(servicePackProjectBean);
                                    }
                                }
                                childPackage.setItems(items);
                            }
                            servicePackagesBeans.add(childPackage);
                        }
                    }
                }
                // Set on every chosen package, so one with no chosen children gets an empty list,
                // not null.
                packagesBean.setContains_service_packs(servicePackagesBeans);
                servicePackagesBean = packagesBean;
            }
            servicePackagesBeanList.add(servicePackagesBean);
        }
        Log.i("timo", GsonUtils.toJson(servicePackagesBeanList));
        Intent chosenIntent = new Intent();
        chosenIntent.putExtra("packages", (Serializable) servicePackagesBeanList);
        // The caller must check for result code 1024 and read the list back under the same
        // "packages" key.
        setResult(1024, chosenIntent);
        finish();
    }

    @Override
    protected boolean isOpenSwipeBack() {
        return true;
    }
}
