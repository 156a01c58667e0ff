/*
 * Connects ChangeMassNameActivity to its layout. inject finds four views by id and casts them into
 * the activity's fields. Clicks on the back button and on the filter_name_text label, which the
 * activity uses as its save action, go to onViewClicked. The EditText gets no listener here,
 * because the activity adds its own text watcher after injection. reset nulls all four fields.
 */
package com.calvono.huabei.views.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvono.huabei.R;

public class ChangeMassNameActivity$$ViewInjector<T extends ChangeMassNameActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton' and method 'onViewClicked'");
        target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
        target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
        // This listener makes the TextView act as the save control, so no separate button is
        // needed.
        view = finder.findRequiredView(source, R.id.filter_name_text, "field 'filterNameText' and method 'onViewClicked'");
        target.filterNameText = finder.castView(view, R.id.filter_name_text, "field 'filterNameText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.change_mass_name, "field 'changeMassName'");
        target.changeMassName = finder.castView(view, R.id.change_mass_name, "field 'changeMassName'");
    }

    @Override public void reset(T target) {
        target.leftBackButton = null;
        target.themeNameText = null;
        target.filterNameText = null;
        target.changeMassName = null;
    }
}
