/*
 * Click handler with the same behaviour as the evaluate button. It requests an evaluation and
 * shows progress only when the presenter starts one.
 */
package prinonia.nc.chat.ui.chat2;

import android.view.View;

class OrderEvaluateClickListener implements View.OnClickListener {
    final FortunetellerChattingFragment fragment;

    OrderEvaluateClickListener(FortunetellerChattingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getPresenter().requestEvaluation()) {
            fragment.getProgressDialog().show();
        }
    }
}
