/*
 * Backs an adapter view of picked image files capped at maxNum, with one trailing add tile while
 * there is room. addAll, add, remove and clear each call notifyDataSetChanged so the view redraws.
 * getView has the holder show either a file thumbnail or the add tile, depending on position. Taps
 * on a thumbnail, its remove icon or the add tile go to the listener from setOnHandleListener, if
 * one is set.
 */
package com.dw.chopsticksdoctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopsticksdoctor.R;
import com.loper7.base.utils.img.ImageLoadTool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageChooseAdapter extends BaseAdapter {
    private List<File> list = new ArrayList<>();
    private int maxNum = 1;
    private Context context;
    private OnHandleListener onHandleListener;

    public ImageChooseAdapter(Context context, int maxNum) {
        this.context = context;
        this.maxNum = maxNum;
    }

    /**
     * 添加一个数组的数据
     */
    public void addAll(List<File> list) {
        // maxNum is not checked here; getSurplus tells callers how many more files fit.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void add(File file) {
        this.list.add(file);
        notifyDataSetChanged();
    }

    /**
     * 获取泛型类型数据
     */
    public List<File> getAllData() {
        return list;
    }

    public void remove(int position) {
        // An out-of-range position is ignored, but the view is still refreshed.
        if (this.list.size() > position) {
            this.list.remove(position);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        this.list.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the free slots and never goes negative. With maxNum 3, two files give 1 and four
     * files give 0.
     */
    public int getSurplus(){
        if (maxNum - list.size() > 0){
            return maxNum - list.size();
        }
        return 0;
    }

    @Override
    public int getCount() {
        if (list == null) {
            return 0;
        } else {
            // The extra row is the add tile. With maxNum 3, two files give 3 rows, the last being
            // the tile; three files give 3 rows and no tile.
            if (list.size() < maxNum) {
                return list.size() + 1;
            } else {
                return list.size();
            }
        }
    }

    /**
     * Unlike getCount, this leaves out the add tile.
     */
    public int getDataCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // The add tile's position has no file behind it, so it yields null.
        return position < list.size() && list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view carries its holder in its tag, so inflation and view lookup happen only
        // for new views.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_image_choose, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.setData(position);
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.itemImage_image)
        ImageView image;
        @BindView(R.id.itemImage_remove)
        ImageView imageRemove;
        @BindView(R.id.itemImage_image_add)
        ImageView add;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        private void setData(final int position) {
            // Positions inside the list show a file; the one position past the end is the add
            // tile.
            if (position < list.size()) {
                ImageLoadTool.picassoLoadFile(context, image, list.get(position), R.drawable.ic_default_icon);
                add.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                imageRemove.setVisibility(View.VISIBLE);
            } else {
                add.setVisibility(View.VISIBLE);
                image.setVisibility(View.GONE);
                // On the add tile, the remove icon stays INVISIBLE and keeps its space, while the
                // image is GONE.
                imageRemove.setVisibility(View.INVISIBLE);
            }
            // Listeners are set again on every bind because each captures this call's position.
            // Otherwise a recycled view would report its old position.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandleListener != null) {
                        onHandleListener.onClick(position);
                    }
                }
            });
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandleListener != null) {
                        onHandleListener.onAdd();
                    }
                }
            });
            imageRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandleListener != null) {
                        onHandleListener.onRemove(position);
                    }
                }
            });
        }
    }

    public void setOnHandleListener(OnHandleListener onHandleListener) {
        this.onHandleListener = onHandleListener;
    }

    public interface OnHandleListener {
        void onAdd();

        void onRemove(int position);

        void onClick(int position);
    }
}
