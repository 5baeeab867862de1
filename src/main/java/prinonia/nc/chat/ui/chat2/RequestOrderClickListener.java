/*
 * Click handler that calls the presenter's disposeLoad and shows the progress dialog only when
 * that call returns true.
 */
package prinonia.nc.chat.ui.chat2;

import android.view.View;

class RequestOrderClickListener implements View.OnClickListener {
    final FortunetellerChattingFragment fragment;

    RequestOrderClickListener(FortunetellerChattingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getPresenter().disposeLoad()) {
            fragment.getProgressDialog().show();
        }
    }
}
