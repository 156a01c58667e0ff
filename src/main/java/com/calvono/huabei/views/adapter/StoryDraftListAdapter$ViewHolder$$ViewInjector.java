/*
 * Looks up the four views of a story draft row by resource id in a source view and assigns each,
 * cast to its field's type, to the holder. reset sets the same four fields back to null.
 */
package com.calvono.huabei.views.adapter;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class StoryDraftListAdapter$ViewHolder$$ViewInjector<T extends com.calvono.huabei.views.adapter.StoryDraftListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The quoted field name is what the finder uses to describe this field if the lookup or cast
    // fails.
    target.coverImage = finder.castView(finder.findRequiredView(source, R.id.cover_image, "field 'coverImage'"), R.id.cover_image, "field 'coverImage'");
    target.titleText = finder.castView(finder.findRequiredView(source, R.id.title_text, "field 'titleText'"), R.id.title_text, "field 'titleText'");
    target.authorInfoText = finder.castView(finder.findRequiredView(source, R.id.author_info_text, "field 'authorInfoText'"), R.id.author_info_text, "field 'authorInfoText'");
    target.itemLayout = finder.castView(finder.findRequiredView(source, R.id.item_layout, "field 'itemLayout'"), R.id.item_layout, "field 'itemLayout'");
  }

  @Override public void reset(T target) {
    target.coverImage = null;
    target.titleText = null;
    target.authorInfoText = null;
    target.itemLayout = null;
  }
}
