package com.common;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's activities; each sets its own content view.
 */
public class BaseActivity extends AppCompatActivity {
}
