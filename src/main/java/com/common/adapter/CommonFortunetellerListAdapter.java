/*
 * Binds service-list entries to fortuneteller cards: circular avatar, name, prices, tag and
 * discount labels, intro, and three highlighted counts. Each holder styles its two label layouts
 * once at creation and is its own click listener, reporting its current adapter position to
 * onItemClickListener. Holders are recycled, so binding resets every price view in both branches;
 * otherwise strike-through, size or color from a previous item would stay.
 */
package com.common.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.R;
import com.common.utils.ImageLoader;
import com.common.utils.SpannableUtils;
import com.common.widget.LabelLayout;
import com.core.bean.ServiceListBean;

import tzy.base.BasePageAdapter;

public class CommonFortunetellerListAdapter extends BasePageAdapter<ServiceListBean.DataBean,CommonFortunetellerListAdapter.FortunetellerViewHolder> {
    @Override
    public CommonFortunetellerListAdapter.FortunetellerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommonFortunetellerListAdapter.FortunetellerViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(CommonFortunetellerListAdapter.FortunetellerViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    class FortunetellerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView avatar;
        TextView nameText;
        TextView originalPriceText;
        TextView discountTitleText;
        TextView discountPriceText;
        LabelLayout tagLayout;
        LabelLayout discountLayout;
        TextView answerCountText;
        TextView focusCountText;
        TextView commentCountText;
        TextView introText;

        FortunetellerViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_fortuneteller_list, parent, false));
        }

        FortunetellerViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.imgHead);
            nameText = (TextView) itemView.findViewById(R.id.tvName);
            originalPriceText = (TextView) itemView.findViewById(R.id.tvOriginalPrice);
            discountPriceText = (TextView) itemView.findViewById(R.id.tvDiscountPrice);
            discountTitleText = (TextView) itemView.findViewById(R.id.titleDiscountPrice);
            tagLayout = (LabelLayout) itemView.findViewById(R.id.labelLayout);
            // Label styling is fixed here per holder, so bind only has to pass the texts.
            tagLayout.setItemBackgrounds(new int[]{R.drawable.shape_fortuneteller_list_tag0, R.drawable.shape_fortuneteller_list_tag1});
            tagLayout.setItemTextColor(0xFFFFFFFF);
            tagLayout.setTextSize(12);

            discountLayout = (LabelLayout) itemView.findViewById(R.id.labelLayout2);
            discountLayout.setItemBackground(R.drawable.shape_item_common_fortuneteller_list_discounts);
            discountLayout.setTextSize(10);
            discountLayout.setItemTextColor(0xFF28CACC);

            answerCountText = (TextView) itemView.findViewById(R.id.tvAnswerNum);
            focusCountText = (TextView) itemView.findViewById(R.id.tvFocusNum);
            commentCountText = (TextView) itemView.findViewById(R.id.tvCommentsNum);

            introText = (TextView) itemView.findViewById(R.id.tvIntro);

            itemView.setOnClickListener(this);
        }

        void bind(ServiceListBean.DataBean t) {
            ImageLoader.loadCircle(itemView.getContext(), avatar, t.headImage, R.mipmap.head_portrait_replace2);
            nameText.setText(t.masterName);

            // A missing price hides the original-price view; the discount branch below still runs
            // on its own.
            if(!TextUtils.isEmpty(t.price)) {
                originalPriceText.setVisibility(View.VISIBLE);
                originalPriceText.setText("¥ "+t.price);
            }else{
                originalPriceText.setVisibility(View.GONE);
            }

            // 没有优惠价时原价按正常价格显示，有优惠价时原价加删除线
            if (TextUtils.isEmpty(t.discountPrice)){
                // Clearing the text as well as hiding it keeps a recycled holder from carrying the
                // previous item's discount.
                discountTitleText.setVisibility(View.GONE);
                discountPriceText.setVisibility(View.GONE);
                discountPriceText.setText(null);
                originalPriceText.setTextSize(20);
                originalPriceText.setTextColor(Color.parseColor("#CB8172"));
                // The flag is removed with AND-NOT on the current paint flags, so any other paint
                // flags are kept.
                originalPriceText.getPaint().setFlags(originalPriceText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }else{
                discountTitleText.setVisibility(View.VISIBLE);
                discountPriceText.setVisibility(View.VISIBLE);
                // formatPrice can return an empty string, which leaves the discount views visible
                // but blank.
                discountPriceText.setText(formatPrice(t.discountPrice));

                originalPriceText.setTextSize(12);
                originalPriceText.setTextColor(Color.parseColor("#CBBDB4"));
                // The original price shrinks to 12 and gets a strike-through next to the discount
                // price.
                originalPriceText.getPaint().setFlags(originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            // Tags arrive as one comma-separated string.
            tagLayout.setTextSplit(t.tag,",");
//            设置个过滤判断折扣标签直接显示在ui上的个数
            String[] labels = t.labels != null ? t.labels : new String[0];
            discountLayout.setTextsWithMaxLines(labels, 4);


            introText.setText(t.intro);

            bindCount(answerCountText, String.valueOf(t.answersNum + t.quicklynum), " 解答");
            bindCount(focusCountText, String.valueOf(t.focusNum), " 关注");
            bindCount(commentCountText, String.valueOf(t.evaluationNum), " 评价");
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, so it can be NO_POSITION if the item was removed
            // but the view not yet detached.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(itemView, CommonFortunetellerListAdapter.this, getAdapterPosition());
            }
        }
    }

    private static void bindCount(TextView textView, String count, String append) {
        // All three counters go through this helper, so they share the highlight color 0xFF18BDEC.
        SpannableUtils.setFirstPartColor(textView, count, append, 0xFF18BDEC);
    }

    /**
     * Returns an empty string for empty or non-numeric input and ¥0 for any negative value;
     * otherwise it prefixes the input, unchanged, with ¥. For example, -5 gives ¥0, 12.50 gives
     * ¥12.50, and abc prints the stack trace and gives an empty string.
     */
    private String formatPrice(String price){
        if (TextUtils.isEmpty(price)){
            return "";
        }

        try {
            if (Double.parseDouble(price) < 0){
                return "¥0";
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "";
        }

        return "¥"+price;
    }

}
