/*
 * Binds MainHomePageFragment's search button, tab bar, view pager and root layout to its fields,
 * and clears them again. inject looks up each required id in source and casts the view to its
 * field's type, which fails on a missing view. reset sets all four fields to null after the
 * fragment's view is destroyed.
 */
package com.calvono.huabei.views.fragment;


import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class MainHomePageFragment$$ViewInjector<T extends MainHomePageFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.searchButton = finder.castView(finder.findRequiredView(source, R.id.search_button, "field 'searchButton'"), R.id.search_button, "field 'searchButton'");
        target.tabBar = finder.castView(finder.findRequiredView(source, R.id.tab_bar, "field 'tabBar'"), R.id.tab_bar, "field 'tabBar'");
        target.homePageViewPager = finder.castView(finder.findRequiredView(source, R.id.home_page_view_pager, "field 'homePageViewPager'"), R.id.home_page_view_pager, "field 'homePageViewPager'");
        target.homePageLayout = finder.castView(finder.findRequiredView(source, R.id.home_page_layout, "field 'homePageLayout'"), R.id.home_page_layout, "field 'homePageLayout'");
    }

    @Override public void reset(T target) {
        target.searchButton = null;
        target.tabBar = null;
        target.homePageViewPager = null;
        target.homePageLayout = null;
    }
}
