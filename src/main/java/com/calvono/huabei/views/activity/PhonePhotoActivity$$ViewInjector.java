/*
 * Binds the eight views that PhonePhotoActivity needs from a layout source into the activity's
 * fields, and clears them again. Each binding looks up a view by resource id and then casts it to
 * the field's declared type. ButterKnife runs inject when the activity calls ButterKnife.inject,
 * and runs reset from ButterKnife.reset in onDestroy.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class PhonePhotoActivity$$ViewInjector<T extends com.calvono.huabei.views.activity.PhonePhotoActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws if an id is absent, and the quoted field name goes into that error. So
   * every id listed here must exist in activity_phone_photo for inject to succeed.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    // castView converts the found View to the field's type, such as ImageButton here. A layout
    // whose widget type differs from the field's type fails at this step.
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.right_button, "field 'rightButton'");
    target.rightButton = finder.castView(view, R.id.right_button, "field 'rightButton'");
    view = finder.findRequiredView(source, R.id.phone_photo_grid, "field 'phonePhotoGrid'");
    target.phonePhotoGrid = finder.castView(view, R.id.phone_photo_grid, "field 'phonePhotoGrid'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.upload_button, "field 'uploadButton'");
    target.uploadButton = finder.castView(view, R.id.upload_button, "field 'uploadButton'");
    view = finder.findRequiredView(source, R.id.apply_computer_upload, "field 'applyComputerUpload'");
    target.applyComputerUpload = finder.castView(view, R.id.apply_computer_upload, "field 'applyComputerUpload'");
    view = finder.findRequiredView(source, R.id.computer_upload, "field 'computerUpload'");
    target.computerUpload = finder.castView(view, R.id.computer_upload, "field 'computerUpload'");
  }

  /**
   * Nulls every bound field, so any activity code that runs after reset must null-check views, as
   * the UploadCountEveBus handler does.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.rightButton = null;
    target.phonePhotoGrid = null;
    target.progressBar = null;
    target.uploadButton = null;
    target.applyComputerUpload = null;
    target.computerUpload = null;
  }
}
