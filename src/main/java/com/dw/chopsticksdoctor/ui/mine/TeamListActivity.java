/*
 * Lists the doctor teams returned by the presenter, in one of two modes chosen by the boolean
 * "from" extra. In normal mode the title reads "My team" and tapping a team opens
 * TeamIntroduceActivity for it. In sign-up mode the title changes, the presenter is asked for type
 * 1, and tapping a team opens DoctorListActivity with that team's members for a result. When that
 * child returns code 1024, the chosen team and doctor extras are copied into a new Intent,
 * returned with the same code, and this screen closes, passing the choice up. While isFirst is
 * true, which a refresh sets, the list shows its own progress and error views.
 */
package com.dw.chopsticksdoctor.ui.mine;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dw.chopsticksdoctor.adapter.DoctorTeamAdapter;
import com.dw.chopsticksdoctor.bean.DoctorTeamBean;
import com.dw.chopsticksdoctor.bean.response.TheDefaultDoctor;
import com.dw.chopsticksdoctor.iview.MineContract;
import com.dw.chopsticksdoctor.presenter.MinePresenterContract;
import com.dw.chopsticksdoctor.ui.person.sign.DoctorListActivity;
import com.dw.chopsticksdoctor.ui.person.sign.SignSureActivity;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.R;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的团队
 */
public class TeamListActivity extends BaseMvpActivity<MineContract.TeamListView, MinePresenterContract.TeamListPresenter> implements MineContract.TeamListView {
    /**
     * R in this file is the base library's class, so the title bar id comes from another library's
     * R and app resources are written as com.dw.chopsticksdoctor.R.
     */
    @BindView(com.netease.nim.uikit.R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    DoctorTeamAdapter adapter;

    /**
     * Read once from the "from" extra; a missing extra gives false, which is plain team browsing.
     */
    private boolean isFromSign;//是否是从签约时跳转来的
    /**
     * Matches the DoctorListActivity request when its reply comes back to onActivityResult.
     */
    private final int REQUESTCODE_CHOOSE_DOCTOR = 1001;


    private List<DoctorTeamBean.TeamItemsBean.MemberItemsBean> doctorList = new ArrayList<>();


    @Override
    protected void initData() {
        isFromSign = getIntent().getBooleanExtra("from", false);
    }

    @Override
    protected void initView() {
        if (isFromSign) {
            titleBar.setNameText("选择团队");
        }else {
            titleBar.setNameText("我的团队");
        }
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(com.dw.chopsticksdoctor.R.color.colorAccent);
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(com.dw.chopsticksdoctor.R.color.colorBackGround), DisplayUtil.dip2px(context, 0.5f)));
        easyRecyclerView.setAdapter(adapter = new DoctorTeamAdapter(context));
        // The presenter receives 1 in sign-up mode and 0 otherwise; the request is only sent while
        // isFirst is true.
        if (isFirst) presenter.getDoctorTeamItems(isFromSign ? 1 : 0);
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting isFirst before the request lets showLoading and noNetWork drive the
                // list's progress and error views for this refresh too.
                isFirst = true;
                presenter.getDoctorTeamItems(isFromSign ? 1 : 0);
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (isFromSign) {
                    Intent intent = new Intent(activity, DoctorListActivity.class);
                    // The member list is cast to Serializable to travel as an extra, so the list
                    // object the bean holds must be serializable.
                    intent.putExtra("team_members", (Serializable) adapter.getItem(position).getMember_items());
                    backHelper.forward(intent, REQUESTCODE_CHOOSE_DOCTOR);
                }else {
                    Intent intent = new Intent(activity, TeamIntroduceActivity.class);
                    intent.putExtra("team_id", adapter.getItem(position).getTeam_id());
                    backHelper.forward(intent);
                }
            }
        });
    }

    @Override
    public MinePresenterContract.TeamListPresenter initPresenter() {
        return new MinePresenterContract.TeamListPresenter();
    }

    @Override
    public void setTeamList(DoctorTeamBean bean) {
        isFirst = false;
        // A null bean, a null team list or an empty one all show the empty view plus an alert, and
        // the adapter keeps whatever it held before.
        if (bean != null && bean.getTeam_items() != null && bean.getTeam_items().size() != 0) {
            adapter.clear();
            adapter.addAll(bean.getTeam_items());
        }else {
            easyRecyclerView.showEmpty();
            HSelector.alert(context, "未找到您的家庭医生团队");
        }
    }

    @Override
    public void showLoading() {
        // The progress view replaces the list only while isFirst is true.
        if (isFirst) easyRecyclerView.showProgress();
    }

    @Override
    public void noNetWork() {
        // Unlike the other screens this override does not call super, so the list's error view,
        // shown only while isFirst is true, is the only report of the failure.
        if (isFirst) easyRecyclerView.showError();
    }

    /**
     * Part of the view contract; this screen does nothing with the default doctor.
     */
    @Override
    public void setTheDefaultDoctor(TheDefaultDoctor defaultDoctor) {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1024 from the doctor picker is handled; any other code leaves this
        // screen open.
        if (resultCode == 1024 && requestCode == REQUESTCODE_CHOOSE_DOCTOR) {//选择了团队里的医生
            // The four extras are copied into a fresh Intent and returned with code 1024, so the
            // screen that opened this list receives team and doctor in one result.
            Intent intent = new Intent(activity, SignSureActivity.class);
            intent.putExtra("team_id", data.getStringExtra("team_id"));
            intent.putExtra("team_name", data.getStringExtra("team_name"));
            intent.putExtra("doctor_id", data.getStringExtra("doctor_id"));
            intent.putExtra("doctor_name", data.getStringExtra("doctor_name"));
            setResult(1024, intent);
            backHelper.backward();
        }
    }

    @Override
    protected int getContentViewId() {
        return com.dw.chopsticksdoctor.R.layout.activity_team_list;
    }

    @Override
    protected boolean isOpenSwipeBack() {
        return true;
    }

    @Override
    protected int getRootLayoutId() {
        return com.dw.chopsticksdoctor.R.id.rootLayout;
    }
}
