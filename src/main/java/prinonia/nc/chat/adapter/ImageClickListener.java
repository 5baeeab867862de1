/*
 * Forwards a click on a chat image to the adapter's onItemClickListener. It passes the clicked
 * view, the adapter and the holder's position at click time, and does nothing while that listener
 * is null.
 */
package prinonia.nc.chat.adapter;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
    final ChattingItemAdapter.ImageViewHolder holder;
    final ChattingItemAdapter adapter;
    ImageClickListener(ChattingItemAdapter.ImageViewHolder holder, ChattingItemAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onItemClick(v, adapter, holder.getAdapterPosition());
        }
    }
}
