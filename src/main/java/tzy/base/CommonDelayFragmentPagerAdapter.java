/*
 * Feeds a FragmentStatePagerAdapter one fragment of a single class per page, built by reflection
 * and given types[position] through withType; titles sets both the page count and the tab text. A
 * SparseArray keeps the fragments currently attached, so getFragment can reach them by position.
 * instantiateItem records each fragment, whether getItem built it new or it was restored, and
 * destroyItem drops it.
 */
package tzy.base;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

public class CommonDelayFragmentPagerAdapter<T extends BaseDelayFragment> extends FragmentStatePagerAdapter {
    private final Class<T> fragmentClass;
    private final String[] titles;
    private final String[] types;
    private final SparseArray<T> fragments;

    /**
     * types must hold at least as many entries as titles, because every position below the title
     * count indexes into it.
     */
    public CommonDelayFragmentPagerAdapter(FragmentManager fm, String[] types, String[] titles, Class<T> objectClass) {
        super(fm);
        this.types = types;
        this.titles = titles;
        this.fragmentClass = objectClass;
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
            // The class needs an accessible no-argument constructor. If reflection fails, the
            // stack trace is printed and null is returned.
            BaseDelayFragment fragment = (BaseDelayFragment) this.fragmentClass.newInstance();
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
