/*
 * Click handler that only writes one fixed info-level log line; onClick never reads the fragment
 * it holds.
 */
package com.nc.fortuneteller.ui;

import android.util.Log;
import android.view.View;

class DebugClickListener implements View.OnClickListener {

    final FortunetellerDetailsFragment fragment;

    DebugClickListener(FortunetellerDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Log.i("@@", "@@@@@@@@:");
    }
}
