package com.dw.chopsticksdoctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.nim.session.entity.H1DeviceDataBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

public class NimMessageItemH1DeviceAdapter extends EasyRecyclerAdapter<H1DeviceDataBean.H1Item> {
    public NimMessageItemH1DeviceAdapter(Context context) {
        super(context);
    }

    /**
     * viewType is ignored, so all rows share one holder and one layout.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new NimMessageItemH1DeviceAdapterViewHolder(parent);
    }

    class NimMessageItemH1DeviceAdapterViewHolder extends BaseViewHolder<H1DeviceDataBean.H1Item> {
        @BindView(R.id.nim_message_item_h1device_name)
        TextView tvName;
        @BindView(R.id.nim_message_item_h1device_value)
        TextView tvValue;
        /**
         * Inflates the row layout into parent and binds tvName and tvValue; binding has to follow
         * super so that itemView exists.
         */
        public NimMessageItemH1DeviceAdapterViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_nim_message_item_h1device);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(H1DeviceDataBean.H1Item data) {
            super.setData(data);

            // A null item leaves the row exactly as it was last bound, with no text or visibility
            // reset.
            if (data == null){
                return;
            }

            // Type codes 1 to 10 each map to a fixed label. Any other code hides both the name and
            // the value views, so both are shown again first for a recycled row.
            tvName.setVisibility(View.VISIBLE);
            tvValue.setVisibility(View.VISIBLE);
            // Only the label is chosen here and the value is written once after the switch; for
            // example, type 3 puts the third label into tvName.
            switch (data.getType()) {
                case 1:
                    tvName.setText("空腹血糖");

                    break;
                case 2:

                    tvName.setText("身高");

                    break;
                case 3:

                    tvName.setText("收缩压");

                    break;
                case 4:

                    tvName.setText("舒张压");

                    break;
                case 5:

                    tvName.setText("体温");

                    break;
                case 6:

                    tvName.setText("体重");

                    break;
                case 7:

                    tvName.setText("心电");

                    break;
                case 8:

                    tvName.setText("血氧");

                    break;
                case 9:

                    tvName.setText("腰围");

                    break;
                case 10:

                    tvName.setText("心率");

                    break;
                default:
                    tvName.setVisibility(View.GONE);
                    tvValue.setVisibility(View.GONE);
                    break;
            }

            // Runs for every non-null item, including those whose views the default case has just
            // hidden.
            tvValue.setText(data.getValue());
        }
    }
}
