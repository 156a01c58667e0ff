/*
 * Binds the nine views of the new-wall form layout into the matching fields of an
 * ApplyNewWallActivity, and clears them again. inject looks up each id in the given source and
 * casts it to the field's declared type. reset sets every one of those fields back to null, so the
 * activity's teardown drops its view references.
 */
package com.calvono.huabei.views.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class ApplyNewWallActivity$$ViewInjector<T extends ApplyNewWallActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a layout that lacks any of these ids fails here with the quoted
   * field name in the message. Without that, the field would stay null and fail later in the
   * activity's setup.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.close_button, "field 'closeButton'");
    target.closeButton = finder.castView(view, R.id.close_button, "field 'closeButton'");
    view = finder.findRequiredView(source, R.id.filter_name_text, "field 'filterNameText'");
    target.filterNameText = finder.castView(view, R.id.filter_name_text, "field 'filterNameText'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.name_edit, "field 'nameEdit'");
    target.nameEdit = finder.castView(view, R.id.name_edit, "field 'nameEdit'");
    view = finder.findRequiredView(source, R.id.track_text, "field 'trackText'");
    target.trackText = finder.castView(view, R.id.track_text, "field 'trackText'");
    view = finder.findRequiredView(source, R.id.track_layout, "field 'trackLayout'");
    target.trackLayout = finder.castView(view, R.id.track_layout, "field 'trackLayout'");
    view = finder.findRequiredView(source, R.id.address_edit, "field 'addressEdit'");
    target.addressEdit = finder.castView(view, R.id.address_edit, "field 'addressEdit'");
    view = finder.findRequiredView(source, R.id.descript_edit, "field 'descriptEdit'");
    target.descriptEdit = finder.castView(view, R.id.descript_edit, "field 'descriptEdit'");
  }

  /**
   * Nulls exactly the fields inject filled, in the same order. After this, any listener or event
   * handler that touches them has to check for null.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.closeButton = null;
    target.filterNameText = null;
    target.themeNameText = null;
    target.nameEdit = null;
    target.trackText = null;
    target.trackLayout = null;
    target.addressEdit = null;
    target.descriptEdit = null;
  }
}
