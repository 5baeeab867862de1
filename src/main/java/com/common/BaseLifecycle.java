package com.common;

import android.os.Bundle;

/**
 * Lifecycle callbacks that implementors forward; onCreate takes the same saved-state bundle as a
 * normal create.
 */
public interface BaseLifecycle {
    void onCreate(Bundle savedInstanceState);

    void onSave(Bundle outState);

    void onRestore(Bundle savedState);

    void onDestroy();
}
