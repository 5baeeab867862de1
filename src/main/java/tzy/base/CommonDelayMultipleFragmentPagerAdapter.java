/*
 * Same pager scheme as CommonDelayFragmentPagerAdapter, except that each page's fragment class
 * comes from fragmentClasses[position]. A different fragment type can then sit on each page, each
 * still tagged with types[position]. Attached fragments are tracked in a SparseArray by position:
 * instantiateItem adds them and destroyItem removes them.
 */
package tzy.base;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

public class CommonDelayMultipleFragmentPagerAdapter<T extends BaseDelayFragment> extends FragmentStatePagerAdapter {
    private final Class<? extends BaseDelayViewFragment<?>>[] fragmentClasses;
    private final String[] titles;
    private final String[] types;
    private final SparseArray<T> fragments;

    /**
     * types and objectClass must each hold at least as many entries as titles, because positions
     * up to the title count index into both.
     */
    public CommonDelayMultipleFragmentPagerAdapter(FragmentManager fm, String[] types, String[] titles, Class<? extends BaseDelayViewFragment<?>>[] objectClass) {
        super(fm);
        this.types = types;
        this.titles = titles;
        this.fragmentClasses = objectClass;
        this.fragments = new SparseArray<T>(3);
    }

    public T getFragment(int index) {
        // Null for a page that is not currently instantiated.
        return (T) this.fragments.get(index);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        this.fragments.remove(position);
    }

    @Override
    public int getCount() {
        return this.titles == null?0:this.titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BaseDelayFragment fragment = (BaseDelayFragment)super.instantiateItem(container, position);
        this.fragments.append(position, (T) fragment);
        return fragment;
    }

    @Override
    public BaseDelayFragment getItem(int position) {
        try {
            // Each class needs an accessible no-argument constructor. If reflection fails, the
            // stack trace is printed and null is returned.
            BaseDelayFragment fragment = (BaseDelayFragment) this.fragmentClasses[position].newInstance();
            fragment.withType(this.types[position]);
            return fragment;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return null;
    }
}
