/*
 * Shows push messages as rows with a title, a time, an intro, a horizontal strip of up to six
 * people from the message's details, and a "+n" count of the rest. Each holder creates one nested
 * PushPeopleAdapter in its constructor and refills it on every setData. A tap on any head is
 * passed to the outer item click listener with the outer row's data position.
 */
package com.dw.chopsticksdoctor.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.PushMessageBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.adapter.EasyRecyclerAdapter;

public class PushListAdapter extends EasyRecyclerAdapter<PushMessageBean.ItemBean> {
    public PushListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceivingAddressViewHolder(parent);
    }

    class ReceivingAddressViewHolder extends BaseViewHolder<PushMessageBean.ItemBean> {
        @BindView(R.id.itemPush_tv_title)
        TextView tvTitle;
        @BindView(R.id.itemPush_tv_time)
        TextView tvTime;
        @BindView(R.id.itemPush_tv_content)
        TextView tvContent;
        @BindView(R.id.itemPush_recycler_people)
        RecyclerView recyclerPeople;
        @BindView(R.id.itemPush_tv_peopleMore)
        TextView tvPeopleMore;
        /**
         * Created once per holder and reused for every message that holder shows.
         */
        private PushPeopleAdapter adapter;

        public ReceivingAddressViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_push);
            ButterKnife.bind(this, itemView);
            // Set after bind, because recyclerPeople is only assigned by bind.
            recyclerPeople.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerPeople.setAdapter(adapter = new PushPeopleAdapter(getContext()));
        }

        @Override
        public void setData(PushMessageBean.ItemBean data) {
            super.setData(data);

            // Cleared first so a recycled row never keeps heads from the message it showed before.
            adapter.clear();
            tvTitle.setText(data.getTitle());
            tvTime.setText(data.getCreate_time());
            tvContent.setText(data.getMessage_intro());
            // A null details list hides the strip and blanks the counter text; an empty list keeps
            // the strip visible with no heads and hides the counter.
            if (data.getDetails()==null){
                recyclerPeople.setVisibility(View.GONE);
                tvPeopleMore.setText("");
            }else {
                recyclerPeople.setVisibility(View.VISIBLE);
                // Show at most six heads, the rest as a "+n" counter
                if (data.getDetails().size() > 6) {
                    // For example, 9 details add the first 6 heads and show "+3"; exactly 6 take
                    // the else branch with no counter.
                    for (int i = 0; i < 6; i++) {
                        adapter.add(data.getDetails().get(i));
                    }
                    tvPeopleMore.setVisibility(View.VISIBLE);
                    tvPeopleMore.setText("+" + (data.getDetails().size() - 6));
                } else {
                    adapter.addAll(data.getDetails());
                    tvPeopleMore.setVisibility(View.GONE);
                }

                // Set again on each bind, replacing the earlier listener; the tapped head's index
                // is ignored and the outer row's position is reported instead.
                adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int index) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onItemClick(getDataPosition());
                        }
                    }
                });
            }


        }
    }
}
