/*
 * Binds the views of the teach-evaluation screen to TeachEvaluateActivity's fields and clears them
 * again. inject looks up each of eleven ids in the given source, casts the view to the field's
 * declared type and assigns it. reset sets the same eleven fields back to null.
 * ButterKnife.inject(this) in the activity's onCreate drives inject, and ButterKnife.reset(this)
 * in its onDestroy drives reset, so the fields hold views only between those two calls.
 */
package com.calvono.huabei.views.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeachEvaluateActivity$$ViewInjector<T extends TeachEvaluateActivity> implements ButterKnife.Injector<T> {
  /**
   * Each id is required. findRequiredView fails with an error carrying the quoted field
   * description when the layout lacks the id, so a renamed or removed view breaks here rather than
   * as a later null. castView then casts to the field type; for example, the portrait id must
   * resolve to a CircleImageView.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.filter_name_text, "field 'filterNameText'");
    target.filterNameText = finder.castView(view, R.id.filter_name_text, "field 'filterNameText'");
    view = finder.findRequiredView(source, R.id.portrait_image, "field 'portraitImage'");
    target.portraitImage = finder.castView(view, R.id.portrait_image, "field 'portraitImage'");
    view = finder.findRequiredView(source, R.id.teacher_name_text, "field 'teacherNameText'");
    target.teacherNameText = finder.castView(view, R.id.teacher_name_text, "field 'teacherNameText'");
    view = finder.findRequiredView(source, R.id.logo_image, "field 'logoImage'");
    target.logoImage = finder.castView(view, R.id.logo_image, "field 'logoImage'");
    view = finder.findRequiredView(source, R.id.logo_name_text, "field 'logoNameText'");
    target.logoNameText = finder.castView(view, R.id.logo_name_text, "field 'logoNameText'");
    view = finder.findRequiredView(source, R.id.teacher_name_layout, "field 'teacherNameLayout'");
    target.teacherNameLayout = finder.castView(view, R.id.teacher_name_layout, "field 'teacherNameLayout'");
    view = finder.findRequiredView(source, R.id.star_grid, "field 'starGrid'");
    target.starGrid = finder.castView(view, R.id.star_grid, "field 'starGrid'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.activity_teach_evaluate, "field 'activityTeachEvaluate'");
    target.activityTeachEvaluate = finder.castView(view, R.id.activity_teach_evaluate, "field 'activityTeachEvaluate'");
  }

  /**
   * Drops every view reference so the activity no longer holds its view tree. Any field added to
   * inject should also be nulled here.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.filterNameText = null;
    target.portraitImage = null;
    target.teacherNameText = null;
    target.logoImage = null;
    target.logoNameText = null;
    target.teacherNameLayout = null;
    target.starGrid = null;
    target.progressBar = null;
    target.activityTeachEvaluate = null;
  }
}
