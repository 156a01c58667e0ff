/*
 * Binds the seven view fields of AccountSafeActivity to their layout views by resource id, and
 * clears them again. inject looks up each view in the source with findRequiredView, then casts it
 * to the field's type with castView. The quoted field name is used in the error reported when a
 * view is missing or has the wrong type. reset sets the same fields to null, so the activity keeps
 * no references to its views.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class AccountSafeActivity$$ViewInjector<T extends com.calvono.huabei.views.activity.AccountSafeActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The one view variable is reused for every lookup, and each field takes the same
        // find-then-cast pair.
        view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
        target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
        view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
        target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
        view = finder.findRequiredView(source, R.id.password_layout, "field 'passwordLayout'");
        target.passwordLayout = finder.castView(view, R.id.password_layout, "field 'passwordLayout'");
        view = finder.findRequiredView(source, R.id.update_phone_layout, "field 'updatePhoneLayout'");
        target.updatePhoneLayout = finder.castView(view, R.id.update_phone_layout, "field 'updatePhoneLayout'");
        view = finder.findRequiredView(source, R.id.bind_weixin, "field 'bindWeixin'");
        target.bindWeixin = finder.castView(view, R.id.bind_weixin, "field 'bindWeixin'");
        view = finder.findRequiredView(source, R.id.to_bind_image, "field 'toBindImage'");
        target.toBindImage = finder.castView(view, R.id.to_bind_image, "field 'toBindImage'");
        view = finder.findRequiredView(source, R.id.binded_text, "field 'bindedText'");
        target.bindedText = finder.castView(view, R.id.binded_text, "field 'bindedText'");
    }

    @Override
    public void reset(T target) {
        // The list of fields here must match inject, or a view reference survives the reset.
        target.leftBackButton = null;
        target.themeNameText = null;
        target.passwordLayout = null;
        target.updatePhoneLayout = null;
        target.bindWeixin = null;
        target.toBindImage = null;
        target.bindedText = null;
    }
}
