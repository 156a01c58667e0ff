/*
 * Binds the views of a ResortListAdapter.ViewHolder by layout id. These cover the cover image,
 * texts, star grid, the three slope bars, the slope layout, the separator and the clickable
 * container. inject requires every id to exist in the inflated row, and reset sets each of the 15
 * fields back to null.
 */
package com.calvono.huabei.views.adapter;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class ResortListAdapter$ViewHolder$$ViewInjector<T extends ResortListAdapter.ViewHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.coverImage = finder.castView(finder.findRequiredView(source, R.id.cover_image, "field 'coverImage'"), R.id.cover_image, "field 'coverImage'");
        target.nameText = finder.castView(finder.findRequiredView(source, R.id.name_text, "field 'nameText'"), R.id.name_text, "field 'nameText'");
        target.locationText = finder.castView(finder.findRequiredView(source, R.id.location_text, "field 'locationText'"), R.id.location_text, "field 'locationText'");
        target.commentGrid = finder.castView(finder.findRequiredView(source, R.id.comment_grid, "field 'commentGrid'"), R.id.comment_grid, "field 'commentGrid'");
        target.commentCountText = finder.castView(finder.findRequiredView(source, R.id.comment_count_text, "field 'commentCountText'"), R.id.comment_count_text, "field 'commentCountText'");
        target.resortRoadText = finder.castView(finder.findRequiredView(source, R.id.resort_road_text, "field 'resortRoadText'"), R.id.resort_road_text, "field 'resortRoadText'");
        // easyView, midView and hardView, like viewOne, are declared as plain View. Because of
        // this they are assigned without castView, and only their layout params and visibility are
        // changed later.
        target.easyView = finder.findRequiredView(source, R.id.easy_view, "field 'easyView'");
        target.midView = finder.findRequiredView(source, R.id.mid_view, "field 'midView'");
        target.hardView = finder.findRequiredView(source, R.id.hard_view, "field 'hardView'");
        target.roadLayout = finder.castView(finder.findRequiredView(source, R.id.road_layout, "field 'roadLayout'"), R.id.road_layout, "field 'roadLayout'");
        target.recordManCountText = finder.castView(finder.findRequiredView(source, R.id.record_man_count_text, "field 'recordManCountText'"), R.id.record_man_count_text, "field 'recordManCountText'");
        target.raceText = finder.castView(finder.findRequiredView(source, R.id.race_text, "field 'raceText'"), R.id.race_text, "field 'raceText'");
        target.strategyText = finder.castView(finder.findRequiredView(source, R.id.strategy_text, "field 'strategyText'"), R.id.strategy_text, "field 'strategyText'");
        target.viewOne = finder.findRequiredView(source, R.id.view_one, "field 'viewOne'");
        // allInfoLayout is the view that gets the row's click and long-press listeners in the
        // adapter.
        target.allInfoLayout = finder.castView(finder.findRequiredView(source, R.id.all_info_layout, "field 'allInfoLayout'"), R.id.all_info_layout, "field 'allInfoLayout'");
    }

    @Override
    public void reset(T target) {
        // Every field set in inject is cleared here, so the holder stops referencing the row's
        // views.
        target.coverImage = null;
        target.nameText = null;
        target.locationText = null;
        target.commentGrid = null;
        target.commentCountText = null;
        target.resortRoadText = null;
        target.easyView = null;
        target.midView = null;
        target.hardView = null;
        target.roadLayout = null;
        target.recordManCountText = null;
        target.raceText = null;
        target.strategyText = null;
        target.viewOne = null;
        target.allInfoLayout = null;
    }
}
