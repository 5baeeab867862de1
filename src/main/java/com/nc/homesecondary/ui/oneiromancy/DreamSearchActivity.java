/*
 * Hosts the dream search flow in one container. start() packs a dream type id and a title into the
 * launching Intent, and onCreate loads the background and adds DreamSearchFragment with those
 * values as its arguments. showInterpretation swaps the container to DreamInterpretationFragment
 * for a chosen dream, under a tag. Up navigation and the home menu item both go through
 * onBackPressed.
 */
package com.nc.homesecondary.ui.oneiromancy;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.common.BaseActivity;
import com.common.utils.FragmentHelper;
import com.common.utils.ImageLoader;
import com.core.bean.DreamSearchBean;
import com.nc.homesecondary.R;

public class DreamSearchActivity extends BaseActivity {

  private static final String EXTRA_DREAM_TYPE_ID = "key_extra_dream_type_id";
  private static final String EXTRA_DREAM_TITLE = "key_extra_dream_title";
  private static final String TAG_INTERPRETATION = "dream_interpretation";

  /**
   * Either value may be null or empty; DreamSearchFragment refuses to search only when both the
   * type id and the typed text are empty.
   */
  public static void start(Context context, String typeId, String title) {
    Intent intent = new Intent(context, DreamSearchActivity.class);
    intent.putExtra(EXTRA_DREAM_TYPE_ID, typeId);
    intent.putExtra(EXTRA_DREAM_TITLE, title);
    context.startActivity(intent);
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_dream_search);
    ImageLoader.loadInto(this, findViewById(R.id.container), R.drawable.bg_dream_search);
    String typeId = getIntent().getStringExtra(EXTRA_DREAM_TYPE_ID);
    String title = getIntent().getStringExtra(EXTRA_DREAM_TITLE);
    FragmentHelper.addFragmentWithArgs(
        getSupportFragmentManager(), DreamSearchFragment.class, R.id.container, false, null,
        DreamSearchFragment.newInstance(typeId, title));
  }

  private void initActionBar() {
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        actionBar.setElevation(0);
      }
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  @Override public boolean onSupportNavigateUp() {
    onBackPressed();
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * The default back handling runs first, and then the fragment back stack is popped at once.
   */
  @Override public void onBackPressed() {
    super.onBackPressed();
    getSupportFragmentManager().popBackStackImmediate();
  }

  /**
   * The dream record travels as a Parcelable inside the Bundle from
   * DreamInterpretationFragment.newInstance.
   */
  public void showInterpretation(DreamSearchBean.DataBean dreamData) {
    FragmentHelper.replaceFragmentWithArgs(getSupportFragmentManager(),
        DreamInterpretationFragment.class, R.id.container, true, TAG_INTERPRETATION,
        DreamInterpretationFragment.newInstance(dreamData));
  }
}
