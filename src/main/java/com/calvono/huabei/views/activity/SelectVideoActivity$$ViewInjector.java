/*
 * Binds the four views of SelectVideoActivity's layout into its annotated fields when
 * ButterKnife.inject runs, and clears them again in reset. Each view is looked up by id in the
 * given source and cast to the field's declared type.
 */
package com.calvono.huabei.views.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class SelectVideoActivity$$ViewInjector<T extends SelectVideoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup: if the layout lacks this id, binding stops with an error that quotes the
    // field description, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.native_video_gridview, "field 'nativeVideoGridview'");
    target.nativeVideoGridview = finder.castView(view, R.id.native_video_gridview, "field 'nativeVideoGridview'");
    view = finder.findRequiredView(source, R.id.phone_image, "field 'phoneImage'");
    target.phoneImage = finder.castView(view, R.id.phone_image, "field 'phoneImage'");
  }

  /**
   * Reached through ButterKnife.reset in the activity's onDestroy; after it runs the four fields
   * are null.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.nativeVideoGridview = null;
    target.phoneImage = null;
  }
}
