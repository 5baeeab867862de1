/*
 * Click handler that shows the progress dialog only when tryLoadOrder reports that a request
 * started.
 */
package prinonia.nc.chat.ui.chat2;

import android.view.View;

class OrderActionClickListener implements View.OnClickListener {
    final UserChattingFragment fragment;

    OrderActionClickListener(UserChattingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getPresenter().tryLoadOrder()) {
            fragment.getProgressDialog().show();
        }
    }
}
