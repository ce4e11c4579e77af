package com.dw.chopsticksdoctor.ui.memos;

import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.UserManager;
import com.loper7.base.adapter.ViewPagerAdapter;
import com.loper7.base.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts five MemosItemFragment pages in tabs. The type selector applies a filter to the currently
 * selected page.
 */
public class MemosFragment extends BaseFragment {

    @BindView(R.id.memos_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.memos_viewPager)
    ViewPager viewPager;
    @BindView(R.id.memos_tv_type)
    TextView tvType;
    @BindView(R.id.tv_todo)
    TextView tvTitle;

    private ViewPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    private List<String> titles;

    /**
     * The dialog index passed to setDostate is the position in this array, 0 to 3.
     */
    private String[] dostateValue = {"全部", "待处理", "已过期", "已完成 "};


    @Override
    protected void initData() {
        initFragments();
    }

    @Override
    protected void initView() {
        // Without site info the layout's own title stays, as on the residents tab.
        String app_name = UserManager.getInstance().getUser().getSiteInfoBean() == null ? null
                : UserManager.getInstance().getUser().getSiteInfoBean().getApp_name();
        if (!TextUtils.isEmpty(app_name)) {
            tvTitle.setText(app_name);
        }
        // A limit of 5 keeps all five pages alive. This means nowSelectFragment always refers to
        // an attached instance.
        viewPager.setOffscreenPageLimit(5);

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        pagerAdapter = new ViewPagerAdapter(getActivity(), getFragmentManager());

        pagerAdapter.setmFragments(fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);

        // Set here because the tab listener is added later and does not fire for this initial
        // selection.
        nowSelectFragment = (MemosItemFragment) fragments.get(0);
        // The label starts on entry 1 without calling setDostate, so the page's own starting
        // filter is not changed here.
        tvType.setText(dostateValue[1]);
    }

    @Override
    protected void initListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                nowSelectFragment = (MemosItemFragment) fragments.get(tab.getPosition());
                // The label shows the filter of the page now selected.
                tvType.setText(dostateValue[nowSelectFragment.getDostate()]);
                // The type selector is hidden on the second page only.
                if (tab.getPosition() == 1) {
                    tvType.setVisibility(View.GONE);
                } else {
                    tvType.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context)
                        .setItems(dostateValue, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Filters only the page selected now; the other pages keep their
                                // own filter.
                                nowSelectFragment.setDostate(which);
                                tvType.setText(dostateValue[which]);
                            }
                        })
                        .show();
            }
        });
    }

    private MemosItemFragment nowSelectFragment;

    private void initFragments() {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        // The newInstance arguments are not in page order: pages 0 to 4 receive 1, 4, 2, 3 and 5.
        // The titles match the fragments by index.
        fragments.add(MemosItemFragment.newInstance(1));
        fragments.add(MemosItemFragment.newInstance(4));
        fragments.add(MemosItemFragment.newInstance(2));
        fragments.add(MemosItemFragment.newInstance(3));
        fragments.add(MemosItemFragment.newInstance(5));
        titles.add("预约");
        titles.add("签约");
        titles.add("随访");
        titles.add("处方");
        titles.add("报告");
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_memos;
    }
}
