/*
 * Shows a family's members as list rows and turns row gestures into listener calls that carry the
 * row's data position. Each row shows relation, name, a gender label and a sign-state icon.
 * Tapping the relation label asks to change the relationship, tapping the member block asks to
 * change the member, and a long press on either asks to delete. The listener from
 * setOnHandlerListener is called without a null check, so it must be set before rows can be
 * tapped.
 */
package com.dw.chopsticksdoctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.FamilyBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

public class FamilyMemberAdapter extends EasyRecyclerAdapter<FamilyBean.MemberFamilyBean> {

    private OnHandlerListener onHandlerListener;

    public FamilyMemberAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder and layout; viewType is not read.
        return new FamilyMemberViewHolder(parent);
    }

    class FamilyMemberViewHolder extends BaseViewHolder<FamilyBean.MemberFamilyBean> {

        @BindView(R.id.item_family_tv_relation)
        TextView tvRelation;
        @BindView(R.id.item_family_iv_signState)
        ImageView ivSignState;
        @BindView(R.id.item_family_tv_gender)
        TextView tvGender;
        @BindView(R.id.item_family_tv_name)
        TextView tvName;
        @BindView(R.id.item_family_rl_memberInfo)
        RelativeLayout rlMemberInfo;


        FamilyMemberViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_member);
            // Fills the annotated fields and hooks up the click methods through the binding class
            // for this holder.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(FamilyBean.MemberFamilyBean bean) {
            super.setData(bean);
            tvRelation.setText(bean.getMember_relation());
            tvName.setText(bean.getMember_name());
            // Only the sex code "1" gives the first label. Any other value, including null, gives
            // the second, because TextUtils.equals accepts null.
            tvGender.setText(TextUtils.equals("1", bean.getMember_sex()) ? "男" : "女");
            if (TextUtils.equals(bean.getIs_sign(), "1")) {
                ivSignState.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the icon's space in the layout, so the row does not reflow for
                // unsigned members.
                ivSignState.setVisibility(View.INVISIBLE);
            }
        }

        @OnClick({R.id.item_family_tv_relation, R.id.item_family_rl_memberInfo})
        public void onViewClicked(View view) {
            // The view id picks the action; any other id does nothing.
            switch (view.getId()) {
                case R.id.item_family_tv_relation:
                    onHandlerListener.onModifyRelationship(getDataPosition());
                    break;
                case R.id.item_family_rl_memberInfo:
                    onHandlerListener.onChangeMember(getDataPosition());
                    break;
            }
        }

        @OnLongClick({R.id.item_family_tv_relation, R.id.item_family_rl_memberInfo})
        public boolean onViewLongClicked(View view) {
            // Both views share this handler, so a long press on either one asks to delete.
            // Returning true consumes the press.
            onHandlerListener.onDeleteMember(getDataPosition());
            return true;
        }
    }

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    /**
     * Each method receives the position of the row that was touched.
     */
    public interface OnHandlerListener {
        void onModifyRelationship(int position);

        void onDeleteMember(int position);

        void onChangeMember(int position);
    }
}
