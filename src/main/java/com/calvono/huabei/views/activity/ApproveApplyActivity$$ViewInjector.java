/*
 * Binds the views of an ApproveApplyActivity layout to that activity's fields and sends their
 * clicks to its onClick method. inject looks up each view by id in source through the finder,
 * casts it to the field's type and stores it on target. For the back button and the five apply
 * layouts, it also attaches a click listener that forwards to target.onClick. reset later clears
 * every field that inject set, so it only makes sense after an inject on the same target.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvono.huabei.R;

public class ApproveApplyActivity$$ViewInjector<T extends ApproveApplyActivity> implements ButterKnife.Injector<T> {
  /**
   * The third argument of each findRequiredView call is a description that the finder uses in its
   * error when the id is missing from source, so every listed view must exist in the inflated
   * layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for each view that also gets a click listener, so the listener goes
    // on the same instance that was cast into the field.
    View view;
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton' and method 'onClick'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before the previous one has
    // been handled, and doClick passes the clicked view on so that onClick can switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Views with no click handler are found and cast in a single expression, because nothing else
    // needs the found view afterwards.
    target.themeNameText = finder.castView(finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'"), R.id.theme_name_text, "field 'themeNameText'");
    target.gradeApply = finder.castView(finder.findRequiredView(source, R.id.grade_apply, "field 'gradeApply'"), R.id.grade_apply, "field 'gradeApply'");
    view = finder.findRequiredView(source, R.id.grade_apply_layout, "field 'gradeApplyLayout' and method 'onClick'");
    target.gradeApplyLayout = finder.castView(view, R.id.grade_apply_layout, "field 'gradeApplyLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    target.photoWallApply = finder.castView(finder.findRequiredView(source, R.id.photo_wall_apply, "field 'photoWallApply'"), R.id.photo_wall_apply, "field 'photoWallApply'");
    view = finder.findRequiredView(source, R.id.photo_wall_apply_layout, "field 'photoWallApplyLayout' and method 'onClick'");
    target.photoWallApplyLayout = finder.castView(view, R.id.photo_wall_apply_layout, "field 'photoWallApplyLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    target.snowPackApply = finder.castView(finder.findRequiredView(source, R.id.snow_pack_apply, "field 'snowPackApply'"), R.id.snow_pack_apply, "field 'snowPackApply'");
    view = finder.findRequiredView(source, R.id.snow_pack_apply_layout, "field 'snowPackApplyLayout' and method 'onClick'");
    target.snowPackApplyLayout = finder.castView(view, R.id.snow_pack_apply_layout, "field 'snowPackApplyLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    target.clubApply = finder.castView(finder.findRequiredView(source, R.id.club_apply, "field 'clubApply'"), R.id.club_apply, "field 'clubApply'");
    view = finder.findRequiredView(source, R.id.club_apply_layout, "field 'clubApplyLayout' and method 'onClick'");
    target.clubApplyLayout = finder.castView(view, R.id.club_apply_layout, "field 'clubApplyLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    target.instructorApply = finder.castView(finder.findRequiredView(source, R.id.instructor_apply, "field 'instructorApply'"), R.id.instructor_apply, "field 'instructorApply'");
    view = finder.findRequiredView(source, R.id.instructor_apply_layout, "field 'instructorApplyLayout' and method 'onClick'");
    target.instructorApplyLayout = finder.castView(view, R.id.instructor_apply_layout, "field 'instructorApplyLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    target.activityApproveApply = finder.castView(finder.findRequiredView(source, R.id.activity_approve_apply, "field 'activityApproveApply'"), R.id.activity_approve_apply, "field 'activityApproveApply'");
    // The divider's field is a plain View, so the found view is stored without a castView step.
    target.wallPhotoDivider = finder.findRequiredView(source, R.id.wall_photo_divider, "field 'wallPhotoDivider'");
  }

  /**
   * Nulls all fourteen fields that inject assigned, but the click listeners stay attached to the
   * views themselves.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.gradeApply = null;
    target.gradeApplyLayout = null;
    target.photoWallApply = null;
    target.photoWallApplyLayout = null;
    target.snowPackApply = null;
    target.snowPackApplyLayout = null;
    target.clubApply = null;
    target.clubApplyLayout = null;
    target.instructorApply = null;
    target.instructorApplyLayout = null;
    target.activityApproveApply = null;
    target.wallPhotoDivider = null;
  }
}
