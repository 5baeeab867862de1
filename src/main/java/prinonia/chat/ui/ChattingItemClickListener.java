/*
 * Opens tapped image messages full screen; other message types, and image items without a message
 * string, are ignored.
 */
package prinonia.chat.ui;

import android.view.View;

import com.common.widget.picturedialog.PictureDialog;

import prinonia.nc.chat.data.ChattingContent;

import java.util.ArrayList;

import tzy.base.BaseRecyclerAdapter;

class ChattingItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final ChattingFragment fragment;

    ChattingItemClickListener(ChattingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, BaseRecyclerAdapter adapter, int position) {
        ChattingContent content = (ChattingContent) adapter.getItem(position);
        // For image items the message string is the single photo PictureDialog receives, shown
        // from index 0 through the fragment's child fragment manager.
        if (content.type == ChattingContent.TYPE_IMAGE) {
            String message = content.content == null ? null : content.content.message;
            if (message != null) {
                ArrayList<String> photos = new ArrayList<>();
                photos.add(message);
                PictureDialog.show(fragment.getChildFragmentManager(), photos, 0);
            }
        }
    }
}
