/*
 * Click handler that asks the presenter to request an evaluation. It shows the progress dialog
 * only when the presenter reports that a request was started.
 */
package prinonia.nc.chat.ui.chat2;

import android.view.View;

class EvaluateClickListener implements View.OnClickListener {
    final FortunetellerChattingFragment fragment;

    EvaluateClickListener(FortunetellerChattingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getPresenter().requestEvaluation()) {
            fragment.getProgressDialog().show();
        }
    }
}
