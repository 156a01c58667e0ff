/*
 * Binds ResortFilterByMineActivity's option list, cancel button and title to its fields for
 * ButterKnife. Only the cancel button is wired to onViewClicked, through a debouncing listener.
 * reset nulls the same three fields and is run by the activity's onDestroy.
 */
package com.calvono.huabei.views.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvono.huabei.R;

public class ResortFilterByMineActivity$$ViewInjector<T extends com.calvono.huabei.views.activity.ResortFilterByMineActivity> implements ButterKnife.Injector<T> {
    @Override 
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.filterCondition = finder.castView(finder.findRequiredView(source, R.id.filter_condition, "field 'filterCondition'"), R.id.filter_condition, "field 'filterCondition'");
        // A missing id fails at inject time with this description; the found view is both cast
        // into btCancel and given the listener.
        view = finder.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onViewClicked'");
        target.btCancel = finder.castView(view, R.id.bt_cancel, "field 'btCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.themeNameText = finder.castView(finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'"), R.id.theme_name_text, "field 'themeNameText'");
    }

    /**
     * Must null every field that inject sets so the activity drops its view references.
     */
    @Override public void reset(T target) {
        target.filterCondition = null;
        target.btCancel = null;
        target.themeNameText = null;
    }
}
