/*
 * Shows each OrgBean.ItemBean's org_name in an item_org_list row, with EasyRecyclerAdapter keeping
 * the list.
 */
package com.dw.chopsticksdoctor.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.OrgBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

/**
 * Organisations to refer a resident to, one name a row.
 */
public class OrgListAdapter extends EasyRecyclerAdapter<OrgBean.ItemBean> {

    public OrgListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of item_org_list is cast straight to TextView in setData, so a different root
        // would throw on bind.
        return new BaseViewHolder<OrgBean.ItemBean>(parent, R.layout.item_org_list) {
            @Override
            public void setData(OrgBean.ItemBean data) {
                ((TextView) itemView).setText(data.getOrg_name());
            }
        };
    }
}
