/*
 * Binds chat messages to a RecyclerView and picks one of three row layouts from each item's type:
 * 0 for text, 1 for image, 2 for system. Text and image rows share a base holder. That holder
 * mirrors the row left or right depending on whether the item's messageId equals the current user
 * id, shows sending or failed markers on the user's own messages, and loads a round avatar.
 * setItemsWithOrder fills the avatar placeholders and the master flag from the order info, so it
 * must run before rows are bound if those values are to take effect. Clicks on text, images and
 * the failed marker go to separate listener classes that read this adapter's fields.
 */
package prinonia.nc.chat.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.app.UserInfoRegister;
import com.common.utils.ImageLoader;
import com.common.widget.direction.DirectionRelativeLayout;
import com.core.bean.OrderInfoBean;

import prinonia.nc.chat.R;
import prinonia.nc.chat.data.ChattingContent;

import java.util.List;

import tzy.base.BaseRecyclerAdapter;

public class ChattingItemAdapter extends BaseRecyclerAdapter<ChattingContent, RecyclerView.ViewHolder> {
    /**
     * Screen density, used by scaleImageView to turn pixel sizes into dp and back.
     */
    final float density;
    /**
     * Read by ContentClickListener; while it is null, clicks on the failed marker do nothing.
     */
    OnItemClickListener itemClickListener;
    private Context context;
    /**
     * Drawable id used as the placeholder for the current user's avatar; it stays 0 until
     * setItemsWithOrder sets it.
     */
    private int headPlaceholder;
    private int otherHeadPlaceholder;
    final String currentUserId;
    /**
     * Only setItemsWithOrder sets this, and only to true; when true, system rows with status 2
     * show the fixed completion text.
     */
    private boolean isMaster;

    public ChattingItemAdapter(Context context, String currentUserId) {
        this.context = context;
        this.density = context.getResources().getDisplayMetrics().density;
        this.currentUserId = currentUserId;
    }

    /**
     * The item's type value is handed straight to onCreateViewHolder as the view type.
     */
    @Override
    public int getItemViewType(int position) {
        ChattingContent item = getItem(position);
        return item.type;
    }

    /**
     * Chooses the bind call from the holder's runtime class, so each holder type must match the
     * type that onCreateViewHolder created for that position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChattingContent content = getItem(position);
        if (holder instanceof TextViewHolder) {
            ((TextViewHolder) holder).bind(content);
        } else if (holder instanceof ImageViewHolder) {
            ((ImageViewHolder) holder).bind(content);
        } else if (holder instanceof SystemViewHolder) {
            ((SystemViewHolder) holder).bind(content);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 2:
                return new SystemViewHolder(parent);
            case 1:
                return new ImageViewHolder(parent);
            case 0:
                return new TextViewHolder(parent);
        }
        return null;
    }

    class SystemViewHolder extends RecyclerView.ViewHolder {
        TextView messageText;

        SystemViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatting_system, parent, false));
        }

        public void bind(ChattingContent content) {
            // For the master, a status-2 system item shows a fixed completion notice in place of
            // the item's message text.
            if (isMaster && content.status == 2) {
                messageText.setText("用户已确认，订单完成！服务费用将于1小时内存入您的平台账号中");
            } else {
                messageText.setText(content.content.message);
            }
        }

        public SystemViewHolder(View itemView) {
            super(itemView);
            this.messageText = (TextView) itemView.findViewById(R.id.system_msg);
        }
    }

    class ImageViewHolder extends BaseChatViewHolder {
        ImageView imageView;

        ImageViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatting_image, parent, false));
        }

        @Override
        public void bind(ChattingContent chatting) {
            super.bind(chatting);
            // Sizes the view before the load starts, so the image is drawn into its final bounds.
            scaleImageView(imageView, chatting.content.picW, chatting.content.picH);
            // The message text is passed as the image source, with 0 as the error image.
            ImageLoader.loadWithError(itemView.getContext(), chatting.content.message, 0, imageView);
        }

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image_message);
            // The listener keeps the holder rather than a position, so the position is read when
            // the click happens.
            imageView.setOnClickListener(new ImageClickListener(this, ChattingItemAdapter.this));
        }
    }

    /**
     * Fits the image into a 100x100 dp box and keeps its aspect ratio; small images are enlarged
     * as well. Example at density 2 with w=400, h=200: dW=200, dH=100, scale=min(0.5, 1)=0.5,
     * giving 200x100 px, which is 100x50 dp.
     */
    void scaleImageView(ImageView imageView, int w, int h) {
        float dW = w / density;
        float dH = h / density;
        float scale = Math.min(MAX_WIDTH / dW, MAX_HEIGHT / dH);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // A view with no layout params gets a fresh set attached, so the width and height below
        // have an object to write into.
        if (params == null) {
            params = new ViewPager.LayoutParams();
            imageView.setLayoutParams(params);
        }
        params.width = (int) (dW * scale * density);
        params.height = (int) (dH * scale * density);
    }


    private static final int MAX_WIDTH = 100;
    private static final int MAX_HEIGHT = 100;


    class TextViewHolder extends BaseChatViewHolder {
        TextView textView;

        TextViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatting_text, parent, false));
        }

        @Override
        public void bind(ChattingContent chatting) {
            super.bind(chatting);
            textView.setText(chatting.content.message);
            // Own messages get white text and other messages get 0xFF333333.
            boolean me = currentUserId.equals(chatting.messageId);
            textView.setTextColor(me ? 0xFFFFFFFF : 0xFF333333);
        }

        public TextViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.text_message);
            textView.setOnClickListener(new TextClickListener(this, ChattingItemAdapter.this));
        }
    }

    /**
     * Holds the parts shared by text and image rows: direction layout, avatar, name, bubble and
     * the two send-status markers.
     */
    class BaseChatViewHolder extends RecyclerView.ViewHolder {
        DirectionRelativeLayout directionLayout;
        ImageView headView;
        TextView nameView;
        View messageGroup;
        View sendingView;
        View errorView;

        public BaseChatViewHolder(View itemView) {
            super(itemView);
            directionLayout = (DirectionRelativeLayout) itemView.findViewById(R.id.direction);
            headView = (ImageView) itemView.findViewById(R.id.head);
            nameView = (TextView) itemView.findViewById(R.id.name);
            messageGroup = itemView.findViewById(R.id.message_group);
            sendingView = itemView.findViewById(R.id.status_sending);
            errorView = itemView.findViewById(R.id.status_error);
            // Only the failed-send marker gets a click handler here; it reports the whole row
            // item.
            errorView.setOnClickListener(new ContentClickListener(this, ChattingItemAdapter.this));

        }

        public void bind(ChattingContent chatting) {
            // messageId is compared with the current user id to decide whether the message is the
            // user's own.
            if (currentUserId.equals(chatting.messageId)) {
                directionLayout.setLayoutDirection(true);
                messageGroup.setBackgroundResource(R.drawable.shape_chat_me_message_bg);
                nameView.setVisibility(View.GONE);
                // -1: sending failed, 1: sending
                switch (chatting.sequence) {
                    case -1:
                        errorView.setVisibility(View.VISIBLE);
                        sendingView.setVisibility(View.GONE);
                        break;
                    case 1:
                        errorView.setVisibility(View.GONE);
                        sendingView.setVisibility(View.VISIBLE);
                        break;
                    // Any sequence other than -1 or 1 hides both markers.
                    default:
                        errorView.setVisibility(View.GONE);
                        sendingView.setVisibility(View.GONE);
                        break;
                }
                // The placeholder is 0 when no order info has been given.
                ImageLoader.loadCircle(itemView.getContext(), headView,
                        chatting.content.headImage,
                        headPlaceholder
                );
            } else {
                directionLayout.setLayoutDirection(false);
                messageGroup.setBackgroundResource(R.drawable.shape_chat_other_message_bg);
                nameView.setVisibility(View.VISIBLE);
                // Both status markers are hidden for other senders, so a recycled view cannot
                // carry over markers from an own message.
                errorView.setVisibility(View.GONE);
                sendingView.setVisibility(View.GONE);
                // A sender id of "0" with this nickname gets the fixed service portrait as its
                // placeholder.
                if ("0".equals(chatting.messageId) && "客服小姐姐".equals(chatting.content.nickName)) {
                    ImageLoader.loadCircle(itemView.getContext(), headView,
                            chatting.content.headImage,
                            R.drawable.chatting_service_head_protrait
                    );
                } else {
                    ImageLoader.loadCircle(itemView.getContext(), headView,
                            chatting.content.headImage,
                            otherHeadPlaceholder
                    );
                }
            }
            // The name is set on both sides, even though it is hidden for own messages.
            nameView.setText(chatting.content.nickName);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ChattingContent chattingContext);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Always throws; callers have to use replaceItems2 or setItemsWithOrder instead.
     */
    @Override
    public void replaceItems(List<ChattingContent> items) {
        throw new UnsupportedOperationException();
    }

    /**
     * Assigns the list reference only and sends no change notification, so the caller must notify
     * the adapter.
     */
    public void replaceItems2(List<ChattingContent> items) {
        this.items = items;
    }

    /**
     * Replaces the items through the base class, then picks placeholders by role: master, ordering
     * user, or neither (both set to 0). A null order also sets both to 0 but leaves isMaster as it
     * was.
     */
    public void setItemsWithOrder(List<ChattingContent> items, OrderInfoBean.DataBean orderInfo) {
        super.replaceItems(items);
        if (orderInfo == null) {
            headPlaceholder = 0;
            otherHeadPlaceholder = 0;
            return;
        }
        if (currentUserId.equals(orderInfo.masterid)) {
            isMaster = true;
            headPlaceholder = R.mipmap.head_portrait_replace;
            otherHeadPlaceholder = R.mipmap.default_my_order_head_portrait;
        } else if (currentUserId.equals(orderInfo.userid)) {
            // The ordering user's own placeholder is the avatar mapped from the zodiac value
            // stored for this user.
            this.headPlaceholder = UserInfoRegister.ZODIAC_AVATARS.get(
                    new UserInfoRegister(context).getZodiac()
            );
            otherHeadPlaceholder = R.mipmap.head_portrait_replace;
        } else {
            this.headPlaceholder = 0;
            otherHeadPlaceholder = 0;
        }
    }
}
