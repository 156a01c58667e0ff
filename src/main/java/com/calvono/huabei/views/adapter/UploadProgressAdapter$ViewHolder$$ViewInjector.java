/*
 * Binds the five view fields of an upload-progress row holder to the views in its inflated row,
 * and clears them again on reset.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class UploadProgressAdapter$ViewHolder$$ViewInjector<T extends UploadProgressAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Looks up each id in source through the finder and casts the view to the field's declared type.
   * Every lookup is required, so a row layout that lacks one of these ids, or holds a different
   * view class under it, fails here and not at first use. The quoted field names only label that
   * failure.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo_image, "field 'photoImage'");
    target.photoImage = finder.castView(view, R.id.photo_image, "field 'photoImage'");
    view = finder.findRequiredView(source, R.id.photo_name_text, "field 'photoNameText'");
    target.photoNameText = finder.castView(view, R.id.photo_name_text, "field 'photoNameText'");
    view = finder.findRequiredView(source, R.id.delete_one_button, "field 'deleteOneButton'");
    target.deleteOneButton = finder.castView(view, R.id.delete_one_button, "field 'deleteOneButton'");
    view = finder.findRequiredView(source, R.id.photo_size_text, "field 'photoSizeText'");
    target.photoSizeText = finder.castView(view, R.id.photo_size_text, "field 'photoSizeText'");
    view = finder.findRequiredView(source, R.id.upload_progress, "field 'uploadProgress'");
    target.uploadProgress = finder.castView(view, R.id.upload_progress, "field 'uploadProgress'");
  }

  /**
   * Sets all five fields back to null, undoing inject, so the holder stops referencing the row's
   * views.
   */
  @Override public void reset(T target) {
    target.photoImage = null;
    target.photoNameText = null;
    target.deleteOneButton = null;
    target.photoSizeText = null;
    target.uploadProgress = null;
  }
}
