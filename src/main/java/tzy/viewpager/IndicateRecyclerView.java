/*
 * Draws a row of page indicators along the bottom edge of a RecyclerView, on top of its children.
 * setAdapter takes a selected and an unselected drawable from an IndicateAdapter and copies their
 * bounds. draw then lays out one drawable per adapter item by gravity, offset, spacing and bottom
 * margin, highlighting the item chosen by getAdapterCurrentItem. That item is the child whose
 * decorated bounds cover the widest part of the padded width.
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
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import java.util.List;

public class IndicateRecyclerView extends RecyclerView {
  /**
   * Scratch rectangles reused by getAdapterCurrentItem, so measuring children on every draw
   * allocates nothing.
   */
  final Rect childBounds = new Rect();
  final Rect maxBounds = new Rect();
  final Paint paint = new Paint();

  private static final int SPACING_DP = 10;
  private static final int BOTTOM_MARGIN_DP = 13;

  private int gravity = Gravity.CENTER_HORIZONTAL;
  private int gravityOffset = 0;

  private Drawable selectedDrawable;
  private Drawable unselectedDrawable;
  private Rect selectedBounds;
  private Rect unselectedBounds;
  private int spacing;
  private int bottomMargin;

  public IndicateRecyclerView(Context context) {
    this(context, null);
  }

  public IndicateRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setAntiAlias(true);
    android.util.DisplayMetrics metrics = getResources().getDisplayMetrics();
    // Defaults are converted from dp, e.g. density 3 gives 30 px spacing and a 39 px bottom
    // margin.
    spacing = (int) (SPACING_DP * metrics.density);
    bottomMargin = (int) (BOTTOM_MARGIN_DP * metrics.density);
  }

  /**
   * Both values are taken as pixels, with no density conversion.
   */
  public void setIndicatorMetrics(int margin, int space) {
    this.bottomMargin = margin;
    this.spacing = space;
    invalidate();
  }

  public void setGravity(int gravity) {
    setGravityWithOffset(gravity, 0);
  }

  /**
   * When centered, offset is kept clear on both sides; for left or right alignment it applies from
   * the chosen edge.
   */
  public void setGravityWithOffset(int gravity, int offset) {
    this.gravity = gravity;
    gravityOffset = offset;
    invalidate();
  }

  @Override public void draw(Canvas c) {
    super.draw(c);

    Adapter adapter = getAdapter();
    // Nothing is drawn until an IndicateAdapter has supplied both drawables.
    if (selectedDrawable == null || unselectedDrawable == null || adapter == null) {
      return;
    }
    int currentItem = getAdapterCurrentItem();
    int count = getAdapterCount();

    if (count > 1) {
      // The row width assumes one selected and count − 1 unselected drawables. For example, 4
      // items 36 px wide with 30 px spacing need 144 + 90 = 234 px.
      int drawableWidth = (count - 1) * unselectedDrawable.getBounds().width()
          + selectedDrawable.getBounds().width();
      int spacingWidth = (count - 1) * spacing;

      int startPos;
      int endPos;

      int gravityHorizontal = 0;

      // getLayoutDirection exists from API 17; earlier versions resolve START and END as
      // left-to-right.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        gravityHorizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection());
      } else {
        gravityHorizontal = Gravity.getAbsoluteGravity(gravity, 0);
      }

      switch (gravityHorizontal & Gravity.HORIZONTAL_GRAVITY_MASK) {
        case Gravity.CENTER_HORIZONTAL:
          // Centers the row within the width minus the offset on each side, e.g. width 1080,
          // offset 0 and a 234 px row start at 423.
          startPos =
              gravityOffset + (getWidth() - gravityOffset - gravityOffset - drawableWidth - spacingWidth) / 2;
          endPos = getWidth() - gravityOffset;
          break;
        case Gravity.LEFT:
          startPos = gravityOffset;
          endPos = getWidth();
          break;
        case Gravity.RIGHT:
          startPos = getWidth() - gravityOffset - drawableWidth - spacingWidth;
          endPos = getWidth() - gravityOffset;
          break;
        // A gravity with no horizontal part sets start and end to 0, so the loop draws nothing.
        default:
          startPos = 0;
          endPos = 0;
          break;
      }

      int pos = startPos;
      // The row's top edge sits bottomMargin above the bottom, and the drawables' height extends
      // down from there.
      int top = getHeight() - bottomMargin;
      Rect bounds;
      // Stops after count drawables, or once the next one would start at or past endPos, which
      // cuts off rows too wide for the view.
      for (int i = 0; pos < endPos && i < count; i++) {
        if (currentItem == i) {
          bounds = selectedBounds;
          // offsetTo moves the stored copy without changing its size. Adding getScrollX keeps the
          // row on the visible area when the scroll offset is not zero.
          bounds.offsetTo(getScrollX() + pos, top);
          selectedDrawable.setBounds(bounds);
          selectedDrawable.draw(c);
        } else {
          bounds = unselectedBounds;
          bounds.offsetTo(getScrollX() + pos, top);
          unselectedDrawable.setBounds(bounds);
          unselectedDrawable.draw(c);
        }
        // Advances by the width just drawn, since the selected and unselected drawables may differ
        // in width.
        pos += bounds.width() + spacing;
      }
    }
  }

  public int getAdapterCount() {
    RecyclerView.Adapter adapter = getAdapter();
    return adapter == null ? 0 : adapter.getItemCount();
  }

  /**
   * Returns -1 when there are no children or the widest child has no view holder.
   */
  public int getAdapterCurrentItem() {
    final int left = getPaddingLeft();
    final int right = getWidth() - getPaddingRight();

    View maxView = null;
    maxBounds.setEmpty();

    // Pick the child with the widest visible area inside the padding.
    for (int i = 0; i < getChildCount(); i++) {
      final View child = getChildAt(i);
      getDecoratedBoundsWithMargins(child, childBounds);
      if (childBounds.left < left) {
        childBounds.left = left;
      }
      if (childBounds.right > right) {
        childBounds.right = right;
      }
      // The strict comparison keeps the earlier child on a tie, e.g. two 540 px children pick the
      // first. Children lying outside the padding clamp to zero or negative width and never win.
      if (childBounds.width() > maxBounds.width()) {
        maxBounds.set(childBounds);
        maxView = child;
      }
    }

    ViewHolder holder = maxView != null ? findContainingViewHolder(maxView) : null;
    // getAdapterPosition can itself be -1 while adapter updates are pending.
    return holder != null ? holder.getAdapterPosition() : -1;
  }

  @Override public void setAdapter(Adapter adapter) {
    getAdapter();
    super.setAdapter(adapter);
    RecyclerView.Adapter newAdapter = getAdapter();
    if (newAdapter instanceof IndicateAdapter) {
      IndicateAdapter<?> indicatePagerAdapter = (IndicateAdapter) newAdapter;
      selectedDrawable = indicatePagerAdapter.getSelectedIndicator(getContext());
      unselectedDrawable = indicatePagerAdapter.getUnselectedIndicator(getContext());
      // Bounds are copied so draw can move its own rectangles; the sizes stay as the drawables
      // reported them here.
      if (selectedDrawable != null) {
        selectedBounds = new Rect(selectedDrawable.getBounds());
      }
      if (unselectedDrawable != null) {
        unselectedBounds = new Rect(unselectedDrawable.getBounds());
      }
    } else {
      // Any other adapter clears the drawables, which turns the indicator off.
      selectedDrawable = null;
      unselectedDrawable = null;
    }
  }

  /**
   * Base adapter for IndicateRecyclerView. It holds a list, treats a null list as empty and
   * supplies the two indicator drawables.
   */
  public static abstract class IndicateAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected List<T> items;

    public void setItems(List<T> items) {
      this.items = items;
      notifyDataSetChanged();
    }

    /**
     * Returns null with no list; otherwise uses List.get, which throws for an index outside the
     * list.
     */
    public T getItem(int pos) {
      return items == null ? null : items.get(pos);
    }

    @Override public int getItemCount() {
      return items == null ? 0 : items.size();
    }

    public IndicateAdapter(List<T> items) {
      this.items = items;
    }

    public abstract Drawable getUnselectedIndicator(Context context);

    public abstract Drawable getSelectedIndicator(Context context);

    public void setIndicateListener(OnIndicateListener listener) {
      this.listener = listener;
    }

    /**
     * Only stored here; calling it is left to subclasses.
     */
    protected OnIndicateListener listener;

    public interface OnIndicateListener {
      void onIndicate(ViewPager viewPager, View view, int pos);
    }
  }

  public static abstract class SimpleIndicatePagerAdapter<T> extends IndicateAdapter<T> {

    private Context context;

    private static final int INDICATOR_WIDTH_DP = 12;
    private static final int INDICATOR_HEIGHT_DP = 2;

    public SimpleIndicatePagerAdapter(Context context, List<T> items) {
      super(items);
      this.context = context;
    }

    /**
     * Each call builds a new opaque red bar of 12×2 dp, sized with the density of the context
     * passed in, e.g. 24×4 px at density 2.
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
  }
}
