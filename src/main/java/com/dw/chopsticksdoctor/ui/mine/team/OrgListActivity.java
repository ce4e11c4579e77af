/*
 * Shows a searchable list from which the caller picks one team or one doctor, then hands the pick
 * back as an activity result. The "isteam" extra chooses the mode: initData reads it, takes the
 * matching serializable list from the launching intent and installs the team or doctor adapter.
 * initListener then wires the search box and row clicks for that same mode. A search filters the
 * full list passed in and swaps the adapter's data, and tapping a row puts the selected bean in
 * the result intent and finishes.
 */
package com.dw.chopsticksdoctor.ui.mine.team;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.adapter.team.TeamDoctorListAdapter;
import com.dw.chopsticksdoctor.adapter.team.TeamListAdapter;
import com.dw.chopsticksdoctor.bean.DoctorTeamBean;
import com.loper7.base.ui.BaseActivity;
import com.loper7.base.utils.HUtil;
import com.loper7.base.widget.TitleBar;
import com.xw.repo.XEditText;

import java.util.ArrayList;
import java.util.List;

public class OrgListActivity extends BaseActivity {

    @BindView(com.zlosft.fuyundoctor.R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.edt_search)
    XEditText editText;
    @BindView(com.loper7.base.R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Full team list from the intent; every search filters this list, never the adapter's current
     * data, so each new query starts again from all teams.
     */
    private List<DoctorTeamBean.TeamItemsBean> teamItemsBeanList = new ArrayList<>();
    private TeamListAdapter teamListAdapter;

    private TeamDoctorListAdapter teamDoctorListAdapter;
    /**
     * Doctor-mode counterpart of teamItemsBeanList; only one of the two lists is replaced from the
     * intent and only one of the two adapters is created, depending on isChoseTeam.
     */
    private List<DoctorTeamBean.TeamItemsBean.MemberItemsBean> memberItemsBeanList = new ArrayList<>();

    /**
     * Set once in initData from the "isteam" extra, which defaults to false, so an intent without
     * it opens the doctor list.
     */
    private boolean isChoseTeam;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_org_list;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

        isChoseTeam = getIntent().getBooleanExtra("isteam", false);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration
                .VERTICAL));
        if (isChoseTeam) {
            // The unchecked cast relies on the caller putting a List of TeamItemsBean under
            // "teamlist"; if the extra is absent the adapter is given null and the search listener
            // skips filtering.
            teamItemsBeanList = (List<DoctorTeamBean.TeamItemsBean>)
                    getIntent().getSerializableExtra("teamlist");
            teamListAdapter = new TeamListAdapter(teamItemsBeanList);
            recyclerView.setAdapter(teamListAdapter);
        } else {
            memberItemsBeanList = (List<DoctorTeamBean.TeamItemsBean.MemberItemsBean>)
                    getIntent().getSerializableExtra("doctorlist");
            teamDoctorListAdapter = new TeamDoctorListAdapter(memberItemsBeanList);
            recyclerView.setAdapter(teamDoctorListAdapter);
        }
    }

    @Override
    protected void initListener() {

        // Must run after initData, which sets isChoseTeam and creates the adapter that the click
        // listener below is attached to.
        if (isChoseTeam) {
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                    // Only the keyboard search action filters and is consumed by returning true;
                    // any other action returns false so default handling continues.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        if (teamItemsBeanList != null) {
                            List<DoctorTeamBean.TeamItemsBean> teamBeen = new
                                    ArrayList<DoctorTeamBean
                                            .TeamItemsBean>();
                            for (DoctorTeamBean.TeamItemsBean teamItemsBean : teamItemsBeanList) {
                                // Case-sensitive substring match on the team name: a query of
                                // "Care" keeps "Home Care" but not "home care".
                                if (teamItemsBean.getTeam_name().contains(HUtil.ValueOf(editText))) {
                                    teamBeen.add(teamItemsBean);
                                }
                            }
                            // With no matches the adapter keeps what it was showing, so a search
                            // that finds nothing leaves the previous results on screen.
                            if (teamBeen.size() != 0) {
                                teamListAdapter.setNewData(teamBeen);
                            }
                        }
                        return true;
                    }
                    return false;
                }
            });

            teamListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // position indexes the adapter's current, possibly filtered data, so the bean
                    // is read from getData() rather than from teamItemsBeanList.
                    Intent intent = new Intent(activity, SampleChoseRoleActivity.class);
                    intent.putExtra("choseteam", teamListAdapter.getData().get
                            (position));
                    // The team comes back under "choseteam" while doctor mode uses "choseitem", so
                    // the caller must read the key for the mode it requested.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });
        } else {
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        if (memberItemsBeanList != null) {
                            List<DoctorTeamBean.TeamItemsBean.MemberItemsBean> doctorBeen = new
                                    ArrayList<DoctorTeamBean.TeamItemsBean.MemberItemsBean>();
                            for (DoctorTeamBean.TeamItemsBean.MemberItemsBean doctorItemsBean :
                                    memberItemsBeanList) {
                                if (doctorItemsBean.getDoctor_name().contains(HUtil.ValueOf
                                        (editText))) {
                                    doctorBeen.add(doctorItemsBean);
                                }
                            }

                            if (doctorBeen.size() != 0) {
                                teamDoctorListAdapter.setNewData(doctorBeen);
                            }
                        }
                        return true;
                    }
                    return false;
                }
            });

            teamDoctorListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    Intent intent = new Intent(activity, SampleChoseRoleActivity.class);
                    intent.putExtra("choseitem", teamDoctorListAdapter.getData()
                            .get(position));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

}
