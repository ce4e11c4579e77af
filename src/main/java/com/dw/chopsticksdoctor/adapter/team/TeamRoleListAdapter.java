/*
 * Lays out a team's members as avatar-and-name cells: convert loads each member's picture and
 * doctor name into a cell, and onAttachedToRecyclerView fixes every item's span at one when the
 * list uses a GridLayoutManager. The layout manager is read at attach time, so it must be set on
 * the RecyclerView before this adapter or no span lookup is installed.
 */
package com.dw.chopsticksdoctor.adapter.team;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.DoctorTeamBean;
import com.loper7.base.utils.img.ImageLoadTool;

import java.util.List;

public class TeamRoleListAdapter extends BaseQuickAdapter<DoctorTeamBean.TeamItemsBean.MemberItemsBean, BaseViewHolder> {



    public TeamRoleListAdapter(@Nullable List<DoctorTeamBean.TeamItemsBean.MemberItemsBean> data) {
        super(R.layout.item_teamrolelist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorTeamBean.TeamItemsBean.MemberItemsBean item) {
        ImageView img_team= helper.getView(R.id.img_team);
        ImageLoadTool.load(mContext, img_team, item.getImg(), R.mipmap.ic_default_head);
        TextView tvTeamName= helper.getView(R.id.tv_team_name);
        // The view with the team-name id shows the member's doctor name, not a team name.
        tvTeamName.setText(item.getDoctor_name());


    }
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();

        //  设置Span占位数,通过RecyclerView#getLayoutManager来获取当前的布局管理器, 当管理器为grid时进行设置.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override public int getSpanSize(int position) {
                    // One span per item: with a grid of 4 spans, four members share each row,
                    // whatever the position.
                    return 1;
                }
            });
        }
    }
}
