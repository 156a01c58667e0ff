/*
 * Binds the activity's layout views to its fields and wires click handling, acting as the
 * ButterKnife.Injector for SelectTeachPointsTypeActivity. inject looks up each view by resource id
 * inside source, casts it to the field's declared type and stores it on target. Six of the views
 * also get a click listener that forwards to target.onViewClicked, which tells them apart by view
 * id. reset nulls the same sixteen fields again, so it pairs with inject and is reached through
 * ButterKnife.reset when the activity is destroyed.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvono.huabei.R;

public class SelectTeachPointsTypeActivity$$ViewInjector<T extends SelectTeachPointsTypeActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // layout, so every view bound here must exist in it. The same View is then cast and given
        // a listener.
        view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton' and method 'onViewClicked'");
        target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
        // The debouncing listener folds rapid repeat clicks into one call, which matters because
        // the handler can open payment dialogs or start a publish. Setting a listener also makes
        // the view clickable again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views without a click binding are found and cast in one expression. castView fails if
        // the view is not of the field's declared type.
        target.themeNameText = finder.castView(finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'"), R.id.theme_name_text, "field 'themeNameText'");
        target.radioOne = finder.castView(finder.findRequiredView(source, R.id.radio_one, "field 'radioOne'"), R.id.radio_one, "field 'radioOne'");
        view = finder.findRequiredView(source, R.id.rl_one, "field 'rlOne' and method 'onViewClicked'");
        target.rlOne = finder.castView(view, R.id.rl_one, "field 'rlOne'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.radioTwo = finder.castView(finder.findRequiredView(source, R.id.radio_two, "field 'radioTwo'"), R.id.radio_two, "field 'radioTwo'");
        view = finder.findRequiredView(source, R.id.rl_two, "field 'rlTwo' and method 'onViewClicked'");
        target.rlTwo = finder.castView(view, R.id.rl_two, "field 'rlTwo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.radioThree = finder.castView(finder.findRequiredView(source, R.id.radio_three, "field 'radioThree'"), R.id.radio_three, "field 'radioThree'");
        view = finder.findRequiredView(source, R.id.rl_three, "field 'rlThree' and method 'onViewClicked'");
        target.rlThree = finder.castView(view, R.id.rl_three, "field 'rlThree'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.radioFour = finder.castView(finder.findRequiredView(source, R.id.radio_four, "field 'radioFour'"), R.id.radio_four, "field 'radioFour'");
        view = finder.findRequiredView(source, R.id.rl_four, "field 'rlFour' and method 'onViewClicked'");
        target.rlFour = finder.castView(view, R.id.rl_four, "field 'rlFour'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.next_step, "field 'nextStep' and method 'onViewClicked'");
        target.nextStep = finder.castView(view, R.id.next_step, "field 'nextStep'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The activity later gathers extraPointOne to extraPointThree into a list in that order,
        // so this field-to-id pairing decides which label shows which configured value.
        target.defaultPoints = finder.castView(finder.findRequiredView(source, R.id.default_points, "field 'defaultPoints'"), R.id.default_points, "field 'defaultPoints'");
        target.extraPointOne = finder.castView(finder.findRequiredView(source, R.id.extra_point_one, "field 'extraPointOne'"), R.id.extra_point_one, "field 'extraPointOne'");
        target.extraPointTwo = finder.castView(finder.findRequiredView(source, R.id.extra_point_two, "field 'extraPointTwo'"), R.id.extra_point_two, "field 'extraPointTwo'");
        target.extraPointThree = finder.castView(finder.findRequiredView(source, R.id.extra_point_three, "field 'extraPointThree'"), R.id.extra_point_three, "field 'extraPointThree'");
        target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
    }

    @Override
    public void reset(T target) {
        target.leftBackButton = null;
        target.themeNameText = null;
        target.radioOne = null;
        target.rlOne = null;
        target.radioTwo = null;
        target.rlTwo = null;
        target.radioThree = null;
        target.rlThree = null;
        target.radioFour = null;
        target.rlFour = null;
        target.nextStep = null;
        target.defaultPoints = null;
        target.extraPointOne = null;
        target.extraPointTwo = null;
        target.extraPointThree = null;
        target.progressBar = null;
    }
}
