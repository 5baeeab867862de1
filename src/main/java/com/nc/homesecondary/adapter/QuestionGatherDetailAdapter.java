/*
 * Builds one scrolling list from up to five sections in fixed order: a header, a hot-question row,
 * a feedback title, the paged feedback items and a trailing empty-state row. Apart from the
 * feedback items, each section is an extra read through getExtra under a fixed key and is shown
 * only when present. getItemCount, getItemViewType, getMergedItem, onBindViewHolder and
 * notifyRangeInserted each recompute the section boundaries from those extras with the same
 * presence tests, so a change to one section rule has to be made in all of them. Hot-question and
 * feedback taps go to one listener interface through separate callbacks.
 */
package com.nc.homesecondary.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.utils.ImageLoader;
import com.common.utils.TimeUtils;
import com.core.bean.QTGatherFeedbackListBean;
import com.core.bean.QTHotQuestionListBean;
import com.core.bean.QTTypeDetailBean;
import com.core.bean.TestBean;
import com.nc.homesecondary.R;

import java.util.List;

import tzy.base.BasePageAdapter;

public class QuestionGatherDetailAdapter extends BasePageAdapter<QTGatherFeedbackListBean.DataBean.ListBean, RecyclerView.ViewHolder> {

    /**
     * Page size the constructor passes to setPageSize.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * View types returned by getItemViewType; TYPE_FEEDBACK_TITLE and TYPE_EMPTY are also the
     * getExtra keys for the title and empty-state extras.
     */
    public static final int TYPE_HEADER      = 0;
    public static final int TYPE_HOT_QUESTION = 1;
    public static final int TYPE_FEEDBACK_TITLE = 2;
    public static final int TYPE_FEEDBACK_ITEM = 3;
    public static final int TYPE_EMPTY = 4;

    /**
     * getExtra keys for the header and hot-question extras; they share values with TYPE_HEADER and
     * TYPE_HOT_QUESTION.
     */
    public static final int TYPE_DEFAULT_HEADER      = 0;
    public static final int TYPE_DEFAULT_HOT_QUESTION = 1;

    /**
     * Patterns that formatDate passes to TimeUtils.reformat.
     */
    private static final String DATE_FORMAT_SHORT = "yyyy.MM.dd";
    private static final String DATE_FORMAT_FULL = "yyyy-MM-dd HH:mm:ss";

    /**
     * Shared by every holder type; each one checks it for null before calling it.
     */
    QuestionGatherClickListener clickListener;

    public QuestionGatherDetailAdapter() {
        setPageSize(PAGE_SIZE);
    }

    public void setOnItemClickListener(QuestionGatherClickListener listener) {
        clickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each case matches one value getItemViewType can return; any other value yields null.
        switch (viewType) {
            case TYPE_HEADER:
                return new HeaderViewHolder(parent);
            case TYPE_HOT_QUESTION:
                return new HotQuestionViewHolder(parent);
            case TYPE_FEEDBACK_TITLE:
                return new TitleViewHolder(parent);
            case TYPE_FEEDBACK_ITEM:
                return new FeedbackViewHolder(parent);
            case TYPE_EMPTY:
                return new EmptyFeedbackViewHolder(parent);
            default:
                return null;
        }
    }

