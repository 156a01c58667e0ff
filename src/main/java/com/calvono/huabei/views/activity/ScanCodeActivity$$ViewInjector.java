/*
 * Binds the scan screen's layout views to the activity's fields. inject looks up each view by
 * resource id in the source, casts it to the field's declared type and assigns it on the target.
 * reset sets the same thirteen fields back to null. ScanCodeActivity calls ButterKnife.inject
 * right after setContentView, so every id here must exist in activity_scan_code.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

/**
 * The type bound T extends ScanCodeActivity lets the injector write straight into the activity's
 * package-private fields, which is why those fields carry no private modifier.
 */
public class ScanCodeActivity$$ViewInjector<T extends ScanCodeActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws with the quoted field description when an id is missing from the
   * source, and castView throws when the found view is not the field's type, so a layout mismatch
   * fails here at injection instead of later as a null field.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.capture_preview, "field 'capturePreview'");
    target.capturePreview = finder.castView(view, R.id.capture_preview, "field 'capturePreview'");
    view = finder.findRequiredView(source, R.id.capture_mask_top, "field 'captureMaskTop'");
    target.captureMaskTop = finder.castView(view, R.id.capture_mask_top, "field 'captureMaskTop'");
    view = finder.findRequiredView(source, R.id.capture_scan_line, "field 'captureScanLine'");
    target.captureScanLine = finder.castView(view, R.id.capture_scan_line, "field 'captureScanLine'");
    view = finder.findRequiredView(source, R.id.capture_crop_view, "field 'captureCropView'");
    target.captureCropView = finder.castView(view, R.id.capture_crop_view, "field 'captureCropView'");
    view = finder.findRequiredView(source, R.id.capture_mask_bottom, "field 'captureMaskBottom'");
    target.captureMaskBottom = finder.castView(view, R.id.capture_mask_bottom, "field 'captureMaskBottom'");
    view = finder.findRequiredView(source, R.id.capture_mask_left, "field 'captureMaskLeft'");
    target.captureMaskLeft = finder.castView(view, R.id.capture_mask_left, "field 'captureMaskLeft'");
    view = finder.findRequiredView(source, R.id.capture_mask_right, "field 'captureMaskRight'");
    target.captureMaskRight = finder.castView(view, R.id.capture_mask_right, "field 'captureMaskRight'");
    view = finder.findRequiredView(source, R.id.capture_container, "field 'captureContainer'");
    target.captureContainer = finder.castView(view, R.id.capture_container, "field 'captureContainer'");
    view = finder.findRequiredView(source, R.id.capture_restart_scan, "field 'captureRestartScan'");
    target.captureRestartScan = finder.castView(view, R.id.capture_restart_scan, "field 'captureRestartScan'");
    view = finder.findRequiredView(source, R.id.capture_scan_result, "field 'captureScanResult'");
    target.captureScanResult = finder.castView(view, R.id.capture_scan_result, "field 'captureScanResult'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
  }

  /**
   * Clears exactly the fields that inject assigns; adding a binding to inject needs a matching
   * null assignment here.
   */
  @Override public void reset(T target) {
    target.capturePreview = null;
    target.captureMaskTop = null;
    target.captureScanLine = null;
    target.captureCropView = null;
    target.captureMaskBottom = null;
    target.captureMaskLeft = null;
    target.captureMaskRight = null;
    target.captureContainer = null;
    target.captureRestartScan = null;
    target.captureScanResult = null;
    target.progressBar = null;
    target.leftBackButton = null;
    target.themeNameText = null;
  }
}
