/*
 * Binds the views of the resort location screen to the activity's annotated fields and wires the
 * navigation button's click to the activity's onViewClicked. Each view is found by its layout id
 * in the source and cast to the field's type, and reset sets every field set here back to null.
 */
package com.calvono.huabei.views.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;
import com.calvono.huabei.R;

public class ResortLocationActivity$$ViewInjector<T extends com.calvono.huabei.views.activity.ResortLocationActivity> implements ButterKnife.Injector<T> {

  /**
   * Each lookup fails with an error that includes the description string if the id is missing from
   * source, so every one of these views must exist in the inflated layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.location_map, "field 'locationMap'");
    target.locationMap = finder.castView(view, R.id.location_map, "field 'locationMap'");
    view = finder.findRequiredView(source, R.id.name_text, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.name_text, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.distance_text, "field 'distanceText'");
    target.distanceText = finder.castView(view, R.id.distance_text, "field 'distanceText'");
    view = finder.findRequiredView(source, R.id.comment_grid, "field 'commentGrid'");
    target.commentGrid = finder.castView(view, R.id.comment_grid, "field 'commentGrid'");
    view = finder.findRequiredView(source, R.id.address_text, "field 'addressText'");
    target.addressText = finder.castView(view, R.id.address_text, "field 'addressText'");
    view = finder.findRequiredView(source, R.id.locate_self, "field 'locateSelf'");
    target.locateSelf = finder.castView(view, R.id.locate_self, "field 'locateSelf'");
    // The description names both the field and the method because this single lookup supplies the
    // field and the view that gets the click listener.
    view = finder.findRequiredView(source, R.id.navigation_button, "field 'navigationButton' and method 'onViewClicked'");
    target.navigationButton = finder.castView(view, R.id.navigation_button, "field 'navigationButton'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          // The clicked view is passed along so onViewClicked can switch on its id.
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.resort_location_activity, "field 'resortLocationActivity'");
    target.resortLocationActivity = finder.castView(view, R.id.resort_location_activity, "field 'resortLocationActivity'");
  }

  /**
   * Runs from the activity's onDestroy; after it, any callback that reads these fields sees null.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.locationMap = null;
    target.nameText = null;
    target.distanceText = null;
    target.commentGrid = null;
    target.addressText = null;
    target.locateSelf = null;
    target.navigationButton = null;
    target.resortLocationActivity = null;
  }
}
