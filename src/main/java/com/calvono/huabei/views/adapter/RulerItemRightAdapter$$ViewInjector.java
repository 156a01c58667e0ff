/*
 * Fills the timeText field of a RulerItemRightAdapter itself rather than a row holder: inject
 * finds the required view with id time_text and casts it in, and reset sets the field to null.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class RulerItemRightAdapter$$ViewInjector<T extends RulerItemRightAdapter> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time_text, "field 'timeText'");
    target.timeText = finder.castView(view, R.id.time_text, "field 'timeText'");
  }

  @Override public void reset(T target) {
    target.timeText = null;
  }
}
