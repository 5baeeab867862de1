/*
 * Lays out the order square as up to two groups, assign and scramble, each led by an image title
 * row. Every row sits in one SectionedList whose section keys double as view types. setOrders
 * rebuilds that list and records each group's last position, which SquareDivider reads to leave
 * out the line under a group's final row. removeOrder drops one order after checking its id and
 * removes the title once its group is empty.
 */
package com.nc.home.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.SectionedList;

import com.common.utils.CollectionUtil;
import com.common.utils.ImageLoader;
import com.common.utils.TimeUtils;
import com.common.widget.SimpleDividerItemDecoration;
import com.core.bean.MasterOrderListBean;
import com.nc.home.R;

import java.util.List;

public class SquareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OrderActionListener {
        void onAccept(MasterOrderListBean.DataBean item, int position);

        void onScramble(MasterOrderListBean.DataBean item, int position);
    }

    /**
     * Title and order types come in pairs and serve both as section keys in orderGroups and as
     * view types; the order types are public so callers can name a group in removeOrder and
     * fillGroupRange.
     */
    private static final int TYPE_TITLE_ASSIGN = 0;
    public static final int TYPE_ORDER_ASSIGN = 1;
    private static final int TYPE_TITLE_SCRAMBLE = 2;
    public static final int TYPE_ORDER_SCRAMBLE = 3;

    final SectionedList orderGroups = new SectionedList();

    /**
     * Adapter position of the last row in each order group, recomputed by updateGroupEnds; -1
     * until the first setOrders call.
     */
    int assignGroupEnd = -1;
    int scrambleGroupEnd = -1;

    final OrderActionListener listener;

    public SquareAdapter(OrderActionListener l) {
        this.listener = l;
    }

    // 分组中已无订单时，移除该分组的标题
    private void ensureOrderGroup(int sectionType) {
        // The title is removed only when getSectionIndex reports the order section as absent
        // (negative); any section type other than the two order types is ignored.
        if (orderGroups.getSectionIndex(sectionType) < 0) {
            switch (sectionType) {
                case TYPE_ORDER_ASSIGN:
                    orderGroups.removeSection(TYPE_TITLE_ASSIGN);
                    break;
                case TYPE_ORDER_SCRAMBLE:
                    orderGroups.removeSection(TYPE_TITLE_SCRAMBLE);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return orderGroups.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // A row's section type is its view type, so each section maps to exactly one holder class
        // in onCreateViewHolder.
        return orderGroups.getSectionAt(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Object item = orderGroups.getItem(position);
        if (holder instanceof AssignTitleViewHolder) {

        } else if (holder instanceof AcceptOrderViewHolder) {
            AcceptOrderViewHolder holder1 = (AcceptOrderViewHolder) holder;
            MasterOrderListBean.DataBean order = (MasterOrderListBean.DataBean) item;
            holder1.bind(order);
        } else if (holder instanceof ScrambleTitleViewHolder) {

        } else if (holder instanceof ScrambleOrderViewHolder) {
            ScrambleOrderViewHolder holder1 = (ScrambleOrderViewHolder) holder;
            MasterOrderListBean.DataBean order = (MasterOrderListBean.DataBean) item;
            holder1.bind(order);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_TITLE_ASSIGN:
                return new AssignTitleViewHolder(parent);
            case TYPE_ORDER_ASSIGN:
                return new AcceptOrderViewHolder(parent);
            case TYPE_TITLE_SCRAMBLE:
                return new ScrambleTitleViewHolder(parent);
            case TYPE_ORDER_SCRAMBLE:
                return new ScrambleOrderViewHolder(parent);

        }
        return null;
    }

    /**
     * Leaves the group's start position in outGroup[0] and its size in outGroup[1], as removeOrder
     * reads them; the preset {-1, 0} is what remains if getSectionBounds leaves the array
     * untouched.
     */
    public void fillGroupRange(int sectionType, int[] outGroup) {
        outGroup[0] = -1;
        outGroup[1] = 0;
        orderGroups.getSectionBounds(sectionType, outGroup);
    }

    public void setOrders(List<MasterOrderListBean.DataBean> assignOrders
            , List<MasterOrderListBean.DataBean> scrambleOrders) {
        orderGroups.clear();
        // A group with no orders gets no title either, so empty input shows nothing; each title
        // goes in just before its orders.
        if (CollectionUtil.sizeOf(assignOrders) > 0) {
            orderGroups.addItem(TYPE_TITLE_ASSIGN, "指派给您");
            orderGroups.addAll(TYPE_ORDER_ASSIGN, assignOrders);
        }
        if (CollectionUtil.sizeOf(scrambleOrders) > 0) {
            orderGroups.addItem(TYPE_TITLE_SCRAMBLE, "抢单广场");
            orderGroups.addAll(TYPE_ORDER_SCRAMBLE, scrambleOrders);
        }
        // Group ends are recomputed before notifying, so the divider draws against the new layout.
        updateGroupEnds();
        notifyDataSetChanged();
    }

    /**
     * Returns the order's index within its group, or -1 when the type is not an order type, the
     * position is outside the group, or the row there has a different id; orderId must be
     * non-null, since equals is called on it.
     */
    public int removeOrder(int sectionType, String orderId, int position) {
        if (sectionType == TYPE_ORDER_ASSIGN || sectionType == TYPE_ORDER_SCRAMBLE) {
            int[] group = new int[]{-1, 0};
            fillGroupRange(sectionType, group);
            int gs = group[0];
            int size = group[1];
            // One past the group's last position; for a group starting at 1 with 3 orders, np is
            // 4, so positions 1 to 3 pass.
            int np = gs + size;
            if (gs >= 0 && position >= gs && position < np) {
                // The id check catches a position that has gone stale since the caller read it.
                if (orderId.equals(((MasterOrderListBean.DataBean) orderGroups.getItem(position)).orderId)) {
                    if (orderGroups.removeItem(sectionType, position)) {
                        ensureOrderGroup(sectionType);
                        notifyDataSetChanged();
                        return position - gs;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Example: a title at 0 and three assign orders give bounds {1, 3} and end 3; a scramble title
     * at 4 with two orders gives {5, 2} and end 6.
     */
    void updateGroupEnds() {
        int[] group = new int[2];
        fillGroupRange(TYPE_ORDER_ASSIGN, group);
        // If getSectionBounds leaves the preset {-1, 0}, the end works out to -2, which matches no
        // position.
        assignGroupEnd = group[0] + group[1] - 1;
        fillGroupRange(TYPE_ORDER_SCRAMBLE, group);
        scrambleGroupEnd = group[0] + group[1] - 1;
    }

    /**
     * True for the last order row of either group, so SquareDivider skips the line there.
     */
    public boolean isGroupEnd(int position) {
        return position == assignGroupEnd || position == scrambleGroupEnd;
    }

    /**
     * Draws a line over the bottom edge of each visible row except group ends, inset 10 dp on both
     * sides; it works only with a SquareAdapter, since onDrawOver casts the adapter.
     */
    public static class SquareDivider extends SimpleDividerItemDecoration {
        private final Rect mBounds = new Rect();
        private Drawable mDivider;

        int inset;

        public SquareDivider(Context context, int width, int color) {
            super(context, width, color);
            inset = (int) (context.getResources().getDisplayMetrics().density * 10);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // No space is reserved, so lines overlap the rows they belong to instead of pushing
            // rows apart.
            outRect.set(0, 0, 0, 0);
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            c.save();
            final int left = inset;
            final int right = parent.getWidth() - left;
            SquareAdapter adapter = (SquareAdapter) parent.getAdapter();
            if (adapter != null) {
                final int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    final View child = parent.getChildAt(i);
                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                    int position = lp.getViewAdapterPosition();
                    // 每个分组的最后一项不需要分割线
                    if (!adapter.isGroupEnd(position)) {
                        parent.getDecoratedBoundsWithMargins(child, mBounds);
                        // Translation is added so the line follows a row that is animating.
                        final int bottom = mBounds.bottom + Math.round(child.getTranslationY());
                        final int top = bottom - mDivider.getIntrinsicHeight();
                        mDivider.setBounds(left, top, right, bottom);
                        mDivider.draw(c);
                    }
                }
            }
            c.restore();
        }

        @Override
        public void setDrawable(@NonNull Drawable drawable) {
            super.setDrawable(drawable);
            mDivider = drawable;
        }
    }

    /**
     * Shared by both order kinds: one layout and one bind, while subclasses only style the action
     * button and choose its click listener. It is inner so subclasses can pass SquareAdapter.this
     * to those listeners.
     */
    abstract class OrderViewHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView titleText;
        final TextView priceText;
        final TextView timeText;
        final Button actionButton;

        OrderViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_square_scramble_order, parent, false));
        }

        private OrderViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.head_portrait);
            titleText = (TextView) itemView.findViewById(R.id.title);
            priceText = (TextView) itemView.findViewById(R.id.price);
            timeText = (TextView) itemView.findViewById(R.id.time);
            actionButton = (Button) itemView.findViewById(R.id.command);
        }

        void bind(MasterOrderListBean.DataBean item) {
            ImageLoader.loadWithTransformation(itemView.getContext()
                    , avatar
                    , item.avatar, R.mipmap.default_my_order_head_portrait, 3);
            titleText.setText(item.question);
            timeText.setText(TimeUtils.formatShortTime(item.time));
            // The price is shown with a yen sign prefix, so 30 becomes ¥30.
            priceText.setText(new StringBuilder().append('¥').append(item.price));
        }
    }

    private abstract class TitleViewHolder extends RecyclerView.ViewHolder {
        ImageView titleImage;

        TitleViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_square_scramble_title, parent, false));
        }

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleImage = (ImageView) itemView.findViewById(R.id.title);
        }
    }

    private class ScrambleTitleViewHolder extends TitleViewHolder {

        ScrambleTitleViewHolder(ViewGroup parent) {
            super(parent);
            titleImage.setImageResource(R.mipmap.home_square_order_title_scramble);
        }
    }

    private class AssignTitleViewHolder extends TitleViewHolder {

        AssignTitleViewHolder(ViewGroup parent) {
            super(parent);
            titleImage.setImageResource(R.mipmap.home_square_order_title_assign);
        }
    }

    class ScrambleOrderViewHolder extends OrderViewHolder {
        ScrambleOrderViewHolder(ViewGroup parent) {
            super(parent);
            actionButton.setBackgroundResource(R.drawable.item_home_square_scramble_order_command1);
            actionButton.setText("抢单");
            actionButton.setOnClickListener(new SquareActionClickListener(this, SquareAdapter.this));
        }

    }

    class AcceptOrderViewHolder extends OrderViewHolder {
        AcceptOrderViewHolder(ViewGroup parent) {
            super(parent);
            actionButton.setBackgroundResource(R.drawable.item_home_square_scramble_order_command0);
            actionButton.setText("接单");
            actionButton.setOnClickListener(new SquareItemClickListener(this, SquareAdapter.this));
        }
    }

}
