/*
 * Lays out a quick-test list that mixes questions (the base items) with question-type tiles taken
 * from the extra under key 1. Up to three questions come first, then one tile per type, then the
 * remaining questions, then a bottom row when the extra under key 2 is set. getItemCount,
 * getItemViewType, onBindViewHolder, getItemAt and notifyRangeInserted each repeat this position
 * arithmetic, so they must be changed together. All taps go to one QuestionClickListener.
 */
package com.nc.home.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.utils.DisplayUtils;
import com.common.utils.ImageLoader;
import com.common.utils.NumberFormatter;
import com.common.utils.SpannableUtils;
import com.common.utils.SumUtils;
import com.core.bean.QTQuestionListBean;
import com.core.bean.QTTypeListBean;
import com.nc.home.R;
import com.core.bean.TestBean;

import java.text.DecimalFormat;

import tzy.base.BasePageAdapter;

public class QuickTestAdapter extends BasePageAdapter<QTQuestionListBean.DataBean, RecyclerView.ViewHolder> {
    /**
     * Several constants share values: TYPE_GATHER and TYPE_QUESTION are 1, and TYPE_FOOTER,
     * TYPE_BOTTOM and TYPE_FOOTER_END are 2. The same numbers are used as getExtra keys: key 1
     * holds the QTTypeListBean and key 2 the TestBean.
     */
    public static final int TYPE_GATHER = 1;
    public static final  int TYPE_FOOTER=2;
    public static final int TYPE_BOTTOM = 2;
    public static final int TYPE_SINGLE = 0;
    public static final int TYPE_QUESTION = 1;
    public static final int TYPE_FOOTER_END = 2;
    private static final int MAX_HEAD_COUNT = 3;
    /**
     * Set by bindGather from an ask-question tile and handed out when the bottom row is tapped;
     * both stay null until such a tile has been bound.
     */
    private String askId;
    private String askScope;

    QuestionClickListener clickListener;

    private int getTypeCount() {
        QTTypeListBean types = (QTTypeListBean) getExtra(TYPE_QUESTION);
        if (types != null && types.data != null) {
            return types.data.size();
        }
        return 0;
    }

    /**
     * Number of leading questions placed before the tiles: min(3, items.size()), for example 2
     * with two items and 3 with ten.
     */
    public int getHeadCount() {
        return items == null ? 0 : Math.min(MAX_HEAD_COUNT, items.size());
    }

    /**
     * Only type tiles take one span; questions and the bottom row take two, so in a two-span grid
     * the tiles sit in pairs.
     */
    public int getSpanSize(int position) {
        switch (getItemViewType(position)) {
            case TYPE_SINGLE:
                return 2;
            case TYPE_FOOTER:
                return 2;
            case TYPE_GATHER:
                return 1;
            default:
                return 2;
        }
    }

    @Override
    public int getItemCount() {
        // Example: 5 questions, 4 types and a TestBean give 5 + 4 + 1 = 10 rows.
        QTTypeListBean questionType = (QTTypeListBean) getExtra(TYPE_QUESTION);
        TestBean Footer = (TestBean) getExtra(TYPE_FOOTER);
        int count = super.getItemCount();
        if (questionType != null && questionType.data != null) {
            count += questionType.data.size();
        }
        return Footer == null ? count : count + 1;
    }

