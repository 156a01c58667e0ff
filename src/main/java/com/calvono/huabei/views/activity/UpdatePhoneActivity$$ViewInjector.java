/*
 * Binds fourteen views of the UpdatePhoneActivity layout into the activity's fields as its
 * ButterKnife injector, and clears them again on reset. inject looks up each id, throws an
 * exception naming the field if the id is missing, and casts the view to the field's declared
 * type. A layout whose view type differs from the field's type therefore fails at startup. Unlike
 * the group screen's injector, it attaches no listeners; the activity registers itself as click
 * listener for eight of these views after injection.
 */
package com.calvono.huabei.views.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class UpdatePhoneActivity$$ViewInjector<T extends UpdatePhoneActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds the error message, so it must name this field for a
    // failure to point at the right view.
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.old_phone_text, "field 'oldPhoneText'");
    target.oldPhoneText = finder.castView(view, R.id.old_phone_text, "field 'oldPhoneText'");
    view = finder.findRequiredView(source, R.id.input_password_text, "field 'inputPasswordText'");
    target.inputPasswordText = finder.castView(view, R.id.input_password_text, "field 'inputPasswordText'");
    view = finder.findRequiredView(source, R.id.control_password_button, "field 'controlPasswordButton'");
    target.controlPasswordButton = finder.castView(view, R.id.control_password_button, "field 'controlPasswordButton'");
    view = finder.findRequiredView(source, R.id.select_zone_button, "field 'selectZoneButton'");
    target.selectZoneButton = finder.castView(view, R.id.select_zone_button, "field 'selectZoneButton'");
    view = finder.findRequiredView(source, R.id.input_photo_code_text, "field 'inputPhotoCodeText'");
    target.inputPhotoCodeText = finder.castView(view, R.id.input_photo_code_text, "field 'inputPhotoCodeText'");
    view = finder.findRequiredView(source, R.id.clear_content_button, "field 'clearContentButton'");
    target.clearContentButton = finder.castView(view, R.id.clear_content_button, "field 'clearContentButton'");
    view = finder.findRequiredView(source, R.id.content_image, "field 'contentImage'");
    target.contentImage = finder.castView(view, R.id.content_image, "field 'contentImage'");
    view = finder.findRequiredView(source, R.id.voice_image, "field 'voiceImage'");
    target.voiceImage = finder.castView(view, R.id.voice_image, "field 'voiceImage'");
    view = finder.findRequiredView(source, R.id.identity_code_text, "field 'identityCodeText'");
    target.identityCodeText = finder.castView(view, R.id.identity_code_text, "field 'identityCodeText'");
    view = finder.findRequiredView(source, R.id.get_identity_code_button, "field 'getIdentityCodeButton'");
    target.getIdentityCodeButton = finder.castView(view, R.id.get_identity_code_button, "field 'getIdentityCodeButton'");
    view = finder.findRequiredView(source, R.id.submit_button, "field 'submitButton'");
    target.submitButton = finder.castView(view, R.id.submit_button, "field 'submitButton'");
    // The activity's show and hide methods null-check this field because reset below sets it to
    // null.
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
  }

  /**
   * Reached through ButterKnife.reset in onDestroy. Afterwards every bound field is null, which is
   * why later callbacks in the activity check the field or the destroyed flag before touching
   * views.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.oldPhoneText = null;
    target.inputPasswordText = null;
    target.controlPasswordButton = null;
    target.selectZoneButton = null;
    target.inputPhotoCodeText = null;
    target.clearContentButton = null;
    target.contentImage = null;
    target.voiceImage = null;
    target.identityCodeText = null;
    target.getIdentityCodeButton = null;
    target.submitButton = null;
    target.progressBar = null;
  }
}
