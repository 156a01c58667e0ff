/*
 * Connects the views of HistoryTrailActivity's layout to its sixteen view fields and clears them
 * again. ButterKnife.inject calls inject, and ButterKnife.reset calls reset, so the two methods
 * must keep the same field list.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

/**
 * Typed on HistoryTrailActivity or a subclass, so each field assignment compiles against the
 * activity's package-private fields.
 */
public class HistoryTrailActivity$$ViewInjector<T extends HistoryTrailActivity>
    implements ButterKnife.Injector<T> {

    /**
     * For each field, findRequiredView looks up the id in source and fails with an exception
     * naming the field when the view is absent. castView then converts the view to the field's
     * declared type and uses the same description if the cast fails. Any id missing from the
     * inflated layout therefore stops injection at that field.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        // The description string appears only in error messages. It must match the field name so
        // that a failure points at the right declaration.
        target.leftBackButton = finder.castView(finder
            .findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'"),
            R.id.left_back_button, "field 'leftBackButton'");
        target.themeNameText = finder.castView(finder
                .findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'"),
            R.id.theme_name_text, "field 'themeNameText'");
        target.historyTrailList = finder.castView(finder
                .findRequiredView(source, R.id.history_trail_list, "field 'historyTrailList'"),
            R.id.history_trail_list, "field 'historyTrailList'");
        target.refresh = finder.castView(
            finder.findRequiredView(source, R.id.refresh, "field 'refresh'"), R.id.refresh,
            "field 'refresh'");
        target.progressBar = finder.castView(
            finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"),
            R.id.progress_bar, "field 'progressBar'");
        target.hintImage = finder.castView(
            finder.findRequiredView(source, R.id.hint_image, "field 'hintImage'"),
            R.id.hint_image, "field 'hintImage'");
        target.hintText = finder.castView(
            finder.findRequiredView(source, R.id.hint_text, "field 'hintText'"),
            R.id.hint_text, "field 'hintText'");
        target.refreshButton = finder.castView(
            finder.findRequiredView(source, R.id.refresh_button, "field 'refreshButton'"),
            R.id.refresh_button, "field 'refreshButton'");
        target.noLayout = finder
            .castView(finder.findRequiredView(source, R.id.no_layout, "field 'noLayout'"),
                R.id.no_layout, "field 'noLayout'");
        target.filterNameText = finder.castView(finder
                .findRequiredView(source, R.id.filter_name_text, "field 'filterNameText'"),
            R.id.filter_name_text, "field 'filterNameText'");
        target.raceTimeText = finder.castView(finder
                .findRequiredView(source, R.id.race_time_text, "field 'raceTimeText'"),
            R.id.race_time_text, "field 'raceTimeText'");
        target.raceNameText = finder.castView(finder
                .findRequiredView(source, R.id.race_name_text, "field 'raceNameText'"),
            R.id.race_name_text, "field 'raceNameText'");
        target.signUpButton = finder.castView(finder
                .findRequiredView(source, R.id.sign_up_button, "field 'signUpButton'"),
            R.id.sign_up_button, "field 'signUpButton'");
        target.raceBgLayout = finder.castView(finder
                .findRequiredView(source, R.id.race_bg_layout, "field 'raceBgLayout'"),
            R.id.race_bg_layout, "field 'raceBgLayout'");
        target.raceLayout = finder
            .castView(finder.findRequiredView(source, R.id.race_layout, "field 'raceLayout'"),
                R.id.race_layout, "field 'raceLayout'");
        target.endHintText = finder.castView(
            finder.findRequiredView(source, R.id.end_hint_text, "field 'endHintText'"),
            R.id.end_hint_text, "field 'endHintText'");
    }

    /**
     * Sets all sixteen fields back to null. After this runs, any callback that still touches a
     * view must check for null first, as the activity's progress-bar methods do.
     */
    @Override
    public void reset(T target) {
        target.leftBackButton = null;
        target.themeNameText = null;
        target.historyTrailList = null;
        target.refresh = null;
        target.progressBar = null;
        target.hintImage = null;
        target.hintText = null;
        target.refreshButton = null;
        target.noLayout = null;
        target.filterNameText = null;
        target.raceTimeText = null;
        target.raceNameText = null;
        target.signUpButton = null;
        target.raceBgLayout = null;
        target.raceLayout = null;
        target.endHintText = null;
    }

}
