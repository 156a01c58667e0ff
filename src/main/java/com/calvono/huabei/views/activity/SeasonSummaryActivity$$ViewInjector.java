/*
 * Binds each view that SeasonSummaryActivity marks for injection to its field, looking each one up
 * by layout id in the given source, and clears those same fields again in reset. The activity
 * calls ButterKnife.inject in onCreate, which drives inject, and ButterKnife.reset in onDestroy,
 * which drives reset, so the fields hold views only between those two calls. Every lookup is
 * required: an id absent from the layout makes findRequiredView fail, and the quoted field
 * description is the text that failure reports.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

/**
 * The type bound on T lets this injector fill the fields of SeasonSummaryActivity or of any
 * subclass, since it only writes fields declared there.
 */
public class SeasonSummaryActivity$$ViewInjector<T extends com.calvono.huabei.views.activity.SeasonSummaryActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each binding is a find followed by castView, which converts the found view to the
        // field's declared type. If the layout puts a different widget class under that id, the
        // cast fails and names the field in its message.
        view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
        target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
        view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
        target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
        view = finder.findRequiredView(source, R.id.summary_list, "field 'summaryList'");
        target.summaryList = finder.castView(view, R.id.summary_list, "field 'summaryList'");
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.right_button, "field 'rightButton'");
        target.rightButton = finder.castView(view, R.id.right_button, "field 'rightButton'");
        view = finder.findRequiredView(source, R.id.season_sum_layout, "field 'seasonSumLayout'");
        target.seasonSumLayout = finder.castView(view, R.id.season_sum_layout, "field 'seasonSumLayout'");
        view = finder.findRequiredView(source, R.id.hint_image, "field 'hintImage'");
        target.hintImage = finder.castView(view, R.id.hint_image, "field 'hintImage'");
        view = finder.findRequiredView(source, R.id.hint_text, "field 'hintText'");
        target.hintText = finder.castView(view, R.id.hint_text, "field 'hintText'");
        view = finder.findRequiredView(source, R.id.refresh_button, "field 'refreshButton'");
        target.refreshButton = finder.castView(view, R.id.refresh_button, "field 'refreshButton'");
        view = finder.findRequiredView(source, R.id.no_layout, "field 'noLayout'");
        target.noLayout = finder.castView(view, R.id.no_layout, "field 'noLayout'");
        view = finder.findRequiredView(source, R.id.season_data, "field 'seasonData'");
        target.seasonData = finder.castView(view, R.id.season_data, "field 'seasonData'");
        view = finder.findRequiredView(source, R.id.season_name, "field 'seasonName'");
        target.seasonName = finder.castView(view, R.id.season_name, "field 'seasonName'");
        view = finder.findRequiredView(source, R.id.total_days, "field 'totalDays'");
        target.totalDays = finder.castView(view, R.id.total_days, "field 'totalDays'");
        view = finder.findRequiredView(source, R.id.totals, "field 'totals'");
        target.totals = finder.castView(view, R.id.totals, "field 'totals'");
        view = finder.findRequiredView(source, R.id.total_distance, "field 'totalDistance'");
        target.totalDistance = finder.castView(view, R.id.total_distance, "field 'totalDistance'");
        view = finder.findRequiredView(source, R.id.totals_dis, "field 'totalsDis'");
        target.totalsDis = finder.castView(view, R.id.totals_dis, "field 'totalsDis'");
        view = finder.findRequiredView(source, R.id.total_distance_text, "field 'totalDistanceText'");
        target.totalDistanceText = finder.castView(view, R.id.total_distance_text, "field 'totalDistanceText'");
        view = finder.findRequiredView(source, R.id.totals_vertical, "field 'totalsVertical'");
        target.totalsVertical = finder.castView(view, R.id.totals_vertical, "field 'totalsVertical'");
        view = finder.findRequiredView(source, R.id.tangs, "field 'tangs'");
        target.tangs = finder.castView(view, R.id.tangs, "field 'tangs'");
        view = finder.findRequiredView(source, R.id.totals_tangs, "field 'totalsTangs'");
        target.totalsTangs = finder.castView(view, R.id.totals_tangs, "field 'totalsTangs'");
        view = finder.findRequiredView(source, R.id.totals_times_text, "field 'totalsTimesText'");
        target.totalsTimesText = finder.castView(view, R.id.totals_times_text, "field 'totalsTimesText'");
        view = finder.findRequiredView(source, R.id.totals_times, "field 'totalsTimes'");
        target.totalsTimes = finder.castView(view, R.id.totals_times, "field 'totalsTimes'");
        // The divider field is declared as a plain View, so the found view is assigned directly
        // without a cast.
        view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
        target.divider = view;
        view = finder.findRequiredView(source, R.id.snow_season, "field 'snowSeason'");
        target.snowSeason = finder.castView(view, R.id.snow_season, "field 'snowSeason'");
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    }

    @Override
    public void reset(T target) {
        target.leftBackButton = null;
        target.themeNameText = null;
        target.summaryList = null;
        target.progressBar = null;
        target.rightButton = null;
        target.seasonSumLayout = null;
        target.hintImage = null;
        target.hintText = null;
        target.refreshButton = null;
        target.noLayout = null;
        target.seasonData = null;
        target.seasonName = null;
        target.totalDays = null;
        target.totals = null;
        target.totalDistance = null;
        target.totalsDis = null;
        target.totalDistanceText = null;
        target.totalsVertical = null;
        target.tangs = null;
        target.totalsTangs = null;
        target.totalsTimesText = null;
        target.totalsTimes = null;
        target.divider = null;
        target.snowSeason = null;
        target.scrollView = null;
    }
}
