/*
 * Click handler that builds the fragment's evaluate dialog and shows it.
 */
package prinonia.nc.chat.ui.chat2;

import android.view.View;

class OpenMenuClickListener implements View.OnClickListener {
    final UserChattingFragment fragment;

    OpenMenuClickListener(UserChattingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.createEvaluateDialog().show();
    }
}
