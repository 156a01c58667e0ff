/*
 * Binds the four view fields of StoryResortListAdapter.ViewHolder to their views in a row and
 * clears them. inject finds each id under the source view and throws an exception naming the
 * quoted field if the view is absent or of the wrong type. reset nulls the same four fields.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class StoryResortListAdapter$ViewHolder$$ViewInjector<T extends StoryResortListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_text, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.name_text, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.del_image, "field 'delImage'");
    target.delImage = finder.castView(view, R.id.del_image, "field 'delImage'");
    view = finder.findRequiredView(source, R.id.resort_image, "field 'resortImage'");
    target.resortImage = finder.castView(view, R.id.resort_image, "field 'resortImage'");
    view = finder.findRequiredView(source, R.id.resort_name_text, "field 'resortNameText'");
    target.resortNameText = finder.castView(view, R.id.resort_name_text, "field 'resortNameText'");
  }

  /**
   * Every field set in inject must also be cleared here.
   */
  @Override public void reset(T target) {
    target.nameText = null;
    target.delImage = null;
    target.resortImage = null;
    target.resortNameText = null;
  }
}
