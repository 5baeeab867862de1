/*
 * Supplies rows for a private chat list. Each holder inflates item_private_chat_list and caches
 * the avatar, count, name, content and time views. The base page adapter provides the paging
 * behaviour, and this class adds only holder creation and a fixed row count.
 */
package prinonia.nc.chat.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.bean.PrivateChatListBean;

import prinonia.nc.chat.R;

import tzy.base.BasePageAdapter;

public class PrivateChatListAdapter extends
        BasePageAdapter<PrivateChatListBean.DataBean, PrivateChatListAdapter.PrivateChatViewHolder> {

    @Override
    public PrivateChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder and layout.
        return new PrivateChatViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(PrivateChatViewHolder holder, int position) {

    }

    class PrivateChatViewHolder extends RecyclerView.ViewHolder{
        ImageView headerImage;
        TextView numView;
        TextView nameView;
        TextView contentView;
        TextView timeView;

        PrivateChatViewHolder(ViewGroup parent) {
            // Inflates with attachToRoot false, so the RecyclerView itself adds the row to the
            // parent.
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_private_chat_list, parent, false));
        }

        PrivateChatViewHolder(View itemView) {
            super(itemView);
            headerImage = (ImageView) itemView.findViewById(R.id.header_portrait);
            numView = (TextView) itemView.findViewById(R.id.num);
            nameView = (TextView) itemView.findViewById(R.id.name);
            contentView = (TextView) itemView.findViewById(R.id.content);
            timeView = (TextView) itemView.findViewById(R.id.time);
        }
    }

    /**
     * Reports a fixed 50 rows, whatever the base class holds.
     */
    @Override
    public int getItemCount() {
        return 50;
    }
}