    /**
     * 合并后的Item
     */
    public Object getMergedItem(int position) {
        // Walks the sections in display order, moving index past each one that is present, so each
        // *_END value is the first position after that section.
        int index = 0;

        QTTypeDetailBean headerItem = (QTTypeDetailBean) getExtra(TYPE_DEFAULT_HEADER);
        if (headerItem != null) index++;
        final int HEADER_END = index;

        QTHotQuestionListBean hotQuestionItem = (QTHotQuestionListBean) getExtra(TYPE_DEFAULT_HOT_QUESTION);
        // The hot-question row needs both the extra and its data list to be non-null; an extra
        // whose data is null takes no position.
        if (hotQuestionItem != null && hotQuestionItem.data != null) index++;
        final int HOT_QUESTION_END = index;

        QTGatherFeedbackListBean.DataBean feedbackTitleItem = (QTGatherFeedbackListBean.DataBean) getExtra(TYPE_FEEDBACK_TITLE);
        if (feedbackTitleItem != null) index++;
        final int FEEDBACK_TITLE_END = index;

        // Feedback items start right after the title. With header, hot questions and title present
        // and 5 items, positions 0 to 2 are the extras, 3 to 7 map to items.get(0) to
        // items.get(4), and position 8 or later returns null.
        final int SIZE = items.size();
        final int FEEDBACK_ITEM_START = FEEDBACK_TITLE_END;
        final int FEEDBACK_ITEM_END = SIZE + FEEDBACK_ITEM_START;

        if (position < HEADER_END) {
            return headerItem.data;
        } else if (position < HOT_QUESTION_END) {
            return hotQuestionItem;
        } else if (position < FEEDBACK_TITLE_END) {
            return feedbackTitleItem;
        } else if (position < FEEDBACK_ITEM_END) {
            return items.get(position - FEEDBACK_ITEM_START);
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        // Starts from the base count and adds one for each extra present, using the same tests as
        // getItemViewType; the TYPE_EMPTY extra adds a row that only this count and
        // getItemViewType account for.
        int count = super.getItemCount();

        QTTypeDetailBean headerItem = (QTTypeDetailBean) getExtra(TYPE_DEFAULT_HEADER);
        if (headerItem != null) count++;

        QTHotQuestionListBean hotQuestionItem = (QTHotQuestionListBean) getExtra(TYPE_DEFAULT_HOT_QUESTION);
        if (hotQuestionItem != null && hotQuestionItem.data != null) count++;

        QTGatherFeedbackListBean.DataBean feedbackTitleItem = (QTGatherFeedbackListBean.DataBean) getExtra(TYPE_FEEDBACK_TITLE);
        if (feedbackTitleItem != null) count++;

        // The empty-state extra is only checked for presence; its contents are never read.
        TestBean emptyBean = (TestBean) getExtra(TYPE_EMPTY);
        if (emptyBean != null) count++;

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int index = 0;

        QTTypeDetailBean headerItem = (QTTypeDetailBean) getExtra(TYPE_DEFAULT_HEADER);
        if (headerItem != null) index++;
        final int HEADER_END = index;

        QTHotQuestionListBean hotQuestionItem = (QTHotQuestionListBean) getExtra(TYPE_DEFAULT_HOT_QUESTION);
        if (hotQuestionItem != null && hotQuestionItem.data != null) index++;
        final int HOT_QUESTION_END = index;

        QTGatherFeedbackListBean.DataBean feedbackTitleItem = (QTGatherFeedbackListBean.DataBean) getExtra(TYPE_FEEDBACK_TITLE);
        if (feedbackTitleItem != null) index++;
        final int FEEDBACK_TITLE_END = index;

        final int SIZE = items.size();
        final int FEEDBACK_ITEM_START = FEEDBACK_TITLE_END;
        final int FEEDBACK_ITEM_END = SIZE + FEEDBACK_ITEM_START;

        // Every position past the feedback items is TYPE_EMPTY. With no header, a hot list, no
        // title, no items and an empty extra, HOT_QUESTION_END and FEEDBACK_ITEM_END are both 1,
        // so position 0 is the hot row and position 1 is the empty row.
        if (position < HEADER_END) {
            return TYPE_HEADER;
        } else if (position < HOT_QUESTION_END) {
            return TYPE_HOT_QUESTION;
        } else if (position < FEEDBACK_TITLE_END) {
            return TYPE_FEEDBACK_TITLE;
        } else if (position < FEEDBACK_ITEM_END) {
            return TYPE_FEEDBACK_ITEM;
        } else {
            return TYPE_EMPTY;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headIndex = 0;

        QTTypeDetailBean headerItem = (QTTypeDetailBean) getExtra(TYPE_DEFAULT_HEADER);
        if (headerItem != null) headIndex++;
        final int HEADER_END = headIndex;

        QTHotQuestionListBean hotQuestionItem = (QTHotQuestionListBean) getExtra(TYPE_DEFAULT_HOT_QUESTION);
        if (hotQuestionItem != null && hotQuestionItem.data != null) headIndex++;
        final int HOT_QUESTION_END = headIndex;

        QTGatherFeedbackListBean.DataBean feedbackTitleItem = (QTGatherFeedbackListBean.DataBean) getExtra(TYPE_FEEDBACK_TITLE);
        if (feedbackTitleItem != null) headIndex++;
        final int FEEDBACK_TITLE_END = headIndex;

        final int SIZE = items.size();
        final int FEEDBACK_ITEM_START = FEEDBACK_TITLE_END;
        final int FEEDBACK_ITEM_END = SIZE + FEEDBACK_ITEM_START;

        // Each cast relies on getItemViewType having picked the matching holder for this position;
        // the empty-state row matches no branch and is left unbound.
        if (position < HEADER_END) {
            ((HeaderViewHolder) holder).bind(headerItem.data);
        } else if (position < HOT_QUESTION_END) {
            ((HotQuestionViewHolder) holder).bind(hotQuestionItem);
        } else if (position < FEEDBACK_TITLE_END) {
            ((TitleViewHolder) holder).bind(feedbackTitleItem);
        } else if (position < FEEDBACK_ITEM_END) {
            ((FeedbackViewHolder) holder).bind(items.get(position - FEEDBACK_ITEM_START));
        }
    }

    @Override
    protected void notifyRangeInserted(int startIndex, int count) {
        // Shifts the base index by the number of leading extras so the notified range matches
        // adapter positions. With header, hot list and title present, a page of 20 added at index
        // 20 notifies positions 23 to 42. The empty row is not counted because it sits after the
        // items.
        QTTypeDetailBean headerItem = (QTTypeDetailBean) getExtra(TYPE_DEFAULT_HEADER);
        int headerCount = 0;
        if (headerItem != null) headerCount++;

        QTHotQuestionListBean hotQuestionItem = (QTHotQuestionListBean) getExtra(TYPE_DEFAULT_HOT_QUESTION);
        if (hotQuestionItem != null && hotQuestionItem.data != null) headerCount++;

        QTGatherFeedbackListBean.DataBean feedbackTitleItem = (QTGatherFeedbackListBean.DataBean) getExtra(TYPE_FEEDBACK_TITLE);
        if (feedbackTitleItem != null) headerCount++;
        final int FEEDBACK_TITLE_END = headerCount;

        super.notifyRangeInserted(FEEDBACK_TITLE_END + startIndex, count);
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView title;
        TextView description;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img);
            title = (TextView) itemView.findViewById(R.id.question_title);
            description = (TextView) itemView.findViewById(R.id.question_desc);
        }

        public HeaderViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.include_question_header, parent, false));
        }

        /**
         * Receives the header extra's data field, which onBindViewHolder unwraps before the call.
         */
        public void bind(QTTypeDetailBean.DataBean item) {
            ImageLoader.loadDefault(itemView.getContext(), image, item.image);
            title.setText(item.title);
            description.setText(item.content);
        }
    }

    class HotQuestionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        View itemLayout1;
        View itemLayout2;

        ImageView image1;
        TextView title1;
        ImageView image2;
        TextView title2;

        public HotQuestionViewHolder(View itemView) {
            super(itemView);
            itemLayout1 = itemView.findViewById(R.id.item1);
            image1 = (ImageView) itemLayout1.findViewById(R.id.img);
            title1 = (TextView) itemLayout1.findViewById(R.id.question_title);

            itemLayout2 = itemView.findViewById(R.id.item2);
            image2 = (ImageView) itemLayout2.findViewById(R.id.img);
            title2 = (TextView) itemLayout2.findViewById(R.id.question_title);

            // Both slots share this holder as listener; onClick tells them apart by view id.
            itemLayout1.setOnClickListener(this);
            itemLayout2.setOnClickListener(this);
        }

        public HotQuestionViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.include_hot_question, parent, false));
        }

        /**
         * item.data was checked non-null by onBindViewHolder. With fewer than two entries only the
         * first is shown and the second slot is made INVISIBLE, so it keeps its space. With two or
         * more entries, entries 0 and 1 fill the slots and any later entries are not shown.
         */
        public void bind(QTHotQuestionListBean item) {
            List<QTHotQuestionListBean.DataBean> data = item.data;
            if (data.size() < 2) {
                QTHotQuestionListBean.DataBean bean = data.get(0);
                ImageLoader.loadWithPlaceholder(itemLayout1.getContext(), image1, bean.coverurl, R.mipmap.img_question_default);
                title1.setText(bean.title);
                itemLayout2.setVisibility(View.INVISIBLE);
            } else {
                // Both slots are made visible again because a recycled holder may still have the
                // second slot hidden from an earlier bind.
                itemLayout1.setVisibility(View.VISIBLE);
                itemLayout2.setVisibility(View.VISIBLE);
                QTHotQuestionListBean.DataBean bean = data.get(0);
                ImageLoader.loadWithPlaceholder(itemLayout1.getContext(), image1, bean.coverurl, R.mipmap.img_question_default);
                title1.setText(bean.title);
                bean = data.get(1);
                ImageLoader.loadWithPlaceholder(itemLayout2.getContext(), image2, bean.coverurl, R.mipmap.img_question_default);
                title2.setText(bean.title);
            }
        }

        @Override
        public void onClick(View v) {
            // which is 0 for the first slot and 1 for the second, matching the index into
            // item.data; position is the hot row's adapter position.
            if (v.getId() == R.id.item1) {
                if (null != clickListener) {
                    clickListener.onHotQuestionClick(0, QuestionGatherDetailAdapter.this, getAdapterPosition());
                }
            } else if (v.getId() == R.id.item2) {
                if (null != clickListener) {
                    clickListener.onHotQuestionClick(1, QuestionGatherDetailAdapter.this, getAdapterPosition());
                }
            }
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {

        public TitleViewHolder(View itemView) {
            super(itemView);
        }

        public TitleViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.include_question_feedback_list_title, parent, false));
        }

        /**
         * Nothing is bound; the row shows only what its layout holds.
         */
        public void bind(QTGatherFeedbackListBean.DataBean item) {
        }
    }

    class FeedbackViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView question;
        ImageView headPortrait;
        TextView nickname;
        TextView content;
        TextView checkFeedback;

        public FeedbackViewHolder(View itemView) {
            super(itemView);

            question = (TextView) itemView.findViewById(R.id.question);
            headPortrait = (ImageView) itemView.findViewById(R.id.head_portrait);
            nickname = (TextView) itemView.findViewById(R.id.user_nickname);
            content = (TextView) itemView.findViewById(R.id.feedback_content);
            checkFeedback = (TextView) itemView.findViewById(R.id.check_feedback);
            checkFeedback.setOnClickListener(this);
        }

        public FeedbackViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_feedback_list_gather, parent, false));
        }

        public void bind(QTGatherFeedbackListBean.DataBean.ListBean item) {

            // The question text gets the "提问：" prefix; the other fields are copied as they are.
            question.setText("提问：" + item.QUESTION);
            ImageLoader.loadCircle(itemView.getContext(), headPortrait, item.HEADIMAGE, R.mipmap.default_my_order_head_portrait);
            nickname.setText(item.NICKNAME);
            content.setText(item.CONTENT);
        }

        private String formatDate(String dateString) {
            // An empty or null input gives an empty string without calling TimeUtils.
            return TextUtils.isEmpty(dateString) ? "" : TimeUtils.reformat(DATE_FORMAT_SHORT, DATE_FORMAT_FULL, dateString);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.check_feedback) {
                if (null != clickListener) {
                    // Passes the adapter position, not the index into items, so the listener has
                    // to subtract the leading extras or go through getMergedItem to reach the
                    // feedback entry.
                    clickListener.onFeedbackClick(v, QuestionGatherDetailAdapter.this, getAdapterPosition());
                }
            }
        }
    }

    class EmptyFeedbackViewHolder extends RecyclerView.ViewHolder {

        public EmptyFeedbackViewHolder(View itemView) {
            // No views are looked up or bound; the row shows its layout as it is.
            super(itemView);
        }

        public EmptyFeedbackViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.include_no_feedback, parent, false));
        }
    }

    /**
     * onHotQuestionClick gets the slot index, the adapter and the hot row's position;
     * onFeedbackClick gets the tapped view, the adapter and the feedback row's adapter position.
     */
    public interface QuestionGatherClickListener {
        void onHotQuestionClick(int which, QuestionGatherDetailAdapter adapter, int position);
        void onFeedbackClick(View v, QuestionGatherDetailAdapter adapter, int position);
    }
}
