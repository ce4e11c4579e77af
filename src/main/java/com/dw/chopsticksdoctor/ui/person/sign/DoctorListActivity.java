/*
 * Lists one team's members, taken from the "team_members" extra, and returns the tapped one to the
 * caller. initData builds the adapter, initView attaches it, and initListener hooks its clicks, so
 * this order of calls is needed.
 */
package com.dw.chopsticksdoctor.ui.person.sign;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.adapter.team.TeamDoctorListAdapter;
import com.dw.chopsticksdoctor.bean.DoctorTeamBean;
import com.loper7.base.ui.BaseActivity;

import java.util.List;

/**
 * 选择医生: the members of one team ("team_members"); the tapped one goes back with 1024 as
 * "team_id", "team_name", "doctor_id" and "doctor_name".
 */
public class DoctorListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private TeamDoctorListAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_doctor_list;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData() {
        // The extra is cast to the member list without a check, and the adapter depends on it.
        adapter = new TeamDoctorListAdapter((List<DoctorTeamBean.TeamItemsBean.MemberItemsBean>) getIntent().getSerializableExtra("team_members"));
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The member is read from the adapter's own list at the tapped position.
                DoctorTeamBean.TeamItemsBean.MemberItemsBean member = adapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("team_id", member.getTeam_id());
                intent.putExtra("team_name", member.getTeam_name());
                intent.putExtra("doctor_id", member.getDoctor_id());
                intent.putExtra("doctor_name", member.getDoctor_name());
                // The result code is 1024, not RESULT_OK, so the caller must test for 1024.
                setResult(1024, intent);
                // Leaves right away, so exactly one tap gives a result.
                backHelper.backward();
            }
        });
    }
}
