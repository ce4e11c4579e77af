/*
 * Shows one doctor team's name, jurisdiction, description and member list, fetched through the MVP
 * presenter. initData reads the organisation id of the logged-in user and the team id passed in
 * the Intent. initView sets up the list and starts the request, and the presenter answers through
 * setTeamIntroduction, noNetWork, showLoading and hideLoading. While the inherited isFirst flag is
 * true, the full-screen LoadingLayout shows loading and no-network states; the first data to
 * arrive clears the flag.
 */
package com.dw.chopsticksdoctor.ui.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.adapter.DoctorDesc1Adapter;
import com.dw.chopsticksdoctor.bean.TeamIntroductionBean;
import com.dw.chopsticksdoctor.iview.MineContract;
import com.dw.chopsticksdoctor.presenter.MinePresenterContract;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.utils.DisplayUtil;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

/**
 * 团队介绍
 */
public class TeamIntroduceActivity extends BaseMvpActivity<MineContract.TeamIntroductionView, MinePresenterContract.TeamIntroductionPresenter> implements MineContract.TeamIntroductionView {

    @BindView(R.id.teamIntroduce_tv_name)
    TextView tvName;
    @BindView(R.id.teamIntroduce_tv_area)
    TextView tvArea;
    @BindView(R.id.teamIntroduce_tv_desc)
    TextView tvDesc;
    @BindView(R.id.teamIntroduce_recycler_doctor)
    RecyclerView recyclerDoctor;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    private DoctorDesc1Adapter adapter;
    /**
     * Set in initData and sent unchanged with every request, including reloads.
     */
    private String orgId, teamId;

    @Override
    protected void initData() {
        orgId = UserManager.getInstance().getUser().getOrg_id();
        // TeamListActivity puts this extra when a team row is tapped; getStringExtra gives null if
        // it is absent.
        teamId = getIntent().getStringExtra("team_id");
    }

    @Override
    protected void initView() {
        recyclerDoctor.setLayoutManager(new LinearLayoutManager(context));
        // Divider in the border colour, 0.5dp thick, with a 16dp left inset and no right inset,
        // each converted from dp to pixels.
        recyclerDoctor.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBorder), DisplayUtil.dip2px(context, 0.5f), DisplayUtil.dip2px(context, 16), 0));
        recyclerDoctor.setAdapter(adapter = new DoctorDesc1Adapter(context));
        presenter.getTeamIntroduction(orgId, teamId);
    }

    @Override
    protected void initListener() {
        // Reloading from an error state repeats the same request with the same two ids.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.getTeamIntroduction(orgId, teamId);
            }
        });
    }

    @Override
    public MinePresenterContract.TeamIntroductionPresenter initPresenter() {
        return new MinePresenterContract.TeamIntroductionPresenter();
    }

    @Override
    public void setTeamIntroduction(TeamIntroductionBean bean) {
        // With isFirst cleared, later loading and network-error calls no longer switch the
        // LoadingLayout.
        isFirst = false;
        tvName.setText(bean.getTeamIntrInfo().getTeam_name());
        tvArea.setText(bean.getTeamIntrInfo().getJurisdiction());
        tvDesc.setText(bean.getTeamIntrInfo().getTeam_intr());
        // Clearing before addAll makes a reload replace the member list instead of appending to
        // it.
        adapter.clear();
        adapter.addAll(bean.getTeammember());
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // The no-network screen replaces the content only before the first successful load; after
        // that only the base class handling runs.
        if (isFirst) loadingLayout.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void showLoading() {
        if (isFirst) loadingLayout.setStatus(LoadingLayout.Loading);
    }

    @Override
    public void hideLoading() {
        loadingLayout.setStatus(LoadingLayout.Success);
        super.hideLoading();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_team_introduce;
    }

    @Override
    protected boolean isOpenSwipeBack() {
        return true;
    }

    @Override
    protected int getRootLayoutId() {
        return R.id.rootLayout;
    }
}
