/*
 * Adapter for a list of memo items that shows one of three row layouts, chosen once from the type
 * given to the constructor rather than per item. Each holder fills its views from an ItemsBean in
 * setData and turns clicks into calls on an optional OnHandlerListener. It passes the row's data
 * position, and for some calls the adapter type, so the listener can find the item and tell lists
 * apart. Until setOnHandlerListener is called, clicks do nothing. The holders' view fields are
 * filled by the matching binding classes when ButterKnife.bind runs in each holder constructor.
 */
package com.dw.chopsticksdoctor.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.MemosListBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoadTool;

public class MemosAdapter extends EasyRecyclerAdapter<MemosListBean.ItemsBean> {

    /**
     * Optional; every click path checks it for null first, so an adapter without a listener still
     * shows rows.
     */
    private OnHandlerListener onHandlerListener;

    /**
     * Fixed for the adapter's lifetime. It picks the holder class and is passed back through
     * onClick and onAcceptReservate so one listener can serve several lists.
     */
    private int type = 1;


    public MemosAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    /**
     * viewType is ignored, so all rows share one layout. For example, type 1 gives reservation
     * rows, 2 gives access rows, and 3, 4 or 5 all give prescription rows.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (type) {
            case 1:
                return new ReservationViewHolder(parent);
            case 2:
                return new AccessViewHolder(parent);
            // Any type other than 1 or 2, including 0 or negative values, falls through to the
            // prescription layout.
            default:
                return new PrescriptionViewHolder(parent);


        }
    }

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    /**
     * The parameter shadows the adapter's type field, so this maps the item's reservetype, not the
     * adapter type. Values 1 to 4 get their own label, and anything else gets the default label.
     */
    private String formatType(int type) {
        switch (type) {
            case 1:
                return "预约就诊";
            case 2:
                return "预约上门";
            case 3:
                return "预约专家";
            case 4:
                return "预约服务";


            default:
                return "未知类型";
        }
    }

    /**
     * Every callback identifies the item by its data position, so the receiver looks the item up
     * in the adapter's data rather than being handed the bean.
     */
    public interface OnHandlerListener {//处理监听事件
        void onDisagreeReservate(int position);

        void onAcceptReservate(int type, int position);

        void onCellPerson(int position);

        void onSeePersonHomePage(int position);

        void onWriteAccess(int position);

        void onReturn(int position);

        void onClick(int type, int position);
    }

    /**
     * Row for type 1. Which buttons it shows, and what the blue button does, depend on the item's
     * state.
     */
    class ReservationViewHolder extends BaseViewHolder<MemosListBean.ItemsBean> {
        @BindView(R.id.itemDoctorDesc_iv_head)
        ImageView ivHead;
        @BindView(R.id.itemDoctorDesc_tv_name)
        TextView tvName;
        @BindView(R.id.itemReservation_tv_status)
        TextView tvStatus;
        @BindView(R.id.itemReservation_tv_timeDesc)
        TextView tvTimeDesc;
        @BindView(R.id.itemReservation_tv_time)
        TextView tvTime;
        @BindView(R.id.itemReservation_tv_price)
        TextView tvPrice;
        @BindView(R.id.itemReservation_tv_address)
        TextView tvAddress;
        @BindView(R.id.itemReservation_btn_gary)
        TextView btnGary;
        @BindView(R.id.itemReservation_btn_blue)
        TextView btnBlue;
        @BindView(R.id.itemReservation_tv_type)
        TextView tvType;
        /**
         * Kept so onViewClicked can read the state of the item currently shown when a button is
         * pressed.
         */
        MemosListBean.ItemsBean data;

