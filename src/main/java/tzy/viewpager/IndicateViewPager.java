/*
 * Draws a row of page indicators along the bottom edge of a ViewPager, on top of its pages. draw
 * lays out one drawable per page, sizing the row from getAdapterCount and highlighting the page
 * from getAdapterCurrentItem. Both getters read the pager directly here and can be overridden, as
 * AutoScrollViewPager does to report real pages behind a looping adapter. IndicatePagerAdapter is
 * the view-based adapter that supplies the drawables and recycles the views of destroyed pages.
 */
package tzy.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

public class IndicateViewPager extends ViewPager {
  private static final int SPACING_DP = 10;
  private static final int BOTTOM_MARGIN_DP = 13;

  private int gravity = Gravity.CENTER_HORIZONTAL;
  private int gravityOffset = 0;

  /**
   * Package-visible; draw shows nothing while either is null.
   */
  Drawable selectedDrawable;
  Drawable unselectedDrawable;

  Rect selectedBounds;
  Rect unselectedBounds;

  final Paint paint = new Paint();

  private int spacing;
  private int bottomMargin;

  public IndicateViewPager(Context context) {
    this(context, null);
  }

  public IndicateViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setAntiAlias(true);
    android.util.DisplayMetrics metrics = getResources().getDisplayMetrics();
    // Converted from dp, e.g. density 2 gives 20 px spacing and a 26 px margin.
    spacing = (int) (SPACING_DP * metrics.density);
    bottomMargin = (int) (BOTTOM_MARGIN_DP * metrics.density);
    addOnAdapterChangeListener(new AdapterChangeListener(this));
  }

  /**
   * Pixel values; invalidate redraws with them at once.
   */
  public void setIndicatorMetrics(int margin, int space) {
    this.bottomMargin = margin;
    this.spacing = space;
    invalidate();
  }

  public void setGravity(int gravity) {
    setGravityWithOffset(gravity, 0);
  }

  public void setGravityWithOffset(int gravity, int offset) {
    this.gravity = gravity;
    gravityOffset = offset;
    invalidate();
  }

  @Override public void draw(Canvas c) {
    super.draw(c);

    PagerAdapter adapter = getAdapter();
    if (selectedDrawable == null || unselectedDrawable == null || adapter == null) {
      return;
    }
    // Reads through the overridable getters, so a subclass can report positions other than the raw
    // pager ones.
    int currentItem = getAdapterCurrentItem();
    int count = getAdapterCount();

    if (count > 1) {
      // The row counts one selected and count − 1 unselected drawables, plus count − 1 gaps.
      int drawableWidth = (count - 1) * unselectedDrawable.getBounds().width()
          + selectedDrawable.getBounds().width();
      int spacingWidth = (count - 1) * spacing;

      int startPos;
      int endPos;

      int gravityHorizontal = 0;

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        gravityHorizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection());
      } else {
        gravityHorizontal = Gravity.getAbsoluteGravity(gravity, 0);
      }

      switch (gravityHorizontal & Gravity.HORIZONTAL_GRAVITY_MASK) {
        case Gravity.CENTER_HORIZONTAL:
          startPos =
              gravityOffset + (getWidth() - gravityOffset - gravityOffset - drawableWidth - spacingWidth) / 2;
          endPos = getWidth() - gravityOffset;
          break;
        case Gravity.LEFT:
          startPos = gravityOffset;
          endPos = getWidth();
          break;
        case Gravity.RIGHT:
          // Right alignment ends the row offset px from the right edge.
          startPos = getWidth() - gravityOffset - drawableWidth - spacingWidth;
          endPos = getWidth() - gravityOffset;
          break;
        default:
          startPos = 0;
          endPos = 0;
          break;
      }

      int pos = startPos;
      int top = getHeight() - bottomMargin;
      Rect bounds;
      for (int i = 0; pos < endPos && i < count; i++) {
        if (currentItem == i) {
          bounds = selectedBounds;
          // ViewPager pages by scrolling its content, so getScrollX is added to keep the row under
          // the visible page. offsetTo keeps the stored size.
          bounds.offsetTo(getScrollX() + pos, top);
          selectedDrawable.setBounds(bounds);
          selectedDrawable.draw(c);
        } else {
          bounds = unselectedBounds;
          bounds.offsetTo(getScrollX() + pos, top);
          unselectedDrawable.setBounds(bounds);
          unselectedDrawable.draw(c);
        }
        pos += bounds.width() + spacing;
      }
    }
  }

  public int getAdapterCount() {
    PagerAdapter adapter = getAdapter();
    return adapter == null ? 0 : adapter.getCount();
  }

  public int getAdapterCurrentItem() {
    // The raw pager index; AutoScrollViewPager overrides this to map it back to a real page.
    return getCurrentItem();
  }

  /**
   * Base pager adapter with view pages. Each page object is its own view, a null list counts as
   * empty, and subclasses build pages in createItemView.
   */
  public static abstract class IndicatePagerAdapter<T> extends PagerAdapter {
    /**
     * Views removed in destroyItem wait here and are handed back one at a time to createItemView;
     * the deque has no size limit.
     */
    private Deque<View> recycledViews = new LinkedList<>();

    protected List<T> items;

    public void setItems(List<T> items) {
      this.items = items;
      notifyDataSetChanged();
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
      recycledViews.add((View) object);
      container.removeView((View) object);
    }

    @Override public int getCount() {
      return items == null ? 0 : items.size();
    }

    public T getItem(int pos) {
      return items == null ? null : items.get(pos);
    }

    @Override public int getItemPosition(Object object) {
      // POSITION_NONE makes the pager destroy and recreate every page on notifyDataSetChanged,
      // which refills the recycled-view queue.
      return POSITION_NONE;
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
      // Passes the oldest recycled view, or null when none is waiting. createItemView must return
      // a view, since the result is added to the container.
      View view = createItemView(container, recycledViews.pollFirst(), position);
      container.addView(view);
      return view;
    }

    public abstract View createItemView(ViewGroup container, View recycled, int position);

    public IndicatePagerAdapter(List<T> items) {
      this.items = items;
    }

    @Override public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }

    public abstract Drawable getUnselectedIndicator(Context context);

    public abstract Drawable getSelectedIndicator(Context context);

    public void setIndicateListener(OnPageIndicateListener listener) {
      this.listener = listener;
    }

    /**
     * Only stored; subclasses decide when to call it.
     */
    public OnPageIndicateListener listener;

    public interface OnPageIndicateListener {
      void onIndicate(ViewPager viewPager, View view, int pos);
    }
  }

  public static class SimpleIndicatePagerAdapter<T> extends IndicatePagerAdapter<T> {

    private Context context;

    private static final int INDICATOR_WIDTH_DP = 12;
    private static final int INDICATOR_HEIGHT_DP = 2;

    public SimpleIndicatePagerAdapter(Context context, List<T> items) {
      super(items);
      this.context = context;
    }

    /**
     * Builds a new opaque red bar of 12×2 dp per call, using the density of the context argument.
     */
    @Override public Drawable getSelectedIndicator(Context context) {
      ShapeDrawable drawable = new ShapeDrawable(new RectShape());
      drawable.getPaint().setColor(0xffff0000);
      drawable.getPaint().setStyle(Paint.Style.FILL);
      drawable.setBounds(0, 0, (int) (INDICATOR_WIDTH_DP * context.getResources()
          .getDisplayMetrics().density), (int) (INDICATOR_HEIGHT_DP * context.getResources()
          .getDisplayMetrics().density));
      return drawable;
    }

    /**
     * Same size as the selected bar, opaque white.
     */
    @Override public Drawable getUnselectedIndicator(Context context) {
      ShapeDrawable drawable = new ShapeDrawable(new RectShape());
      drawable.getPaint().setColor(0xffffffff);
      drawable.getPaint().setStyle(Paint.Style.FILL);
      drawable.setBounds(0, 0, (int) (INDICATOR_WIDTH_DP * context.getResources()
          .getDisplayMetrics().density), (int) (INDICATOR_HEIGHT_DP * context.getResources()
          .getDisplayMetrics().density));
      return drawable;
    }

    @Override public View createItemView(ViewGroup container, View recycled, int position) {
      return null;
    }
  }
}
