package com.dw.chopsticksdoctor.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dw.chopsticksdoctor.adapter.team.TeamRoleListAdapter;
import com.dw.chopsticksdoctor.bean.DoctorTeamBean;
import com.lxj.xpopup.core.AttachPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of doctors (avatar and name) that opens under an input; a pick is reported with the
 * popup's position (which role list it serves) and the doctor's index, and closes the popup.
 */
public class TeamCustomAttachView extends AttachPopupView {

    public interface OnItemClickListener {
        void onClick(int position, int subPos, DoctorTeamBean.TeamItemsBean.MemberItemsBean item);
    }

    private final int position;
    private final OnItemClickListener listener;
    private final TeamRoleListAdapter adapter = new TeamRoleListAdapter(new ArrayList<DoctorTeamBean.TeamItemsBean.MemberItemsBean>());

    public TeamCustomAttachView(Context context, int position, OnItemClickListener listener) {
        super(context);
        this.position = position;
        this.listener = listener;
    }

    @Override
    protected View createContentView() {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, view, subPos) -> {
            dismiss();
            if (listener != null) {
                listener.onClick(position, subPos, adapter.getItem(subPos));
            }
        });
        return recyclerView;
    }

    /** Replaces the doctors shown. */
    public void refreshData(List<DoctorTeamBean.TeamItemsBean.MemberItemsBean> members) {
        adapter.setNewData(new ArrayList<>(members));
    }
}
