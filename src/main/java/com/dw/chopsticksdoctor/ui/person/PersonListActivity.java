/*
 * Shows a paged list of residents of one kind, chosen by the "type" extra, with a row of label
 * tags above it that filter the list. initView sets the title, attaches a PersonAdapter and asks
 * the presenter for the labels and for page one, and the presenter answers through setPersonLable
 * and setPersonList. The page counter and the selected tag's id and type are shared by
 * pull-to-refresh, tag clicks and the load-more listener. Each of these resets or advances the
 * page before calling getPersonList. The buttons on each row open other screens, passing that
 * row's ids as extras.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.adapter.PersonAdapter;
import com.dw.chopsticksdoctor.bean.PersonBean;
import com.dw.chopsticksdoctor.bean.PersonLableBean;
import com.dw.chopsticksdoctor.bean.PersonListBean;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.nim.session.SessionHelper;
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract;
import com.dw.chopsticksdoctor.ui.person.auth.AuthenticationByInputActivity;
import com.dw.chopsticksdoctor.ui.person.sign.FirstCHeckActivity;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.fynn.fluidlayout.FluidLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.img.Log;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class PersonListActivity extends BaseMvpActivity<PersonContract.PersonListView, PersonPresenterContract.PersonListPresenter> implements PersonContract.PersonListView {

    @BindView(com.zlosft.fuyundoctor.R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.personList_fluidLayout)
    FluidLayout fluidLayout;
    @BindView(R.id.personList_loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(com.loper7.base.R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.personList_submit)
    TextView personListSubmit;

    private PersonAdapter adapter;
    /**
     * Read in initData from the "type" extra with default 0, for which no title is set. The value
     * also goes to the adapter and to every label and list request.
     */
    private int personType = 0;  // 1 潜在居民 2 已签约居民
    @BindView(R.id.personList_tv_search)
    TextView btnSearch;
    /**
     * Tag views in the order they were added. The list is rebuilt on each label result and walked
     * on each tag click to clear the other selections.
     */
    private List<TextView> tagList = new ArrayList<>();
    /**
     * Label id of the selected tag, or empty when no tag is chosen. It is passed as the first
     * filter argument of every list request.
     */
    private String chooseTagId = "";
    /**
     * Type of the selected label as a string, set and cleared together with chooseTagId.
     */
    private String choseLableType = "";

    @Override
    protected int getRootLayoutId() {
        return R.id.rootLayout;
    }

    @Override
    protected boolean isOpenSwipeBack() {
        return true;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_person_list;
    }

    @Override
    protected void initData() {
        personType = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initView() {

        if (personType == 1) {
            titleBar.setNameText("潜在居民");
        } else if (personType == 2) {
            titleBar.setNameText("已签约居民");
        }

        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround), DisplayUtil.dip2px(context, 0.6f)));

        // The adapter receives the resident type when it is built.
        adapter = new PersonAdapter(context, 0, personType);
        easyRecyclerView.setAdapter(adapter);

        presenter.getPersonLable(personType);
        // Page is reset before the request so setPersonList replaces the rows, and the next
        // load-more asks for page 2.
        page = 1;
        presenter.getPersonList(chooseTagId, "", personType, choseLableType, page);


    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the tags and restarts at page 1, keeping the current tag
                // filter.
                presenter.getPersonLable(personType);
                page = 1;
                presenter.getPersonList(chooseTagId, "", personType, choseLableType, page);
            }
        });

        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                Intent intent = new Intent(context, PersonPushActivity.class);
                intent.putExtra("type", personType);
                backHelper.forward(intent);
            }
        });

        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload asks only for the labels; list requests come from refresh, tag clicks and
                // load-more.
                presenter.getPersonLable(personType);
            }
        });

        //点击事件
        adapter.setOnHandlerListener(new PersonAdapter.OnHandlerListener() {
            @Override
            public void onFirstCheck(int position) {  //初检
                Intent intent = new Intent(context, FirstCHeckActivity.class);
                intent.putExtra("idcard", adapter.getItem(position).getIdcard());
                intent.putExtra("idtype", adapter.getItem(position).getIdtype());
                intent.putExtra("signid", adapter.getItem(position).getSnigid());
                backHelper.forward(intent);
            }

            @Override
            public void onFastSign(int position) {  //快速签约
                Intent intent = new Intent(activity, AuthenticationByInputActivity.class);
                intent.putExtra("idcard", adapter.getItem(position).getIdcard());
                intent.putExtra("id_card_type", adapter.getItem(position).getIdtype());
                intent.putExtra("name", adapter.getItem(position).getName());
                backHelper.forward(intent);
            }

            @Override
            public void onContentClick(int position) {  //条目的点击事件
                String orgid =adapter.getItem(position).getOrgid();
                Intent intent = new Intent(context, PersonActivity.class);
                intent.putExtra("empi", adapter.getItem(position).getEmpi());
                // Type 1 sends isIntention true and type 2 sends false; any other type sends no
                // isIntention extra.
                if (personType == 1) {
                    intent.putExtra("isIntention", true);
                } else if (personType == 2) {
                    intent.putExtra("isIntention", false);
                }
                intent.putExtra("orgid",orgid);
                backHelper.forward(intent);
            }

            @Override
            public void onChat(int position) {  //聊天
                // With an empty IM account no chat can start, so an alert naming the resident app
                // is shown instead.
                if (TextUtils.isEmpty(adapter.getItem(position).getImaccount())) {
                    HSelector.alert(context, "该居民暂未登录过" + getString(R.string.resident_app_name));
                } else {
                    // The IM account is passed to the session in lower case.
                    SessionHelper.startP2PSession(activity, adapter.getItem(position).getImaccount().toLowerCase());
                }
            }
        });

    }

    @Override
    public void setPersonLable(List<PersonLableBean.LabelBean> list) {
        // Clearing isFirst makes showLoading use the pull spinner, and stops noNetWork from
        // showing the full error view.
        isFirst = false;
        // One LayoutParams with a 5 dp margin on every side is shared by all tags.
        FluidLayout.LayoutParams lp = new FluidLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(DisplayUtil.dip2px(context, 5), DisplayUtil.dip2px(context, 5),
                DisplayUtil.dip2px(context, 5), DisplayUtil.dip2px(context, 5));
        // Old tag views and their references are dropped first, so a refresh does not add the tags
        // a second time.
        fluidLayout.removeAllViews();
        tagList.clear();

        // A null list hides the tag row; an empty list leaves the row visible but empty.
        if (list == null) {
            fluidLayout.setVisibility(View.GONE);
            return;
        }
        fluidLayout.setVisibility(View.VISIBLE);

        for (PersonLableBean.LabelBean bean : list) {
            TextView tv = createTag(bean);
            fluidLayout.addView(tv, lp);  //添加标签
            tagList.add(tv);  //标签集合
        }
    }

    @Override
    public void setPersonList(PersonListBean bean) {
        isFirst = false;
        int total = bean.getTotal();
        Log.i("timo", "total=" + total + "————page=" + page);
        // A page of 1 or lower replaces the rows; later pages are appended.
        if (page <= 1) {  //判断是否加载第一页
            adapter.clear();
        }
        // Each page is taken as 10 rows. With total 25, page 2 gives 25 > 20, so load-more stays
        // armed; page 3 gives 25 <= 30, so no-more is shown.
        if (total <= page * 10) {  //总数不超过（页数*10）时没有更多
            adapter.showNoMore();
            adapter.addAll(bean.getItems());
        } else {
            adapter.addAll(bean.getItems());
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    // ++page advances the shared counter before the request, so the next
                    // setPersonList compares total against the page just asked for.
                    presenter.getPersonList(chooseTagId, "", personType, choseLableType, ++page);
                }
            });
        }
    }

    @Override
    public PersonPresenterContract.PersonListPresenter initPresenter() {
        return new PersonPresenterContract.PersonListPresenter();
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // The full-screen error shows only before any data has arrived; later failures keep the
        // list on screen.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }

    @Override
    public void showLoading() {
        if (isFirst) {
            easyRecyclerView.showProgress();
        } else {
            // Later loads show the pull spinner only for page 1, and only when it is not already
            // spinning, so load-more requests do not trigger it.
            if (!easyRecyclerView.getSwipeToRefresh().isRefreshing() && page == 1) {
                easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
            }
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // easyRecyclerView is null once the binding's unbind has run, so a late hideLoading
        // returns here.
        if (easyRecyclerView == null) {
            return;
        }
        loadingLayout.setStatus(LoadingLayout.Success);
        easyRecyclerView.setRefreshing(false);
    }

    // 创建标签视图
    private TextView createTag(PersonLableBean.LabelBean item) {
        // A null label yields no view.
        if (item == null) {
            return null;
        }

        final TextView tv = new TextView(context);
        tv.setText(item.getTag_name());
        // The bean is stored as the view's tag so the click handler and resetTagTextStyle can read
        // and change its choose flag.
        tv.setTag(item);
        tv.setBackgroundResource(R.drawable.shape_btn_gary_hollow);
        tv.setTextSize(11);
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setMaxWidth(DisplayUtil.dip2px(context, 120));
        tv.setPadding(DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 5),
                DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 5));
        tv.setTextColor(ContextCompat.getColor(context, R.color.colorTextGray));

        //标签点击事件
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every other tag is cleared first, so at most one tag is chosen at a time; the
                // clicked tag is then toggled.
                resetTagTextStyle(tagList, tv); //重置其他标签
                PersonLableBean.LabelBean bean = (PersonLableBean.LabelBean) tv.getTag();
                if (!bean.isChoose()) {
                    bean.setChoose(true);
                    // Selecting stores the label id and type as the list filter and reloads from
                    // page 1.
                    chooseTagId = bean.getLabel_id();
                    choseLableType = String.valueOf(bean.getType());
                    tv.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                    tv.setBackgroundResource(R.drawable.shape_btn_round_accent);
                    page = 1;
                    presenter.getPersonList(chooseTagId, "", personType, choseLableType, 1);  //根据选中的标签加载居民数据
                } else {
                    bean.setChoose(false);
                    // Deselecting empties both filter values before the page 1 reload.
                    chooseTagId = "";
                    choseLableType = "";
                    tv.setTextColor(ContextCompat.getColor(context, R.color.colorTextGray));
                    tv.setBackgroundResource(R.drawable.shape_btn_gary_hollow);
                    page = 1;
                    presenter.getPersonList(chooseTagId, "", personType, choseLableType, 1);  //取消标签后加载全部居民数据
                }
            }
        });
        return tv;
    }

    //重置标签选中状态
    private void resetTagTextStyle(List<TextView> list, TextView tv) {
        for (TextView textView : list) {
            // Comparison is by reference, so only the clicked view itself is skipped.
            if (tv != textView) {
                ((PersonLableBean.LabelBean) textView.getTag()).setChoose(false);
                textView.setTextColor(ContextCompat.getColor(context, R.color.colorTextGray));
                textView.setBackgroundResource(R.drawable.shape_btn_gary_hollow);
            }
        }
    }

    @OnClick(R.id.personList_tv_search)
    public void onViewClicked() {
        Intent intent = new Intent(activity, SearchPersonActivity.class);
        // The search screen gets the same resident type.
        intent.putExtra("type", personType);
        backHelper.forward(intent);
    }
}
