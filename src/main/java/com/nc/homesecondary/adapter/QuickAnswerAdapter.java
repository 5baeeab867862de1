/*
 * Shows a chat-style answer thread under up to two header rows: an expert detail card when a
 * detail bean is set, and a praise row when showPraise is true. Message rows run in reverse of the
 * items list, so items[0] is the bottom row, and toDataPosition converts between the two. setData
 * installs the list, the detail and the praise flag together. addItem adds single messages, and
 * replaceItems is refused. Each message takes its layout from its AnswerItem type.
 */
package com.nc.homesecondary.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.utils.ImageLoader;
import com.common.widget.LabelLayout;
import com.core.bean.ServiceListBean;
import com.nc.homesecondary.R;

import java.util.List;

import tzy.base.BaseRecyclerAdapter;

public class QuickAnswerAdapter extends BaseRecyclerAdapter<QuickAnswerAdapter.AnswerItem, RecyclerView.ViewHolder> {

    /**
     * Header view types start at 2 so they never collide with AnswerItem.TYPE_SELF (0) and
     * TYPE_OTHER (1), which data rows use directly as view types.
     */
    public final static int TYPE_DETAILS = 2;
    public final static int TYPE_PRAISE = 3;
    /**
     * When non-null, adds the detail header row at position 0.
     */
    ServiceListBean.DataBean detail;
    PraiseListener praiseListener;
    /**
     * Adds the praise row right after the detail row, or at position 0 when detail is null.
     */
    boolean showPraise;

    /**
     * The item goes to the front of the list, which toDataPosition places at the bottom of the
     * message rows. The last adapter position is reported, which counts the header rows.
     */
    public void addItem(AnswerItem answerItem) {
        items.add(0, answerItem);
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Immutable message row. type chooses between MyMessageHolder and OtherMessageHolder, and
     * avatarDefault is the drawable resource given to ImageLoader.loadCircle along with headImage.
     */
    public static class AnswerItem {
        public final static int TYPE_SELF = 0;
        public final static int TYPE_OTHER = 1;
        private final int type;
        private final String time;
        private final String headImage;
        private final String message;
        private final String name;
        private final int avatarDefault;

        public AnswerItem(int type, String time, String headImage, String message, String name, int avatarDefault) {
            this.type = type;
            this.time = time;
            this.headImage = headImage;
            this.message = message;
            this.name = name;
            this.avatarDefault = avatarDefault;
        }
    }

    /**
     * The list is stored by reference, not copied, so later addItem calls insert into the caller's
     * own list.
     */
    public void setData(List<QuickAnswerAdapter.AnswerItem> answerItemList, final ServiceListBean.DataBean detail, boolean showPraise) {
        this.items = answerItemList;
        this.detail = detail;
        this.showPraise = showPraise;
        notifyDataSetChanged();
    }

    /**
     * Ranges from 0 to 2; getItemCount, getItemViewType and toDataPosition all rely on it.
     */
    public int getHeaderCount() {
        return (detail != null ? 1 : 0) + (showPraise ? 1 : 0);
    }

    public int getDataCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getDataCount();
    }

    /**
     * Index of the last element of items, not an adapter position; -1 when items is null or empty.
     */
    public int getLastPosition() {
        return (items == null ? 0 : items.size()) - 1;
    }

    public int getDefaultViewType() {
        return AnswerItem.TYPE_SELF;
    }

