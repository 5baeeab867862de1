/*
 * Closes the end-order dialog before asking the presenter to end the order. The dialog therefore
 * goes away even when the presenter declines and no progress appears.
 */
package prinonia.nc.chat.ui.chat2;

import android.view.View;

class SubmitEvaluateClickListener implements View.OnClickListener {
    final FortunetellerChattingFragment fragment;

    SubmitEvaluateClickListener(FortunetellerChattingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.endOrderDialog.dismiss();
        if (fragment.getPresenter().endOrder()) {
            fragment.getProgressDialog().show();
        }
    }
}
