/*
 * Turns off the window title in onCreate and installs the layout's Toolbar as the support action
 * bar. The layout comes from getLayoutId, so a subclass can swap it. A layout without a toolbar
 * still works; it just has no action bar.
 */
package com.common;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Window;

/**
 * Activity without the window's action bar: its layout holds a Toolbar (id toolbar) that becomes
 * the action bar. The default layout is that toolbar above a container (id container) for
 * fragments; subclasses may give another layout through getLayoutId.
 */
public class BaseNoActionBarActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before the content view, so the window has no action bar of its own even
        // under a theme with one, and the toolbar can take its place.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Subclass layouts may leave out the toolbar; in that case getSupportActionBar stays null.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    /**
     * Override this to use another layout; keep the id toolbar if an action bar is wanted.
     */
    protected int getLayoutId() {
        return R.layout.activity_base_no_action_bar;
    }
}
