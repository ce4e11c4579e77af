/*
 * Lists report-analysis tasks. Each row shows the requester's avatar and name, the task status,
 * the price and a title built from the report type. setData fills a row from a ParsingListBean and
 * styles the submit button and the status text by task status. Taps on the whole row and on the
 * submit button go to the single OnHandlerListener set on the adapter, which receives the row's
 * data position. With no listener set, taps do nothing.
 */
package com.dw.chopsticksdoctor.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopsticksdoctor.Constants;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.ReportListBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.CircleImageView;
import com.loper7.base.widget.PriceTextView;

public class ReportAdapter extends EasyRecyclerAdapter<ReportListBean.ParsingListBean> {

    /**
     * This field is read when a tap happens, so a listener set after rows are bound still receives
     * their taps.
     */
    private OnHandlerListener onHandlerListener;

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    public ReportAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceivingAddressViewHolder(parent);
    }

    /**
     * onClick reports a tap on the whole row, and onReportTask reports a tap on the submit button.
     * Both receive the data position, not the adapter position.
     */
    public interface OnHandlerListener {
        void onClick(int position);

        void onReportTask(int position);
    }

    class ReceivingAddressViewHolder extends BaseViewHolder<ReportListBean.ParsingListBean> {

        @BindView(R.id.item_report_iv_head)
        CircleImageView ivHead;
        @BindView(R.id.item_report_tv_userName)
        TextView tvUserName;
        @BindView(R.id.item_report_tv_status)
        TextView tvStatus;
        @BindView(R.id.item_report_tv_price)
        PriceTextView tvPrice;
        @BindView(R.id.item_report_tv_title)
        TextView tvTitle;
        @BindView(R.id.item_report_tv_submit)
        TextView tvSubmit;

        public ReceivingAddressViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_report);
            ButterKnife.bind(this, itemView);

        }

        @Override
        public void setData(ReportListBean.ParsingListBean bean) {
            super.setData(bean);
            if (!TextUtils.isEmpty(bean.getImg_url())) {
                ImageLoadTool.picassoLoad(getContext(), ivHead, bean.getImg_url(), R.mipmap.ic_default_head);
            } else {
                ivHead.setImageResource(R.mipmap.ic_default_head);
            }

            // The price is parsed first, and the ￥ symbol is applied to the result.
            tvPrice.parsePrice(bean.getTask_price()).showSymbol("￥");
            tvUserName.setText(bean.getName());
            // task_status must be a decimal integer string, because Integer.parseInt throws
            // NumberFormatException otherwise. It is parsed again for the switch below.
            tvStatus.setText(Constants.ReportStatus.getStringStatus(Integer.parseInt(bean.getTask_status())));
            // For example, report type 2 gives the title 发起了【门诊报告】解析, and an unrecognised type
            // gives 发起了【未知类型报告】解析.
            tvTitle.setText("发起了【" + formatReportType(bean.getReport_type()) + "】解析");

            // Every branch sets the background, both text colors and clickability, so a recycled
            // row never keeps another task's styling.
            switch (Integer.parseInt(bean.getTask_status())) {
                // Status 0 shows a gray button, with the status text in the accent color.
                case 0:
                    tvSubmit.setBackgroundResource(R.drawable.shape_btn_gary_hollow);
                    tvSubmit.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextGray));
                    tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                    tvSubmit.setClickable(false);
                    break;
                // Status 1 shows an accent-colored button, with the status text in orange.
                case 1:
                    tvSubmit.setBackgroundResource(R.drawable.shape_btn_accent_hollow);
                    tvSubmit.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                    tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextOrange));
                    tvSubmit.setClickable(true);
                    break;
                // Any other status, including negative numbers, grays both the button and the
                // status text.
                default:
                    tvSubmit.setBackgroundResource(R.drawable.shape_btn_gary_hollow);
                    tvSubmit.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextGray));
                    tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextGray));
                    tvSubmit.setClickable(false);
                    break;
            }


            // Listeners are attached again on every bind. getDataPosition is read at tap time, so
            // the position reported matches the row's current data after recycling.
            tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandlerListener != null) {
                        onHandlerListener.onReportTask(getDataPosition());
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandlerListener != null) {
                        onHandlerListener.onClick(getDataPosition());
                    }
                }
            });

        }
    }

    /**
     * Maps the numeric report type to its display name. Only 1, 2 and 3 have names, and any other
     * value, including 0 or a negative number, gets the unknown-type name.
     */
    private String formatReportType(int reportType) {
        String reportTypeName = "";
        switch (reportType) {
            case 1:
                reportTypeName = "化验报告";
                break;
            case 2:
                reportTypeName = "门诊报告";
                break;
            case 3:
                reportTypeName = "检验报告";
                break;
            default:
                reportTypeName = "未知类型报告";
                break;
        }

        return reportTypeName;
    }
}
