/*
 * A list adapter over package items that owns its own list. add and addAll append to that list,
 * clear empties it, and each one tells the list view to redraw. getView reuses row views through a
 * holder kept in each view's tag. Tapping a row either flips the item's chosen flag and redraws,
 * or calls the listener without a position, depending on canClick.
 */
package com.dw.chopsticksdoctor.adapter.sign.servicepackage.signed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.PackageProjetBean;

import java.util.ArrayList;
import java.util.List;

public class SignedServicePackageSubAdapter extends BaseAdapter {

    private Context context;
    /**
     * Owned by this adapter: addAll copies the given elements in, so later changes to the caller's
     * list do not show here.
     */
    private List<PackageProjetBean> list  = new ArrayList<>();
    private boolean canClick;

    public SignedServicePackageSubAdapter(Context context,boolean canClick) {
        this.context = context;
        this.canClick = canClick;
    }

    public void addAll(List<PackageProjetBean> list) {
        // A null list is ignored and triggers no redraw.
        if (list != null) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void add(PackageProjetBean bean) {
        if (bean != null) {
            list.add(bean);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        this.list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list == null ? null : list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_reservation_service_package_sub, null);
            viewHolder = new ViewHolder(view);
            // The tag keeps the holder, so a recycled view skips the view lookups.
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.setData(list.get(i));

        return view;
    }

    class ViewHolder {
        @BindView(R.id.item_servicePackageSub_parent)
        LinearLayout parent;
        @BindView(R.id.item_servicePackageSub_name)
        TextView name;
        @BindView(R.id.item_servicePackageSub_price)
        TextView price;
        @BindView(R.id.item_servicePackageSub_select)
        ImageView select;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        private void setData(final PackageProjetBean data){
            name.setText(data.getItem_name());
            // Remaining uses are the limit minus the used count, so a limit of 10 with 3 used
            // shows "可使用次数：7次".
            price.setText("可使用次数："+(data.getItem_limit_use()-data.getItem_use_count())+"次");

            // INVISIBLE keeps the mark's space, so the text does not shift when the choice
            // changes.
            select.setVisibility(data.isChoose() ? View.VISIBLE:View.INVISIBLE);

            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(canClick){
                        // The flag is changed on the caller's bean itself, so the choice stays on
                        // that object after the list is cleared.
                        data.setChoose(!data.isChoose());
                        notifyDataSetChanged();
                    }else {
                        // Only reached when canClick is false, so in selection mode item taps
                        // never reach the listener.
                        if(onHandlerListener!=null)
                            onHandlerListener.onClick();
                    }
                }
            });
        }
    }

    private OnHandlerListener onHandlerListener;

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    public interface OnHandlerListener {
        /**
         * No position is passed; the enclosing package row supplies its own.
         */
        void onClick();
    }
}
