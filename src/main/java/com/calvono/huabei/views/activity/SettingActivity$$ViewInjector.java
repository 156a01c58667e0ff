/*
 * Binds the fifteen view fields of a SettingActivity to views looked up by resource id, and clears
 * them again. inject looks up each id in source through the finder, casts the view to the field's
 * type and stores it on target; reset sets every one of those fields back to null. SettingActivity
 * calls inject right after setting its layout and reset in onDestroy, so the fields are usable
 * only between those two calls.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class SettingActivity$$ViewInjector<T extends com.calvono.huabei.views.activity.SettingActivity> implements ButterKnife.Injector<T> {

  /**
   * Each view is looked up and cast in field order; if an id is absent from the inflated layout or
   * has the wrong view type, ButterKnife throws with the quoted field description, and fields
   * assigned before that point stay set.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view local is reused for every lookup; it only carries each result from findRequiredView
    // to castView.
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.contact_layout, "field 'contactLayout'");
    target.contactLayout = finder.castView(view, R.id.contact_layout, "field 'contactLayout'");
    view = finder.findRequiredView(source, R.id.protocol_layout, "field 'protocolLayout'");
    target.protocolLayout = finder.castView(view, R.id.protocol_layout, "field 'protocolLayout'");
    view = finder.findRequiredView(source, R.id.about_layout, "field 'aboutLayout'");
    target.aboutLayout = finder.castView(view, R.id.about_layout, "field 'aboutLayout'");
    view = finder.findRequiredView(source, R.id.detail_image, "field 'detailImage'");
    target.detailImage = finder.castView(view, R.id.detail_image, "field 'detailImage'");
    view = finder.findRequiredView(source, R.id.clear_layout, "field 'clearLayout'");
    target.clearLayout = finder.castView(view, R.id.clear_layout, "field 'clearLayout'");
    view = finder.findRequiredView(source, R.id.de_im, "field 'deIm'");
    target.deIm = finder.castView(view, R.id.de_im, "field 'deIm'");
    view = finder.findRequiredView(source, R.id.update_layout, "field 'updateLayout'");
    target.updateLayout = finder.castView(view, R.id.update_layout, "field 'updateLayout'");
    view = finder.findRequiredView(source, R.id.account_layout, "field 'accountLayout'");
    target.accountLayout = finder.castView(view, R.id.account_layout, "field 'accountLayout'");
    view = finder.findRequiredView(source, R.id.sign_out_button, "field 'signOutButton'");
    target.signOutButton = finder.castView(view, R.id.sign_out_button, "field 'signOutButton'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.version_text, "field 'versionText'");
    target.versionText = finder.castView(view, R.id.version_text, "field 'versionText'");
    view = finder.findRequiredView(source, R.id.speech_box, "field 'speechBox'");
    target.speechBox = finder.castView(view, R.id.speech_box, "field 'speechBox'");
    view = finder.findRequiredView(source, R.id.speech_layout, "field 'speechLayout'");
    target.speechLayout = finder.castView(view, R.id.speech_layout, "field 'speechLayout'");
  }

  /**
   * Nulls the same fields that inject assigned, so the activity stops holding its view hierarchy;
   * code that touches these fields afterwards must check for null, as the progress bar methods in
   * SettingActivity do.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.contactLayout = null;
    target.protocolLayout = null;
    target.aboutLayout = null;
    target.detailImage = null;
    target.clearLayout = null;
    target.deIm = null;
    target.updateLayout = null;
    target.accountLayout = null;
    target.signOutButton = null;
    target.progressBar = null;
    target.versionText = null;
    target.speechBox = null;
    target.speechLayout = null;
  }
}
