/*
 * Renders account money records as rows in a paged RecyclerView list, one RecordViewHolder per
 * row. bind shows the remark, time and balance as given. It formats the amount with a sign and a
 * color chosen by whether the record is income.
 */
package com.nc.homesecondary.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.core.bean.AccountRecordBean;
import com.nc.homesecondary.R;

import tzy.base.BasePageAdapter;

public class MoneyDetailsAdapter extends BasePageAdapter<AccountRecordBean.DataBean.RecordBean, MoneyDetailsAdapter.RecordViewHolder> {

    @Override
    public void onBindViewHolder(RecordViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordViewHolder(parent);
    }

    class RecordViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameView, timeView, earningsView, balanceView;

        RecordViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_money_record, parent, false));
        }

        RecordViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.name);
            timeView = (TextView) view.findViewById(R.id.time);
            earningsView = (TextView) view.findViewById(R.id.earnings);
            balanceView = (TextView) view.findViewById(R.id.balance);
        }

        void bind(AccountRecordBean.DataBean.RecordBean recordBean) {
            nameView.setText(recordBean.remark);
            // createtime is displayed as received, with no date formatting.
            timeView.setText(recordBean.createtime);
            // Income gets a "+" prefix and color 0xFFCB8172; every other record gets a "-" prefix
            // and 0xFF62A259. Both branches set the color as well as the text, so a recycled row
            // never keeps the other branch's color.
            if (recordBean.isIncome()) {
                earningsView.setTextColor(0xFFCB8172);
                earningsView.setText("+" + recordBean.money);
            } else {
                earningsView.setTextColor(0xFF62A259);
                earningsView.setText("-" + recordBean.money);
            }
            balanceView.setText(recordBean.balance);
        }

        @Override
        public void onClick(View v) {

        }
    }

}
