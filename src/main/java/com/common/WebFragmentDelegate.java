/*
 * Wraps one BaseWebViewFragment, returned by getFragment. Its lifecycle-named methods and
 * onActivityResult have empty bodies, so calling them has no effect unless a subclass overrides
 * them.
 */
package com.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

public class WebFragmentDelegate {

    final BaseWebViewFragment fragment;

    public WebFragmentDelegate(BaseWebViewFragment fragment) {
        this.fragment=fragment;
    }

    public BaseWebViewFragment getFragment() {
        return fragment;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {

    }

    public void onSaveInstanceState(Bundle outState) {

    }

    public void onResume() {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
