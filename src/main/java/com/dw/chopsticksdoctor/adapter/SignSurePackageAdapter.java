/*
 * Lists service packages that can be chosen. Each row shows the name, the validity range and the
 * price, plus delete and detail buttons. setData trims both the start and end time to the text
 * before the first space. Button taps go through onViewClicked to the adapter's OnHandlerListener
 * with the row's data position. getChooseData walks all items and returns those whose isChoose
 * flag is set, in list order.
 */
package com.dw.chopsticksdoctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.OrgAllPackageBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SignSurePackageAdapter extends EasyRecyclerAdapter<OrgAllPackageBean.PackagesBean> {


    /**
     * This listener must be set before a delete or detail button is tapped, because onViewClicked
     * calls it directly.
     */
    private OnHandlerListener onHandlerListener;

    public SignSurePackageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<OrgAllPackageBean.PackagesBean> {

        @BindView(R.id.item_signSure_tv_name)
        TextView tvName;//名
        @BindView(R.id.item_signSure_tv_time)
        TextView tvTime;//有效期
        @BindView(R.id.item_signSure_tv_price)
        TextView tvPrice;//价格
        @BindView(R.id.item_signSure_btn_delete)
        TextView btnDelete;//删除
        @BindView(R.id.item_signSure_btn_detail)
        TextView btnDetail;//详情

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_signsure_package);
            ButterKnife.bind(this, itemView);

        }

        @Override
        public void setData(OrgAllPackageBean.PackagesBean bean) {
            super.setData(bean);

            tvName.setText(bean.getPackage_name());

            //只显示生效时间中空格前的日期部分
            String effectiveTimeStr = bean.getAgre_effe_time();
            String effectiveTimeStrFormat = effectiveTimeStr;
            // The start time must not be null, since indexOf is called on it directly. A value
            // like 'YYYY-MM-DD hh:mm:ss' is cut to 'YYYY-MM-DD', and a value with no space is
            // shown whole.
            int index1 = effectiveTimeStr.indexOf(" ");
            if (index1 != -1){
                effectiveTimeStrFormat = effectiveTimeStrFormat.substring(0,index1);
            }

            //只显示到期时间中空格前的日期部分
            String endTimeStr = bean.getQgre_expi_time();
            String endTimeStrFormat = endTimeStr;
            // The expiry time is trimmed the same way and must also be non-null.
            int index2 = endTimeStr.indexOf(" ");
            if (index2 != -1){
                endTimeStrFormat= endTimeStrFormat.substring(0,index2);
            }

            // The text reads as 'start - end', for example 'YYYY-MM-DD - YYYY-MM-DD'.
            tvTime.setText(effectiveTimeStrFormat + " - " + endTimeStrFormat);

            // For example, a price of 300 shows as 300元.
            tvPrice.setText(bean.getPrice() + "元");
        }

        @OnClick({R.id.item_signSure_btn_delete, R.id.item_signSure_btn_detail})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.item_signSure_btn_delete:
                    // getDataPosition is read at tap time, so the listener gets the position of
                    // the data currently shown in this row.
                    onHandlerListener.onClickDelete(getDataPosition());
                    break;
                case R.id.item_signSure_btn_detail:
                    onHandlerListener.onClickDetail(getDataPosition());
                    break;
            }
        }
    }

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    public interface OnHandlerListener {
        void onClickDelete(int position);

        void onClickDetail(int position);
    }

    /**
     * 获取已勾选的数据
     */
    public List<OrgAllPackageBean.PackagesBean> getChooseData() {
        // A new list is built on every call. An empty adapter, or one with no chosen items, gives
        // an empty list.
        List<OrgAllPackageBean.PackagesBean> chooseList = new ArrayList<>();
        List<OrgAllPackageBean.PackagesBean> allData = getAllData();
        for (OrgAllPackageBean.PackagesBean item : allData) {
            if (item.isChoose()) {
                chooseList.add(item);
            }
        }
        return chooseList;
    }
}
