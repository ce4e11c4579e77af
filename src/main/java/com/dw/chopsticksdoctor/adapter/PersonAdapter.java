/*
 * Lists PersonBean people in swipeable rows and lets the caller either act on single rows or pick
 * several. The two constructor ints steer setData: listtype 0 shows sign-time or organisation text
 * and the first-check control, while any other listtype shows a selection icon driven by each
 * bean's choose flag. Clicks go through one holder method to an optional OnHandlerListener, with
 * the row's data position. selectAll, isSelectAll and chooseDatas set or read those choose flags
 * across all loaded items.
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
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.bean.PersonBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.CircleImageView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class PersonAdapter extends EasyRecyclerAdapter<PersonBean> {
    /**
     * Fixed at construction; 0 selects the action layout of a row, and any other value selects the
     * selection layout.
     */
    private int listtype;
    /**
     * Read only when listtype is 0; values 1 and 2 have their own branches, and every other value
     * falls into the final else.
     */
    private int crowd;
    /**
     * May stay null; every click path checks it and does nothing without it.
     */
    private OnHandlerListener onHandlerListener;

    public PersonAdapter(Context context, int listtype, int crowd) {
        super(context);
        this.listtype = listtype;
        this.crowd = crowd;
    }

    /**
     * viewType is ignored; all rows share one holder.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceivingAddressViewHolder(parent);
    }

    class ReceivingAddressViewHolder extends BaseViewHolder<PersonBean> {
        @BindView(R.id.item_hospitalDoctor_head)
        CircleImageView head;
        @BindView(R.id.item_hospitalDoctor_name)
        TextView name;
        @BindView(R.id.item_hospitalDoctor_iv_choose)
        ImageView ivChoose;
        @BindView(R.id.item_hospitalDoctor_tv_firstCheck)
        TextView tvFirstCheck;
        @BindView(R.id.item_hospitalDoctor_simpleInfo)
        TextView simpleInfo;
        @BindView(R.id.item_hospitalDoctor_signTime)
        TextView signTime;
        @BindView(R.id.item_hospitalDoctor_liveAddress)
        TextView liveAddress;
        @BindView(R.id.swipeLayout)
        SwipeMenuLayout swipeMenuLayout;
        @BindView(R.id.ll_content)
        LinearLayout linearLayout;

        public ReceivingAddressViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_push_people);
            ButterKnife.bind(this, itemView);
        }

        /**
         * data must be non-null, since its getters are called at once.
         */
        @Override
        public void setData(PersonBean data) {
            super.setData(data);
            // An empty or null URL sets the default head directly instead of starting a load.
            if (!TextUtils.isEmpty(data.getImgurl())) {
                ImageLoadTool.picassoLoad(getContext(), head, data.getImgurl(), R.mipmap.ic_default_head);
            } else {
                head.setImageResource(R.mipmap.ic_default_head);
            }
            name.setText(data.getName());
            // For example, sex "2", age 45 and a phone number give the sex label, four spaces, 45,
            // four spaces and the number; an unknown sex code gives an empty label, so the text
            // starts with spaces.
            simpleInfo.setText(getGenderName(data.getSex()) + "    " + data.getAge() + "    " + data.getPhone());
            liveAddress.setText("现住址：" + data.getPerson_live_address());
            if (listtype == 0) {
                ivChoose.setVisibility(View.GONE);
                // Only crowd 1 turns on the left swipe menu here.
                if (crowd == 1){
                    swipeMenuLayout.setIos(true)
                            .setLeftSwipe(true)
                            .setSwipeEnable(true);
                    if (TextUtils.isEmpty(data.getOrgname())){
                        signTime.setText("管理机构：" + "无");
                    }else {
                        signTime.setText("管理机构：" + data.getOrgname());
                    }
                    tvFirstCheck.setVisibility(View.GONE);
                }else if (crowd == 2){
                    signTime.setText("签约时间：" + data.getSigntime());
                    // The first-check control shows only when the current user's functions allow
                    // it. isfirstcheck "1" gives the orange re-check style, and any other value,
                    // null included, gives the accent-coloured first-check style.
                    if (!UserManager.getInstance().getFunction().isCanSignFirstCheck()) {
                        tvFirstCheck.setVisibility(View.GONE);
                    } else {
                        tvFirstCheck.setVisibility(View.VISIBLE);
                        if (TextUtils.equals("1", data.getIsfirstcheck())) {
                            tvFirstCheck.setBackgroundResource(R.drawable.shape_btn_orange_hollow);
                            tvFirstCheck.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextOrange));
                            tvFirstCheck.setText("签约复检");
                        } else {
                            tvFirstCheck.setBackgroundResource(R.drawable.shape_btn_accent_hollow);
                            tvFirstCheck.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                            tvFirstCheck.setText("签约首检");
                        }
                    }
                }else {
                    if (TextUtils.isEmpty(data.getOrgname())){
                        signTime.setText("管理机构：" + "无");
                    }else {
                        signTime.setText("管理机构：" + data.getOrgname());
                    }
                    tvFirstCheck.setVisibility(View.GONE);
                }
            } else {
                // Selection mode shows the icon that matches the bean's choose flag and writes the
                // organisation name as it is, with no placeholder when it is empty.
                ivChoose.setVisibility(View.VISIBLE);
                ivChoose.setImageResource(data.isChoose() ? R.mipmap.ic_choose_selected : R.mipmap.ic_choose_normal);
                signTime.setText("管理机构:" + data.getOrgname());
            }
        }

        /**
         * One handler serves four ids; each tap is matched by view id to one listener callback.
         */
        @OnClick({R.id.ll_content,R.id.btn_sign, R.id.item_hospitalDoctor_tv_firstCheck, R.id.btn_chat})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.btn_chat:
                    if (onHandlerListener != null) {
                        // getDataPosition gives the index in the data list, which is what every
                        // listener method takes.
                        onHandlerListener.onChat(getDataPosition());
                    }
                    break;
                case R.id.item_hospitalDoctor_tv_firstCheck:
                    if (onHandlerListener != null) {
                        onHandlerListener.onFirstCheck(getDataPosition());
                    }
                    break;
                case R.id.btn_sign:
                    if (onHandlerListener != null) {
                        onHandlerListener.onFastSign(getDataPosition());
                    }
                    break;
                case R.id.ll_content:
                    if (onHandlerListener != null) {
                        onHandlerListener.onContentClick(getDataPosition());
                    }
                    break;
            }
        }
    }

    /**
     * Maps "0", "1" and "2" to fixed labels and any other code to an empty string; gender must not
     * be null, because a switch on a null String throws NullPointerException.
     */
    public static String getGenderName(String gender) {
        String genderName = "";
        switch (gender) {
            case "0":
                genderName = "未知";
                break;
            case "1":
                genderName = "男";
                break;
            case "2":
                genderName = "女";
                break;
        }
        return genderName;
    }

    /**
     * Sets every loaded item's flag, then refreshes all rows so the choose icons redraw.
     */
    public void selectAll(boolean b) {
        for (PersonBean dataBean : getAllData()) {
            dataBean.setChoose(b);
        }
        notifyDataSetChanged();
    }

    /**
     * Null or empty data counts as not all selected; otherwise the loop stops at the first
     * unchosen item, so true means every item is chosen.
     */
    public boolean isSelectAll() {
        if (getAllData() != null && getAllData().size() > 0) {
            for (PersonBean bean : getAllData()) {
                if (!bean.isChoose()) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns a new list of the chosen items in list order, empty when nothing is chosen.
     */
    public List<PersonBean> chooseDatas() {
        List<PersonBean> dataBeans = new ArrayList<>();
        for (PersonBean dataBean : getAllData()) {
            if (dataBean.isChoose()) {
                dataBeans.add(dataBean);
            }
        }
        return dataBeans;
    }

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    /**
     * Each callback receives the data position of the row whose view was clicked.
     */
    public interface OnHandlerListener {
        void onContentClick(int position);

        void onChat(int position);

        void onFirstCheck(int position);

        void onFastSign(int position);
    }
}
