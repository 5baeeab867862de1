/*
 * Shows a master's services as name and price rows, with one row highlighted as selected.
 * setDataWithSelection swaps the chosen service to the front of the list, records its position and
 * then replaces the items. A row click moves the selection and rebinds the old and new rows.
 * selectedPosition is state shared by bind, onClick, getSelectedItem and getSelectedPosition.
 */
package com.nc.fortuneteller.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.utils.CollectionUtil;
import com.core.bean.MasterServiceBean;
import com.nc.fortuneteller.R;

import java.util.List;

import tzy.base.BaseRecyclerAdapter;

public class ServiceAdapter extends BaseRecyclerAdapter<MasterServiceBean.DataBean, RecyclerView.ViewHolder> {

    /**
     * -1 means nothing is selected; it stays -1 until data with at least one item or a click sets
     * it.
     */
    int selectedPosition = -1;

    /**
     * Returns -1 for an empty list and 0 otherwise, swapping the matching item into index 0 of the
     * caller's list. For [A, B, C] with C's ID, the list becomes [C, B, A]. An empty id, or an id
     * that is not found, leaves the order unchanged and still selects row 0.
     */
    private static int moveSelectedToTop(List<MasterServiceBean.DataBean> dataSource, String selectedId) {
        int count = CollectionUtil.sizeOf(dataSource);
        if (count <= 0) return -1;
        if (TextUtils.isEmpty(selectedId)) return 0;
        int index = -1;
        for (int i = 0; i < count; i++) {
            // Calling equals on selectedId means an item with a null ID does not throw; the first
            // match wins.
            if (selectedId.equals(dataSource.get(i).ID)) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            if (index != 0) {
                MasterServiceBean.DataBean selectedItem = dataSource.get(index);
                MasterServiceBean.DataBean topItem = dataSource.get(0);
                dataSource.set(0, selectedItem);
                dataSource.set(index, topItem);
            }
        }
        // the first item is selected, also when the id is not found
        return 0;
    }

    @Override
    public void replaceItems(List<MasterServiceBean.DataBean> source) {
        super.replaceItems(source);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ServiceViewHolder) {
            ((ServiceViewHolder) holder).bind(getItem(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceViewHolder(parent);
    }

    public void setDataWithSelection(List<MasterServiceBean.DataBean> source, String selectedId) {
        // The list is reordered and the selection recorded before the items are replaced, so the
        // first bind already sees row 0 as selected.
        selectedPosition = moveSelectedToTop(source, selectedId);
        replaceItems(source);
    }

    public MasterServiceBean.DataBean getSelectedItem() {
        return getItem(selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    class ServiceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView name;
        TextView price;

        ServiceViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service, parent, false));
        }

        ServiceViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            price = (TextView) itemView.findViewById(R.id.detail);
            itemView.setOnClickListener(this);
        }

        void bind(MasterServiceBean.DataBean item) {
            name.setText(item.NAME);
            price.setText("¥" + item.PRICE);
            // Compares against the holder's current adapter position rather than a passed index.
            // The selected row gets one text colour and a 14sp name; other rows get another colour
            // and a 13sp name.
            if (selectedPosition == getAdapterPosition()) {
                name.setTextColor(0xFFE5644E);
                name.setTextSize(14f);
                price.setTextColor(0xFFE5644E);
            } else {
                name.setTextColor(0xFF666666);
                name.setTextSize(13f);
                price.setTextColor(0xFF666666);
            }
        }

        @Override
        public void onClick(View v) {
            // Both the old and the new row are notified, so the old one drops its highlight and
            // the new one gains it; the previous row is skipped when it is -1.
            int selected = getAdapterPosition();
            int previous = selectedPosition;
            selectedPosition = selected;
            if (previous >= 0) {
                notifyItemChanged(previous);
            }
            notifyItemChanged(selectedPosition);
        }
    }
}
