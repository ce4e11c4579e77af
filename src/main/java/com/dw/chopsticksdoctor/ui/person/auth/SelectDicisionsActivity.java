/*
 * Lets the user pick an administrative address one level at a time, with one tab per level and a
 * list showing the children of the selection in the tab before it. The chain is seeded either from
 * a neighbourhood code passed in the intent or from a one-shot AMap location fix, whose adcode the
 * presenter turns into country, province, city, area and street entries for setAdInfosByAdcode. A
 * list tap tags the current tab with the chosen entry and opens a placeholder tab for the next
 * level, whose selection reloads the list through getNowCoding. At the deepest level, or from the
 * title menu, the tags are packed into result extras and the screen closes with RESULT_OK.
 * currentDivision and the tab tags are the state shared by the listeners, the presenter callbacks
 * and getNowCoding.
 */
package com.dw.chopsticksdoctor.ui.person.auth;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ToastUtils;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.adapter.DicisionsAdapter;
import com.dw.chopsticksdoctor.bean.DicionsBean;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

public class SelectDicisionsActivity extends BaseMvpActivity<PersonContract.DicisionsView, PersonPresenterContract.DicisionsPresenter>
        implements PersonContract.DicisionsView {

    @BindView(R.id.divisions_titleBar)
    TitleBar titleBar;
    @BindView(R.id.divisions_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.divisions_easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    private DicisionsAdapter adapter;
    /**
     * currentDivision is the index of the tab being filled; divisionsMax is the index of the
     * deepest tab, so a finished pick has divisionsMax + 1 tabs, e.g. startLocated passes 4,
     * giving tabs 0 to 4.
     */
    private int currentDivision = 0 ,divisionsMax=0;
    /**
     * Holds the last non-empty site id found among the chosen tabs; it is only filled and checked
     * for non-household addresses.
     */
    private String siteid = "";

    private static final String EXTRA_DIVISIONS_MAX="EXTRA_DIVISIONS_MAX";
    private static final String EXTRA_IS_HOUSEHOLD="EXTRA_IS_HOUSEHOLD";
    private static final String EXTRA_NEIGH_CODE="EXTRA_NEIGH_CODE";    //小区code

    private Boolean isHouseHoldAddress;            //是否居住地址
    private String neighCode;         //小区Code

    /**
     * The caller gets back addressCodes, addressDesc and residents in onActivityResult, plus ok
     * when the pick ended from the list rather than the menu.
     */
    public static void start(Activity activity, int divisionsMax, boolean isHouseHoldAddress,String neighCode, int requestCode){
        Intent intent = new Intent();
        intent.setClass(activity,SelectDicisionsActivity.class);
        intent.putExtra(EXTRA_DIVISIONS_MAX,divisionsMax);
        intent.putExtra(EXTRA_IS_HOUSEHOLD,isHouseHoldAddress);
        intent.putExtra(EXTRA_NEIGH_CODE,neighCode);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Opens the picker (down to neighbourhoods) once location is allowed, as it locates the phone. */
    public static void startLocated(Activity activity, boolean isHouseHoldAddress, String neighCode, int requestCode) {
        // The picker opens only after the runtime location group is granted; a denial just shows a
        // toast and nothing opens.
        AndPermission.with(activity)
                .runtime()
                .permission(Permission.Group.LOCATION)
                .onGranted(permissions -> start(activity, 4, isHouseHoldAddress, neighCode, requestCode))
                .onDenied(permissions -> ToastUtils.showLong("请给予定位权限"))
                .start();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_select_divisions;
    }

    @Override
    protected int getRootLayoutId() {
        return R.id.rootLayout;
    }

    @Override
    protected boolean isOpenSwipeBack() {
        return true;
    }

    @Override
    protected void initData() {
        // A missing extra gives divisionsMax 0 (a single level) and treats the address as a
        // household address.
        divisionsMax=getIntent().getIntExtra(EXTRA_DIVISIONS_MAX,0);
        isHouseHoldAddress=getIntent().getBooleanExtra(EXTRA_IS_HOUSEHOLD,true);
        neighCode=getIntent().getStringExtra(EXTRA_NEIGH_CODE);
    }

    @Override
    protected void initView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround), DisplayUtil.dip2px(context, 0.5f)));
        easyRecyclerView.setAdapter(adapter = new DicisionsAdapter(context));
        // A non-empty neighbourhood code skips location entirely and resolves the tab chain from
        // that code; otherwise a single location fix supplies the adcode.
        if(neighCode!=null&&!TextUtils.isEmpty(neighCode)){
            presenter.getAdInfosByAdcode(neighCode);
        }else{
            //初始化定位服务
            mLocationClient = new AMapLocationClient(context);
            //初始化AMapLocationClientOption对象
            mLocationOption = new AMapLocationClientOption();
            //获取一次定位结果：
            mLocationOption.setOnceLocation(true);
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            mLocationOption.setHttpTimeOut(10000);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            mLocationClient.setLocationListener(mLocationListener);
            //获取一次定位结果
            //需要单次定位结果时（返回单次定位结果，而不是一直返回连续定位结果）触发定位调用，直接调用startLocation方法即可启动定位
            mLocationClient.stopLocation();// 停止定位
            mLocationClient.startLocation();// 开始定位
        }
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the current level, using the code held in the tab before
                // it.
                presenter.getDicisions(getNowCoding(currentDivision));
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected tab goes back to the placeholder with no tag, so its previous
                // choice is dropped and the menu is hidden until the deepest level loads again.
                tab.setText("请选择");
                tab.setTag(null);
                titleBar.setMenuVisible(View.GONE);
                int count =tabLayout.getTabCount();   //Tab 数量
                int pos=tab.getPosition()+1;          //当前Tab及之前的Tab 数量
                //从后往前移除当前Tab之后的Tab
                for (int i = count - pos; i > 0; i--) {
                    tabLayout.removeTabAt(tab.getPosition() + i);
                }
                // The list is cleared only on a user-driven return to an earlier tab, not on the
                // first load and not when the selected tab is already the last one.
                if (tab.getPosition() > 0 && !isFirst && count>pos) {
                    adapter.clear();
                }
                // getNowCoding also moves currentDivision to this tab, which the next item tap
                // relies on.
                presenter.getDicisions(getNowCoding(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                long nowClickTime=System.currentTimeMillis();
                // startTime advances only after a valid item is handled, so a tap within 1.1 s of
                // the last handled tap is dropped.
                if(nowClickTime-startTime<1100){   //若果连续点击两次之间的差小于1.1秒，则放弃
                    return;
                }
                // Steps currentDivision back when it points past the last tab, so getTabAt below
                // finds a tab.
                if (currentDivision >= tabLayout.getTabCount())
                    currentDivision--;
                if (position >= 0 && adapter.getItem(position) != null) {
                    tabLayout.getTabAt(currentDivision).setText(adapter.getItem(position).getCoding_name());
                    tabLayout.getTabAt(currentDivision).setTag(adapter.getItem(position));
                    // Below the deepest level, the next tab is added already selected, which fires
                    // onTabSelected and loads the children of the item just chosen.
                    if (currentDivision < divisionsMax) {
                        currentDivision++;
                        if (tabLayout.getTabAt(currentDivision) == null) {
                            tabLayout.addTab(tabLayout.newTab(), currentDivision, true);
                            tabLayout.getTabAt(currentDivision).setText("请选择");
                        }
                    } else {
                        String[] codingIds = new String[divisionsMax + 1];
                        String siteIds []= new String[divisionsMax + 1];
                        String residents = "";
                        StringBuilder sb = new StringBuilder();
                        // The result is built only when every level from 0 to divisionsMax has a
                        // tab; otherwise the tap does nothing more.
                        if(tabLayout.getTabCount()>=divisionsMax + 1){
                            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                                DicionsBean.CodingBean it = (DicionsBean.CodingBean) tabLayout.getTabAt(i).getTag();
                                // Names of all levels above the deepest are joined into
                                // addressDesc and the deepest name becomes residents, e.g. with
                                // divisionsMax 4, tabs 0 to 3 form the description and tab 4 the
                                // resident area.
                                if (i < divisionsMax)
                                    sb.append(it != null ? it.getCoding_name() : "");
                                if (i == divisionsMax)
                                    residents = it != null ? it.getCoding_name() : "";
                                siteIds[i]= it != null ? it.getSiteid() : null;
                                codingIds[i] = it != null ? it.getCoding_id() : null;
                            }
                            // For a non-household address the last non-empty site id among the
                            // tabs must equal the user's register site; otherwise a message is
                            // shown and the screen stays open.
                            if(!isHouseHoldAddress){
                                for(String siteId:siteIds){
                                    if(!TextUtils.isEmpty(siteId)){
                                        siteid=siteId;
                                    }
                                }
                                if(TextUtils.isEmpty(siteid)|| !TextUtils.equals(UserManager.getInstance().getUser().getRegister_site(),siteid)){
                                    showMessage("该区域暂未开通服务");
                                  return;
                                }
                            }
                            Intent intent = getIntent();
                            intent.putExtra("addressCodes", codingIds);
                            intent.putExtra("addressDesc", sb.toString());
                            intent.putExtra("residents", residents);
                            // Only this list path sets ok; the menu path below leaves it out.
                            intent.putExtra("ok", true);
                            setResult(RESULT_OK, intent);
                            backHelper.backward();
                        }
                    }
                    startTime=nowClickTime;
                }
            }
        });

        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // The menu finishes at currentDivision instead of divisionsMax: tabs before it
                // form addressDesc, the one at it gives residents, and codingIds keeps one slot
                // per tab.
                String[] codingIds = new String[divisionsMax + 1];
                String residents = "";
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    DicionsBean.CodingBean it = (DicionsBean.CodingBean) tabLayout.getTabAt(i).getTag();
                    if (i < currentDivision)
                        sb.append(it != null ? it.getCoding_name() : "");
                    if (i == currentDivision)
                        residents = it != null ? it.getCoding_name() : "";
                    codingIds[i] = it != null ? it.getCoding_id() : null;
                }

                Intent intent = getIntent();
                intent.putExtra("addressCodes", codingIds);
                intent.putExtra("addressDesc", sb.toString());
                intent.putExtra("residents", residents);
                setResult(RESULT_OK, intent);
                backHelper.backward();
            }
        });
    }

    @Override
    public PersonPresenterContract.DicisionsPresenter initPresenter() {
        return new PersonPresenterContract.DicisionsPresenter();
    }

    @Override
    public void setDicisionsList(List<DicionsBean.CodingBean> data) {
        // After the first list arrives, later loads use the refresh spinner instead of the full
        // progress view, and the tab listener may clear the list.
        isFirst = false;
        adapter.clear();
        adapter.addAll(data);
        easyRecyclerView.scrollToPosition(0);
        // The menu appears only once the deepest level's list is shown and the address is a
        // household address.
        if (divisionsMax - currentDivision <= 0 && isHouseHoldAddress) {
            titleBar.setMenuVisible(View.VISIBLE);
        }
    }

    /**
     * 获取高德所有获取行政区域回调
     */
    @Override
    public void setAdInfosByAdcode(List<DicionsBean.CodingBean> data) {
        // Keeps one entry per adlevel 0 to 4; a later entry of the same level replaces an earlier
        // one, and other levels are ignored.
        DicionsBean.CodingBean country = null, province = null, city = null, area = null, street=null;
        for (DicionsBean.CodingBean it : data){
            if (it.getAdlevel() == 0) country = it;
            else if (it.getAdlevel() == 1) province = it;
            else if (it.getAdlevel() == 2) city = it;
            else if (it.getAdlevel() == 3) area = it;
            else if (it.getAdlevel() == 4) street = it;
        }

        // Tabs are built only when none exists at currentDivision, which is the case on the first
        // callback while the tab layout is still empty.
        if(tabLayout.getTabAt(currentDivision)==null){
            currentDivision=0;
            // The country, province and city tabs are added unselected, so onTabSelected does not
            // fire and their tags stay in place.
            tabLayout.addTab(tabLayout.newTab(),currentDivision, false);
            tabLayout.getTabAt(currentDivision).setText(country.getCoding_name());
            tabLayout.getTabAt(currentDivision).setTag(country);
            tabLayout.addTab(tabLayout.newTab(), ++currentDivision, false);
            tabLayout.getTabAt(currentDivision).setText(province.getCoding_name());
            tabLayout.getTabAt(currentDivision).setTag(province);
            tabLayout.addTab(tabLayout.newTab(), ++currentDivision, false);
            tabLayout.getTabAt(currentDivision).setText(city.getCoding_name());
            tabLayout.getTabAt(currentDivision).setTag(city);
            // With exactly three entries the chain stops at the city; the selected placeholder at
            // index 3 loads the city's children.
            if(data.size()==3){
                tabLayout.addTab(tabLayout.newTab(), ++currentDivision, true);
                tabLayout.getTabAt(currentDivision).setText("请选择");
            }else{
                tabLayout.addTab(tabLayout.newTab(), ++currentDivision, false);
                tabLayout.getTabAt(currentDivision).setText(area.getCoding_name());
                tabLayout.getTabAt(currentDivision).setTag(area);
                // Selecting runs onTabSelected first, which writes the placeholder and loads the
                // streets under the area tab. The next two lines then put the street name and tag
                // back; without a street entry the placeholder stays, to pick one from that list.
                tabLayout.addTab(tabLayout.newTab(), ++currentDivision, true);
                if (street != null) {
                    tabLayout.getTabAt(currentDivision).setText(street.getCoding_name());
                    tabLayout.getTabAt(currentDivision).setTag(street);
                }
            }
        }
    }

    @Override
    public void showLoading() {
        // The first load shows the full progress view; later loads turn on the swipe spinner only
        // if it is not already running and page is 1.
        if (isFirst)
            easyRecyclerView.showProgress();
        else if (!easyRecyclerView.getSwipeToRefresh().isRefreshing() && page == 1)
            easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // The error view replaces the list only before any list has loaded; later failures keep
        // the current list on screen.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }

    @Override
    protected void onDestroy() {
        // The location client ends with the picker, so a late fix does not reach a closed screen.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * 根据行政区域编码返回国家、省市区 编码
     */
    private String getNowCoding(int position) {
        // A position more than one past the last tab is stepped back by one before it is used.
        if (position > tabLayout.getTabCount() && position > 1)
            position--;
        // Every lookup moves currentDivision, so the list that arrives next belongs to this
        // position.
        currentDivision = position;

        // Returns the coding id of the tab before position, i.e. the parent code, and "" for
        // position 0 to fetch the top level; a null tag falls through to the next case and reads
        // the following tab instead.
        switch (position) {
            case 0:
                return "";

            case 1:
                DicionsBean.CodingBean ch = (DicionsBean.CodingBean) tabLayout.getTabAt(0).getTag();
                if (ch != null) return ch.getCoding_id();

            case 2:
                DicionsBean.CodingBean ct = (DicionsBean.CodingBean) tabLayout.getTabAt(1).getTag();
                if (ct != null) return ct.getCoding_id();

            case 3:
                DicionsBean.CodingBean cp = (DicionsBean.CodingBean) tabLayout.getTabAt(2).getTag();
                if (cp != null) return cp.getCoding_id();

            case 4:
                DicionsBean.CodingBean ca = (DicionsBean.CodingBean) tabLayout.getTabAt(3).getTag();
                if (ca != null) return ca.getCoding_id();

            case 5:
                DicionsBean.CodingBean cc = (DicionsBean.CodingBean) tabLayout.getTabAt(4).getTag();
                if (cc != null) return cc.getCoding_id();

        }
        return "";
    }

    //***********************************有关定位代码******************************************
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Start of the tap debounce; 0 lets the first tap through.
     */
    private long startTime=0;           //上次列表点击时间
    /**
     * The client is stopped on the first callback, so only one fix is used; a successful fix goes
     * to the presenter, whose answer arrives in setAdInfosByAdcode, while a null location does
     * nothing.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            //收到定位回调后停止定位。
            mLocationClient.stopLocation();
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    presenter.getAdInfosByAdcode(amapLocation.getAdCode());
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                    // On a failed fix a single selected placeholder tab is added at index 0, which
                    // fires onTabSelected and loads the top level with an empty parent code.
                    tabLayout.addTab(tabLayout.newTab(), currentDivision = 0, true);
                    tabLayout.getTabAt(currentDivision).setText("请选择");
                }
            }

        }
    };
}
