/*
 * Lists signed service packages. Each row shows the name, price and expiry time, with an
 * expandable section listing the package's sub-items. Each ViewHolder owns its own
 * SignedServicePackageSubAdapter, attached to a nested ListViewForScrollView, and setData refills
 * it from the bean's items. Taps on the name or on the arrow toggle that section through
 * onViewClicked.
 */
package com.dw.chopsticksdoctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.adapter.sign.servicepackage.signed.SignedServicePackageSubAdapter;
import com.dw.chopsticksdoctor.bean.SignInfoBean;
import com.dw.chopsticksdoctor.widget.ListViewForScrollView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

/**
 * 所签约的套餐  适配器
 */
public class SignInfoServicePackageAdapter extends EasyRecyclerAdapter<SignInfoBean.PackagesBean> {


    public SignInfoServicePackageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses item_signinfo_service_package.
        return new ViewHolder(parent);
    }


    class ViewHolder extends BaseViewHolder<SignInfoBean.PackagesBean> {

        @BindView(R.id.item_servicePackage_tv_name)
        TextView tvName;
        @BindView(R.id.item_servicePackage_tv_buyType)
        TextView tvBuyType;
        @BindView(R.id.item_servicePackage_iv_more)
        ImageView ivMore;
        @BindView(R.id.item_servicePackage_listView_sub)
        ListViewForScrollView listViewSub;
        @BindView(R.id.item_servicePackage_tv_price)
        TextView tvPrice;
        @BindView(R.id.item_servicePackage_tv_endTime)
        TextView tvEndTime;
        @BindView(R.id.item_servicePackage_linear_sub)
        LinearLayout linearSub;//子项布局

        /**
         * The sub-adapter is created once per holder in the constructor and reused across binds,
         * so setData has to clear it before adding the next package's items.
         */
        SignedServicePackageSubAdapter subAdapter;


        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_signinfo_service_package);
            ButterKnife.bind(this, itemView);

            // The sub-adapter is attached to the nested list only once, here; later binds change
            // only its contents.
            subAdapter = new SignedServicePackageSubAdapter(getContext(), false);
            listViewSub.setAdapter(subAdapter);
        }

        @Override
        public void setData(SignInfoBean.PackagesBean bean) {
            super.setData(bean);

            tvName.setText(bean.getPackage_name());
            // For example, a price of 199 shows as ￥199. The expiry line puts 到期时间： in front of
            // the raw expiry string.
            tvPrice.setText("￥" + bean.getPrice());
            tvEndTime.setText("到期时间：" + bean.getQgre_expi_time());
            tvBuyType.setVisibility(View.GONE);//隐藏套餐类型


            // Clearing first keeps a recycled holder from showing the previous package's items. A
            // null item list leaves the sub-list empty.
            subAdapter.clear();
            if (bean.getItems() != null){
                subAdapter.addAll(bean.getItems());
            }

        }

        @OnClick({R.id.item_servicePackage_iv_more, R.id.item_servicePackage_tv_name})
        public void onViewClicked(View view) {
            // A tap on the name or on the arrow icon toggles the sub-item list. The arrow shows
            // ic_right when collapsed and ic_jiantou_down when expanded.
            switch (view.getId()) {
                case R.id.item_servicePackage_iv_more :
                case R.id.item_servicePackage_tv_name:
                    //展开或收起子项
                    if (linearSub.getVisibility() == View.VISIBLE){
                        linearSub.setVisibility(View.GONE);
                        ivMore.setImageResource(R.mipmap.ic_right);
                    }else {
                        linearSub.setVisibility(View.VISIBLE);
                        ivMore.setImageResource(R.mipmap.ic_jiantou_down);
                    }
                    break;
            }
        }
    }
}
