/*
 * Binds a CommonViewHolder's root layout, title, nested RecyclerView and more-contents text to
 * views in its item layout by id. Each view is required, so a layout without one of the ids fails
 * at injection. reset sets all four fields back to null.
 */
package com.calvono.huabei.views.adapter;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class HomePageAdapter$CommonViewHolder$$ViewInjector<T extends HomePageAdapter.CommonViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.rootLayout = finder.castView(
                finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'"),
                R.id.root_layout, "field 'rootLayout'");
        target.title = finder.castView(
                finder.findRequiredView(source, R.id.title, "field 'title'"),
                R.id.title, "field 'title'");
        // The nested RecyclerView bound here is the one whose layout manager and adapter the
        // holder replaces on each bind.
        target.recyclerView = finder.castView(
                finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"),
                R.id.recycler_view, "field 'recyclerView'");
        target.moreContents = finder.castView(
                finder.findRequiredView(source, R.id.more_contents, "field 'moreContents'"),
                R.id.more_contents, "field 'moreContents'");
    }

    @Override
    public void reset(T target) {
        target.rootLayout = null;
        target.title = null;
        target.recyclerView = null;
        target.moreContents = null;
    }
}
