/*
 * Lists coupons in a RecyclerView as radio-style rows showing amount, spending condition, validity
 * period and name. selectedPosition keeps at most one row selected, with -1 meaning none.
 * selectCoupon sets the selection from a coupon id. A row click toggles it, redraws the previous
 * row and tells the OnCouponSelectListener about the selection or deselection. Item storage and
 * getItem come from BasePageAdapter.
 */
package com.nc.homesecondary.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.common.utils.DisplayUtils;
import com.common.utils.SpannableUtils;
import com.common.utils.TimeUtils;
import com.core.bean.CouponListBean;
import com.nc.homesecondary.R;

import tzy.base.BasePageAdapter;

public class UsableCouponsAdapter extends BasePageAdapter<CouponListBean.DataBean, UsableCouponsAdapter.CouponViewHolder> {
    /**
     * Patterns for the validity text: the full date for the receive time, month and day only for
     * the end time.
     */
    private static final String DATE_FORMAT = "yyyy.MM.dd";
    private static final String SHORT_DATE_FORMAT = "MM.dd";
    /**
     * Index of the checked coupon, or -1 when none; onBindViewHolder compares each position with
     * it to set the radio button.
     */
    int selectedPosition = -1;
    OnCouponSelectListener selectListener;

    @Override
    public void onBindViewHolder(CouponViewHolder holder, int position) {
        holder.bind(getItem(position), position == selectedPosition);
    }

    /**
     * Selects the first coupon whose id equals the given one and redraws all rows. If none
     * matches, the current selection is kept and nothing is redrawn.
     */
    public void selectCoupon(String id) {
        for (int i = 0, len = getItemCount(); i < len; i++) {
            if (getItem(i).id.equals(id)) {
                selectedPosition = i;
                notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(parent);
    }

    /**
     * Sets the listener that onClick notifies of both selection and deselection.
     */
    public void setOnItemClickListener(OnCouponSelectListener listener) {
        this.selectListener = listener;
    }

    public interface OnCouponSelectListener {
        void onCouponSelected(int position, CouponListBean.DataBean data);

        void onCouponDeselected(int position, CouponListBean.DataBean data);
    }

    class CouponViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView amountText;
        TextView conditionText;
        TextView timeText;
        TextView nameText;
        RadioButton radioButton;

        CouponViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_usable_coupons, parent, false));
        }

        CouponViewHolder(View itemView) {
            super(itemView);
            amountText = itemView.findViewById(R.id.coupons);
            conditionText = itemView.findViewById(R.id.condition);
            timeText = itemView.findViewById(R.id.coupons_time);
            nameText = itemView.findViewById(R.id.coupons_name);
            radioButton = itemView.findViewById(R.id.coupons_select);
            itemView.setOnClickListener(this);
        }

        void bind(CouponListBean.DataBean data, boolean selected) {
            radioButton.setChecked(selected);
            setAmount(amountText, data.iminus);
            // The condition text is the coupon's limit placed between a fixed prefix and suffix.
            conditionText.setText("满" + data.limit + "元可用");
            nameText.setText(data.name);
            // Shows the receive date as year.month.day and the end date as month.day, joined by a
            // dash.
            timeText.setText(TimeUtils.formatParsed(DATE_FORMAT, data.receivetime) + "—" + TimeUtils.formatParsed
                    (SHORT_DATE_FORMAT, data.endtime));
        }

        @Override
        public void onClick(View v) {
            // clicking the selected coupon again deselects it
            int position = getAdapterPosition();
            int oldPosition = selectedPosition;
            // Clicking the checked row clears the selection and unchecks its button in place, with
            // no rebind. The listener gets the old position, which equals this one.
            if (oldPosition == position) {
                selectedPosition = -1;
                radioButton.setChecked(false);
                if (selectListener != null) {
                    selectListener.onCouponDeselected(oldPosition, getItem(position));
                }
            } else {
                selectedPosition = position;
                // Only the previously checked row needs a rebind to uncheck it, since this row's
                // button is set directly. Example: with row 2 checked, clicking row 5 sets
                // selectedPosition to 5, rebinds row 2 and checks row 5.
                if (oldPosition >= 0) {
                    notifyItemChanged(oldPosition);
                }
                radioButton.setChecked(true);
                if (selectListener != null) {
                    selectListener.onCouponSelected(selectedPosition, getItem(position));
                }
            }
        }

        /**
         * An amount that fails to parse is logged, and like an empty one it leaves the text view
         * untouched. Otherwise the currency sign and the whole-number amount go to SpannableUtils
         * with a 40sp size.
         */
        private void setAmount(TextView amountText, String amount) {
            String newAmount = "";
            try {
                newAmount = formatAmount(amount);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(newAmount)) {
                SpannableUtils.setSecondPartSize(amountText, "¥", newAmount,
                        DisplayUtils.sp2px(amountText.getContext(), 40));
            }
        }

        /**
         * The cast to int drops the fraction toward zero: "12.8" becomes "12" and "-3.5" becomes
         * "-3". Values above the int range become 2147483647. Empty or null input gives an empty
         * string, and other non-numeric text throws NumberFormatException.
         */
        private String formatAmount(String amount) throws NumberFormatException {
            return TextUtils.isEmpty(amount) ? "" : String.valueOf((int) Double.parseDouble(amount));
        }

    }
}
