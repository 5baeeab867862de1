/*
 * Single-choice list of payment methods built on the item_pay_type_qtest row layout, with the
 * selected row available through getSelectedPosition. Loading a new list through replaceItems
 * selects the first entry, or none when the list is empty, and each row tap moves the selection.
 * The previously ticked row is re-bound to clear its checkbox while the tapped row ticks its own.
 */
package com.nc.homesecondary.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.utils.CollectionUtil;
import com.common.utils.ImageLoader;
import com.core.bean.PayWayListBean;
import com.nc.homesecondary.R;

import java.util.List;

import tzy.base.BaseRecyclerAdapter;

public class QTPayTypeAdapter extends BaseRecyclerAdapter<PayWayListBean.DataBean, QTPayTypeAdapter.QTPayTypeViewHolder> {

    /**
     * Adapter position of the ticked payment method; -1 means no row is selected.
     */
    private int selectedPosition = -1;

    @Override
    public QTPayTypeAdapter.QTPayTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QTPayTypeAdapter.QTPayTypeViewHolder(parent);
    }

    @Override
    public void replaceItems(List<PayWayListBean.DataBean> payList) {

        // Set before calling super.replaceItems so any binding triggered by the new data reads the
        // fresh selection; two methods give 0, none gives -1.
        if (CollectionUtil.sizeOf(payList) > 0) {
            // 默认选中第一个
            selectedPosition = 0;
        } else {
            selectedPosition = -1;
        }

        super.replaceItems(payList);
    }

    @Override
    public void onBindViewHolder(QTPayTypeAdapter.QTPayTypeViewHolder holder, int position) {
        final PayWayListBean.DataBean item = getItem(position);
        holder.bind(item);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    class QTPayTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView icon;
        TextView name;
        CheckBox checkBox;

        QTPayTypeViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_type_qtest, parent, false));
        }

        QTPayTypeViewHolder(View itemView) {
            super(itemView);

            icon = (ImageView) itemView.findViewById(R.id.item_pay_type_ic);
            name = (TextView) itemView.findViewById(R.id.item_pay_type_name);
            checkBox = (CheckBox) itemView.findViewById(R.id.item_pay_type_select);
            itemView.setOnClickListener(this);
        }

        void bind(PayWayListBean.DataBean item) {
            ImageLoader.loadWithError(itemView.getContext(), item.image, 0, icon);
            name.setText(item.channel);
            // Ticks the box only when this holder's current adapter position equals the selection,
            // which also clears stale ticks on recycled holders.
            checkBox.setChecked(selectedPosition == getAdapterPosition());
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // A tap on the current selection is ignored, so there is no way to deselect from the
            // list.
            if (position != selectedPosition) {
                int previousChecked = selectedPosition;
                selectedPosition = position;

                // Skipped when nothing was selected before, since -1 is not a row that can be
                // refreshed.
                if (previousChecked >= 0) {
                    notifyItemChanged(previousChecked);
                }
                // Ticks this row directly rather than calling notifyItemChanged for it.
                checkBox.setChecked(true);
            }
        }
    }
}
