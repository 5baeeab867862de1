/*
 * Click handler that dismisses the fragment's evaluateDialog.
 */
package prinonia.nc.chat.ui.chat2;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final UserChattingFragment fragment;

    DismissDialogClickListener(UserChattingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.evaluateDialog.dismiss();
    }
}
