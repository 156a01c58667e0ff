/*
 * Binds the thirteen view fields of a ComputerPictureUploadActivity to the views with matching
 * resource ids, and clears them again. inject looks up each id through the ButterKnife Finder from
 * the given source and casts it to the field's type, in the order the fields are declared. reset
 * sets every one of those fields back to null. The activity calls ButterKnife.inject after
 * setContentView and ButterKnife.reset in onDestroy, so the fields hold views only between those
 * two calls.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

/**
 * The type parameter lets one binder serve the activity and any subclass of it. It writes the
 * fields directly, which works because they have no access modifier in the activity and this class
 * is in the same package.
 */
public class ComputerPictureUploadActivity$$ViewInjector<T extends ComputerPictureUploadActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws when an id is absent from source, and its message carries the quoted
   * field name. A layout missing any of these ids therefore stops injection at that id. Each found
   * view is then cast to its field's type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.filter_name_text, "field 'filterNameText'");
    target.filterNameText = finder.castView(view, R.id.filter_name_text, "field 'filterNameText'");
    view = finder.findRequiredView(source, R.id.idenfy_image, "field 'idenfyImage'");
    target.idenfyImage = finder.castView(view, R.id.idenfy_image, "field 'idenfyImage'");
    view = finder.findRequiredView(source, R.id.name_edit, "field 'nameEdit'");
    target.nameEdit = finder.castView(view, R.id.name_edit, "field 'nameEdit'");
    view = finder.findRequiredView(source, R.id.idenfy_edit, "field 'idenfyEdit'");
    target.idenfyEdit = finder.castView(view, R.id.idenfy_edit, "field 'idenfyEdit'");
    view = finder.findRequiredView(source, R.id.email_edit, "field 'emailEdit'");
    target.emailEdit = finder.castView(view, R.id.email_edit, "field 'emailEdit'");
    view = finder.findRequiredView(source, R.id.resort_edit, "field 'resortEdit'");
    target.resortEdit = finder.castView(view, R.id.resort_edit, "field 'resortEdit'");
    view = finder.findRequiredView(source, R.id.camera_edit, "field 'cameraEdit'");
    target.cameraEdit = finder.castView(view, R.id.camera_edit, "field 'cameraEdit'");
    view = finder.findRequiredView(source, R.id.time_text, "field 'timeText'");
    target.timeText = finder.castView(view, R.id.time_text, "field 'timeText'");
    view = finder.findRequiredView(source, R.id.content_edit, "field 'contentEdit'");
    target.contentEdit = finder.castView(view, R.id.content_edit, "field 'contentEdit'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    // The root layout is bound as well, because the activity uses it as the anchor for both of its
    // bottom popups.
    view = finder.findRequiredView(source, R.id.activity_computer_picture_upload, "field 'activityComputerPictureUpload'");
    target.activityComputerPictureUpload = finder.castView(view, R.id.activity_computer_picture_upload, "field 'activityComputerPictureUpload'");
  }

  /**
   * Nulls exactly the thirteen fields that inject set, so the activity keeps no view references
   * once this has run. Any later read of these fields gives null.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.filterNameText = null;
    target.idenfyImage = null;
    target.nameEdit = null;
    target.idenfyEdit = null;
    target.emailEdit = null;
    target.resortEdit = null;
    target.cameraEdit = null;
    target.timeText = null;
    target.contentEdit = null;
    target.progressBar = null;
    target.activityComputerPictureUpload = null;
  }
}
