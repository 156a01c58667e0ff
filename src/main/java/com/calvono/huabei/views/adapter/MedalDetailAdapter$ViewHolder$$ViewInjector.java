/*
 * Binds the four views of a medal-detail row (image, name, description and time) into
 * MedalDetailAdapter.ViewHolder by layout id. It fails with an exception naming the field if an id
 * is missing from the row or its view has the wrong type. reset sets the same four fields back to
 * null.
 */
package com.calvono.huabei.views.adapter;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class MedalDetailAdapter$ViewHolder$$ViewInjector<T extends MedalDetailAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.medalImage = finder.castView(finder.findRequiredView(source, R.id.medal_image, "field 'medalImage'"), R.id.medal_image, "field 'medalImage'");
    target.nameText = finder.castView(finder.findRequiredView(source, R.id.name_text, "field 'nameText'"), R.id.name_text, "field 'nameText'");
    target.descText = finder.castView(finder.findRequiredView(source, R.id.desc_text, "field 'descText'"), R.id.desc_text, "field 'descText'");
    target.timeText = finder.castView(finder.findRequiredView(source, R.id.time_text, "field 'timeText'"), R.id.time_text, "field 'timeText'");
  }

  @Override public void reset(T target) {
    target.medalImage = null;
    target.nameText = null;
    target.descText = null;
    target.timeText = null;
  }
}
