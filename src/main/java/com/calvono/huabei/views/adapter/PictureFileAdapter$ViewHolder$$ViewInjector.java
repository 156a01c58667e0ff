/*
 * Binds the four views of a picture folder row to a PictureFileAdapter.ViewHolder: inject looks up
 * each id in the given source view and stores the cast view in the matching field, and reset sets
 * those same fields back to null.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class PictureFileAdapter$ViewHolder$$ViewInjector<T extends PictureFileAdapter.ViewHolder>
  implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error naming the quoted field when the id is absent from the row,
    // and castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.cover_image, "field 'coverImage'");
    target.coverImage = finder.castView(view, R.id.cover_image, "field 'coverImage'");
    view = finder.findRequiredView(source, R.id.name_text, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.name_text, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.count_text, "field 'countText'");
    target.countText = finder.castView(view, R.id.count_text, "field 'countText'");
    view = finder.findRequiredView(source, R.id.selected_image, "field 'selectedImage'");
    target.selectedImage = finder.castView(view, R.id.selected_image, "field 'selectedImage'");
  }

  @Override public void reset(T target) {
    target.coverImage = null;
    target.nameText = null;
    target.countText = null;
    target.selectedImage = null;
  }
}
