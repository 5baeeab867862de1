/*
 * Builds a question page in one RecyclerView: an optional question header row, an optional row of
 * up to two hot questions, an optional feedback title row, the paged feedback items, and an
 * optional trailing no-feedback row. Each optional row appears only when getExtra returns a value
 * for it. The key is the TYPE_ constant of the same name, so these values serve both as view types
 * and as extra keys. getItemCount, getItemViewType, getItemForPosition, onBindViewHolder and
 * notifyRangeInserted each recount the same leading rows in the same order, and they must stay in
 * step if a row kind is added or moved. Clicks reach QuestionClickListener with adapter positions
 * that include those leading rows.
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
import com.core.bean.QTHotQuestionListBean;
import com.core.bean.QTQuestionDetailBean;
import com.core.bean.QTQuestionFeedbackListBean;
import com.core.bean.TestBean;
import com.nc.homesecondary.R;

import java.util.List;

import tzy.base.BasePageAdapter;

public class QuestionSingleDetailAdapter extends BasePageAdapter<QTQuestionFeedbackListBean.DataBean.ListBean, RecyclerView.ViewHolder> {

    private static final String DATE_FORMAT_DOT = "yyyy.MM.dd";
    private static final String DATE_FORMAT_FULL = "yyyy-MM-dd HH:mm:ss";
    /**
     * Receives hot-question slot clicks and feedback check clicks; while it is null, clicks are
     * ignored.
     */
    QuestionClickListener clickListener;

    public QuestionSingleDetailAdapter() {
        setPageSize(3);// 评论分页大小
    }

    public static final int PAGE_SIZE = 3;
    /**
     * Slot indexes matching the first argument HotQuestionHolder passes to onItemClick: 0 for the
     * first hot entry, 1 for the second.
     */
    public static final int HOT_QUESTION_FIRST = 0;
    public static final int HOT_QUESTION_SECOND = 1;

    /**
     * Used both as view types and as getExtra keys; the numbering follows the order in which the
     * rows appear on screen.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_HOT_QUESTION = 1;
    public static final int TYPE_FEEDBACK_TITLE = 2;
    public static final int TYPE_FEEDBACK_ITEM = 3;
    public static final int TYPE_NO_FEEDBACK = 4;

    public void setClickListener(QuestionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // Each present extra adds one row on top of the base count. The hot row also needs a
        // non-null data list, the same test getItemViewType uses. For example, header, hot list
        // and title present with a base count of 2 gives 5.
        int dataCount = 0;
        int count = super.getItemCount();
        if (getExtra(TYPE_HEADER) != null) {
            dataCount++;
        }

        QTHotQuestionListBean hotQuestions = (QTHotQuestionListBean) getExtra(TYPE_HOT_QUESTION);// 熱門問題
        if (hotQuestions != null && hotQuestions.data != null) {
            dataCount++;
        }

        QTQuestionFeedbackListBean.DataBean feedbackBean = (QTQuestionFeedbackListBean.DataBean) getExtra(TYPE_FEEDBACK_TITLE);//回答頭部和小标题
        if (feedbackBean != null) {
            dataCount++;
        }

        // Only this method counts the no-feedback extra; the other methods treat any position past
        // the feedback items as that row.
        TestBean noFeedback = (TestBean) getExtra(TYPE_NO_FEEDBACK);//暂无吧记录
        if (noFeedback != null) {
            dataCount++;
        }
        return dataCount + count;
    }

    /**
     * Splits positions into ranges by running totals: detailsEnd closes the header row, hotEnd the
     * hot row and headerCount the title row. With all three present and four items, 0 is
     * TYPE_HEADER, 1 TYPE_HOT_QUESTION, 2 TYPE_FEEDBACK_TITLE, 3 to 6 TYPE_FEEDBACK_ITEM and 7
     * TYPE_NO_FEEDBACK. An absent extra leaves its range empty, so the next kind starts one
     * position earlier.
     */
    @Override
    public int getItemViewType(int position) {
        //头部
        int headerCount = 0;

        QTQuestionDetailBean details = (QTQuestionDetailBean) getExtra(TYPE_HEADER);
        if (details != null) {
            headerCount++;
        }
        final int detailsEnd = headerCount;
        //中间频道
        QTHotQuestionListBean hotQuestions = (QTHotQuestionListBean) getExtra(TYPE_HOT_QUESTION);
        if (hotQuestions != null && hotQuestions.data != null) {
            headerCount++;
        }
        final int hotEnd = headerCount;
        //回答头部和小标题
        QTQuestionFeedbackListBean.DataBean feedbackBean = (QTQuestionFeedbackListBean.DataBean) getExtra(TYPE_FEEDBACK_TITLE);
        if (feedbackBean != null) {
            headerCount++;
        }

        if (position < detailsEnd) {
            return TYPE_HEADER;
        }
        if (position < hotEnd) {
            return TYPE_HOT_QUESTION;
        }
        if (position < headerCount) {
            return TYPE_FEEDBACK_TITLE;
        }

        if (position < headerCount + items.size()) {
            return TYPE_FEEDBACK_ITEM;
        }

        // Any position after the items maps here whether or not the no-feedback extra is set;
        // getItemCount adds that row only when the extra exists.
        return TYPE_NO_FEEDBACK;
    }

    /**
     * Returns the model behind a row using the same ranges as getItemViewType. That is the detail
     * bean's inner data for the header, the whole hot-question bean for the hot row (a slot index
     * then picks the entry), the feedback DataBean for the title, and a ListBean for an item. The
     * no-feedback row and any later position give null, so callers cast by view type.
     */
    public Object getItemForPosition(int position) {
        //头部
        int headerCount = 0;
        QTQuestionDetailBean details = (QTQuestionDetailBean) getExtra(TYPE_HEADER);
        if (details != null) {
            headerCount++;
        }
        final int detailsEnd = headerCount;
        //中间频道
        QTHotQuestionListBean hotQuestions = (QTHotQuestionListBean) getExtra(TYPE_HOT_QUESTION);
        if (hotQuestions != null && hotQuestions.data != null) {
            headerCount++;
        }
        final int hotEnd = headerCount;
        //回答头部和小标题
        QTQuestionFeedbackListBean.DataBean feedbackBean = (QTQuestionFeedbackListBean.DataBean) getExtra(TYPE_FEEDBACK_TITLE);
        if (feedbackBean != null) {
            headerCount++;
        }

        if (position < detailsEnd) {
            return details.data;
        }
        if (position < hotEnd) {
            return hotQuestions;
        }
        if (position < headerCount) {
            return feedbackBean;
        }
        if (position < headerCount + items.size()) {
            // With three leading rows, position 3 is items.get(0).
            return items.get(position - headerCount);
        }

        return null;
    }

    /**
     * The casts hold because onCreateViewHolder builds each holder class from the type
     * getItemViewType gives for the same position. The no-feedback row matches no branch and keeps
     * its inflated layout.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //头部
        int headerCount = 0;

        QTQuestionDetailBean details = (QTQuestionDetailBean) getExtra(TYPE_HEADER);
        if (details != null) {
            headerCount++;
        }
        final int detailsEnd = headerCount;
        //中间频道
        QTHotQuestionListBean hotQuestions = (QTHotQuestionListBean) getExtra(TYPE_HOT_QUESTION);
        if (hotQuestions != null && hotQuestions.data != null) {
            headerCount++;
        }
        final int hotEnd = headerCount;
        //回答头部和小标题
        QTQuestionFeedbackListBean.DataBean feedbackBean = (QTQuestionFeedbackListBean.DataBean) getExtra(TYPE_FEEDBACK_TITLE);
        if (feedbackBean != null) {
            headerCount++;
        }

        if (position < detailsEnd) {
            ((QuestionHeaderHolder) holder).bind(details.data);
        } else if (position < hotEnd) {
            ((HotQuestionHolder) holder).bind(hotQuestions);
        } else if (position < headerCount) {
            ((FeedbackTitleHolder) holder).bind(feedbackBean);
        } else if (position < headerCount + items.size()) {
            final QTQuestionFeedbackListBean.DataBean.ListBean data = items.get(position - headerCount);
            ((FeedbackItemHolder) holder).bind(data);
        }
    }

    /**
     * Every value getItemViewType can return has a case here, so the trailing null is not reached
     * by any of them.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        switch (type) {
            case TYPE_HEADER: {
                return new QuestionHeaderHolder(viewGroup);
            }
            case TYPE_HOT_QUESTION: {
                return new HotQuestionHolder(viewGroup);
            }
            case TYPE_FEEDBACK_TITLE: {
                return new FeedbackTitleHolder(viewGroup);
            }
            case TYPE_FEEDBACK_ITEM: {
                return new FeedbackItemHolder(viewGroup);
            }
            case TYPE_NO_FEEDBACK: {
                return new NoFeedbackHolder(viewGroup);
            }
        }
        return null;
    }

    /**
     * Shifts an insertion reported against items by the number of leading rows, so RecyclerView
     * updates the matching adapter positions. With header, hot and title rows, items inserted at 0
     * are reported from position 3. The no-feedback row sits after the items and is therefore not
     * counted.
     */
    @Override
    protected void notifyRangeInserted(int positionStart, int itemCount) {
        //头部
        int headerCount = 0;
        QTQuestionDetailBean details = (QTQuestionDetailBean) getExtra(TYPE_HEADER);
        if (details != null) {
            headerCount++;
        }
        //中间频道
        QTHotQuestionListBean hotQuestions = (QTHotQuestionListBean) getExtra(TYPE_HOT_QUESTION);
        if (hotQuestions != null && hotQuestions.data != null) {
            headerCount++;
        }
        //回答头部和小标题
        QTQuestionFeedbackListBean.DataBean feedbackBean = (QTQuestionFeedbackListBean.DataBean) getExtra(TYPE_FEEDBACK_TITLE);
        if (feedbackBean != null) {
            headerCount++;
        }
        super.notifyRangeInserted(headerCount + positionStart, itemCount);
    }

    class QuestionHeaderHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView title;
        TextView desc;


        public QuestionHeaderHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.question_title);
            desc = itemView.findViewById(R.id.question_desc);
        }

        public QuestionHeaderHolder(ViewGroup parent) {
            // Inflated with attachToRoot false so the parent's layout params apply while
            // RecyclerView does the attaching.
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.include_question_header, parent, false));
        }

        public void bind(QTQuestionDetailBean.DataBean data) {
            ImageLoader.loadSimple(itemView.getContext(), image, data.image);
            title.setText(data.title);
            desc.setText(data.content);
        }
    }

    /**
     * Fills two fixed slots, item1 and item2. Each slot looks up its image and title inside its
     * own view, because both slots reuse the same child ids.
     */
    class HotQuestionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        View item1, item2;
        ImageView image1, image2;
        TextView title1, title2;

        public HotQuestionHolder(View itemView) {
            super(itemView);
            item1 = itemView.findViewById(R.id.item1);
            image1 = item1.findViewById(R.id.img);
            title1 = item1.findViewById(R.id.question_title);

            item2 = itemView.findViewById(R.id.item2);
            image2 = item2.findViewById(R.id.img);
            title2 = item2.findViewById(R.id.question_title);

            item1.setOnClickListener(this);
            item2.setOnClickListener(this);
        }

        public HotQuestionHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.include_hot_question, parent, false));
        }

        public void bind(QTHotQuestionListBean bean) {
            List<QTHotQuestionListBean.DataBean> data = bean.data;
            // With fewer than two entries, only the first is bound and the second slot becomes
            // INVISIBLE, keeping its space. With two or more, the first two are shown and both
            // slots are made visible again, undoing that on a recycled holder.
            if (data.size() < 2) {
                QTHotQuestionListBean.DataBean d1 = data.get(0);
                ImageLoader.loadWithPlaceholder(item1.getContext(), image1, d1.coverurl, R.drawable.img_question_default);
                title1.setText(d1.title);
                item2.setVisibility(View.INVISIBLE);
            } else {
                item1.setVisibility(View.VISIBLE);
                item2.setVisibility(View.VISIBLE);

                QTHotQuestionListBean.DataBean d1 = data.get(0);
                ImageLoader.loadWithPlaceholder(item1.getContext(), image1, d1.coverurl, R.drawable.img_question_default);
                title1.setText(d1.title);

                QTHotQuestionListBean.DataBean d2 = data.get(1);
                ImageLoader.loadWithPlaceholder(item2.getContext(), image2, d2.coverurl, R.drawable.img_question_default);
                title2.setText(d2.title);
            }
        }

        /**
         * Reports slot 0 or 1 with this row's adapter position; passing that position to
         * getItemForPosition yields the QTHotQuestionListBean, and the slot picks the entry.
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.item1) {
                if (clickListener != null) {
                    clickListener.onItemClick(0, QuestionSingleDetailAdapter.this, getAdapterPosition());
                }
            } else if (v.getId() == R.id.item2) {
                if (clickListener != null) {
                    clickListener.onItemClick(1, QuestionSingleDetailAdapter.this, getAdapterPosition());
                }
            }
        }
    }


    /**
     * The title layout has no bound fields, so bind leaves it unchanged.
     */
    class FeedbackTitleHolder extends RecyclerView.ViewHolder {

        public FeedbackTitleHolder(View itemView) {
            super(itemView);
        }

        public FeedbackTitleHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.include_question_feedback_list_title, parent, false));
        }

        public void bind(QTQuestionFeedbackListBean.DataBean bean) {
        }
    }

    /**
     * Only the check button is clickable; the rest of the row is display only.
     */
    class FeedbackItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView avatar;
        TextView nickname;
        TextView content;
        TextView checkButton;

        public FeedbackItemHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.head_portrait);
            nickname = itemView.findViewById(R.id.user_nickname);
            content = itemView.findViewById(R.id.feedback_content);
            checkButton = itemView.findViewById(R.id.check_feedback);
            checkButton.setOnClickListener(this);
        }

        public FeedbackItemHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_feedback_list_single, parent, false));
        }

        public void bind(QTQuestionFeedbackListBean.DataBean.ListBean bean) {
            ImageLoader.loadCircle(itemView.getContext(), avatar, bean.HEADIMAGE, R.drawable.default_my_order_head_portrait);
            nickname.setText(bean.NICKNAME);
            content.setText(bean.CONTENT);
        }

        /**
         * The adapter position includes the leading rows, so a listener maps it to a feedback
         * entry through getItemForPosition or by subtracting those rows.
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.check_feedback) {
                if (clickListener != null) {
                    clickListener.onCheckClick(v, QuestionSingleDetailAdapter.this, getAdapterPosition());
                }
            }
        }
    }

    /**
     * Static empty-state row that onBindViewHolder never binds.
     */
    class NoFeedbackHolder extends RecyclerView.ViewHolder {

        public NoFeedbackHolder(View itemView) {
            super(itemView);
        }

        public NoFeedbackHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.include_no_feedback, parent, false));
        }
    }

    /**
     * onItemClick's first argument is the hot slot index (HOT_QUESTION_FIRST or
     * HOT_QUESTION_SECOND), not a list index; onCheckClick receives the clicked check button.
     */
    public interface QuestionClickListener {
        void onItemClick(int position, QuestionSingleDetailAdapter adapter, int adapterPosition);

        void onCheckClick(View view, QuestionSingleDetailAdapter adapter, int adapterPosition);
    }

    /**
     * Null or empty input short-circuits to an empty string; otherwise both patterns go to
     * TimeUtils.reformat.
     */
    private String formatDate(String time) {
        return TextUtils.isEmpty(time) ? "" : TimeUtils.reformat(DATE_FORMAT_DOT, DATE_FORMAT_FULL, time);
    }
}
