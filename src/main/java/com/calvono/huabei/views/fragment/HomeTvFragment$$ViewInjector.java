/*
 * Binds HomeTvFragment's two tab labels and routes clicks on them to its onClick. inject finds
 * each required view, stores it in the matching field and sets a DebouncingOnClickListener that
 * forwards the click to target.onClick. reset clears both fields but does not remove the listeners
 * from the views.
 */
package com.calvono.huabei.views.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvono.huabei.R;

public class HomeTvFragment$$ViewInjector<T extends HomeTvFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.newest_text, "field 'newestText' and method 'onClick'");
        target.newestText = finder.castView(view, R.id.newest_text, "field 'newestText'");
        // With the debouncing listener, repeated taps in quick succession reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.hotest_text, "field 'hotestText' and method 'onClick'");
        target.hotestText = finder.castView(view, R.id.hotest_text, "field 'hotestText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Called through ButterKnife.reset from HomeTvFragment.onDestroyView.
     */
    @Override public void reset(T target) {
        target.newestText = null;
        target.hotestText = null;
    }
}
