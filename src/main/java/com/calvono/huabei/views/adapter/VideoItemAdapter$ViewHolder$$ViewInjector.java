/*
 * Binds a duration-ruler tick holder. The big and small tick marks stay plain View fields and are
 * not cast, while the time label is cast to TextView. All three ids are required, and reset nulls
 * them.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class VideoItemAdapter$ViewHolder$$ViewInjector<T extends VideoItemAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.big_image, "field 'bigImage'");
    target.bigImage = view;
    view = finder.findRequiredView(source, R.id.small_image, "field 'smallImage'");
    target.smallImage = view;
    view = finder.findRequiredView(source, R.id.time_text, "field 'timeText'");
    target.timeText = finder.castView(view, R.id.time_text, "field 'timeText'");
  }

  @Override public void reset(T target) {
    target.bigImage = null;
    target.smallImage = null;
    target.timeText = null;
  }
}
