/*
 * Shows quick test items as rows of an image and a title, creating each holder from its layout and
 * handing it a click listener that holds both the holder and this adapter. The callback set
 * through setOnItemClickListener is stored on the adapter rather than on each row.
 */
package com.nc.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.utils.ImageLoader;
import com.core.bean.QuickCalculateBean;
import com.nc.home.R;

import tzy.base.BasePageAdapter;

public class QuickTestItemAdapter extends BasePageAdapter<QuickCalculateBean.DataBean, QuickTestItemAdapter.QuickTestViewHolder> {
    public interface ItemClickListener {
        void onItemClick(QuickCalculateBean.DataBean item);
    }

    ItemClickListener clickListener;

    public void setOnItemClickListener(ItemClickListener l) {
        this.clickListener = l;
    }

    @Override
    public void onBindViewHolder(QuickTestViewHolder holder, int position) {
        final QuickCalculateBean.DataBean item = getItem(position);
        holder.bind(item);
    }

    @Override
    public QuickTestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuickTestViewHolder(parent);
    }

    /**
     * Inner rather than static so the constructor can pass QuickTestItemAdapter.this to the click
     * listener.
     */
    class QuickTestViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView num;

        QuickTestViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quick_test, parent, false));
        }

        QuickTestViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            // The scale type is set once per holder, since bind only changes the image source.
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            num = (TextView) itemView.findViewById(R.id.num);
            itemView.setOnClickListener(new QuickTestItemClickListener(this, QuickTestItemAdapter.this));
        }

        void bind(QuickCalculateBean.DataBean item) {
            ImageLoader.loadDefault(itemView.getContext(), image, item.image);
            // The item's title goes into the view named num.
            num.setText(item.title);
        }
    }
}
