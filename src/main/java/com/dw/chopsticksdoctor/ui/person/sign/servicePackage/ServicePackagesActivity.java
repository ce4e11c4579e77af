/*
 * Lets the user pick service packages for signing, grouped into tabs by package level short code,
 * and hands the choices back to the screen that opened it. initView asks the presenter for the
 * organization's packages. The presenter replies through setServicePackage, which groups them into
 * listMap and titlesMap, and initFragments then builds one ServicePackagesFragment per code plus a
 * final CompositeServicePackagesFragment under tab "Z". Each list fragment reports its chosen
 * subtotal through modifyTotalPrice, which sums priceMap into the total label. On submit, the
 * choices from every tab are collected and returned with result code 1024, and a non-empty custom
 * selection is first named and wrapped into one package through a dialog.
 */
package com.dw.chopsticksdoctor.ui.person.sign.servicePackage;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.bean.OrgAllPackageBean;
import com.dw.chopsticksdoctor.bean.ServicePackProjectBean;
import com.dw.chopsticksdoctor.bean.request.ServicePackageVerification;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract;
import com.dw.chopsticksdoctor.utils.CalculateUtils;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.from.view.swipeback.ISwipeBack;
import com.loper7.base.adapter.ViewPagerAdapter;
import com.rxmvp.basemvp.BaseMvpActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ServicePackagesActivity extends BaseMvpActivity<PersonContract.SelectServicePackageView, PersonPresenterContract.SelectServicePackagePresenter>
        implements PersonContract.SelectServicePackageView, ISwipeBack {
    @BindView(R.id.service_packages_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.service_packages_viewPager)
    ViewPager viewPager;
    @BindView(R.id.service_packages_tv_totalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.service_packages_tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * 存储套餐的数据，按套餐等级简码分组
     */
    private Map<String, ArrayList<OrgAllPackageBean.PackagesBean>> listMap;
    /**
     * 存储 titles tablayout title
     */
    private Map<String, HashSet<String>> titlesMap;
    private List<Fragment> fragments;
    /**
     *存储 基本信息页面的签约信息
     */
    private ServicePackageVerification packageVerification;

    public String orgId, empi, personal_id;
    /**
     * Comes from the intent and defaults to 0 when absent; it is sent with every package request,
     * including retries.
     */
    private int is_srowd;
    /**
     * One entry per tab type, keyed like typeList and set to 0.0 in initFragments; it stays null
     * until the tabs exist, so modifyTotalPrice does nothing before then.
     */
    private Map<String, Double> priceMap;
    /**
     * Tab type keys in tab order, with "Z" for the custom tab last; initFragments appends to it
     * and it seeds priceMap.
     */
    private List<String> typeList = new ArrayList<>();

    private double allPrice;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_service_packages;
    }

    @Override
    protected void initData() {
        // The organization id comes from the logged-in user and is used for the package request.
        orgId = UserManager.getInstance().getUser().getOrg_id();
        empi = getIntent().getStringExtra("empi");
        personal_id = getIntent().getStringExtra("personal_id");
        is_srowd = getIntent().getIntExtra("is_srowd", 0);

        // Holds the signing details passed into each list fragment's arguments.
        packageVerification = new ServicePackageVerification();
        packageVerification.setOrg_bid(UserManager.getInstance().getUser().getOrg_bid());
        packageVerification.setEmpi(empi);
        packageVerification.setPersonal_id(personal_id);
    }

    @Override
    protected void initView() {
        // The result arrives later through setServicePackage, or through getServicePackageError on
        // failure.
        presenter.personOrgAllPackage(orgId, empi, is_srowd);
    }

    @Override
    protected void initListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps the pager in step with the tab the user taps.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public PersonPresenterContract.SelectServicePackagePresenter initPresenter() {
        return new PersonPresenterContract.SelectServicePackagePresenter();
    }

    /**
     * 创建全部数据的第一层级
     *
     * @param servicePackageBean
     */
    @Override
    public void setServicePackage(OrgAllPackageBean servicePackageBean) {
        // When the response is null or has no packages, only the custom tab is built.
        if (servicePackageBean != null && servicePackageBean.getPackages().size() > 0) {
            // TreeMap keeps the short codes in natural string order, which sets the tab order.
            listMap = new TreeMap<>();
            titlesMap = new TreeMap<>();
            for (OrgAllPackageBean.PackagesBean bean : servicePackageBean.getPackages()) {
                String key = bean.getPackage_level_shortcode();
                // A package with an empty short code appears in no tab.
                if (TextUtils.isEmpty(key)) continue;
                ArrayList<OrgAllPackageBean.PackagesBean> packagesBeans = listMap.get(key);
                if (packagesBeans == null) {
                    packagesBeans = new ArrayList<>();
                    listMap.put(key, packagesBeans);
                }
                packagesBeans.add(bean);
                HashSet<String> titles = titlesMap.get(key);
                if (titles == null) {
                    titles = new HashSet<>();
                    titlesMap.put(key, titles);
                }
                // The title is the code followed by the level in parentheses, so code "A" with
                // level "basic" gives "A(basic)". The set removes repeats, so a code whose
                // packages share one level yields one title.
                titles.add(key + "(" + bean.getPackage_level() + ")");
            }
            initFragments();
        } else {
            initFragments();
        }
    }

    @Override
    public void setPackProjects(ServicePackProjectBean packProjects) {
    }

    /**
     * Any load error shows the same retry dialog as a network timeout.
     */
    @Override
    public void getServicePackageError(String msg) {
        noNetWork();
    }

    @OnClick(R.id.service_packages_tv_submit)
    public void onViewClicked() {
        // fragments is still null if no response has arrived, and then the retry dialog is shown
        // instead.
        if (fragments != null && fragments.size() > 0) {
            List<OrgAllPackageBean.PackagesBean> packages = new ArrayList<>();
            // Every tab except the last is a ServicePackagesFragment, and the last is always the
            // composite one, so the loop stops one short.
            for (int i = 0; i < fragments.size() - 1; i++) {
                ServicePackagesFragment fragment = (ServicePackagesFragment) fragments.get(i);
                packages.addAll(fragment.getChooseData());
            }
            //处理最后的组合包
            CompositeServicePackagesFragment fragment = (CompositeServicePackagesFragment) fragments.get(fragments.size() - 1);
            if (fragment.getChooseData() != null && fragment.getChooseData().size() > 0) {
                // The dialog is prefilled with the user's name followed by the fixed suffix. Only
                // after it is confirmed is the custom package added and the result returned.
                HSelector.edit(context, "输入自由组合包的名字", String.format("%s的自由组合包", UserManager.getInstance().getUser().getName()), new HSelector.TransparentDialogListener.OnEdit() {
                    @Override
                    public void onEdit(AlertDialog dialog, String contents) {
                        // The custom package is built on the spot, with type 3, both ids "-1", the
                        // typed name, and a start time of now.
                        OrgAllPackageBean.PackagesBean packageBean = new OrgAllPackageBean.PackagesBean();
                        packageBean.setPackage_name(contents);
                        packageBean.setSing_pack_type(3);
                        packageBean.setChoose(true);
                        packageBean.setPackage_id("-1");
                        packageBean.setPackage_bid("-1");
                        packageBean.setAgre_effe_time(TimeUtils.getNowString());
                        // 有效期一年（单位：天，86400000 毫秒）
                        packageBean.setQgre_expi_time(TimeUtils.getString(TimeUtils.getNowMills(), 365L, 86400000));
                        // Price and items are read from the composite tab when the dialog is
                        // confirmed, not when submit was tapped.
                        packageBean.setPrice(fragment.getChooseProjectsPrice());
                        packageBean.setItems(fragment.getChooseData());
                        packages.add(packageBean);
                        Intent intent = new Intent();
                        intent.putExtra("packages", (Serializable) packages);
                        // The caller gets the list under the "packages" extra and must check for
                        // result code 1024.
                        setResult(1024, intent);
                        backHelper.backward();
                    }
                });
            } else {
                //设置返回值
                if (packages.size() == 0) {
                    finish();
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("packages", (Serializable) packages);
                setResult(1024, intent);
                backHelper.backward();
            }
        } else {
            noNetWork();
        }
    }

    /**
     * 更新价格
     *
     * @param type
     * @param price
     */
    public void modifyTotalPrice(String type, double price) {
        if (priceMap != null) {
            if (priceMap.containsKey(String.valueOf(type)))
                priceMap.put(String.valueOf(type), price);
            allPrice = 0;
            for (Map.Entry<String, Double> entry : priceMap.entrySet()) {
                allPrice = CalculateUtils.addPrice(entry.getValue(), allPrice);
            }
            tvTotalPrice.setText(String.format("￥%s", allPrice));
        }
    }

    @Override
    public void noNetWork() {
        // Both buttons close the dialog with an action: one sends the same package request again,
        // and the other leaves the screen.
        HSelector.choose(context, false, "网络请求超时，请重试", "返回", "刷新", new HSelector.TransparentDialogListener.onClick() {
            @Override
            public void onClick() {
                presenter.personOrgAllPackage(orgId, empi, is_srowd);
            }
        }, new HSelector.TransparentDialogListener.onClick() {
            @Override
            public void onClick() {
                backHelper.backward();
            }
        });
    }


    private void initFragments() {
        fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        //判断是否有数据，没有就请添加最后的组合包，防止页面崩溃
        if (listMap != null && titlesMap != null && !listMap.isEmpty() && !titlesMap.isEmpty()) {
            // sortMapByKey applies the same natural order the TreeMap already has, so the key
            // order stays the same.
            Map<String, ArrayList<OrgAllPackageBean.PackagesBean>> sortMap = sortMapByKey(listMap);
            for (Map.Entry<String, ArrayList<OrgAllPackageBean.PackagesBean>> entry : sortMap.entrySet()) {
                typeList.add(entry.getKey());
                ServicePackagesFragment fragment = ServicePackagesFragment.newInstance(entry.getKey(), entry.getValue(), packageVerification);
                fragments.add(fragment);
            }
            // titlesMap walks its keys in the same order, so title i labels fragment i when each
            // set holds one entry.
            for (HashSet<String> set : titlesMap.values()) {
                titles.addAll(set);
            }

        }

        // The custom tab is always added, even with no data, so the last-fragment cast in
        // onViewClicked holds.
        typeList.add("Z");
        CompositeServicePackagesFragment fragment = CompositeServicePackagesFragment.newInstance(0);
        fragments.add(fragment);
        titles.add("Z(自定义)");
        if (fragments.size() == titles.size()) {
            //创建适配器
            viewPager.setOffscreenPageLimit(fragments.size());
            ViewPagerAdapter adapter = new ViewPagerAdapter(context, getSupportFragmentManager());
            adapter.setmFragments(fragments, titles);
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
            viewPager.setCurrentItem(0);
            // Every tab's subtotal starts at 0.0, so the first modifyTotalPrice call for a type
            // finds its key.
            priceMap = new HashMap<>(typeList.size());
            for (String type : typeList) priceMap.put(type, 0.0d);
        }

    }


    @Override
    protected int getRootLayoutId() {
        return R.id.rootLayout;
    }

    /**
     * 继承了滑动返回，是否需要监听左侧滑动
     *
     * @return
     */
    @Override
    protected boolean isOpenSwipeBack() {
        return true;
    }

    /**
     * map集合对key值进行排序
     *
     * @param map
     * @return
     */
    public static Map<String, ArrayList<OrgAllPackageBean.PackagesBean>> sortMapByKey(Map<String, ArrayList<OrgAllPackageBean.PackagesBean>> map) {
        // An empty map gives null, which initFragments avoids by checking emptiness first.
        if (map == null || map.isEmpty()) {
            return null;
        }
        Map<String, ArrayList<OrgAllPackageBean.PackagesBean>> sortMap = new TreeMap<>(new MapKeyComparator());
        sortMap.putAll(map);
        return sortMap;
    }

    @Override
    public boolean isEnableGesture() {
        return false;
    }

    /**
     * Plain String.compareTo order compares UTF-16 code units, so "B" sorts before "a".
     */
    static class MapKeyComparator implements Comparator<String> {

        @Override
        public int compare(String str1, String str2) {
            return str1.compareTo(str2);
        }
    }

}