        /**
         * Binding right after inflation fills the annotated fields and attaches the debouncing
         * listeners before setData can use them.
         */
        public ReservationViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_memos_reservation);
            ButterKnife.bind(this, itemView);
        }


        @Override
        public void setData(MemosListBean.ItemsBean data) {
            super.setData(data);
            this.data = data;
            // An empty or null image URL shows the default head directly. Otherwise the load also
            // gets the default as its placeholder.
            if (!TextUtils.isEmpty(data.getUserimgurl())) {
                ImageLoadTool.picassoLoad(getContext(), ivHead, data.getUserimgurl(), R.mipmap.ic_default_head);
            } else {
                ivHead.setImageResource(R.mipmap.ic_default_head);
            }
            tvName.setText(data.getUsername());
            // A day count of 0 or more is shown in the countdown text, so 3 gives "距离就诊还有 3 天". A
            // negative count shows the expired label instead.
            if (data.getEndday() >= 0) {
                tvTimeDesc.setText("距离就诊还有 " + data.getEndday() + " 天");
            } else {
                tvTimeDesc.setText("已过期");
            }
            tvStatus.setText(data.getStatename());
            tvTime.setText(data.getReservetime());
            tvPrice.setText(data.getTitle());
            tvAddress.setText(data.getRemark());

            tvType.setText(formatType(data.getReservetype()));
            // State 1 shows only the blue contact button, state 0 shows accept and reject, and
            // states 2 to 4 hide both. Any other state changes none of these views, so a recycled
            // row keeps the buttons and colors from its previous item.
            switch (data.getState()) {
                case 1:
                    btnBlue.setVisibility(View.VISIBLE);
                    btnGary.setVisibility(View.GONE);
                    btnBlue.setText("联系居民");
                    tvTimeDesc.setVisibility(View.VISIBLE);
                    tvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextBlack));
                    tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                    break;
                // In state 0 the countdown is hidden and the time is tinted red, even though
                // tvTimeDesc was set above.
                case 0:
                    btnBlue.setVisibility(View.VISIBLE);
                    btnGary.setVisibility(View.VISIBLE);
                    btnBlue.setText("接受预约");
                    btnGary.setText("拒绝申请");
                    tvTimeDesc.setVisibility(View.GONE);
                    tvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextRedLight));
                    tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextOrange));
                    break;
                case 2:
                case 3:
                case 4:
                    btnBlue.setVisibility(View.GONE);
                    btnGary.setVisibility(View.GONE);
                    tvTimeDesc.setVisibility(View.GONE);
                    tvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextBlack));
                    tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextGray));
                    break;

            }
            // A new listener is set on each bind, so the position is read when the click happens
            // and stays right after the row is reused.
            itemView.setOnClickListener(new View.OnClickListener() {//备忘录点击
                @Override
                public void onClick(View v) {
                    if (onHandlerListener != null) {
                        onHandlerListener.onClick(type, getDataPosition());
                    }
                }
            });
            // This replaces the debouncing listener attached at bind time. Both call
            // onSeePersonHomePage, so head clicks behave the same, but from here on they are not
            // debounced.
            ivHead.setOnClickListener(new View.OnClickListener() {//查看他人首页
                @Override
                public void onClick(View v) {
                    if (onHandlerListener != null) {
                        onHandlerListener.onSeePersonHomePage(getDataPosition());
                    }
                }
            });
        }

        /**
         * Receives clicks from the listeners attached at bind time; the head case is reached only
         * until the first setData replaces that listener.
         */
        @OnClick({R.id.itemReservation_btn_gary, R.id.itemReservation_btn_blue, R.id.itemDoctorDesc_iv_head})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.itemReservation_btn_gary://拒绝申请
                    if (onHandlerListener != null) {
                        onHandlerListener.onDisagreeReservate(getDataPosition());
                    }
                    break;
                // Uses the stored item's state so one button serves two actions: 0 accepts and
                // reports the adapter type, and 1 contacts the person. Other states do nothing,
                // and in those states the button is hidden anyway.
                case R.id.itemReservation_btn_blue:
                    switch (this.data.getState()) {
                        case 0:
                            if (onHandlerListener != null) {//接受预约
                                onHandlerListener.onAcceptReservate(type, getDataPosition());

                            }
                            break;
                        case 1:
                            if (onHandlerListener != null) {//联系居民
                                onHandlerListener.onCellPerson(getDataPosition());
                            }
                            break;


                    }

                    break;
                case R.id.itemDoctorDesc_iv_head://查看他人首页
                    if (onHandlerListener != null) {
                        onHandlerListener.onSeePersonHomePage(getDataPosition());
                    }
                    break;
            }
        }
    }

    /**
     * Row for type 2. It shows follow-up status and a write or view button that appears only when
     * the item has a link URL.
     */
    class AccessViewHolder extends BaseViewHolder<MemosListBean.ItemsBean> {
        @BindView(R.id.itemAccess_iv_head)
        ImageView ivHead;
        @BindView(R.id.itemAccess_tv_name)
        TextView tvName;
        @BindView(R.id.itemAccess_tv_status)
        TextView tvStatus;
        @BindView(R.id.itemAccess_tv_type)
        TextView tvType;
        @BindView(R.id.itemAccess_tv_record)
        TextView tvRecord;
        @BindView(R.id.itemAccess_btn_write)
        TextView itemAccessBtnWrite;
        @BindView(R.id.itemAccess_tv_timed)
        TextView tvTimed;
        MemosListBean.ItemsBean data;

        public AccessViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_memos_access);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Visibility and label of the write button are set separately. An item with a link gets
         * the button, and its state picks which of the two labels appears.
         */
        @Override
        public void setData(MemosListBean.ItemsBean data) {
            super.setData(data);
            this.data = data;
            if (TextUtils.isEmpty(data.getLinkurl()) || data.getLinkurl() == null) {
                itemAccessBtnWrite.setVisibility(View.GONE);
            } else {
                itemAccessBtnWrite.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(data.getUserimgurl())) {
                ImageLoadTool.picassoLoad(getContext(), ivHead, data.getUserimgurl(), R.mipmap.ic_default_head);
            } else {
                ivHead.setImageResource(R.mipmap.ic_default_head);
            }
            tvName.setText(data.getUsername());

            // States 0 and 1 both count as pending; every other value, including negatives, is
            // shown as done.
            switch (data.getState()) {
                case 0:
                case 1:
                    tvStatus.setText("待执行");
                    itemAccessBtnWrite.setText("填写随访单");

                    break;
                default:
                    tvStatus.setText("已执行");


                    itemAccessBtnWrite.setText("查看随访记录");
                    break;
            }

            tvType.setText(data.getTitle());
            tvTimed.setVisibility(View.VISIBLE);
            // A day count of 0 or more is shown as the number of days left, so 0 gives "距随访：0天". A
            // negative count shows the adjusted-plan label.
            if (data.getEndday() >= 0) {
                tvTimed.setText("距随访：" + data.getEndday() + "天");
            }else{
                tvTimed.setText("计划已调整");
            }

            tvType.setText(data.getTitle());
            // An empty or null remark shows the no-record text, so a recycled row never keeps the
            // previous item's remark.
            if (TextUtils.isEmpty(data.getRemark())) {
                tvRecord.setText("暂无随访记录");
            } else {
                tvRecord.setText(data.getRemark());
            }

        }

        @OnClick({R.id.itemAccess_iv_head, R.id.itemAccess_btn_write})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.itemAccess_iv_head:
                    if (onHandlerListener != null) {
                        onHandlerListener.onSeePersonHomePage(getDataPosition());
                    }
                    break;
                // The write button reports through onAcceptReservate with the adapter type, which
                // is 2 for this holder. The listener has to tell it apart from a reservation
                // accept by that type.
                case R.id.itemAccess_btn_write:
                    if (onHandlerListener != null) {
                        onHandlerListener.onAcceptReservate(type, getDataPosition());
                    }
                    break;

            }
        }
    }

    /**
     * Row for every adapter type other than 1 and 2. The adapter type, not the item, decides the
     * description text and whether the return link shows.
     */
    class PrescriptionViewHolder extends BaseViewHolder<MemosListBean.ItemsBean> {
        @BindView(R.id.itemPrescription_iv_head)
        ImageView ivHead;
        @BindView(R.id.itemPrescription_tv_name)
        TextView tvName;
        @BindView(R.id.itemPrescription_tv_status)
        TextView tvStatus;
        @BindView(R.id.itemPrescription_tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_return)
        TextView tvReturn;
        @BindView(R.id.ll)
        LinearLayout linearLayout;

        public PrescriptionViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_memos_prescription);
            ButterKnife.bind(this, itemView);
        }


        /**
         * Click listeners are attached here rather than at bind time, so each bind installs fresh
         * ones on the row body and the return link.
         */
        @Override
        public void setData(MemosListBean.ItemsBean data) {
            super.setData(data);
            if (!TextUtils.isEmpty(data.getUserimgurl())) {
                ImageLoadTool.picassoLoad(getContext(), ivHead, data.getUserimgurl(), R.mipmap.ic_default_head);
            } else {
                ivHead.setImageResource(R.mipmap.ic_default_head);
            }
            tvName.setText(data.getUsername());
            tvStatus.setText(data.getStatename());
            // Only types 3, 4 and 5 set a description; other types leave tvDesc as the layout or a
            // previous bind left it.
            switch (type) {
                case 3:
                    tvDesc.setText("申请了处方单");
                    break;
                case 4:
                    // tvReturn is only ever made visible here, never hidden, so for other types
                    // its visibility is whatever the layout declares.
                    tvReturn.setVisibility(View.VISIBLE);
                    tvDesc.setText("发起了签约信息");
                    break;
                case 5:
                    tvDesc.setText("发起了报告解析");
                    break;
            }

            // Tapping the row body reports the adapter type along with the position, as the
            // reservation row's itemView click does.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandlerListener != null) {
                        onHandlerListener.onClick(type, getDataPosition());
                    }
                }
            });
            // The listener is attached for every type, but it can only fire when tvReturn is
            // visible.
            tvReturn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandlerListener != null) {
                        onHandlerListener.onReturn(getDataPosition());
                    }

                }
            });
        }
    }
}