    /**
     * A negative dataPosition marks a header: -1 is the praise row when shown, otherwise the
     * detail row. With both headers, position 0 gives -2 and TYPE_DETAILS, and position 1 gives -1
     * and TYPE_PRAISE. With only the detail, position 0 gives -1 and, since showPraise is false,
     * TYPE_DETAILS. A -1 result matches no case in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        final int dataPosition = position - getHeaderCount();
        if (dataPosition >= 0) return getItem(toDataPosition(position)).type;
        if (dataPosition == -1 && showPraise) return TYPE_PRAISE;
        return detail == null ? -1 : TYPE_DETAILS;
    }

    /**
     * Dispatches on the holder class rather than the view type. The praise row needs no data
     * because its click listeners are set when the holder is built.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyMessageHolder) {
            ((MyMessageHolder) holder).bind(getItem(toDataPosition(position)));
        } else if (holder instanceof OtherMessageHolder) {
            ((OtherMessageHolder) holder).bind(getItem(toDataPosition(position)));
        } else if (holder instanceof DetailsHolder) {
            ((DetailsHolder) holder).bind(detail);
        } else if (holder instanceof PraiseHolder) {

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == AnswerItem.TYPE_SELF) return new MyMessageHolder(parent);
        if (viewType == AnswerItem.TYPE_OTHER) return new OtherMessageHolder(parent);
        if (viewType == TYPE_DETAILS) return new DetailsHolder(parent);
        if (viewType == TYPE_PRAISE) return new PraiseHolder(parent);
        return null;
    }

    // Items are shown in reverse order below the header rows
    private int toDataPosition(int position) {
        // With 2 header rows and 5 items, position 2 maps to index 4 and position 6 to index 0, so
        // an item inserted at the front shows at the bottom.
        return getDataCount() - (position - getHeaderCount()) - 1;
    }

    private class MyMessageHolder extends RecyclerView.ViewHolder {
        private final ImageView avatar;
        private final TextView time;
        private final TextView message;

        MyMessageHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_secondary_quick_answer_me, parent, false));
        }

        MyMessageHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.head_portrait);
            message = itemView.findViewById(R.id.message);
            time = itemView.findViewById(R.id.time);
        }

        public void bind(AnswerItem item) {
            ImageLoader.loadCircle(itemView.getContext(), avatar, item.headImage, item.avatarDefault);
            time.setText(item.time);
            message.setText(item.message);
        }
    }

    private class OtherMessageHolder extends RecyclerView.ViewHolder {
        private final ImageView avatar;
        private final TextView time;
        private final TextView message;
        private final TextView name;

        OtherMessageHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_secondary_quick_answer_other, parent, false));
        }

        OtherMessageHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.head_portrait);
            name = itemView.findViewById(R.id.name);
            message = itemView.findViewById(R.id.message);
            time = itemView.findViewById(R.id.time);
        }

        public void bind(AnswerItem item) {
            ImageLoader.loadCircle(itemView.getContext(), avatar, item.headImage, item.avatarDefault);
            time.setText(item.time);
            message.setText(item.message);
            name.setText(item.name);
        }
    }

    public interface PraiseListener {
        void onGoodClick();

        void onBadClick();
    }

    class PraiseHolder extends RecyclerView.ViewHolder {

        TextView goodButton;
        TextView negativeButton;

        PraiseHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_secondary_quick_answer_praise, parent, false));
        }

        PraiseHolder(View itemView) {
            super(itemView);
            goodButton = itemView.findViewById(R.id.good_comment);
            // Each button gets its own listener object holding this holder and the adapter.
            goodButton.setOnClickListener(new QuickAnswerFirstClickListener(this, QuickAnswerAdapter.this));

            negativeButton = itemView.findViewById(R.id.negative_comment);
            negativeButton.setOnClickListener(new QuickAnswerSecondClickListener(this, QuickAnswerAdapter.this));
        }
    }

    private class DetailsHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView name;
        TextView sketch;
        TextView answerNum;
        TextView focusNum;
        TextView commentNum;
        TextView goodComment;
        TextView negativeComment;
        LabelLayout labels;

        DetailsHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_secondary_quick_answer_details, parent, false));
        }

        DetailsHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.imgHead);
            name = itemView.findViewById(R.id.tvName);
            sketch = itemView.findViewById(R.id.sketch);
            answerNum = itemView.findViewById(R.id.tvAnswerNum);
            focusNum = itemView.findViewById(R.id.tvFocusNum);
            commentNum = itemView.findViewById(R.id.tvCommentsNum);
            goodComment = itemView.findViewById(R.id.good_comment);
            negativeComment = itemView.findViewById(R.id.negative_comment);
            labels = itemView.findViewById(R.id.labelLayout);
        }

        /**
         * A comma-separated tag string becomes the label list; a null tag passes null to
         * LabelLayout.setText.
         */
        public void bind(final ServiceListBean.DataBean detail) {
            ImageLoader.loadCircle(itemView.getContext(), avatar, detail.headImage, R.drawable.head_portrait_replace2);
            name.setText(detail.masterName);
            sketch.setText(detail.sketch);
            labels.setText(detail.tag == null ? null : detail.tag.split(","));
            setCountText(answerNum, String.valueOf(detail.answersNum), "  解答");
            setCountText(focusNum, String.valueOf(detail.focusNum), "  关注");
            setCountText(commentNum, String.valueOf(detail.evaluationNum), "  评价");
        }

        /**
         * Puts the number first and the label after it in a smaller grey font; for answersNum 12
         * the row reads "12  解答" with "  解答" small and grey. Html.fromHtml turns the markup into
         * styled text.
         */
        private void setCountText(TextView tv, String num, String data) {
            String str1 = num + "<font color='#999999'><small>" + data + "</small></font>";
            tv.setText(Html.fromHtml(str1));
        }
    }

    /**
     * Items change only through setData and addItem, so the inherited replacement is refused.
     */
    @Override
    public void replaceItems(List<AnswerItem> items) {
        throw new UnsupportedOperationException();
    }

    public void setPraiseListener(PraiseListener praiseListener) {
        this.praiseListener = praiseListener;
    }
}
