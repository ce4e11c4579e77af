/*
 * Shows the home summary of residents: counts at the top and a resident list below. It also offers
 * shortcuts into resident lists, search, resident detail, a first-examination page and a new
 * signing flow. initView sets up the title and list and, while isFirst is set, asks the presenter
 * for the summary (getData) and for page one of residents with an empty query; the presenter
 * answers through setData and setPersonList. The same two requests are repeated on pull-to-refresh
 * and when a MessageEvent of type 4 arrives, and hideLoading stops the refresh spinner. EventBus
 * registration follows the view: it is made in initView and undone in onDestroyView.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.adapter.PersonAdapter;
import com.dw.chopsticksdoctor.bean.MessageEvent;
import com.dw.chopsticksdoctor.bean.PersonHomeBean;
import com.dw.chopsticksdoctor.bean.PersonListBean;
import com.dw.chopsticksdoctor.bean.request.DoctorSignInfoBean;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract;
import com.dw.chopsticksdoctor.ui.person.auth.AuthenticationByInputActivity;
import com.dw.chopsticksdoctor.ui.person.sign.FirstCHeckActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.SystemUtils;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpFragment;
import com.rxmvp.utils.NetworkUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view side of the PersonHomePresenter built by initPresenter. presenter, context,
 * backHelper and the isFirst, isRefresh and page fields used below are not declared here and come
 * from the base class.
 */