    // Layout: first singles (up to MAX_HEAD_COUNT), then the gather types, then the remaining singles, then the bottom item
    @Override
    public int getItemViewType(int position) {
        // Example with 5 questions and 4 types: positions 0–2 are questions, 3–6 are tiles, 7–8
        // are questions 3–4 and 9 is the bottom row. With 2 questions, the tiles take positions
        // 2–5 and the bottom row is at 6.
        QTTypeListBean questionType = (QTTypeListBean) getExtra(TYPE_QUESTION);
        int count = 0;
        if (questionType != null && questionType.data != null) {
            count = questionType.data.size();
        }

        final int headCount = getHeadCount();
        if (position < headCount) {
            return TYPE_SINGLE;
        } else if (position < headCount + count) {
            return TYPE_QUESTION;
        } else if (position < items.size()+count) {
            return TYPE_SINGLE;
        }else return TYPE_BOTTOM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Tail questions are read at position minus the type count. Tiles and the bottom row keep
        // their inflated layout params, and the bottom row binds nothing.
        final int headCount = getHeadCount();
        QTTypeListBean questionType = (QTTypeListBean) getExtra(TYPE_QUESTION);
        int count = 0;
        if (questionType != null && questionType.data != null) {
            count = questionType.data.size();
        }
        // New grid params are built on each bind, so a recycled question row never keeps the
        // margin from its other section: head rows get only a 5 dp bottom margin and tail rows
        // only a 5 dp top margin.
        RecyclerView.MarginLayoutParams lp = new RecyclerView.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        GridLayoutManager.LayoutParams grid = new GridLayoutManager.LayoutParams(lp);

        if (position < headCount) {
            ((SingleViewHolder) holder).bindSingle(items.get(position));
            grid.bottomMargin = DisplayUtils.dpToPx(holder.itemView.getContext(), 5.0F);
            holder.itemView.setLayoutParams(grid);
        } else if (position < headCount + count) {
            ((GatherViewHolder) holder).bindGather(questionType.data.get(position - headCount));
        } else if (position < items.size()+count) {
            ((SingleViewHolder) holder).bindSingle(items.get(position - count));
            grid.topMargin = DisplayUtils.dpToPx(holder.itemView.getContext(), 5.0F);
            holder.itemView.setLayoutParams(grid);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns 0, 1 or 2, so every row maps to one of these three holders.
        switch (viewType) {
            case TYPE_SINGLE:
                return new SingleViewHolder(parent);
            case TYPE_GATHER:
                return new GatherViewHolder(parent);
            case TYPE_FOOTER:
                return new BottomViewHolder(parent);
            default:
                return null;
        }
    }

    /**
     * Uses the same bands to return a question bean, a type bean, or null for the bottom row, so
     * callers must check the result with instanceof.
     */
    public Object getItemAt(int position) {
        final int headCount = getHeadCount();
        QTTypeListBean questionType = (QTTypeListBean) getExtra(TYPE_QUESTION);
        int count = 0;
        if (questionType != null && questionType.data != null) {
            count = questionType.data.size();
        }
        if (position < headCount) {
            return items.get(position);
        } else if (position < headCount + count) {
            return questionType.data.get(position - headCount);
        } else if (position < items.size() + count) {
            return items.get(position - count);
        } else {
            return null;
        }

    }

    class SingleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView avatar;
        private TextView title;
        private TextView content;
        private TextView countText;
        private TextView favorText;

        public SingleViewHolder(View view) {
            super(view);
            avatar = (ImageView) view.findViewById(R.id.head_portrait);
            title = (TextView) view.findViewById(R.id.title);
            content = (TextView) view.findViewById(R.id.content);
            countText = (TextView) view.findViewById(R.id.num);
            favorText = (TextView) view.findViewById(R.id.favor);
            view.setOnClickListener(this);
        }

        public SingleViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quick_test_single, parent, false));
        }

        void bindSingle(QTQuestionListBean.DataBean data) {
            ImageLoader.loadWithDpTransform(itemView.getContext(), avatar, data.coverurl, R.drawable.img_question_default,3);
            title.setText(data.title);
            content.setText(data.content);
            // The tested count is customnum plus realnum, formatted with thousands grouping and
            // followed by the grey suffix.
            String hotString = NumberFormatter.formatThousands(SumUtils.sumLongs(data.customnum, data.realnum));
            SpannableUtils.setSecondPartColor(countText, hotString, "人已测", 0xFF777777);
            DecimalFormat df = new DecimalFormat("#%");
            // The percent is rounded up to two decimals, then "#%" multiplies by 100 with no
            // decimals: "0.951" gives 95.1, ceil 96, 0.96, shown as "96%". A null or non-numeric
            // percent makes parseDouble throw.
            double value = Math.ceil(Double.parseDouble(data.percent) * 100) / 100;
            String favorText = df.format(value);
            SpannableUtils.setSecondPartColor(this.favorText, favorText,"好评",  0xFF777777);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onSingleClick(v, QuickTestAdapter.this, getAdapterPosition(), getHeadCount());
            }
        }
    }

    class GatherViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView icon;
        private int[] iconIds = new int[]{R.mipmap.quick_test_gather_question1, R.mipmap.quick_test_gather_question2, R.mipmap.quick_test_gather_question3, R.mipmap.quick_test_gather_question4};

        public GatherViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.item_bg);
            view.setOnClickListener(this);
        }

        void bindGather(QTTypeListBean.DataBean data) {
            // pos is the tile's index within the type block. Even tiles get 14 dp left and 5 dp
            // right, odd tiles the reverse; the first two get a 12 dp top and the last two a 12 dp
            // bottom. With 4 tiles, tile 0 is L14 T12 R5 B5 and tile 3 is L5 T5 R14 B12.
            int pos = getAdapterPosition() - getHeadCount();
            int vertical = DisplayUtils.dpToPx(itemView.getContext(), 5.0F);
            int whole = DisplayUtils.dpToPx(itemView.getContext(), 14.0F);
            int big =DisplayUtils.dpToPx(itemView.getContext(),12.0F);
            if (pos % 2 == 1) {
                itemView.setPadding(vertical, vertical, whole, vertical);
            } else {
                itemView.setPadding(whole, vertical, vertical, vertical);
            }
            if (pos == 0 || pos == 1) {
                itemView.setPadding(itemView.getPaddingLeft(), big, itemView.getPaddingRight(), vertical);
            }
            if (pos == getTypeCount() - 1 || pos == getTypeCount() - 2) {
                // A tile that is in both the first two and the last two, such as tile 1 of three,
                // keeps its 12 dp top; any other tile in the last two gets its top reset to 5 dp.
                if (pos == 0 || pos == 1) {
                    itemView.setPadding(itemView.getPaddingLeft(), itemView.getPaddingTop(), itemView.getPaddingRight(), big);
                }else
                itemView.setPadding(itemView.getPaddingLeft(), vertical, itemView.getPaddingRight(), big);
            }

            ImageLoader.loadInto(itemView.getContext(), icon, iconIds[pos % iconIds.length]);
            // Each bind of an ask-question tile overwrites these fields, so the bottom row reports
            // the last such tile that was bound.
            if (data.isAskQuestionType()) {
                askId = data.id;
                askScope = data.scope;
            }
        }

        public GatherViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quick_test_gather, parent, false));

        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onGatherClick(v, QuickTestAdapter.this, getAdapterPosition(), getHeadCount());
            }
        }
    }

    class BottomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public BottomViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
        }

        public BottomViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.include_quick_test_bottom, parent, false));
        }

        @Override
        public void onClick(View v) {
            clickListener.onBottomClick(askId, askScope);
        }
    }

    /**
     * Question and tile taps carry the view, the adapter, the adapter position and the head count;
     * bottom taps carry the captured ask id and scope.
     */
    public interface QuestionClickListener {
        void onSingleClick(View view, QuickTestAdapter adapter, int adapterPosition, int headCount);

        void onGatherClick(View view, QuickTestAdapter adapter, int adapterPosition, int headCount);

        void onBottomClick(String askId, String askScope);
    }

    public void setOnItemClickListener(QuestionClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    protected void notifyRangeInserted(int pos, int count) {
        QTTypeListBean questionType = (QTTypeListBean) getExtra(TYPE_QUESTION);
        int typeCount = 0;
        if (questionType != null && questionType.data != null) {
            typeCount = questionType.data.size();
        }
        // Singles that fill the head go in before the gather block; the rest go after it, so their
        // position is shifted by the type count to match the layout.
        int head = Math.min(MAX_HEAD_COUNT, pos + count) - Math.min(MAX_HEAD_COUNT, pos);
        // Example with 4 types, one stored question and 4 inserted at pos 1: head = min(3,5) −
        // min(3,1) = 2, so rows 1–2 are announced, then the other 2 rows at 1 + 2 + 4 = 7. When
        // pos ≥ 3, head is 0 and the whole range lands at pos + typeCount.
        notifyItemRangeInserted(pos, head);
        notifyItemRangeInserted(pos + head + typeCount, count - head);
    }

    public int updatePageCount() {
        return TYPE_BOTTOM;
    }

}
