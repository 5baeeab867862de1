/*
 * Data-binding observable base class whose lifecycle-named hooks all have empty bodies, so
 * subclasses override only those they need.
 */
package com.common;

import android.os.Bundle;

public class BaseBindingFragment extends android.databinding.BaseObservable {

    protected void onCreate(Bundle savedInstanceState) {

    }

    protected void onRestoreState(Bundle savedInstanceState) {

    }

    protected void onViewCreated(Bundle savedInstanceState) {

    }

    protected void onResume() {

    }

    protected void onCleared() {

    }
}
