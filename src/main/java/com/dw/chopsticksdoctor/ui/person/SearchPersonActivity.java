/*
 * Lets the user search residents by typing a query and pressing Enter, with results shown in a
 * paged list. The integer "type" extra picks the mode: 0 calls the presenter's searchOrgReside,
 * while 1 and 2 call getPersonList with that type. The presenter answers through setPersonList,
 * which appends a page and, while more remain, installs a load-more listener that requests the
 * next page. Tapping a row opens PersonActivity for that resident. page and isFirst are inherited
 * state shared by the search, paging and loading-indicator methods.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;

import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.adapter.PersonAdapter;
import com.dw.chopsticksdoctor.bean.PersonBean;
import com.dw.chopsticksdoctor.bean.PersonHomeBean;
import com.dw.chopsticksdoctor.bean.PersonListBean;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.R;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.KeyboardUtil;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpActivity;

public class SearchPersonActivity extends BaseMvpActivity<PersonContract.PersonHomeView, PersonPresenterContract.PersonHomePresenter> implements PersonContract.PersonHomeView {


    /**
     * Search mode from the intent: 0, 1 or 2. Any other value leaves the title unset and makes
     * Enter send no request.
     */
    private int type;
    /**
     * Organisation id of the logged-in user, read in initView.
     */
    private String orgid;
    private PersonAdapter adapter;
    @BindView(com.dw.chopsticksdoctor.R.id.person_et_search)
    EditText etSearch;


    @Override
    public PersonPresenterContract.PersonHomePresenter initPresenter() {
        return new PersonPresenterContract.PersonHomePresenter();
    }

    @Override
    protected int getContentViewId() {
        return com.dw.chopsticksdoctor.R.layout.activity_search_list;
    }

    @Override
    protected int getRootLayoutId() {
        return com.dw.chopsticksdoctor.R.id.rootLayout;
    }

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(com.zlosft.fuyundoctor.R.id.titleBar)
    TitleBar titleBar;

    @Override
    protected void initData() {
        // A missing extra gives 0, the general resident search.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initView() {

        // Titles read "search residents", "search potential residents" and "search signed
        // residents" for types 0, 1 and 2.
        if (type == 0) {
            titleBar.setNameText("搜索居民");
        } else if (type == 1) {
            titleBar.setNameText("搜索潜在居民");
        } else if (type == 2) {
            titleBar.setNameText("搜索已签约居民");
        }

        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(com.dw.chopsticksdoctor.R.color.colorAccent);
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(com.dw.chopsticksdoctor.R.color.colorBackGround), DisplayUtil.dip2px(context, 0.6f)));
        // initListener calls setOnHandlerListener on this adapter, so initView has to run before
        // initListener or that call hits a null adapter.
        easyRecyclerView.setAdapter(adapter = new PersonAdapter(context, 0, 0));
        /*弹出输入法*/
        KeyboardUtil.openKeyboard(context, etSearch);
        orgid = UserManager.getInstance().getUser().getOrg_id();
    }

    @Override
    protected void initListener() {
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // The key code alone is checked, with no check of the event action. Setting page
                // to 1 makes setPersonList clear the old results before adding the new first page.
                if (keyCode == KeyEvent.KEYCODE_ENTER) { /*隐藏软键盘*/
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (type == 0) {
                        presenter.searchOrgReside(HUtil.ValueOf(etSearch), page = 1);
                    } else if (type == 1) {
                        presenter.getPersonList("", HUtil.ValueOf(etSearch), type, page = 1);
                    } else if (type == 2) {
                        presenter.getPersonList("", HUtil.ValueOf(etSearch), type, page = 1);
                    }

                }
                // Returning false leaves the key unconsumed, so the EditText still gets its normal
                // handling.
                return false;
            }
        });


        adapter.setOnHandlerListener(new PersonAdapter.OnHandlerListener() {
            @Override
            public void onContentClick(int position) {
                // Opens the tapped resident's detail page. The other three handlers do nothing on
                // this screen.
                openPerson(position);
            }

            @Override
            public void onFirstCheck(int position) {
            }

            @Override
            public void onFastSign(int position) {

            }

            @Override
            public void onChat(int position) {
            }
        });
    }

    @Override
    public void setData(PersonHomeBean data) {
    }


    @Override
    public void setPersonList(PersonListBean data) {
        // Once a result has arrived, later loads use the pull-to-refresh spinner instead of the
        // full-screen progress view.
        isFirst = false;

        int total = data.getTotal();

        // The first page replaces the list, while later pages append to it.
        if (page <= 1) adapter.clear();
        // Pages are assumed to hold 10 items. With total 25, page 2 gives 25 > 20, so more can be
        // loaded, and page 3 gives 25 <= 30, so the footer shows no more.
        if (total <= page * 10) {
            adapter.showNoMore();
            adapter.addAll(data.getItems());
            adapter.addAll((PersonBean[]) null);
        } else {
            adapter.addAll(data.getItems());
            // The listener is installed again on each page that has more. Each time it fires it
            // pre-increments page before the request, so the reply is handled as that page.
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    if (type == 0) { /*大众*/
                        presenter.searchOrgReside(HUtil.ValueOf(etSearch), ++page);
                    } else if (type == 1) { /*潜在*/
                        presenter.getPersonList("", HUtil.ValueOf(etSearch), type, ++page);
                    } else if (type == 2) { /*已签约*/
                        presenter.getPersonList("", HUtil.ValueOf(etSearch), type, ++page);
                    }
                }
            });
        }
    }


    @Override
    public void noNetWork() {
        super.noNetWork();
        // The error view replaces the list only when nothing has loaded yet. Later failures leave
        // the results on screen.
        if (isFirst) easyRecyclerView.showError();
    }

    @Override
    public void showLoading() {
        // The spinner is started only for a fresh search (page 1) and only if it is not already
        // spinning. Load-more requests show no spinner.
        if (isFirst) easyRecyclerView.showProgress();
        else if (!easyRecyclerView.getSwipeToRefresh().isRefreshing() && page == 1) {
            easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the pull-to-refresh spinner whichever way loading ended.
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    protected boolean isOpenSwipeBack() {
        return true;
    }


    /**
     * 跳转到居民详情页
     */
    public void openPerson(final int position) {
        Intent intent = new Intent(context, PersonActivity.class);
        // empi and orgid identify the resident for PersonActivity.
        intent.putExtra("empi", adapter.getItem(position).getEmpi());
        intent.putExtra("orgid", adapter.getItem(position).getOrgid());
        // Only a signstate of exactly "1" counts as signed. TextUtils.equals treats null as
        // unequal, so a null state also gives isIntention true.
        boolean isIntention = !TextUtils.equals(adapter.getItem(position).getSignstate(), "1");
        intent.putExtra("isIntention", isIntention);
        backHelper.forward(intent);
    }
}
