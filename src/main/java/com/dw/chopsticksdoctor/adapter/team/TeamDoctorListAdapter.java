/*
 * Binds each doctor-team member to a row of the doctor-choice layout, filling name, a team-role
 * caption and a round avatar in convert for each visible position.
 */
package com.dw.chopsticksdoctor.adapter.team;

import android.support.annotation.Nullable;

import com.allen.library.CircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.DoctorTeamBean;
import com.loper7.base.utils.img.ImageLoadTool;

import java.util.List;

public class TeamDoctorListAdapter extends BaseQuickAdapter<DoctorTeamBean.TeamItemsBean.MemberItemsBean, BaseViewHolder> {


    public TeamDoctorListAdapter(@Nullable List<DoctorTeamBean.TeamItemsBean.MemberItemsBean> data) {
        super(R.layout.item_chose_doctor_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorTeamBean.TeamItemsBean.MemberItemsBean item) {
        // The caption joins team name and role with a hyphen, e.g. "Pediatrics" and "Leader" give
        // "Pediatrics-Leader"; a null part appears as the text "null".
        helper.setText(R.id.tv_doctor_name, item.getDoctor_name())
                .setText(R.id.tv_information, item.getTeam_name()+"-"+item.getDoctor_role());
        CircleImageView doctorHead = helper.getView(R.id.img_doctor);
        ImageLoadTool.load(mContext, doctorHead,
                item.getImg(), R.drawable.nim_avatar_group);
    }

}
