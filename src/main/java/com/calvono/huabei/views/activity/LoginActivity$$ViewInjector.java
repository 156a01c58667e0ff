/*
 * Binds each view field of a LoginActivity to its view in the layout, and later clears those
 * fields again. inject looks up each id through the Finder against the given source, casts the
 * view to the field's type and stores it on the target. reset sets every one of those fields back
 * to null, so the activity no longer holds its views. The ids and field names in both methods must
 * match the @InjectView fields of LoginActivity, and both methods must cover the same set of
 * fields.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

/**
 * The type parameter is bounded by LoginActivity so the injector can write that activity's
 * package-private fields directly; that access only works because the injector is in the same
 * package.
 */
public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when an id is absent from source, so every view listed here must exist
   * in the inflated layout; the quoted text names the field in that failure. castView converts the
   * view to the field's declared type, so an id whose view has another class fails at this point
   * instead of later, when the field is used.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.select_zone_button, "field 'selectZoneButton'");
    target.selectZoneButton = finder.castView(view, R.id.select_zone_button, "field 'selectZoneButton'");
    view = finder.findRequiredView(source, R.id.input_photo_code_text, "field 'inputPhotoCodeText'");
    target.inputPhotoCodeText = finder.castView(view, R.id.input_photo_code_text, "field 'inputPhotoCodeText'");
    view = finder.findRequiredView(source, R.id.clear_content_button, "field 'clearContentButton'");
    target.clearContentButton = finder.castView(view, R.id.clear_content_button, "field 'clearContentButton'");
    view = finder.findRequiredView(source, R.id.input_password_text, "field 'inputPasswordText'");
    target.inputPasswordText = finder.castView(view, R.id.input_password_text, "field 'inputPasswordText'");
    view = finder.findRequiredView(source, R.id.control_password_button, "field 'controlPasswordButton'");
    target.controlPasswordButton = finder.castView(view, R.id.control_password_button, "field 'controlPasswordButton'");
    view = finder.findRequiredView(source, R.id.forget_password, "field 'forgetPassword'");
    target.forgetPassword = finder.castView(view, R.id.forget_password, "field 'forgetPassword'");
    view = finder.findRequiredView(source, R.id.register_account, "field 'registerAccount'");
    target.registerAccount = finder.castView(view, R.id.register_account, "field 'registerAccount'");
    view = finder.findRequiredView(source, R.id.login_button, "field 'loginButton'");
    target.loginButton = finder.castView(view, R.id.login_button, "field 'loginButton'");
    view = finder.findRequiredView(source, R.id.weibo_login_button, "field 'weiboLoginButton'");
    target.weiboLoginButton = finder.castView(view, R.id.weibo_login_button, "field 'weiboLoginButton'");
    view = finder.findRequiredView(source, R.id.weixin_login_button, "field 'weixinLoginButton'");
    target.weixinLoginButton = finder.castView(view, R.id.weixin_login_button, "field 'weixinLoginButton'");
    view = finder.findRequiredView(source, R.id.qq_login_button, "field 'qqLoginButton'");
    target.qqLoginButton = finder.castView(view, R.id.qq_login_button, "field 'qqLoginButton'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.login_help_text, "field 'loginHelpText'");
    target.loginHelpText = finder.castView(view, R.id.login_help_text, "field 'loginHelpText'");
  }

  /**
   * Nulls the same fifteen fields that inject fills, in the same order. A field added to inject
   * but not cleared here would leave the activity holding that view after reset.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.selectZoneButton = null;
    target.inputPhotoCodeText = null;
    target.clearContentButton = null;
    target.inputPasswordText = null;
    target.controlPasswordButton = null;
    target.forgetPassword = null;
    target.registerAccount = null;
    target.loginButton = null;
    target.weiboLoginButton = null;
    target.weixinLoginButton = null;
    target.qqLoginButton = null;
    target.progressBar = null;
    target.loginHelpText = null;
  }
}
