/*
 * Array-backed pager adapter that loops endlessly. With two or more items it reports
 * Integer.MAX_VALUE pages and maps each position to an array index by modulo before asking
 * createItemView for the page. Destroyed page views are queued and handed back as the recycled
 * view.
 */
package tzy.viewpager;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.Deque;

public abstract class MyPagerAdapter<T> extends PagerAdapter {
  private Deque<View> recycledViews = new ArrayDeque<>(3);

  protected T[] items;

  public MyPagerAdapter(T[] items) {
    this.items = items;
  }

  public void setItems(T[] items) {
    this.items = items;
    notifyDataSetChanged();
  }

  public abstract int getLayoutRes();

  public abstract long getItemId();

  public int getDataCount() {
    return items == null ? 0 : items.length;
  }

  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    recycledViews.add((View) object);
    container.removeView((View) object);
  }

  @Override public final int getCount() {
    int count = getDataCount();
    return count > 1 ? Integer.MAX_VALUE : count;
  }

  public T getItem(int pos) {
    // Expects a non-null array and a real index from 0 to items.length − 1, not a pager position.
    return items[pos];
  }

  @Override public int getItemPosition(Object object) {
    return POSITION_NONE;
  }

  @Override public final Object instantiateItem(ViewGroup container, int position) {
    // Converts before building, e.g. position 7 with 3 items builds item 1, passing the oldest
    // recycled view or null.
    View view = createItemView(container, recycledViews.pollFirst(), getRealPosition(position));
    container.addView(view);
    return view;
  }

  public View createItemView(ViewGroup container, View recycled, int position) {
    return null;
  }

  public final int getRealPosition(int position) {
    // Returns -1 for no items or a negative position.
    return getDataCount() == 0 || position < 0 ? -1 : position % getDataCount();
  }

  @Override public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  public abstract int getMaxCount();

  public void setIndicateListener(OnPageChangeIndicateListener listener) {
    this.listener = listener;
  }

  protected OnPageChangeIndicateListener listener;

  public interface OnPageChangeIndicateListener {
    void onIndicate(ViewPager viewPager, View view, int pos);
  }
}
