/*
 * Shrinks the activity's content view to the visible window height when the soft keyboard covers a
 * large part of the screen, and restores full height when the keyboard goes. assistActivity must
 * run after setContentView, because the constructor takes the first child of android.R.id.content
 * and registers a global layout listener on it.
 */
package com.nc.homesecondary.ui.oneiromancy;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

public class KeyboardResizeHelper {

  private Activity activity;
  private View contentView;
  private int lastVisibleHeight;
  private FrameLayout.LayoutParams contentLayoutParams;

  public static void assistActivity(Activity activity) {
    new KeyboardResizeHelper(activity);
  }

  private KeyboardResizeHelper(Activity activity) {
    this.activity = activity;
    FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
    contentView = content.getChildAt(0);
    contentView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
    contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
  }

  final void possiblyResizeChildOfContent() {
    // With a root height of 1920 and a visible height of 1000, the difference is 920, above 480,
    // so the content height becomes 1000. A visible height of 1800 gives a difference of 120 and
    // restores the height to 1920.
    int currentVisibleHeight = computeUsableHeight();
    if (currentVisibleHeight != lastVisibleHeight) {
      int heightDiff = contentView.getRootView().getHeight() - currentVisibleHeight;
      if (heightDiff > (contentView.getRootView().getHeight() / 4)) {  // 4 is a magic number
        contentLayoutParams.height = contentView.getRootView().getHeight() - heightDiff;
      } else {
        contentLayoutParams.height = contentView.getRootView().getHeight();
      }
      contentView.requestLayout();
      lastVisibleHeight = currentVisibleHeight;
    }
  }

  private int computeUsableHeight() {
    Rect r = new Rect();
    activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

    Rect outRect1 = new Rect();
    contentView.getWindowVisibleDisplayFrame(outRect1);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      // From KITKAT on, the top of the decor frame is added back to the content frame's height.
      return outRect1.bottom - outRect1.top + r.top;
    } else {
      return outRect1.bottom - outRect1.top;
    }
  }
}
