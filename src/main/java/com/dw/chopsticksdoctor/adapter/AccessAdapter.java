/*
 * Turns each PersonAccessBean.ItemsBean into an item_access row, with EasyRecyclerAdapter holding
 * the list and asking OnCreateViewHolder for a holder.
 */
package com.dw.chopsticksdoctor.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.PersonAccessBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

/**
 * A resident's access records: title and time; a tap opens the record's link.
 */
public class AccessAdapter extends EasyRecyclerAdapter<PersonAccessBean.ItemsBean> {

    public AccessAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // One anonymous holder type serves every viewType. setData looks both text views up again
        // on each bind instead of caching them, and shows create_time exactly as the bean holds
        // it.
        return new BaseViewHolder<PersonAccessBean.ItemsBean>(parent, R.layout.item_access) {
            @Override
            public void setData(PersonAccessBean.ItemsBean data) {
                ((TextView) itemView.findViewById(R.id.item_access_tv_title)).setText(data.getTitle());
                ((TextView) itemView.findViewById(R.id.item_access_tv_time)).setText(data.getCreate_time());
            }
        };
    }
}
