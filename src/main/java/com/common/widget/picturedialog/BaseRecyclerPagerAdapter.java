/*
 * Builds the pages of a ViewPager from an array of items and keeps every page view that
 * destroyItem removes in a pool, so the next instantiateItem can pass it to createView to be
 * rebound instead of inflating a new one. setItems swaps the array and asks the pager to refresh.
 * Because getItemPosition answers POSITION_NONE, each refresh tears down every live page into the
 * pool and rebuilds it. Subclasses override createView, which must return a non-null view because
 * instantiateItem adds the result to the container.
 */
package com.common.widget.picturedialog;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * 适用于{@link ViewPager}的PagerAdapter，销毁的页面view会放入复用池，创建页面时优先从复用池中取出复用
 */
public abstract class BaseRecyclerPagerAdapter<T> extends PagerAdapter {
    /**
     * Pool of detached page views. destroyItem appends at the tail and instantiateItem polls the
     * head, so the view recycled earliest is reused first. The initial capacity of 3 grows as
     * needed, and ArrayDeque refuses null elements.
     */
    private Deque<View> recycledViews = new ArrayDeque<>(3);
    /**
     * May be null; getCount and getItem both treat null as an empty set.
     */
    protected T[] items;
    protected ItemBindListener itemListener;

    public BaseRecyclerPagerAdapter(final T[] items) {
        this.items = items;
    }

    /**
     * 构造或更新items
     *
     * @param items 数据集
     */
    public void setItems(final T[] items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        final View view = (View) object;
        // The object is the view that instantiateItem returned, so it can be pooled and detached
        // directly.
        recycledViews.add(view);
        container.removeView(view);

    }

    @Override
    public int getCount() {
        // A null array counts as zero pages.
        return null == items ? 0 : items.length;
    }

    /**
     * @param pos 位置
     *
     * @return 获取对应的item数据实体
     */
    public T getItem(final int pos) {
        // Yields null for a null or empty array and for any pos at or past the end: with 3 items,
        // pos 3 gives null and pos 2 gives the last item.
        return null == items || items.length == 0 ? null : items.length <= pos ? null : items[pos];
    }

    @Override
    public final Object instantiateItem(final ViewGroup container, final int pos) {

        //获取潜在的从复用池中取出的view对象
        final View recycledView = recycledViews.pollFirst();
        // recycledView is null whenever the pool is empty, so createView has to handle both a
        // fresh build and a rebind.
        final View item = createView(container, recycledView, pos);
        container.addView(item);
        return item;
    }


    /**
     * The cost is that every page, including the visible one, passes through destroyItem and
     * instantiateItem on each refresh.
     */
    @Override
    public int getItemPosition(final Object object) {
        // 必须设置为 POSITION_NONE，这样 notifyDataSetChanged 才起作用
        return POSITION_NONE;
    }

    /**
     * 解析view对象
     *
     * @param container      ViewPager组件
     * @param reUsedItemView 潜在的从复用池中取出的view对象
     * @param pos            位置
     *
     * @return 页面view
     */
    public View createView(final ViewGroup container, final View reUsedItemView, final int pos) {
        // Subclasses replace this; the base result is null.
        return null;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page key is the view itself, since instantiateItem returns the view it added.
        return view == o;
    }

    /**
     * Stored only; subclasses read it through the protected itemListener field.
     */
    public void setItemListener(final ItemBindListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface ItemBindListener {

        void onItemBind(final ViewPager viewGroup, final View view, final int position);
    }
}
