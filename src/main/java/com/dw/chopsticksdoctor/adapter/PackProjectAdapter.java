/*
 * One adapter class serves both project lists, and the constructor's flag fixes which controls a
 * row shows. Count buttons and the cancel button change the bound PackageProjetBean directly,
 * rebind the list and report through OnHandlerListener.
 */
package com.dw.chopsticksdoctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.PackageProjetBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

/**
 * Service projects of a free combination package. The source list (selected == false) shows a
 * tick on the projects already taken; the selected list lets the user change each project's count
 * (item_limit_use, at least 1) and remove a project.
 */
public class PackProjectAdapter extends EasyRecyclerAdapter<PackageProjetBean> {

    /**
     * Callbacks come only from rows of an adapter built with selected true, because only those
     * rows show the count and cancel controls.
     */
    public interface OnHandlerListener {
        /** A count changed or a project was removed: the total is to be worked out again. */
        void onModifyPrice();

        /** The project was removed from the selected list. */
        void onCancel(PackageProjetBean item);
    }

    /**
     * Fixed per adapter, so the holder reads it once in its constructor and never again.
     */
    private final boolean selected;
    /**
     * May stay null: every callback is checked before it is called.
     */
    private OnHandlerListener onHandlerListener;

    public PackProjectAdapter(Context context, boolean selected) {
        super(context);
        this.selected = selected;
    }

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<PackageProjetBean> {
        private final ImageView ivChoose;
        private final TextView tvName, tvPrice, tvCount;
        private PackageProjetBean item;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_pack_project);
            ivChoose = itemView.findViewById(R.id.item_packProject_iv_choose);
            tvName = itemView.findViewById(R.id.item_packProject_tv_name);
            tvPrice = itemView.findViewById(R.id.item_packProject_tv_price);
            tvCount = itemView.findViewById(R.id.item_packProject_tv_count);
            // The tick and the count bar show exclusively of each other. The choice is made once
            // per holder because selected never changes.
            ivChoose.setVisibility(selected ? View.GONE : View.VISIBLE);
            itemView.findViewById(R.id.item_packProject_linear_count).setVisibility(selected ? View.VISIBLE : View.GONE);
            // The listeners are set once and act on the item field, which setData replaces on each
            // bind, so a recycled row changes the bean it currently shows.
            itemView.findViewById(R.id.item_packProject_tv_minus).setOnClickListener(v -> changeCount(-1));
            itemView.findViewById(R.id.item_packProject_tv_plus).setOnClickListener(v -> changeCount(1));
            itemView.findViewById(R.id.item_packProject_tv_cancel).setOnClickListener(v -> cancel());
        }

        @Override
        public void setData(PackageProjetBean data) {
            item = data;
            tvName.setText(data.getItem_name());
            // unit_price is formatted with %s, so a price of 30 shows as "￥30/次" and a null price
            // shows as "￥null/次".
            tvPrice.setText(String.format("￥%s/次", data.getUnit_price()));
            tvCount.setText(String.valueOf(data.getItem_limit_use()));
            // The tick mirrors the bean's choose flag; this adapter never sets that flag itself.
            ivChoose.setImageResource(data.isChoose() ? R.mipmap.ic_choose_selected : R.mipmap.ic_choose_normal);
        }

        private void changeCount(int change) {
            // A count of 1 with change -1 gives 0, which is below 1, so the method returns without
            // any rebind or callback.
            if (item.getItem_limit_use() + change < 1) {
                return;
            }
            // The bean is changed in place, so any other list holding the same object sees the new
            // count.
            item.setItem_limit_use(item.getItem_limit_use() + change);
            // The whole list is rebound to show the new count, not just this row.
            notifyDataSetChanged();
            if (onHandlerListener != null) {
                onHandlerListener.onModifyPrice();
            }
        }

        private void cancel() {
            // The position is looked up from the bean, not from the holder, before the row is
            // removed.
            remove(PackProjectAdapter.this.getPosition(item));
            if (onHandlerListener != null) {
                // The removal above happens even without a listener. With one, onCancel comes
                // before onModifyPrice.
                onHandlerListener.onCancel(item);
                onHandlerListener.onModifyPrice();
            }
        }
    }
}
