/*
 * Binds the six widgets a TopicFragment uses from its inflated layout and wires the refresh button
 * to its onViewClicked method. inject finds each view by resource id, casts it to the field's type
 * and stores it on the target. reset clears the same six fields back to null.
 */
package com.calvono.huabei.views.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvono.huabei.R;

public class TopicFragment$$ViewInjector<T extends com.calvono.huabei.views.fragment.TopicFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.user_rv, "field 'userRv'");
        target.userRv = finder.castView(view, R.id.user_rv, "field 'userRv'");
        view = finder.findRequiredView(source, R.id.hint_image, "field 'hintImage'");
        target.hintImage = finder.castView(view, R.id.hint_image, "field 'hintImage'");
        view = finder.findRequiredView(source, R.id.hint_text, "field 'hintText'");
        target.hintText = finder.castView(view, R.id.hint_text, "field 'hintText'");
        // This description names both the field and the click method, since one lookup serves both
        // bindings.
        view = finder.findRequiredView(source, R.id.refresh_button, "field 'refreshButton' and method 'onViewClicked'");
        target.refreshButton = finder.castView(view, R.id.refresh_button, "field 'refreshButton'");
        // ButterKnife's debouncing listener passes on one click and ignores quick repeats, then
        // calls the fragment's handler.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View v
                    ) {
                        // target is declared final so that the anonymous listener can capture it.
                        target.onViewClicked();
                    }
                });
        view = finder.findRequiredView(source, R.id.no_layout, "field 'noLayout'");
        target.noLayout = finder.castView(view, R.id.no_layout, "field 'noLayout'");
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    }

    /**
     * Reached through ButterKnife.reset from the fragment's onDestroyView.
     */
    @Override
    public void reset(T target) {
        target.userRv = null;
        target.hintImage = null;
        target.hintText = null;
        target.refreshButton = null;
        target.noLayout = null;
        target.progressBar = null;
    }
}
