/*
 * Fills item_doctor_desc rows from the member beans nested in DoctorTeamBean's teams, with
 * EasyRecyclerAdapter keeping the list and creating a holder per row.
 */
package com.dw.chopsticksdoctor.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.DoctorTeamBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoadTool;

/**
 * The members of a team: avatar, name and role.
 */
public class DoctorDesc1Adapter extends EasyRecyclerAdapter<DoctorTeamBean.TeamItemsBean.MemberItemsBean> {

    public DoctorDesc1Adapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<DoctorTeamBean.TeamItemsBean.MemberItemsBean>(parent, R.layout.item_doctor_desc) {
            @Override
            public void setData(DoctorTeamBean.TeamItemsBean.MemberItemsBean data) {
                // ImageLoadTool loads the img URL into the head view and is handed ic_default_head
                // as the drawable to use with it. The two text views show doctor_name and
                // doctor_role unchanged.
                ImageLoadTool.load(getContext(), (ImageView) itemView.findViewById(R.id.item_doctorDesc_iv_head),
                        data.getImg(), R.mipmap.ic_default_head);
                ((TextView) itemView.findViewById(R.id.item_doctorDesc_tv_name)).setText(data.getDoctor_name());
                ((TextView) itemView.findViewById(R.id.item_doctorDesc_tv_role)).setText(data.getDoctor_role());
            }
        };
    }
}
