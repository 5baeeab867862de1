/*
 * Stops any running scroll of the expert recycler as soon as a finger touches down, without taking
 * the touch event.
 */
package com.nc.home.ui;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

class ExpertTouchListener extends RecyclerView.SimpleOnItemTouchListener {
  private final ExpertFragment fragment;

  ExpertTouchListener(ExpertFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
    if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
      rv.stopScroll();
    }

    // Returning false lets the gesture continue to children and the normal scroll handling.
    return false;
  }
}
