/*
 * Click handler that only dismisses the fragment's end-order dialog, with the same effect as the
 * cancel handler.
 */
package prinonia.nc.chat.ui.chat2;

import android.view.View;

class CloseEvaluateClickListener implements View.OnClickListener {
    final FortunetellerChattingFragment fragment;

    CloseEvaluateClickListener(FortunetellerChattingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.endOrderDialog.dismiss();
    }
}
