/*
 * Shows one row per signed agreement in a recycler list. Each row holds the sign number, a
 * colour-coded state, the team, the doctor, the sign date and the validity period. Every time and
 * date value is cut to the text before its first space. Taps on three row buttons go to a single
 * listener set on the adapter. That listener is read when a button is tapped, so it can be set
 * after rows are bound, and taps before it is set do nothing.
 */
package com.dw.chopsticksdoctor.adapter.sign.servicepackage.signed;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.SignInfoListBean;
import com.dw.chopsticksdoctor.utils.OptionsUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

public class AgreementAdapter extends EasyRecyclerAdapter<SignInfoListBean.SignInfoBean> {

    public AgreementAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row gets a holder inflated from the same layout, and the view type is ignored.
        return new AgreementViewHolder(parent);
    }

    class AgreementViewHolder extends BaseViewHolder<SignInfoListBean.SignInfoBean> {
        @BindView(R.id.item_agreement_signNo)
        TextView tvSignNo;
        @BindView(R.id.item_agreement_state)
        TextView tvState;
        @BindView(R.id.item_agreement_signOrg)
        TextView tvSignOrg;
        @BindView(R.id.item_agreement_familyDoctor)
        TextView tvFamilyDoctor;
        @BindView(R.id.item_agreement_signTime)
        TextView tvSignTime;
        @BindView(R.id.item_agreement_signValidityPeriod)
        TextView tvSignValidityPeriod;
        @BindView(R.id.item_agreement_signPackages)
        LinearLayout btnSignPackages;
        @BindView(R.id.item_agreement_seeAgreement)
        LinearLayout btnSeeAgreement;
        @BindView(R.id.item_renewsign)
        LinearLayout renewSignLinearLayout;

        AgreementViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_agreetment);
            // Binding runs after super so that itemView already holds the inflated layout.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(SignInfoListBean.SignInfoBean data) {
            super.setData(data);
            tvSignNo.setText("签约编号："+data.getSignno());
            // recycled rows must not keep the renew button of a previous item
            renewSignLinearLayout.setVisibility(View.GONE);
            // -1, 0, 1 and any state not listed fall through to white, 2 to 5 are orange, and only
            // 20 is red and shows the renew button. For example, state 7 gives white text and no
            // renew button.
            switch (data.getSignstate()){
                case -1:
                case 0:
                case 1:
                default:
                    tvState.setTextColor(ContextCompat.getColor(getContext(),R.color.colorWhite));
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                    tvState.setTextColor(ContextCompat.getColor(getContext(),R.color.colorTextOrange));
                    break;
                case 20:
                    renewSignLinearLayout.setVisibility(View.VISIBLE);
                    tvState.setTextColor(ContextCompat.getColor(getContext(),R.color.colorRedLight));
                    break;
            }
            // The label text is looked up separately from the colour chosen above, so both must be
            // kept in step when states are added.
            tvState.setText(OptionsUtils.getAgreementStateName(data.getSignstate()));
            tvSignOrg.setText(data.getTeam_name());
            tvFamilyDoctor.setText(data.getDoctor_name());

            String signtime = data.getSigntime();
            String signt = "";
            // Keeps only the text before the first space, so "A B" shows as "A", and a value
            // without a space is shown whole.
            int i1 = signtime.indexOf(" ");
            if(i1 != -1)
                signt = signtime.substring(0,i1);
            else
                signt = signtime;
            tvSignTime.setText(signt);

            String begintime = data.getBegintime();
            String begint = "";
            int i2 = begintime.indexOf(" ");
            if(i2 != -1)
                begint = begintime.substring(0,i2);
            else
                begint = begintime;

            String endtime = data.getEndtime();
            String endt = "";
            int i3 = endtime.indexOf(" ");
            if(i3 != -1)
                endt = endtime.substring(0,i3);
            else
                endt = endtime;

            // Both ends are trimmed the same way and joined as "begin - end".
            tvSignValidityPeriod.setText(begint+" - "+endt);

            // Each bind replaces the previous listeners, and the position is read at tap time, so
            // a recycled row reports its current item.
            btnSeeAgreement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onHandleListener!=null)
                        onHandleListener.onSeeAgreement(getDataPosition());
                }
            });
            btnSignPackages.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onHandleListener!=null)
                        onHandleListener.onSignPackages(getDataPosition());
                }
            });
            renewSignLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onHandleListener!=null)
                        onHandleListener.onRenewSign(getDataPosition());
                }
            });
        }
    }

    /**
     * Shared by every holder of this adapter; while it is null, button taps are ignored.
     */
    private OnHandleListener onHandleListener;
    public void setOnHandleListener(OnHandleListener onHandleListener){
        this.onHandleListener = onHandleListener;
    }
    /**
     * One callback for each row button; position is the tapped row's index in the adapter's data.
     */
    public interface OnHandleListener{
        void onSeeAgreement(int position); // 查看协议
        void onSignPackages(int position); // 签约套餐
        void onRenewSign(int position); // 续签
    }
}
