/*
 * Click handler that only dismisses the fragment's end-order dialog and leaves order state and the
 * presenter untouched.
 */
package prinonia.nc.chat.ui.chat2;

import android.view.View;

class CancelEvaluateClickListener implements View.OnClickListener {
    final FortunetellerChattingFragment fragment;

    CancelEvaluateClickListener(FortunetellerChattingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.endOrderDialog.dismiss();
    }
}
