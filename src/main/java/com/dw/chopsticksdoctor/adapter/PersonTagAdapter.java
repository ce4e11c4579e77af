/*
 * Turns a list of LabelBean tags into views for a flow layout, each with a name text and a delete
 * icon. Taps on either are reported by position to an optional OnHandlerListener. add and remove
 * change the list given at construction and then call notifyDataChanged, so the layout can redraw
 * from it.
 */
package com.dw.chopsticksdoctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.PersonInfoBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class PersonTagAdapter extends TagAdapter<PersonInfoBean.LabelBean> {
    private Context context;

    private FlowLayout flowLayout;

    /**
     * The list passed to the constructor; add and remove change it in place.
     */
    private List<PersonInfoBean.LabelBean> datas;

    private PersonTagAdapter.OnHandlerListener onHandlerListener;

    public PersonTagAdapter(Context context, FlowLayout flowLayout, List<PersonInfoBean.LabelBean> mTagDatas) {
        super(mTagDatas);
        this.context = context;
        this.flowLayout = flowLayout;
        this.datas = mTagDatas;
    }

    public void add(PersonInfoBean.LabelBean labelBean) {
        datas.add(labelBean);
        notifyDataChanged();
    }

    /**
     * position must be a valid index, or List.remove throws IndexOutOfBoundsException.
     */
    public void remove(int position) {
        datas.remove(position);
        notifyDataChanged();
    }

    @Override
    public View getView(FlowLayout parent, int position, PersonInfoBean.LabelBean labelBean) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).
                inflate(R.layout.item_tag, flowLayout, false);
        TextView tv = view.findViewById(com.zlosft.fuyundoctor.R.id.tv_name);
        tv.setText(labelBean.getLabel_name());

        ImageView ivDelete = view.findViewById(R.id.iv_delete);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the delete icon does nothing; removal is left to the listener,
                // for example through remove(position).
                if (onHandlerListener != null) {
                    onHandlerListener.onRemove(position);
                }
            }
        });
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onHandlerListener != null) {
                    onHandlerListener.onClick(position);
                }
            }
        });

        return view;
    }

    public void setOnHandlerListener(PersonTagAdapter.OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    public interface OnHandlerListener {
        void onClick(int position);

        void onRemove(int position);
    }
}
