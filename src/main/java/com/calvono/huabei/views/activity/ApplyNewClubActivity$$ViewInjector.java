/*
 * Binds the fifteen annotated view fields of ApplyNewClubActivity to views in its inflated layout
 * and clears them again. inject looks up each id through the Finder, which throws with the quoted
 * field description when a view is missing, and then casts the view to the field's declared type.
 * reset sets each of the same fields back to null. The activity calls ButterKnife.inject after
 * setContentView and ButterKnife.reset in onDestroy, so the fields can be used only between those
 * two calls.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class ApplyNewClubActivity$$ViewInjector<T extends ApplyNewClubActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object whose view tree is searched, and the activity passes itself for both
   * target and source. Each pair of calls reuses the local view, and a field is assigned only
   * after its own lookup succeeds. A missing view therefore stops injection partway, with the
   * earlier fields already set.
   */
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.logo_image, "field 'logoImage'");
    target.logoImage = finder.castView(view, R.id.logo_image, "field 'logoImage'");
    view = finder.findRequiredView(source, R.id.logo_layout, "field 'logoLayout'");
    target.logoLayout = finder.castView(view, R.id.logo_layout, "field 'logoLayout'");
    view = finder.findRequiredView(source, R.id.location_text, "field 'locationText'");
    target.locationText = finder.castView(view, R.id.location_text, "field 'locationText'");
    view = finder.findRequiredView(source, R.id.name_edit, "field 'nameEdit'");
    target.nameEdit = finder.castView(view, R.id.name_edit, "field 'nameEdit'");
    view = finder.findRequiredView(source, R.id.intro_edit, "field 'introEdit'");
    target.introEdit = finder.castView(view, R.id.intro_edit, "field 'introEdit'");
    view = finder.findRequiredView(source, R.id.content_count_text, "field 'contentCountText'");
    target.contentCountText = finder.castView(view, R.id.content_count_text, "field 'contentCountText'");
    view = finder.findRequiredView(source, R.id.nickname_text, "field 'nicknameText'");
    target.nicknameText = finder.castView(view, R.id.nickname_text, "field 'nicknameText'");
    view = finder.findRequiredView(source, R.id.creator_name_edit, "field 'creatorNameEdit'");
    target.creatorNameEdit = finder.castView(view, R.id.creator_name_edit, "field 'creatorNameEdit'");
    view = finder.findRequiredView(source, R.id.email_edit, "field 'emailEdit'");
    target.emailEdit = finder.castView(view, R.id.email_edit, "field 'emailEdit'");
    view = finder.findRequiredView(source, R.id.phone_text, "field 'phoneText'");
    target.phoneText = finder.castView(view, R.id.phone_text, "field 'phoneText'");
    view = finder.findRequiredView(source, R.id.apply_button, "field 'applyButton'");
    target.applyButton = finder.castView(view, R.id.apply_button, "field 'applyButton'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.add_club_layout, "field 'addClubLayout'");
    target.addClubLayout = finder.castView(view, R.id.add_club_layout, "field 'addClubLayout'");
  }

  /**
   * This must clear exactly the fields that inject sets. A field added to inject but not here
   * would keep its view reachable from the activity after onDestroy.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.logoImage = null;
    target.logoLayout = null;
    target.locationText = null;
    target.nameEdit = null;
    target.introEdit = null;
    target.contentCountText = null;
    target.nicknameText = null;
    target.creatorNameEdit = null;
    target.emailEdit = null;
    target.phoneText = null;
    target.applyButton = null;
    target.progressBar = null;
    target.addClubLayout = null;
  }
}
