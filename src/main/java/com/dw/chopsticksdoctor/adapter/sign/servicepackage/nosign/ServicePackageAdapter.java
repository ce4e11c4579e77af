/*
 * Each row holds a SignedServicePackageSubAdapter for its projects and another
 * ServicePackageAdapter for its contained packages, so the list nests to any depth. A tick goes
 * through the static choose method, which updates the package tree in place. Each nested adapter's
 * listener forwards to its parent, so a price change at any depth reaches the outermost
 * OnHandlerListener. getChooseData then reads the ticked top-level packages.
 */
package com.dw.chopsticksdoctor.adapter.sign.servicepackage.nosign;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.adapter.sign.servicepackage.signed.SignedServicePackageSubAdapter;
import com.dw.chopsticksdoctor.bean.OrgAllPackageBean;
import com.dw.chopsticksdoctor.bean.PackageProjetBean;
import com.dw.chopsticksdoctor.bean.request.ServicePackageVerification;
import com.dw.chopsticksdoctor.widget.ListViewForScrollView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Packages to sign, each with a tick, its price and, unfolded, its projects and the packages it
 * contains. Ticking a package ticks (or clears) all its projects, each with its whole count, and
 * its contained packages; with canClick a project can then be ticked on its own.
 */
public class ServicePackageAdapter extends EasyRecyclerAdapter<OrgAllPackageBean.PackagesBean> {

    /**
     * One callback is fired after each tick toggle, whether at this level or in any nested adapter
     * below it.
     */
    public interface OnHandlerListener {
        /** A tick changed: the total of the chosen packages is to be worked out again. */
        void onModifyPrice();
    }

    /**
     * Handed on unchanged to every row's project adapter and nested package adapter.
     */
    private final boolean canClick;
    private OnHandlerListener onHandlerListener;

    public ServicePackageAdapter(Context context, boolean canClick) {
        super(context);
        this.canClick = canClick;
    }

    /** The packages offered to the resident and doctor of the verification: whole packages are ticked. */
    public ServicePackageAdapter(Context context, ServicePackageVerification verification) {
        // Delegates with canClick false, so every adapter nested under it also gets false.
        this(context, false);
    }

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    /** The ticked packages, in list order. */
    public List<OrgAllPackageBean.PackagesBean> getChooseData() {
        // Only this adapter's top-level rows are checked. Contained packages that choose ticked
        // are not added separately.
        List<OrgAllPackageBean.PackagesBean> chosen = new ArrayList<>();
        for (OrgAllPackageBean.PackagesBean bean : getAllData()) {
            if (bean.isChoose()) {
                chosen.add(bean);
            }
        }
        return chosen;
    }

    /**
     * The tick spreads recursively down the tree. Ticking a package whose projects allow 2 and 3
     * uses sets chose_count to 2 and 3, and clearing it sets both to 0. Each contained package
     * gets the same treatment at every depth.
     */
    static void choose(OrgAllPackageBean.PackagesBean bean, boolean choose) {
        bean.setChoose(choose);
        // A null items list or a null contained list is skipped, so a package with neither only
        // has its own flag changed.
        if (bean.getItems() != null) {
            for (PackageProjetBean item : bean.getItems()) {
                item.setChoose(choose);
                item.setChose_count(choose ? item.getItem_limit_use() : 0);
            }
        }
        if (bean.getContains_service_packs() != null) {
            for (OrgAllPackageBean.PackagesBean contained : bean.getContains_service_packs()) {
                choose(contained, choose);
            }
        }
    }

    /**
     * Does nothing when no listener is set, which is the case for an outermost adapter whose
     * caller never registered one.
     */
    private void modifyPrice() {
        if (onHandlerListener != null) {
            onHandlerListener.onModifyPrice();
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<OrgAllPackageBean.PackagesBean> {
        private final ImageView ivChoose, ivMore;
        private final TextView tvName, tvPrice;
        private final View linearSub;
        private final SignedServicePackageSubAdapter subAdapter;
        private final ServicePackageAdapter packageAdapter;
        private OrgAllPackageBean.PackagesBean bean;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_choose_service_package);
            ivChoose = itemView.findViewById(R.id.item_servicePackage_iv_choose);
            ivMore = itemView.findViewById(R.id.item_servicePackage_iv_more);
            tvName = itemView.findViewById(R.id.item_servicePackage_tv_name);
            tvPrice = itemView.findViewById(R.id.item_servicePackage_tv_price);
            linearSub = itemView.findViewById(R.id.ll_sub);
            // Each holder builds its own project adapter once and refills it on every bind.
            subAdapter = new SignedServicePackageSubAdapter(getContext(), canClick);
            ((ListViewForScrollView) itemView.findViewById(R.id.lv_item)).setAdapter(subAdapter);
            RecyclerView rvPackage = itemView.findViewById(R.id.rv_package);
            rvPackage.setLayoutManager(new LinearLayoutManager(getContext()));
            // A nested adapter of this same class lists the contained packages, with the same
            // canClick.
            rvPackage.setAdapter(packageAdapter = new ServicePackageAdapter(getContext(), canClick));
            // The reference is bound to the enclosing adapter, so a tick inside a nested list
            // calls this adapter's modifyPrice. That call forwards upward in turn until it reaches
            // the outermost listener.
            packageAdapter.setOnHandlerListener(ServicePackageAdapter.this::modifyPrice);
            // The package tree is updated first. The rebind then makes setData refill the sub
            // lists from the changed beans, and only after that is the total asked for again.
            ivChoose.setOnClickListener(v -> {
                choose(bean, !bean.isChoose());
                notifyDataSetChanged();
                modifyPrice();
            });
            // The open state lives only in linearSub's visibility, not in the bean.
            View.OnClickListener fold = v -> {
                // Anything other than VISIBLE, such as GONE or INVISIBLE, counts as closed, so a
                // click opens it.
                boolean open = linearSub.getVisibility() != View.VISIBLE;
                linearSub.setVisibility(open ? View.VISIBLE : View.GONE);
                ivMore.setImageResource(open ? R.mipmap.ic_jiantou_down : R.mipmap.ic_right);
            };
            tvName.setOnClickListener(fold);
            ivMore.setOnClickListener(fold);
        }

        @Override
        public void setData(OrgAllPackageBean.PackagesBean data) {
            // The bean is kept so that the tick listener, set once in the constructor, toggles the
            // row currently shown.
            bean = data;
            ivChoose.setImageResource(data.isChoose() ? R.mipmap.ic_choose_selected : R.mipmap.ic_choose_normal);
            tvName.setText(data.getPackage_name());
            // Formatted with %s, so a price of 120 shows as "￥120".
            tvPrice.setText(String.format("￥%s", data.getPrice()));
            // Both child lists are cleared before refilling, so a recycled holder does not keep
            // the previous package's projects or contained packages.
            subAdapter.clear();
            subAdapter.addAll(data.getItems());
            packageAdapter.clear();
            packageAdapter.addAll(data.getContains_service_packs());
        }
    }
}
