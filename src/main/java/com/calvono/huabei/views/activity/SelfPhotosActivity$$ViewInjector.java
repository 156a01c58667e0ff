/*
 * Binds the thirteen views of SelfPhotosActivity's screen into its annotated fields. These are the
 * back button, the title, three tab groups of label, underline view and clickable layout, the
 * pager and the progress bar. Each lookup is required and keyed by its layout id, and reset sets
 * every field back to null.
 */
package com.calvono.huabei.views.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class SelfPhotosActivity$$ViewInjector<T extends SelfPhotosActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing, so the
    // layout must define every id bound here.
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.uploaded_text, "field 'uploadedText'");
    target.uploadedText = finder.castView(view, R.id.uploaded_text, "field 'uploadedText'");
    view = finder.findRequiredView(source, R.id.uploaded_view, "field 'uploadedView'");
    // The three underline fields are declared as plain View, so the found view is assigned
    // directly without castView.
    target.uploadedView = view;
    view = finder.findRequiredView(source, R.id.uploaded_layout, "field 'uploadedLayout'");
    target.uploadedLayout = finder.castView(view, R.id.uploaded_layout, "field 'uploadedLayout'");
    view = finder.findRequiredView(source, R.id.charged_text, "field 'chargedText'");
    target.chargedText = finder.castView(view, R.id.charged_text, "field 'chargedText'");
    view = finder.findRequiredView(source, R.id.charged_view, "field 'chargedView'");
    target.chargedView = view;
    view = finder.findRequiredView(source, R.id.charged_layout, "field 'chargedLayout'");
    target.chargedLayout = finder.castView(view, R.id.charged_layout, "field 'chargedLayout'");
    view = finder.findRequiredView(source, R.id.collected_text, "field 'collectedText'");
    target.collectedText = finder.castView(view, R.id.collected_text, "field 'collectedText'");
    view = finder.findRequiredView(source, R.id.collected_view, "field 'collectedView'");
    target.collectedView = view;
    view = finder.findRequiredView(source, R.id.collected_layout, "field 'collectedLayout'");
    target.collectedLayout = finder.castView(view, R.id.collected_layout, "field 'collectedLayout'");
    view = finder.findRequiredView(source, R.id.my_photos_view_pager, "field 'myPhotosViewPager'");
    // castView checks the found view against the field's type, ViewPager here, and fails with the
    // same description on a mismatch.
    target.myPhotosViewPager = finder.castView(view, R.id.my_photos_view_pager, "field 'myPhotosViewPager'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
  }

  /**
   * Sets each field bound in inject back to null, in the same order.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.uploadedText = null;
    target.uploadedView = null;
    target.uploadedLayout = null;
    target.chargedText = null;
    target.chargedView = null;
    target.chargedLayout = null;
    target.collectedText = null;
    target.collectedView = null;
    target.collectedLayout = null;
    target.myPhotosViewPager = null;
    target.progressBar = null;
  }
}
