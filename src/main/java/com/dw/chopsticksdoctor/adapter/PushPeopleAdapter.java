/*
 * Shows a list of doctors, each row with an avatar and a name taken from an ItemBean.
 * OnCreateViewHolder builds one ReceivingAddressViewHolder per row. That holder inflates
 * item_push_people_list and binds its two views. setData then fills the row from each bean.
 */
package com.dw.chopsticksdoctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.PushDetailsBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.CircleImageView;

public class PushPeopleAdapter extends EasyRecyclerAdapter<PushDetailsBean.PushListDoctorsBean.ItemBean> {



    public PushPeopleAdapter(Context context) {
        super(context);

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder and layout.
        return new ReceivingAddressViewHolder(parent);
    }

    class ReceivingAddressViewHolder extends BaseViewHolder<PushDetailsBean.PushListDoctorsBean.ItemBean> {

        @BindView(R.id.item_hospitalDoctor_head)
        CircleImageView head;//头像
        @BindView(com.zlosft.fuyundoctor.R.id.tv_name)
        TextView name;//医生姓名

        public ReceivingAddressViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_push_people_list);
            // Binding has to follow the super call, because it looks up views inside the itemView
            // that the super call sets up.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(PushDetailsBean.PushListDoctorsBean.ItemBean bean) {
            super.setData(bean);
            // The avatar is requested only for a non-empty URL, with ic_default_head as the
            // placeholder; an empty URL shows ic_default_head, so a recycled row drops the last
            // doctor's picture.
            if (!TextUtils.isEmpty(bean.getImg())) {
                ImageLoadTool.picassoLoad(getContext(), head, bean.getImg(), R.mipmap.ic_default_head);
            } else {
                head.setImageResource(R.mipmap.ic_default_head);
            }
            // The name is set on every bind, so a recycled row never keeps the previous doctor's
            // name.
            name.setText(bean.getName());

        }


    }

}
