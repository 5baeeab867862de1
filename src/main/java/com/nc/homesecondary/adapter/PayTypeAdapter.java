/*
 * Shows the available payment methods as a single-choice list and exposes the chosen row through
 * getSelectedPosition. replaceItems resets the choice to the first row, or to -1 for an empty
 * list, before handing the data to the base class. A row tap moves the choice, re-binds only the
 * row that was checked before and ticks its own checkbox directly.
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

public class PayTypeAdapter extends BaseRecyclerAdapter<PayWayListBean.DataBean, PayTypeAdapter.PayTypeViewHolder> {

    /**
     * Adapter position of the checked row, or -1 when nothing is selected.
     */
    private int selectedPosition = -1;

    @Override
    public PayTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PayTypeViewHolder(parent);
    }

    @Override
    public void replaceItems(List<PayWayListBean.DataBean> payList) {

        // The choice is set before super.replaceItems so rows bound after the swap already see it;
        // for example three methods give 0 and an empty list gives -1.
        if (CollectionUtil.sizeOf(payList) > 0) {
            // 默认选中第一个
            selectedPosition = 0;
        } else {
            selectedPosition = -1;
        }

        super.replaceItems(payList);
    }

    @Override
    public void onBindViewHolder(PayTypeViewHolder holder, int position) {
        final PayWayListBean.DataBean item = getItem(position);
        holder.bind(item);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    class PayTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView icon;
        TextView name;
        CheckBox checkBox;

        PayTypeViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_type, parent, false));
        }

        PayTypeViewHolder(View itemView) {
            super(itemView);

            icon = (ImageView) itemView.findViewById(R.id.item_pay_type_ic);
            name = (TextView) itemView.findViewById(R.id.item_pay_type_name);
            checkBox = (CheckBox) itemView.findViewById(R.id.item_pay_type_select);
            itemView.setOnClickListener(this);
        }

        void bind(PayWayListBean.DataBean item) {
            ImageLoader.loadWithError(itemView.getContext(), item.image, 0, icon);
            name.setText(item.channel);
            // Compares with getAdapterPosition rather than a bind index, so a recycled holder is
            // ticked only when it now sits at the selected row.
            checkBox.setChecked(selectedPosition == getAdapterPosition());
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // Tapping the row that is already selected does nothing, so the user cannot clear the
            // choice.
            if (position != selectedPosition) {
                int previousChecked = selectedPosition;
                selectedPosition = position;

                // Only the old row is re-bound to clear its tick; this row's checkbox is set by
                // hand instead of notifying itself.
                if (previousChecked >= 0) {
                    notifyItemChanged(previousChecked);
                }
                checkBox.setChecked(true);
            }
        }
    }
}
