/*
 * Supplies a ViewPager with a fixed list of fragments and their tab titles, and passes scroll
 * requests on to the page on screen. requestScroll asks the pager for its current index. When the
 * fragment at that index also listens for scroll requests, it returns that fragment's answer, and
 * otherwise it returns false.
 */
package com.calvono.huabei.views.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.calvono.huabei.views.behavior.IsChildRequestScrollListener;

import java.lang.ref.WeakReference;
import java.util.List;

public class HomeViewPagerAdapter extends FragmentPagerAdapter implements IsChildRequestScrollListener {
    private List<Fragment> fragments;
    private List<String> titles;

    /**
     * A weak reference, so the adapter does not keep the pager alive. Once the pager is collected,
     * requestScroll returns false.
     */
    private WeakReference<ViewPager> pagerRef;

    public HomeViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles, ViewPager viewPager) {
        super(fm);
        pagerRef = new WeakReference<>(viewPager);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have at least as many entries as fragments, because the page count comes
        // from fragments alone.
        return titles.get(position);
    }

    @Override
    public boolean requestScroll(boolean isPullUp, boolean isScrollBottom) {
        int index;
        if (pagerRef != null && pagerRef.get() != null) {
            index = pagerRef.get().getCurrentItem();
            // getItem returns the stored fragment rather than a new one, so the request reaches
            // the instance in the list at the pager's current index.
            if (getItem(index) instanceof IsChildRequestScrollListener) {
                return ((IsChildRequestScrollListener) getItem(index)).requestScroll(isPullUp, isScrollBottom);
            }
        }
        return false;
    }
}
