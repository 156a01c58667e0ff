/*
 * Binds each view field of a RegisterActivity to a view from its layout, and later clears those
 * bindings. ButterKnife.inject(activity) finds this class by the activity's class name and calls
 * inject, passing a Finder and the activity as both target and source. ButterKnife.reset later
 * calls reset. inject runs twenty-four lookup-and-cast pairs, one per field, and reset nulls the
 * same twenty-four fields, so both methods must name the same set. The target fields are
 * package-private in RegisterActivity so this class, in the same package, can assign them.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class RegisterActivity$$ViewInjector<T extends RegisterActivity> implements ButterKnife.Injector<T> {
  /**
   * For each field, findRequiredView looks the id up in source, which for an activity means its
   * view hierarchy. It throws an exception naming the quoted field if the id is absent. castView
   * then converts the View to the field's declared type, again naming the field if the types don't
   * match. The layout must therefore contain every id here, each with a compatible widget type,
   * before inject runs.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found view from findRequiredView
    // into castView.
    View view;
    // Lookups run in field order, so when several ids are missing, the exception names the
    // earliest field in this sequence.
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    // castView's return type is inferred from the field being assigned, so changing a field's type
    // in RegisterActivity changes the cast here too. The widget in the layout must still match
    // that type.
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.bar_layout, "field 'barLayout'");
    target.barLayout = finder.castView(view, R.id.bar_layout, "field 'barLayout'");
    view = finder.findRequiredView(source, R.id.height_id, "field 'heightId'");
    target.heightId = finder.castView(view, R.id.height_id, "field 'heightId'");
    view = finder.findRequiredView(source, R.id.bind_photo_hint_text, "field 'bindPhotoHintText'");
    target.bindPhotoHintText = finder.castView(view, R.id.bind_photo_hint_text, "field 'bindPhotoHintText'");
    view = finder.findRequiredView(source, R.id.select_zone_button, "field 'selectZoneButton'");
    target.selectZoneButton = finder.castView(view, R.id.select_zone_button, "field 'selectZoneButton'");
    view = finder.findRequiredView(source, R.id.input_photo_code_text, "field 'inputPhotoCodeText'");
    target.inputPhotoCodeText = finder.castView(view, R.id.input_photo_code_text, "field 'inputPhotoCodeText'");
    view = finder.findRequiredView(source, R.id.clear_content_button, "field 'clearContentButton'");
    target.clearContentButton = finder.castView(view, R.id.clear_content_button, "field 'clearContentButton'");
    view = finder.findRequiredView(source, R.id.photo_code_layout, "field 'photoCodeLayout'");
    target.photoCodeLayout = finder.castView(view, R.id.photo_code_layout, "field 'photoCodeLayout'");
    view = finder.findRequiredView(source, R.id.content_image, "field 'contentImage'");
    target.contentImage = finder.castView(view, R.id.content_image, "field 'contentImage'");
    view = finder.findRequiredView(source, R.id.text_one, "field 'textOne'");
    target.textOne = finder.castView(view, R.id.text_one, "field 'textOne'");
    view = finder.findRequiredView(source, R.id.voice_image, "field 'voiceImage'");
    target.voiceImage = finder.castView(view, R.id.voice_image, "field 'voiceImage'");
    view = finder.findRequiredView(source, R.id.code_type_layout, "field 'codeTypeLayout'");
    target.codeTypeLayout = finder.castView(view, R.id.code_type_layout, "field 'codeTypeLayout'");
    view = finder.findRequiredView(source, R.id.identity_code_text, "field 'identityCodeText'");
    target.identityCodeText = finder.castView(view, R.id.identity_code_text, "field 'identityCodeText'");
    view = finder.findRequiredView(source, R.id.get_identity_code_button, "field 'getIdentityCodeButton'");
    target.getIdentityCodeButton = finder.castView(view, R.id.get_identity_code_button, "field 'getIdentityCodeButton'");
    view = finder.findRequiredView(source, R.id.identity_code_layout, "field 'identityCodeLayout'");
    target.identityCodeLayout = finder.castView(view, R.id.identity_code_layout, "field 'identityCodeLayout'");
    view = finder.findRequiredView(source, R.id.input_password_text, "field 'inputPasswordText'");
    target.inputPasswordText = finder.castView(view, R.id.input_password_text, "field 'inputPasswordText'");
    view = finder.findRequiredView(source, R.id.control_password_button, "field 'controlPasswordButton'");
    target.controlPasswordButton = finder.castView(view, R.id.control_password_button, "field 'controlPasswordButton'");
    view = finder.findRequiredView(source, R.id.password_layout, "field 'passwordLayout'");
    target.passwordLayout = finder.castView(view, R.id.password_layout, "field 'passwordLayout'");
    view = finder.findRequiredView(source, R.id.select_protocol_item_box, "field 'selectProtocolItemBox'");
    target.selectProtocolItemBox = finder.castView(view, R.id.select_protocol_item_box, "field 'selectProtocolItemBox'");
    view = finder.findRequiredView(source, R.id.agree_protocol_item_text, "field 'agreeProtocolItemText'");
    target.agreeProtocolItemText = finder.castView(view, R.id.agree_protocol_item_text, "field 'agreeProtocolItemText'");
    view = finder.findRequiredView(source, R.id.two_height_id, "field 'twoHeightId'");
    target.twoHeightId = finder.castView(view, R.id.two_height_id, "field 'twoHeightId'");
    view = finder.findRequiredView(source, R.id.login_button, "field 'loginButton'");
    target.loginButton = finder.castView(view, R.id.login_button, "field 'loginButton'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
  }

  /**
   * Called through ButterKnife.reset from RegisterActivity.onDestroy. Nulling every bound field
   * drops the activity's references to its views, so any later use of these fields in
   * RegisterActivity sees null; this is why hideProgressBar checks progressBar first.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.barLayout = null;
    target.heightId = null;
    target.bindPhotoHintText = null;
    target.selectZoneButton = null;
    target.inputPhotoCodeText = null;
    target.clearContentButton = null;
    target.photoCodeLayout = null;
    target.contentImage = null;
    target.textOne = null;
    target.voiceImage = null;
    target.codeTypeLayout = null;
    target.identityCodeText = null;
    target.getIdentityCodeButton = null;
    target.identityCodeLayout = null;
    target.inputPasswordText = null;
    target.controlPasswordButton = null;
    target.passwordLayout = null;
    target.selectProtocolItemBox = null;
    target.agreeProtocolItemText = null;
    target.twoHeightId = null;
    target.loginButton = null;
    target.progressBar = null;
  }
}
