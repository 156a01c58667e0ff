/*
 * Binds six views of the label-test screen to TestLabelActivity's fields by id, casting each to
 * the field's declared type, and nulls those fields again in reset. ButterKnife.inject in the
 * activity's onCreate drives inject. A missing id, or a view of another type under it, makes
 * inject fail with an error naming the quoted field.
 */
package com.calvono.huabei.views.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class TestLabelActivity$$ViewInjector<T extends TestLabelActivity> implements ButterKnife.Injector<T> {
  /**
   * All six lookups share the one local view slot, so their order does not matter.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.filter_name_text, "field 'filterNameText'");
    target.filterNameText = finder.castView(view, R.id.filter_name_text, "field 'filterNameText'");
    view = finder.findRequiredView(source, R.id.show_image, "field 'showImage'");
    target.showImage = finder.castView(view, R.id.show_image, "field 'showImage'");
    view = finder.findRequiredView(source, R.id.show_layout, "field 'showLayout'");
    target.showLayout = finder.castView(view, R.id.show_layout, "field 'showLayout'");
    view = finder.findRequiredView(source, R.id.activity_test_label, "field 'activityTestLabel'");
    target.activityTestLabel = finder.castView(view, R.id.activity_test_label, "field 'activityTestLabel'");
  }

  /**
   * Clears the same six references that inject set, releasing the screen's views.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.filterNameText = null;
    target.showImage = null;
    target.showLayout = null;
    target.activityTestLabel = null;
  }
}
