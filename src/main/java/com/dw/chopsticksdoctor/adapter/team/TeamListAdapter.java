/*
 * Shows one row per team item using the team-choice row layout, binding only the team name, so no
 * other item data reaches the row.
 */
package com.dw.chopsticksdoctor.adapter.team;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.DoctorTeamBean;

import java.util.List;

public class TeamListAdapter extends BaseQuickAdapter<DoctorTeamBean.TeamItemsBean, BaseViewHolder> {


    public TeamListAdapter(@Nullable List<DoctorTeamBean.TeamItemsBean> data) {
        super(R.layout.item_chose_team_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorTeamBean.TeamItemsBean item) {
        // Runs for each position as rows are bound or recycled, so the text always matches the
        // item now at that position.
        helper.setText(R.id.tv_team_name, item.getTeam_name());
    }

}
