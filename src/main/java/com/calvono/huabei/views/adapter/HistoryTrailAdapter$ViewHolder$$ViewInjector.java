/*
 * Binds each view field of a HistoryTrailAdapter.ViewHolder to the view with the matching id under
 * the given source, and clears those fields again. inject finds each id with findRequiredView and
 * casts the view to the field's type with castView. The quoted field name goes into the error
 * ButterKnife raises when the view is missing or has the wrong type. reset sets the same fourteen
 * fields back to null. The holder's constructor reaches inject through ButterKnife.inject(this,
 * view), so every field is set before bind first runs.
 */
package com.calvono.huabei.views.adapter;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class HistoryTrailAdapter$ViewHolder$$ViewInjector<T extends HistoryTrailAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        
        // Each lookup fails at once if the inflated row lacks this id, naming the field, instead
        // of leaving a null field for bind to hit later.
        target.dayNumLayout = finder.castView(finder.findRequiredView(source, R.id.day_num_layout, "field 'dayNumLayout'"), R.id.day_num_layout, "field 'dayNumLayout'");
        target.dayText = finder.castView(finder.findRequiredView(source, R.id.day_text, "field 'dayText'"), R.id.day_text, "field 'dayText'");
        target.iconImage = finder.castView(finder.findRequiredView(source, R.id.icon_image, "field 'iconImage'"), R.id.icon_image, "field 'iconImage'");
        target.recordTimeText = finder.castView(finder.findRequiredView(source, R.id.record_time_text, "field 'recordTimeText'"), R.id.record_time_text, "field 'recordTimeText'");
        target.totalTimeText = finder.castView(finder.findRequiredView(source, R.id.total_time_text, "field 'totalTimeText'"), R.id.total_time_text, "field 'totalTimeText'");
        target.detailButton = finder.castView(finder.findRequiredView(source, R.id.detail_button, "field 'detailButton'"), R.id.detail_button, "field 'detailButton'");
        target.skiCountText = finder.castView(finder.findRequiredView(source, R.id.ski_count_text, "field 'skiCountText'"), R.id.ski_count_text, "field 'skiCountText'");
        target.fallValueText = finder.castView(finder.findRequiredView(source, R.id.fall_value_text, "field 'fallValueText'"), R.id.fall_value_text, "field 'fallValueText'");
        target.mostSpeedText = finder.castView(finder.findRequiredView(source, R.id.most_speed_text, "field 'mostSpeedText'"), R.id.most_speed_text, "field 'mostSpeedText'");
        target.totalDistanceText = finder.castView(finder.findRequiredView(source, R.id.total_distance_text, "field 'totalDistanceText'"), R.id.total_distance_text, "field 'totalDistanceText'");
        target.trailItem = finder.castView(finder.findRequiredView(source, R.id.trail_item, "field 'trailItem'"), R.id.trail_item, "field 'trailItem'");
        target.ranchNameText = finder.castView(finder.findRequiredView(source, R.id.ranch_name_text, "field 'ranchNameText'"), R.id.ranch_name_text, "field 'ranchNameText'");
        target.dayDetailLayout = finder.castView(finder.findRequiredView(source, R.id.day_detail_layout, "field 'dayDetailLayout'"), R.id.day_detail_layout, "field 'dayDetailLayout'");
        target.sumCountText = finder.castView(finder.findRequiredView(source, R.id.sum_count_text, "field 'sumCountText'"), R.id.sum_count_text, "field 'sumCountText'");
    }

    @Override
    public void reset(T target) {
        
        // After reset the holder no longer refers to any row view, and bind reads these fields
        // without null checks, so bind must not run on a reset holder.
        target.dayNumLayout = null;
        target.dayText = null;
        target.iconImage = null;
        target.recordTimeText = null;
        target.totalTimeText = null;
        target.detailButton = null;
        target.skiCountText = null;
        target.fallValueText = null;
        target.mostSpeedText = null;
        target.totalDistanceText = null;
        target.trailItem = null;
        target.ranchNameText = null;
        target.dayDetailLayout = null;
        target.sumCountText = null;
    }
}
