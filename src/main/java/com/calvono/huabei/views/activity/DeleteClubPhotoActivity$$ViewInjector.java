/*
 * Looks up eleven views of a DeleteClubPhotoActivity by resource id in the given source, casts
 * each to the type of its matching field and stores it on the target. reset later sets those same
 * eleven fields back to null. The finder decides where the views come from, so inject must run
 * once the layout is in place, and reset runs when the target is torn down.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class DeleteClubPhotoActivity$$ViewInjector<T extends DeleteClubPhotoActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so a layout that lacks any of these ids fails here instead of
   * leaving a null field. The quoted field name is carried along for the error text.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView fits the found View to the declared field type, so a view of the wrong class fails
    // at this point rather than on first use.
    target.leftBackButton = finder.castView(finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'"), R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.photo_date_text, "field 'photoDateText'");
    target.photoDateText = finder.castView(view, R.id.photo_date_text, "field 'photoDateText'");
    view = finder.findRequiredView(source, R.id.gv_photos, "field 'gvPhotos'");
    target.gvPhotos = finder.castView(view, R.id.gv_photos, "field 'gvPhotos'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.all_cancel_button, "field 'allCancelButton'");
    target.allCancelButton = finder.castView(view, R.id.all_cancel_button, "field 'allCancelButton'");
    view = finder.findRequiredView(source, R.id.delete_button, "field 'deleteButton'");
    target.deleteButton = finder.castView(view, R.id.delete_button, "field 'deleteButton'");
    view = finder.findRequiredView(source, R.id.hint_image, "field 'hintImage'");
    target.hintImage = finder.castView(view, R.id.hint_image, "field 'hintImage'");
    view = finder.findRequiredView(source, R.id.hint_text, "field 'hintText'");
    target.hintText = finder.castView(view, R.id.hint_text, "field 'hintText'");
    view = finder.findRequiredView(source, R.id.refresh_button, "field 'refreshButton'");
    target.refreshButton = finder.castView(view, R.id.refresh_button, "field 'refreshButton'");
    target.noLayout = finder.castView(finder.findRequiredView(source, R.id.no_layout, "field 'noLayout'"), R.id.no_layout, "field 'noLayout'");
  }

  /**
   * Clears exactly the fields that inject set, so the target keeps no view references after this
   * call.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.photoDateText = null;
    target.gvPhotos = null;
    target.progressBar = null;
    target.allCancelButton = null;
    target.deleteButton = null;
    target.hintImage = null;
    target.hintText = null;
    target.refreshButton = null;
    target.noLayout = null;
  }
}
