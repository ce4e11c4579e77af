/*
 * Lists DoctorTeamBean.TeamItemsBean rows through EasyRecyclerAdapter, filling only the team name
 * of each row.
 */
package com.dw.chopsticksdoctor.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.DoctorTeamBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

/**
 * The doctor's teams, one name a row.
 */
public class DoctorTeamAdapter extends EasyRecyclerAdapter<DoctorTeamBean.TeamItemsBean> {

    public DoctorTeamAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The row uses item_chose_team_list, and only tv_team_name is set, so any other view in
        // that layout keeps its layout default.
        return new BaseViewHolder<DoctorTeamBean.TeamItemsBean>(parent, R.layout.item_chose_team_list) {
            @Override
            public void setData(DoctorTeamBean.TeamItemsBean data) {
                ((TextView) itemView.findViewById(R.id.tv_team_name)).setText(data.getTeam_name());
            }
        };
    }
}
