/*
 * Shows a searchable, tag-filterable, paged list of persons for picking push recipients, then
 * hands the picks on to AddPushActivity. The flow starts in initView, which requests labels;
 * setPersonLable builds the tag chips and asks for page 1; setPersonList fills the adapter and
 * asks for further pages on scroll. Tag clicks, the search key and select-all change the same
 * state: chooseTagId, page and selectedPersonList. selectedPersonList outlives list reloads, so
 * picks made on one page or filter stay marked when items come back, matched by empi. The submit
 * button turns that list into JSON for the next screen.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.chopsticksdoctor.adapter.PersonAdapter;
import com.dw.chopsticksdoctor.bean.PersonBean;
import com.dw.chopsticksdoctor.bean.PersonLableBean;
import com.dw.chopsticksdoctor.bean.PersonListBean;
import com.dw.chopsticksdoctor.bean.request.PushItemBean;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract;
import com.fynn.fluidlayout.FluidLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.R;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.GsonUtils;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class PersonPushActivity
        extends BaseMvpActivity<PersonContract.PersonListView, PersonPresenterContract.PersonListPresenter>
        implements PersonContract.PersonListView {

    @BindView(com.zlosft.fuyundoctor.R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(com.dw.chopsticksdoctor.R.id.person_et_search)
    EditText edtSearch;
    @BindView(com.dw.chopsticksdoctor.R.id.personList_fluidLayout)
    FluidLayout fluidLayout;
    @BindView(com.dw.chopsticksdoctor.R.id.personList_loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(com.dw.chopsticksdoctor.R.id.personList_submit)
    TextView tvsubmit;
    private PersonAdapter adapter;
    /**
     * Read from the "type" intent extra, defaulting to 0, and passed unchanged to the adapter and
     * to every label and list request.
     */
    private int type = 0;
    /**
     * Every tag chip built by the latest setPersonLable, so a click can reset the style of all the
     * others.
     */
    private List<TextView> tagList = new ArrayList<>();
    /**
     * Label id sent as the tag filter with each list request; empty means no tag is chosen.
     */
    private String chooseTagId = "";
    /**
     * Persons picked so far, across pages and filters; setPersonList re-marks incoming items whose
     * empi matches an entry here.
     */
    private List<PersonBean> selectedPersonList = new ArrayList<>();
    /**
     * Reused buffer for the submit step, cleared before each fill.
     */
    private List<PushItemBean> pushItemBeanList = new ArrayList<>();

    @Override
    protected int getRootLayoutId() {
        return com.dw.chopsticksdoctor.R.id.rootLayout;
    }

    @Override
    protected int getContentViewId() {
        return com.dw.chopsticksdoctor.R.layout.activity_person_push;
    }

    @Override
    protected void initData() {
        // Must run before initView, which hands type to the adapter and the first label request.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initView() {
        titleBar.setNameText("推送");
        titleBar.setMenuText("全选");
        titleBar.setMenuVisible(View.INVISIBLE);
        tvsubmit.setVisibility(View.VISIBLE);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(com.dw.chopsticksdoctor.R.color.colorBackGround),
                DisplayUtil.dip2px(context, 0.6f)));
        // The adapter must exist here because initListener attaches its listeners right after.
        easyRecyclerView.setAdapter(adapter = new PersonAdapter(context, 1, type));
        // Only the labels are requested here; setPersonLable requests the first page of persons
        // once they arrive.
        presenter.getPersonLable(type);
    }

    @Override
    protected void initListener() {
        edtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter starts a new search with the typed text and the current tag, always from
                // page 1.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm =
                            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);//隐藏软键盘
                    presenter.getPersonList(chooseTagId, edtSearch.getText().toString(), type, "", page = 1);
                }
                // Returning false leaves the key event to the EditText's normal handling as well.
                return false;
            }
        });
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload starts again from labels, which then chain into the first page of
                // persons.
                presenter.getPersonLable(type);
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        adapter.setOnHandlerListener(new PersonAdapter.OnHandlerListener() {
            @Override
            public void onChat(int position) {
            }

            @Override
            public void onFastSign(int position) {
            }

            @Override
            public void onFirstCheck(int position) {
            }

            @Override
            public void onContentClick(int position) {
                // Toggles one row: a chosen row is unchosen and every selected entry with the same
                // empi is dropped, otherwise the row is chosen and added.
                if (adapter.getItem(position).isChoose()) {
                    for (int i = 0; i < selectedPersonList.size(); i++) {
                        // 遍历传入下标的反选
                        if (TextUtils.equals(adapter.getItem(position).getEmpi(), selectedPersonList.get(i).getEmpi())) {
                            selectedPersonList.remove(selectedPersonList.get(i));
                        }
                    }
                    adapter.getItem(position).setChoose(false);

                } else {
                    adapter.getItem(position).setChoose(true);
                    selectedPersonList.add(adapter.getItem(position));
                }
                // The menu label follows the adapter's select-all state after each single toggle.
                titleBar.setMenuText(adapter.isSelectAll() ? "取消" : "全选");
                adapter.notifyDataSetChanged();
            }
        });
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // Flips the select-all state for the loaded rows; when all are now chosen, the
                // selected list becomes the adapter's chosen rows, otherwise it is emptied.
                adapter.selectAll(!adapter.isSelectAll());
                titleBar.setMenuText(adapter.isSelectAll() ? "取消" : "全选");
                if (adapter.isSelectAll()) {
                    selectedPersonList = adapter.chooseDatas();
                } else {
                    selectedPersonList.clear();
                }
            }
        });
    }

    @Override
    public PersonPresenterContract.PersonListPresenter initPresenter() {
        return new PersonPresenterContract.PersonListPresenter();
    }

    @Override
    public void setPersonLable(List<PersonLableBean.LabelBean> labelList) {
        // Clearing isFirst means later loads no longer switch loadingLayout to its full-screen
        // loading or no-network state.
        isFirst = false;
        // The first page is requested before the chips are rebuilt, so the list loads even when
        // the label list is null.
        presenter.getPersonList(chooseTagId, edtSearch.getText().toString(), type, "", page = 1);
        FluidLayout.LayoutParams layoutParams = new FluidLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DisplayUtil.dip2px(context, 5), DisplayUtil.dip2px(context, 5), DisplayUtil.dip2px(context, 5),
                DisplayUtil.dip2px(context, 5));
        // Old chips are removed on every call, so a reload does not stack a second set.
        fluidLayout.removeAllViews();
        tagList.clear();
        // With no labels the tag area is hidden and loading ends here, since no chips are built.
        if (labelList == null) {
            hideLoading();
            fluidLayout.setVisibility(View.GONE);
            return;
        }
        for (PersonLableBean.LabelBean label : labelList) {
            TextView labelTv = createTag(label);
            fluidLayout.addView(labelTv, layoutParams);
            tagList.add(labelTv);
        }
    }

    @Override
    public void setPersonList(PersonListBean data) {
        isFirst = false;
        int itemsCounts = data.getTotal();
        // Page 1 replaces the adapter's contents; later pages append.
        if (page <= 1) {
            adapter.clear();
        }
        // Restores the chosen flag on incoming items that were picked earlier, by comparing empi.
        for (int i = 0; i < selectedPersonList.size(); i++) {
            // 遍历已选择
            for (int j = 0; j < data.getItems().size(); j++) {
                // 遍历传入数据
                if (TextUtils.equals(selectedPersonList.get(i).getEmpi(), data.getItems().get(j).getEmpi())) {
                    // 比对empi
                    data.getItems().get(j).setChoose(true);
                }
            }
        }
        titleBar.setMenuVisible(View.VISIBLE);
        titleBar.setMenuText("全选");
        // Pages are taken to hold 10 items. With a total of 25, page 2 gives 25 > 20, so items are
        // added and the load-more listener asks for page 3; on page 3, 25 <= 30, so the list shows
        // its no-more footer.
        if (itemsCounts <= (page * 10)) {
            adapter.showNoMore();
            adapter.addAll(data.getItems());
            adapter.addAll((PersonBean[]) null);
        } else {
            adapter.addAll(data.getItems());
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    // Pre-increments page so the request and the next setPersonList both see the
                    // new page number.
                    presenter.getPersonList(chooseTagId, edtSearch.getText().toString(), type, "", ++page);
                }
            });
        }
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // Only the first load swaps the screen for the no-network state; later failures leave the
        // shown list in place.
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.No_Network);
        }
    }

    @Override
    public void showLoading() {
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.Loading);
        }
    }

    @Override
    public void hideLoading() {
        // Always ends in the success state, whatever state the layout was in.
        loadingLayout.setStatus(LoadingLayout.Success);
        super.hideLoading();
    }

    /**
     * Builds one label chip; the LabelBean is stored as the view's tag so the click handler and
     * resetTagTextStyle can read and change its chosen flag.
     */
    private TextView createTag(PersonLableBean.LabelBean label) {
        if (label == null) {
            return null;
        }
        TextView tv = new TextView(context);
        tv.setText(label.getTag_name());
        tv.setTag(label);
        tv.setBackgroundResource(com.dw.chopsticksdoctor.R.drawable.shape_btn_gary_hollow);
        tv.setTextSize(11);
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setMaxWidth(DisplayUtil.dip2px(context, 120f));
        tv.setPadding(DisplayUtil.dip2px(context, 10f), DisplayUtil.dip2px(context, 5f), DisplayUtil.dip2px(context, 10f),
                DisplayUtil.dip2px(context, 5f));
        tv.setTextColor(ContextCompat.getColor(context, com.dw.chopsticksdoctor.R.color.colorTextGray));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All other chips are unchosen first, so at most one tag is active at a time.
                resetTagTextStyle(tagList, tv);
                PersonLableBean.LabelBean bean = (PersonLableBean.LabelBean) tv.getTag();
                // Clicking the active chip clears the filter; clicking another makes its label id
                // the filter and gives it the accent style.
                if (bean.isChoose()) {
                    bean.setChoose(false);
                    chooseTagId = "";
                    tv.setTextColor(ContextCompat.getColor(context, com.dw.chopsticksdoctor.R.color.colorTextGray));
                    tv.setBackgroundResource(com.dw.chopsticksdoctor.R.drawable.shape_btn_gary_hollow);
                } else {
                    bean.setChoose(true);
                    chooseTagId = bean.getLabel_id();
                    tv.setTextColor(ContextCompat.getColor(context, com.dw.chopsticksdoctor.R.color.colorWhite));
                    tv.setBackgroundResource(com.dw.chopsticksdoctor.R.drawable.shape_btn_round_accent);
                }
                // 重置page
                page = 1;
                // The list restarts from page 1 under the new filter, keeping the current search
                // text.
                presenter.getPersonList(chooseTagId, edtSearch.getText().toString(), type, "", page);
            }
        });
        return tv;
    }

    private void resetTagTextStyle(List<TextView> tagList, TextView tv) {
        for (TextView textView : tagList) {
            // Compared by reference, so only the clicked chip is skipped.
            if (tv != textView) {
                ((PersonLableBean.LabelBean) textView.getTag()).setChoose(false);
                textView.setTextColor(ContextCompat.getColor(context, com.dw.chopsticksdoctor.R.color.colorTextGray));
                textView.setBackgroundResource(com.dw.chopsticksdoctor.R.drawable.shape_btn_gary_hollow);
            }
        }
    }

    @OnClick(com.dw.chopsticksdoctor.R.id.personList_submit)
    public void onViewClicked() {
        // Each selected person becomes a PushItemBean with empi, name and image url. The list goes
        // to AddPushActivity as a JSON string in the "persons" extra. With nothing selected, the
        // user gets a message instead.
        if (selectedPersonList != null && selectedPersonList.size() > 0) {
            pushItemBeanList.clear();
            PushItemBean pushItemBean;
            for (int i = 0; i < selectedPersonList.size(); i++) {
                PersonBean itemBean = selectedPersonList.get(i);
                pushItemBean = new PushItemBean();
                pushItemBean.setEmpi(itemBean.getEmpi());
                pushItemBean.setName(itemBean.getName());
                pushItemBean.setImg(itemBean.getImgurl());
                pushItemBeanList.add(pushItemBean);
            }
            String personJson = GsonUtils.toJson(pushItemBeanList);
            Intent personIntent = new Intent(context, AddPushActivity.class);
            personIntent.putExtra("persons", personJson);
            backHelper.forward(personIntent);

        } else {
            showMessage("请选择推送人群");
        }
    }

    @Override
    protected boolean isOpenSwipeBack() {
        return true;
    }

}
