/*
 * Wires every view field of a club row holder to its child view by resource id, and clears those
 * fields again. `inject` looks up each id in `source` with `findRequiredView`, which raises an
 * error naming the field when the id is absent. It then converts the view to the field's declared
 * type with `castView` and stores it on the target. `reset` nulls the same sixteen fields, so the
 * holder no longer points at the views.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class ClubListAdapter$ViewHolder$$ViewInjector<T extends ClubListAdapter.ViewHolder>
    implements ButterKnife.Injector<T> {
  /**
   * All sixteen lookups are required. Both row layouts that `ClubListAdapter` inflates for this
   * holder must therefore contain every id, or injection stops at the first one missing.
   */
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The third argument only labels the field in the error message; the id decides which view is
    // found.
    view = finder.findRequiredView(source, R.id.club_item_layout, "field 'clubItemLayout'");
    target.clubItemLayout = finder.castView(view, R.id.club_item_layout, "field 'clubItemLayout'");
    view = finder.findRequiredView(source, R.id.total_distance_image, "field 'totalDistanceImage'");
    target.totalDistanceImage =
        finder.castView(view, R.id.total_distance_image, "field 'totalDistanceImage'");
    view = finder.findRequiredView(source, R.id.total_distance_text, "field 'totalDistanceText'");
    target.totalDistanceText =
        finder.castView(view, R.id.total_distance_text, "field 'totalDistanceText'");
    view = finder.findRequiredView(source, R.id.club_city, "field 'clubCity'");
    target.clubCity = finder.castView(view, R.id.club_city, "field 'clubCity'");
    view = finder.findRequiredView(source, R.id.club_country, "field 'clubCountry'");
    target.clubCountry = finder.castView(view, R.id.club_country, "field 'clubCountry'");
    view = finder.findRequiredView(source, R.id.club_logo, "field 'clubLogo'");
    target.clubLogo = finder.castView(view, R.id.club_logo, "field 'clubLogo'");
    view = finder.findRequiredView(source, R.id.club_name_text, "field 'clubNameText'");
    target.clubNameText = finder.castView(view, R.id.club_name_text, "field 'clubNameText'");
    view = finder.findRequiredView(source, R.id.club_store, "field 'clubStore'");
    target.clubStore = finder.castView(view, R.id.club_store, "field 'clubStore'");
    view = finder.findRequiredView(source, R.id.club_train, "field 'clubTrain'");
    target.clubTrain = finder.castView(view, R.id.club_train, "field 'clubTrain'");
    view = finder.findRequiredView(source, R.id.club_name_layout, "field 'clubNameLayout'");
    target.clubNameLayout = finder.castView(view, R.id.club_name_layout, "field 'clubNameLayout'");
    view = finder.findRequiredView(source, R.id.club_initiator, "field 'clubInitiator'");
    target.clubInitiator = finder.castView(view, R.id.club_initiator, "field 'clubInitiator'");
    view = finder.findRequiredView(source, R.id.club_members, "field 'clubMembers'");
    target.clubMembers = finder.castView(view, R.id.club_members, "field 'clubMembers'");
    view = finder.findRequiredView(source, R.id.club_activity_image, "field 'clubActivityImage'");
    target.clubActivityImage =
        finder.castView(view, R.id.club_activity_image, "field 'clubActivityImage'");
    view = finder.findRequiredView(source, R.id.club_activity_text, "field 'clubActivityText'");
    target.clubActivityText =
        finder.castView(view, R.id.club_activity_text, "field 'clubActivityText'");
    // `divider` is declared as a plain `View`, so the found view is stored without a `castView`
    // conversion.
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
    view = finder.findRequiredView(source, R.id.club_activity_layout, "field 'clubActivityLayout'");
    target.clubActivityLayout =
        finder.castView(view, R.id.club_activity_layout, "field 'clubActivityLayout'");
  }

  /**
   * Clears exactly the fields `inject` assigned; calling the holder's `bind` after this would
   * dereference null fields.
   */
  @Override public void reset(T target) {
    target.clubItemLayout = null;
    target.totalDistanceImage = null;
    target.totalDistanceText = null;
    target.clubCity = null;
    target.clubCountry = null;
    target.clubLogo = null;
    target.clubNameText = null;
    target.clubStore = null;
    target.clubTrain = null;
    target.clubNameLayout = null;
    target.clubInitiator = null;
    target.clubMembers = null;
    target.clubActivityImage = null;
    target.clubActivityText = null;
    target.divider = null;
    target.clubActivityLayout = null;
  }
}
