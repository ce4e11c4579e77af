/*
 * Binds each DynamicsBean.ItemsBean to an item_dynamics row. The holder keeps its views, fills the
 * texts and the avatar, then rebuilds the picture strip from the comma-separated images field.
 */
package com.dw.chopsticksdoctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.DynamicsBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.img.ImageLoadTool;

/**
 * The doctor's dynamics: head, name, time, text, and a line of the pictures it carries.
 */
public class DynamicsAdapter extends EasyRecyclerAdapter<DynamicsBean.ItemsBean> {

    public DynamicsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new DynamicsViewHolder(parent);
    }

    /**
     * The five views are found once, when the holder is created, and reused on every later bind of
     * a recycled row.
     */
    class DynamicsViewHolder extends BaseViewHolder<DynamicsBean.ItemsBean> {
        ImageView head;
        TextView name;
        TextView time;
        TextView content;
        LinearLayout images;

        DynamicsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_dynamics);
            head = itemView.findViewById(R.id.itemDynamics_iv_head);
            name = itemView.findViewById(R.id.itemDynamics_tv_name);
            time = itemView.findViewById(R.id.itemDynamics_tv_time);
            content = itemView.findViewById(R.id.itemDynamics_tv_content);
            images = itemView.findViewById(R.id.itemDynamics_layout_images);
        }

        @Override
        public void setData(DynamicsBean.ItemsBean data) {
            super.setData(data);
            // picassoLoad fills the avatar from img_url, with ic_default_head passed as its
            // default drawable.
            ImageLoadTool.picassoLoad(getContext(), head, data.getImg_url(), R.mipmap.ic_default_head);
            name.setText(data.getDoctor_name());
            time.setText(data.getCreate_time());
            content.setText(data.getContent());
            // A recycled holder still has the previous row's pictures.
            images.removeAllViews();
            // A null or empty images string leaves the strip empty after the clearing above.
            if (!TextUtils.isEmpty(data.getImages())) {
                // The thumbnail side is converted from 72dp once per bind and shared by every
                // picture of the row.
                int size = DisplayUtil.dip2px(getContext(), 72);
                // String.split drops trailing empty strings, so "a.jpg,b.jpg," still gives two
                // thumbnails.
                for (String url : data.getImages().split(",")) {
                    ImageView image = new ImageView(getContext());
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                    // Each thumbnail gets an 8dp right margin. Three pictures therefore take 3 ×
                    // 72 + 3 × 8 = 240dp of width.
                    params.rightMargin = DisplayUtil.dip2px(getContext(), 8);
                    images.addView(image, params);
                    ImageLoadTool.picassoLoad(getContext(), image, url, R.drawable.ic_default_icon);
                }
            }
        }
    }
}