public class PersonFragment extends BaseMvpFragment<PersonContract.PersonHomeView, PersonPresenterContract.PersonHomePresenter> implements PersonContract.PersonHomeView {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_had_signed)
    TextView tvHadSigned;
    @BindView(R.id.tv_had_signed_number)
    TextView tvHadSignedNumber;
    @BindView(R.id.tv_org_signed_number)
    TextView tvOrgSignNumber;
    @BindView(R.id.tv_registration_number)
    TextView tvRegistrationNumber;
    @BindView(R.id.person_tv_intentionNumber)
    TextView tvIntentionNumber;
    @BindView(R.id.person_tv_intentionTitle)
    TextView tvIntentionTitle;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.person_refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.person_linear_belongs)
    LinearLayout linearBelongs;
    @BindView(R.id.person_linear_intention)
    LinearLayout linearIntention;

    Unbinder unbinder;
    @BindView(R.id.person_tv_search)
    TextView tvSearch;
    private PersonAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_person;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Guarded because EventBus throws if the same subscriber registers twice. That would
        // otherwise happen if initView ran again while still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // getSiteInfoBean may be null. With no site info, or an empty app name, the title keeps
        // the text it already had.
        if (UserManager.getInstance().getUser().getSiteInfoBean() != null) {
            String appName = UserManager.getInstance().getUser().getSiteInfoBean().getApp_name();
            if (!TextUtils.isEmpty(appName)) {
                titleBar.setNameText(appName);
            }
        }

        refreshLayout.setColorSchemeColors(SystemUtils.getColor(context, R.color.colorAccent));

        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Turns off nested scrolling on the inner RecyclerView, so it does not pass scroll deltas
        // to a nested-scrolling parent.
        easyRecyclerView.getRecyclerView().setNestedScrollingEnabled(false);
        // Dividers use the background colour and a height of 0.6dp converted to pixels, for
        // example about 2px at 3x density.
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround), DisplayUtil.dip2px(context, 0.6f)));
        // The adapter is kept in a field because setPersonList fills it and the click callbacks
        // read items from it. initListener dereferences it, so it must be set before that runs.
        easyRecyclerView.setAdapter(adapter = new PersonAdapter(context, 0, 2));

        // isFirst becomes false once either response arrives, and true again when the view is
        // destroyed, so a recreated view fetches again into its new adapter.
        if (isFirst) {
            presenter.getData();
            // page = 1 both resets the paging field and passes 1, so this request always fetches
            // the first page with empty search text.
            presenter.searchResidents("", page = 1);
        }
    }

    @Override
    protected void initListener() {
        // 下拉刷新
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads both the summary and page one. The spinner keeps showing until
                // hideLoading turns it off.
                presenter.getData();
                presenter.searchResidents("", page = 1);
            }
        });

        adapter.setOnHandlerListener(new PersonAdapter.OnHandlerListener() {
            @Override
            public void onContentClick(int pos) {
                // 进入个人详情
                Intent intent = new Intent(context, PersonActivity.class);
                // Only the tapped item's empi is handed over, under the key "empi".
                intent.putExtra("empi", adapter.getItem(pos).getEmpi());
                backHelper.forward(intent);
            }

            @Override
            public void onFirstCheck(int pos) {
                // 首诊检查
                // Without the site's server the page's address is left to FirstCHeckActivity,
                // which asks for it.
                String url = UserManager.getInstance().getUser().getSiteInfoBean() == null ? null
                        : UserManager.getInstance().getUser().getSiteInfoBean().getServerurl();
                String idcard = adapter.getItem(pos).getIdcard();
                String idtype = adapter.getItem(pos).getIdtype();
                String userName = UserManager.getInstance().getUser().getUser_name();
                String orgId = UserManager.getInstance().getUser().getOrg_bid();
                String signId = adapter.getItem(pos).getSnigid();
                // The query is appended only when a server address exists. For example, with
                // serverurl S, idcard A, idtype B, user name U, org id O and snigid G, url becomes
                // S followed by the FirstExamination.aspx path and
                // "?idcard=A&idtype=B&username=U&orgid=O&sources=2&snigid=G". A null or empty url
                // is passed on unchanged.
                if (!TextUtils.isEmpty(url))
                    url = url + "/FamilyCM/ResidentHealthManagement/FirstExamination.aspx?idcard=" + idcard + "&idtype=" + idtype + "&username=" + userName + "&orgid=" + orgId + "&sources=2&snigid=" + signId;

                // The identity values also travel as separate extras, so FirstCHeckActivity
                // receives them even when url stayed empty.
                Intent intent = new Intent(context, FirstCHeckActivity.class);
                intent.putExtra("idcard", idcard);
                intent.putExtra("idtype", idtype);
                intent.putExtra("signid", signId);
                intent.putExtra("url", url);
                backHelper.forward(intent, 0);
            }

            @Override
            public void onFastSign(int pos) {

            }

            @Override
            public void onChat(int pos) {

            }
        });

        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // The region's signing permission is checked before the network. Without the
                // feature, the user sees that message even when offline.
                if (UserManager.getInstance().getFunction().isCanSign()) {
                    if (NetworkUtil.isNetworkAvailable()) {
                        // 传一个空的Bean --  马上签约
                        Intent intent = new Intent(context, AuthenticationByInputActivity.class);
                        // putExtra here requires DoctorSignInfoBean to be Serializable or
                        // Parcelable. A freshly constructed bean carries only its default field
                        // values.
                        intent.putExtra("signInfo", new DoctorSignInfoBean());
                        backHelper.forward(intent);
                    } else {
                        showMessage("请检查网络后重试!");
                    }
                } else {
                    showMessage("该区域未开通此功能");
                }
            }
        });
    }

    @Override
    public void setData(PersonHomeBean bean) {
        isFirst = false;
        easyRecyclerView.showRecycler();

        // The signed total is the sign count plus the registration count. For example, sing_number
        // 12 and dj_total 3 show "15人", "登记3人" and "签约12人". If either value arrives as text that
        // is not a whole number, Integer.valueOf throws NumberFormatException and none of the
        // labels below is updated.
        int alreadySign = Integer.valueOf(bean.getSing_number()) + Integer.valueOf(bean.getDj_total());

        tvHadSignedNumber.setText(alreadySign + "人");
        // unsigned is shown as it is; a null value would appear as "null人".
        tvIntentionNumber.setText(bean.getUnsigned() + "人");
        tvRegistrationNumber.setText("登记" + bean.getDj_total() + "人");
        tvOrgSignNumber.setText("签约" + bean.getSing_number() + "人");
    }

    @Override
    public void setPersonList(PersonListBean bean) {
        isFirst = false;
        // The list is cleared first, so each response replaces the shown residents rather than
        // adding to them. With a null bean or null items, the list stays empty.
        adapter.clear();
        if (bean != null && bean.getItems() != null) {
            adapter.addAll(bean.getItems());
        } else {
            easyRecyclerView.showRecycler();
        }
    }

    @Override
    public PersonPresenterContract.PersonHomePresenter initPresenter() {
        return new PersonPresenterContract.PersonHomePresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // The null check covers calls that arrive after the bound fields have been cleared.
        if (refreshLayout != null) {
            //加载完数据设置为不刷新状态，将下拉进度收起来
            refreshLayout.setRefreshing(false);
        }
    }

    @OnClick({R.id.person_linear_belongs, R.id.person_linear_intention, R.id.person_tv_search})
    public void onViewClicked(View view) {
        // This intent is built for the two list entries, which pass "type" 2 or 1. The search
        // entry ignores it and opens SearchPersonActivity with its own intent. An id outside the
        // three cases does nothing.
        Intent intent = new Intent(context, PersonListActivity.class);
        switch (view.getId()) {
            case R.id.person_linear_belongs:// 我的居民
                intent.putExtra("type", 2);
                backHelper.forward(intent);
                break;
            case R.id.person_linear_intention:// 我的意向
                intent.putExtra("type", 1);
                backHelper.forward(intent);
                break;
            case R.id.person_tv_search:// 查询
                Intent searchIntent = new Intent(context, SearchPersonActivity.class);
                searchIntent.putExtra("type", 0);
                backHelper.forward(searchIntent);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isFirst = true;
        // Unregistering here pairs with the registration in initView, so events stop reaching a
        // fragment whose views are gone. A later initView registers again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only type 4 triggers a reload; other types are ignored. ThreadMode.MAIN delivers the
        // event on the main thread, so the presenter calls start there whichever thread posted it.
        if (event.getType() == 4) {
            // 刷新数据
            isRefresh = true;
            presenter.getData();
            presenter.searchResidents("", page = 1);
        }
    }
}
