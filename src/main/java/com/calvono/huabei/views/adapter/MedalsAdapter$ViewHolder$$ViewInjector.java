/*
 * Binds the medal icon, the new-medal mark and the name of a medal item into
 * MedalsAdapter.ViewHolder by layout id. It fails if any id is missing or has the wrong view type.
 * reset clears these three fields back to null.
 */
package com.calvono.huabei.views.adapter;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class MedalsAdapter$ViewHolder$$ViewInjector<T extends MedalsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.medalImage = finder.castView(finder.findRequiredView(source, R.id.medal_image, "field 'medalImage'"), R.id.medal_image, "field 'medalImage'");
    target.newMedalImage = finder.castView(finder.findRequiredView(source, R.id.new_medal_image, "field 'newMedalImage'"), R.id.new_medal_image, "field 'newMedalImage'");
    target.nameText = finder.castView(finder.findRequiredView(source, R.id.name_text, "field 'nameText'"), R.id.name_text, "field 'nameText'");
  }

  @Override public void reset(T target) {
    target.medalImage = null;
    target.newMedalImage = null;
    target.nameText = null;
  }
}
