/*
 * Starts ImageActivity for a result from the chatting fragment; the result comes back to that
 * fragment under request code 1.
 */
package prinonia.chat.ui;

import android.content.Intent;
import android.view.View;

class ImageActivityClickListener implements View.OnClickListener {
    final ChattingFragment fragment;

    ImageActivityClickListener(ChattingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), ImageActivity.class);
        fragment.startActivityForResult(intent, 1);
    }
}
