/*
 * Shows each DicionsBean.CodingBean's coding_name in an item_dicisions row, with
 * EasyRecyclerAdapter keeping the list.
 */
package com.dw.chopsticksdoctor.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.DicionsBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

/**
 * Administrative divisions, one name a row.
 */
public class DicisionsAdapter extends EasyRecyclerAdapter<DicionsBean.CodingBean> {

    public DicisionsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The item_dicisions root is cast straight to TextView, so that layout's root must be a
        // TextView or each bind throws ClassCastException.
        return new BaseViewHolder<DicionsBean.CodingBean>(parent, R.layout.item_dicisions) {
            @Override
            public void setData(DicionsBean.CodingBean data) {
                ((TextView) itemView).setText(data.getCoding_name());
            }
        };
    }
}
