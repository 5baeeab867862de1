/*
 * On click, asks the fragment's presenter to start disposeLoad and shows the progress dialog only
 * if a request began.
 */
package prinonia.nc.chat.ui.chat2;

import android.view.View;

/**
 * Despite the name, this confirms that the order is finished; progress shows only when the
 * request started.
 */
class LoadHistoryClickListener implements View.OnClickListener {
    final UserChattingFragment fragment;

    LoadHistoryClickListener(UserChattingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // false means a receive request is already running or no order is loaded.
        if (fragment.getPresenter().disposeLoad()) {
            fragment.getProgressDialog().show();
        }
    }
}
