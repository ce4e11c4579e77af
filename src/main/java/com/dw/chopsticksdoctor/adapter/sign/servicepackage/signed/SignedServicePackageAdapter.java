/*
 * Shows service packages as collapsible rows. Each row lists its items in a sub-list and its
 * contained packages in a nested instance of this same adapter, so nesting follows the data to any
 * depth. The canClick flag is passed down to every level. Tapping a row's name or icon toggles its
 * expanded content. An item or nested-package tap that reaches a listener is reported as the
 * enclosing row's position, level by level, so the top listener receives a top-level row index.
 */
package com.dw.chopsticksdoctor.adapter.sign.servicepackage.signed;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.OrgAllPackageBean;
import com.dw.chopsticksdoctor.widget.ListViewForScrollView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

/**
 * 已经签约的服务包    最外层Adapter
 */
public class SignedServicePackageAdapter extends EasyRecyclerAdapter<OrgAllPackageBean.PackagesBean> {

    /**
     * When true, item taps toggle the item's chosen mark; when false, they are reported through
     * the listener.
     */
    private boolean canClick;

    public SignedServicePackageAdapter(Context context,boolean canClick) {
        super(context);
        this.canClick = canClick;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<OrgAllPackageBean.PackagesBean> {

        @BindView(R.id.item_servicePackage_tv_name)
        TextView tvName; //名称
        @BindView(R.id.item_servicePackage_iv_more)
        ImageView ivMore; //展开  收起
        @BindView(R.id.lv_item)
        ListViewForScrollView listViewSub; //套餐里的 项目 --子级
        @BindView(R.id.rv_package)
        EasyRecyclerView rvPackage; //套餐里的 套餐  --嵌套
        @BindView(R.id.ll_sub)
        LinearLayout linearLayout; //展开的内容
        SignedServicePackageSubAdapter subAdapter; //项目
        SignedServicePackageAdapter packageAdapter; //嵌套的套餐


        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_reservation_service_package);
            ButterKnife.bind(this,itemView);
            // Each holder creates its two inner adapters once, with the same canClick value, and
            // refills them on every bind.
            subAdapter = new SignedServicePackageSubAdapter(getContext(),canClick);
            listViewSub.setAdapter(subAdapter);
            rvPackage.setLayoutManager(new LinearLayoutManager(getContext()));
            packageAdapter = new SignedServicePackageAdapter(getContext(),canClick);
            rvPackage.setAdapter(packageAdapter);
        }

        @Override
        public void setData(OrgAllPackageBean.PackagesBean data) {
            super.setData(data);

            tvName.setText(data.getPackage_name());
            // A recycled row starts collapsed, whatever the row it showed before was.
            linearLayout.setVisibility(View.GONE);
            // The right-pointing icon marks the collapsed state, and onViewClicked decides by the
            // content's current visibility.
            ivMore.setImageResource(R.mipmap.ic_right);

            //刷新 子级
            subAdapter.clear();
            subAdapter.addAll(data.getItems());

            //刷新 套餐子级
            packageAdapter.clear();
            packageAdapter.addAll(data.getContains_service_packs());

            // An item click, here or in a contained package, reports this outer row's position,
            // not the item's. The listener is read at click time.
            subAdapter.setOnHandlerListener(new SignedServicePackageSubAdapter.OnHandlerListener() {
                @Override
                public void onClick() {
                    if(onHandlerLisener!=null)
                        onHandlerLisener.onClick(getDataPosition());
                }
            });
            packageAdapter.setOnHandlerLisener(new OnHandlerListener() {
                @Override
                public void onClick(int position) {
                    if(onHandlerLisener!=null)
                        onHandlerLisener.onClick(getDataPosition());
                }
            });

        }

        @OnClick({R.id.item_servicePackage_iv_more, R.id.item_servicePackage_tv_name})
        public void onViewClicked(View view) {
            // Both ids share one branch: content that is GONE becomes VISIBLE with the down arrow,
            // and visible content collapses back to the right arrow.
            switch (view.getId()) {
                case R.id.item_servicePackage_iv_more:
                case R.id.item_servicePackage_tv_name:
                    if(linearLayout.getVisibility() == View.VISIBLE){
                        linearLayout.setVisibility(View.GONE);
                        ivMore.setImageResource(R.mipmap.ic_right);
                    }else {
                        linearLayout.setVisibility(View.VISIBLE);
                        ivMore.setImageResource(R.mipmap.ic_jiantou_down);
                    }
                    break;
            }
        }
    }

    /**
     * While this is null, taps that bubble up from items or nested packages are dropped.
     */
    private OnHandlerListener onHandlerLisener;

    public void setOnHandlerLisener(OnHandlerListener onHandlerLisener) {
        this.onHandlerLisener = onHandlerLisener;
    }

    public interface OnHandlerListener{
        /**
         * position is the tapped row's index in this adapter, not the index of the item inside it.
         */
        void onClick(int position);
    }

}
