/*
 * Handles a click on a chat row's failed-send marker. It looks up the row's current item from the
 * holder's adapter position and passes it to the adapter's itemClickListener; while no listener is
 * set, clicks are ignored.
 */
package prinonia.nc.chat.adapter;

import android.view.View;

import prinonia.nc.chat.data.ChattingContent;

class ContentClickListener implements View.OnClickListener {
    final ChattingItemAdapter.BaseChatViewHolder holder;
    final ChattingItemAdapter adapter;
    ContentClickListener(ChattingItemAdapter.BaseChatViewHolder holder, ChattingItemAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            // The position is read at click time, so it reflects any rows added or removed since
            // binding.
            ChattingContent chattingContext =
                    adapter.getItem(holder.getAdapterPosition());
            adapter.itemClickListener.onItemClick(chattingContext);
        }
    }
}
