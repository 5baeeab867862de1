/*
 * Lays out one feedback exchange as a fixed sequence of up to five row kinds, built from the
 * question, answer, userEvaluation and masterEvaluation text and a master summary card. setData
 * rebuilds a SectionedList in that order, keyed by the TYPE constants, and the section of each
 * position becomes its view type. onCreateViewHolder turns that type into the matching holder
 * class, and onBindViewHolder casts the stored item back after checking the holder class. The four
 * text rows share one QTFeedbackDetailBean.DataBean, each reading a different field; the card
 * holds a ServiceListBean.DataBean.
 */
package com.nc.homesecondary.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.SectionedList;
import com.common.utils.ImageLoader;
import com.common.utils.SpannableUtils;
import com.common.widget.LabelLayout;
import com.core.bean.QTFeedbackDetailBean;
import com.core.bean.ServiceListBean;
import com.nc.homesecondary.R;

public class FeedbackDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values are both the section keys used by setData and the view types read by
     * onCreateViewHolder, so they must stay distinct.
     */
    private static final int TYPE_ASK = 0;
    private static final int TYPE_ANSWER = 1;
    private static final int TYPE_FEEDBACK = 2;
    private static final int TYPE_REPLY = 3;
    private static final int TYPE_MASTER = 4;

    /**
     * Final and reused: setData clears and refills it instead of replacing it.
     */
    private final SectionedList items = new SectionedList();

    /**
     * Each text row is added only when its field is non-empty, so a question without an answer
     * gives just the ask row plus the master card. The card needs a non-null masterBean and also a
     * non-null dataBean, so a null dataBean leaves the list empty. notifyDataSetChanged redraws
     * everything because rows can appear, vanish or shift position.
     */
    public void setData(QTFeedbackDetailBean.DataBean dataBean, ServiceListBean.DataBean masterBean) {
        items.clear();
        if (dataBean != null) {
            if (!TextUtils.isEmpty(dataBean.question)) {
                // The same dataBean is stored under several sections; each holder picks the field
                // it shows.
                items.addItem(TYPE_ASK, dataBean);
            }
            if (!TextUtils.isEmpty(dataBean.answer)) {
                items.addItem(TYPE_ANSWER, dataBean);
            }
            if (!TextUtils.isEmpty(dataBean.userEvaluation)) {
                items.addItem(TYPE_FEEDBACK, dataBean);
            }
            if (!TextUtils.isEmpty(dataBean.masterEvaluation)) {
                items.addItem(TYPE_REPLY, dataBean);
            }
            if (masterBean != null) {
                items.addItem(TYPE_MASTER, masterBean);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // The section reported for a position is used directly as the view type that
        // onCreateViewHolder switches on.
        return items.getSectionAt(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch checks the holder class rather than the view type. Each cast matches because
        // setData stores the ServiceListBean.DataBean only under TYPE_MASTER and the feedback bean
        // under the other four types.
        Object item = items.getItem(position);
        if (holder instanceof AskViewHolder) {
            QTFeedbackDetailBean.DataBean dataBean = (QTFeedbackDetailBean.DataBean) item;
            ((AskViewHolder) holder).bind(dataBean);
        } else if (holder instanceof AnswerViewHolder) {
            QTFeedbackDetailBean.DataBean dataBean = (QTFeedbackDetailBean.DataBean) item;
            ((AnswerViewHolder) holder).bind(dataBean);
        } else if (holder instanceof FeedbackViewHolder) {
            QTFeedbackDetailBean.DataBean dataBean = (QTFeedbackDetailBean.DataBean) item;
            ((FeedbackViewHolder) holder).bind(dataBean);
        } else if (holder instanceof ReplyViewHolder) {
            QTFeedbackDetailBean.DataBean dataBean = (QTFeedbackDetailBean.DataBean) item;
            ((ReplyViewHolder) holder).bind(dataBean);
        } else if (holder instanceof MasterViewHolder) {
            ServiceListBean.DataBean dataBean = (ServiceListBean.DataBean) item;
            ((MasterViewHolder) holder).bind(dataBean);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ASK:
                return new AskViewHolder(parent);
            case TYPE_ANSWER:
                return new AnswerViewHolder(parent);
            case TYPE_FEEDBACK:
                return new FeedbackViewHolder(parent);
            case TYPE_REPLY:
                return new ReplyViewHolder(parent);
            case TYPE_MASTER:
                return new MasterViewHolder(parent);
        }
        return null;
    }

    private class AskViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarView;
        TextView nameView;
        TextView contentView;

        public AskViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.head_portrait);
            nameView = (TextView) itemView.findViewById(R.id.user_nickname);
            contentView = (TextView) itemView.findViewById(R.id.content);
        }

        public AskViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_detail_ask, parent, false));
        }

        /**
         * Shows the user's avatar and name with the question. The feedback row uses the same user
         * fields and default avatar resource and differs only in layout and content field.
         */
        public void bind(QTFeedbackDetailBean.DataBean dataBean) {
            ImageLoader.loadCircle(itemView.getContext(), avatarView, dataBean.userAvatar, R.mipmap.default_my_order_head_portrait);
            nameView.setText(dataBean.userName);
            contentView.setText(dataBean.question);
        }

    }

    private class AnswerViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarView;
        TextView nameView;
        TextView contentView;

        public AnswerViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.head_portrait);
            nameView = (TextView) itemView.findViewById(R.id.master_name);
            contentView = (TextView) itemView.findViewById(R.id.content);
        }

        public AnswerViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_detail_answer, parent, false));
        }

        /**
         * The answer and reply rows show the master's avatar and name, with a different default
         * avatar resource than the user rows.
         */
        public void bind(QTFeedbackDetailBean.DataBean dataBean) {
            ImageLoader.loadCircle(itemView.getContext(), avatarView, dataBean.masterAvatar, R.mipmap.head_portrait_replace);
            nameView.setText(dataBean.masterName);
            contentView.setText(dataBean.answer);
        }

    }

    private class FeedbackViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarView;
        TextView nameView;
        TextView contentView;

        public FeedbackViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.head_portrait);
            nameView = (TextView) itemView.findViewById(R.id.user_nickname);
            contentView = (TextView) itemView.findViewById(R.id.content);
        }

        public FeedbackViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_detail_feedback, parent, false));
        }

        /**
         * Same user fields as the ask row, but the content comes from userEvaluation.
         */
        public void bind(QTFeedbackDetailBean.DataBean dataBean) {
            ImageLoader.loadCircle(itemView.getContext(), avatarView, dataBean.userAvatar, R.mipmap.default_my_order_head_portrait);
            nameView.setText(dataBean.userName);
            contentView.setText(dataBean.userEvaluation);
        }

    }

    private class ReplyViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarView;
        TextView nameView;
        TextView contentView;

        public ReplyViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.head_portrait);
            nameView = (TextView) itemView.findViewById(R.id.master_name);
            contentView = (TextView) itemView.findViewById(R.id.content);
        }

        public ReplyViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_detail_reply, parent, false));
        }

        /**
         * Same master fields as the answer row, but the content comes from masterEvaluation.
         */
        public void bind(QTFeedbackDetailBean.DataBean dataBean) {
            ImageLoader.loadCircle(itemView.getContext(), avatarView, dataBean.masterAvatar, R.mipmap.head_portrait_replace);
            nameView.setText(dataBean.masterName);
            contentView.setText(dataBean.masterEvaluation);
        }

    }

    private class MasterViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarView;
        TextView nameView;
        LabelLayout labelLayout;
        TextView introView;
        TextView answerNumView;
        TextView concernNumView;
        TextView commentNumView;

        public MasterViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.head_portrait);
            nameView = (TextView) itemView.findViewById(R.id.master_name);
            labelLayout = (LabelLayout) itemView.findViewById(R.id.label_layout);
            introView = (TextView) itemView.findViewById(R.id.intro);
            answerNumView = (TextView) itemView.findViewById(R.id.answer_num);
            concernNumView = (TextView) itemView.findViewById(R.id.concern_num);
            commentNumView = (TextView) itemView.findViewById(R.id.comment_num);
        }

        public MasterViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_detail_master, parent, false));
        }

        /**
         * Fills the master card from the service bean: a circular avatar, the name, tag labels, a
         * sketch and three counters.
         */
        public void bind(ServiceListBean.DataBean dataBean) {
            ImageLoader.loadCircle(itemView.getContext(), avatarView, dataBean.headImage,R.mipmap.head_portrait_replace2);
            nameView.setText(dataBean.masterName);
            // The comma-separated tag string becomes one label per piece, for example "a,b" gives
            // two labels. String.split drops trailing empty pieces, but keeps an empty piece
            // between two commas.
            labelLayout.setText(dataBean.tag.split(","));
            introView.setText(dataBean.sketch);
            // Each counter is shown as its number followed by a fixed label suffix, with
            // 0xFF999999 passed as the color of that second part.
            SpannableUtils.setSecondPartColor(answerNumView, String.valueOf(dataBean.answersNum), " 解答", 0xFF999999);
            SpannableUtils.setSecondPartColor(concernNumView, String.valueOf(dataBean.focusNum), " 关注", 0xFF999999);
            SpannableUtils.setSecondPartColor(commentNumView, String.valueOf(dataBean.evaluationNum), " 评价", 0xFF999999);
        }

    }

}
