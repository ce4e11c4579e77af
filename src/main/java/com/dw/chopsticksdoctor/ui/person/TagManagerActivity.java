/*
 * Keeps a list of chosen names, shown through PersonTagAdapter, and offers every available name as
 * a tappable chip beneath it. initView asks the presenter for the options that match the type. The
 * setPersonLable, setIndicatordictionary or setCrowdIdInformation callback then turns them into
 * chips via setOptions. Tapping a chip adds its name once, and removal goes through the adapter.
 * save, run from the title bar menu, either returns the matching crowd objects directly or asks
 * the presenter to store the names for the resident, and success arrives in HandleSuccess.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.adapter.PersonTagAdapter;
import com.dw.chopsticksdoctor.bean.CrowdBean;
import com.dw.chopsticksdoctor.bean.IndicatordictionaryBean;
import com.dw.chopsticksdoctor.bean.PersonInfoBean;
import com.dw.chopsticksdoctor.bean.PersonLableBean;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract;
import com.fynn.fluidlayout.FluidLayout;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses names from a list into the chosen tags: "type" 1 a resident's labels, 2 their indicators
 * (both saved for the resident of "person", whose current ones come as "tag"), 3 the crowds of a
 * signing, returned as "crowd". Every change returns 1024.
 */
public class TagManagerActivity extends BaseMvpActivity<PersonContract.PersonInfoView, PersonPresenterContract.PersonInfoPresenter> implements PersonContract.PersonInfoView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tagManager_flow_chosen)
    TagFlowLayout flowChosen;
    @BindView(R.id.tagManager_fluid_options)
    FluidLayout fluidOptions;

    private int type;
    private PersonInfoBean person;
    /**
     * Starts as the passed-in tags and is the list given to the adapter; save and the duplicate
     * check both read it.
     */
    private List<PersonInfoBean.LabelBean> chosen = new ArrayList<>();
    private PersonTagAdapter tagAdapter;
    /**
     * Filled only by setCrowdIdInformation, so that save can return whole crowd objects rather
     * than names.
     */
    private List<CrowdBean> crowds = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_tag_manager;
    }

    @Override
    public PersonPresenterContract.PersonInfoPresenter initPresenter() {
        return new PersonPresenterContract.PersonInfoPresenter();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData() {
        // A missing type defaults to labels.
        type = getIntent().getIntExtra("type", 1);
        person = (PersonInfoBean) getIntent().getSerializableExtra("person");
        List<PersonInfoBean.LabelBean> tags = (List<PersonInfoBean.LabelBean>) getIntent().getSerializableExtra("tag");
        // Without "tag", the chosen list starts empty.
        if (tags != null) chosen.addAll(tags);
    }

    @Override
    protected void initView() {
        // Any type other than 1 or 2 is treated as crowds, here and below.
        titleBar.setNameText(type == 1 ? "标签管理" : type == 2 ? "指标管理" : "人群分类");
        // Only crowds get a menu label; the menu runs save for every type.
        if (type == 3) titleBar.setMenuText("确定");
        flowChosen.setAdapter(tagAdapter = new PersonTagAdapter(context, flowChosen, chosen));
        if (type == 1) {
            presenter.getPersonLable();
        } else if (type == 2) {
            presenter.getIndicatordictionary();
        } else {
            presenter.getCrowdIdInformation();
        }
    }

    @Override
    protected void initListener() {
        // Taps on a chosen tag do nothing; the remove action deletes the tag through the adapter.
        tagAdapter.setOnHandlerListener(new PersonTagAdapter.OnHandlerListener() {
            @Override
            public void onClick(int position) {
            }

            @Override
            public void onRemove(int position) {
                tagAdapter.remove(position);
            }
        });
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                save();
            }
        });
    }

    private void save() {
        List<String> names = new ArrayList<>();
        for (PersonInfoBean.LabelBean label : chosen) {
            names.add(label.getLabel_name());
        }
        // Matching is by name: chosen names A and C against crowds A, B and C returns A and C. If
        // the crowds have not loaded yet, an empty list is returned.
        if (type == 3) {
            ArrayList<CrowdBean> picked = new ArrayList<>();
            for (CrowdBean crowd : crowds) {
                if (names.contains(crowd.getCrowdname())) picked.add(crowd);
            }
            Intent intent = new Intent();
            intent.putExtra("crowd", picked);
            setResult(1024, intent);
            backHelper.backward();
        } else {
            // Types 1 and 2 send the full list of chosen names for the resident's empi;
            // HandleSuccess then closes the screen.
            presenter.modifyPersonLabel(person.getEmpi(), type, names);
        }
    }

    /** One tappable chip per name; a tap adds the name to the chosen tags once. */
    private void setOptions(List<String> names) {
        fluidOptions.removeAllViews();
        // One params object is shared by all chips, giving each chip a 10dp gap on its right and
        // bottom.
        FluidLayout.LayoutParams params = new FluidLayout.LayoutParams(FluidLayout.LayoutParams.WRAP_CONTENT, FluidLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 10));
        for (final String name : names) {
            TextView tv = new TextView(context);
            tv.setText(name);
            tv.setTextSize(13);
            tv.setPadding(DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 4), DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 4));
            tv.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            tv.setBackgroundResource(R.drawable.shape_btn_accent_hollow);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Names already chosen are ignored, so each name appears at most once.
                    for (PersonInfoBean.LabelBean label : chosen) {
                        if (name.equals(label.getLabel_name())) return;
                    }
                    tagAdapter.add(new PersonInfoBean.LabelBean(1, name));
                }
            });
            fluidOptions.addView(tv, params);
        }
    }

    @Override
    public void setPersonLable(List<PersonLableBean.LabelBean> labelBeans) {
        List<String> names = new ArrayList<>();
        for (PersonLableBean.LabelBean label : labelBeans) {
            names.add(label.getTag_name());
        }
        setOptions(names);
    }

    @Override
    public void setIndicatordictionary(List<IndicatordictionaryBean> indicatordictionaryBeans) {
        List<String> names = new ArrayList<>();
        for (IndicatordictionaryBean indicator : indicatordictionaryBeans) {
            names.add(indicator.getName());
        }
        setOptions(names);
    }

    @Override
    public void setCrowdIdInformation(List<CrowdBean> crowdBeans) {
        // Kept for save, which maps the chosen names back to these objects.
        crowds = crowdBeans;
        List<String> names = new ArrayList<>();
        for (CrowdBean crowd : crowdBeans) {
            names.add(crowd.getCrowdname());
        }
        setOptions(names);
    }

    @Override
    public void HandleSuccess() {
        showMessage("保存成功");
        // 1024 tells the caller that the tags were saved.
        setResult(1024);
        backHelper.backward();
    }

    @Override
    public void setData(PersonInfoBean personInfoBean) {
    }
}
