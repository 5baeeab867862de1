/*
 * Entry screen for the dream feature, reached by its route path. It sets up the status bar, clears
 * translucent navigation from KITKAT on, loads the background and adds OneiromancyFragment.
 * Results for REQUEST_CODE are handed to that fragment directly, where a RESULT_OK triggers a
 * login broadcast; other codes go to the default handling.
 */
package com.nc.homesecondary.ui.oneiromancy;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.BaseActivity;
import com.common.utils.FragmentHelper;
import com.common.utils.ImageLoader;
import com.common.utils.statusbar.StatusBarHeightHelper;
import com.nc.homesecondary.R;

@Route(path = "/secondary/aty/Oneiromancy")
public class OneiromancyActivity extends BaseActivity {

  /**
   * The same request code is matched in this activity and in OneiromancyFragment.onActivityResult.
   */
  public static final int REQUEST_CODE = 0x1;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StatusBarHeightHelper.setupStatusBar(this);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      Window window = getWindow();
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }
    setContentView(R.layout.activity_zhougong_oneiromancy);
    ImageLoader.loadInto(this, findViewById(R.id.container), R.drawable.bg_oneiromancy);
    FragmentHelper.addFragment(getSupportFragmentManager(), OneiromancyFragment.class,
        R.id.container);
  }

  @Override public boolean onSupportNavigateUp() {
    onBackPressed();
    return true;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case REQUEST_CODE:
        OneiromancyFragment fragment = (OneiromancyFragment) FragmentHelper.findFragment(
            getSupportFragmentManager(), OneiromancyFragment.class);
        // If no OneiromancyFragment is found in the manager, the result is dropped.
        if (fragment != null) {
          fragment.onActivityResult(requestCode, resultCode, data);
        }
        break;
      default:
        super.onActivityResult(requestCode, resultCode, data);
    }
  }
}
