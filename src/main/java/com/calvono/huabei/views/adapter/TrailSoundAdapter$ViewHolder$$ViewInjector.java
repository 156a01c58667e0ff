/*
 * Binds the six views of one sound list row into a TrailSoundAdapter.ViewHolder and clears them
 * again. inject looks up each id under source through the finder as a required view, then casts it
 * to the field's declared type. reset sets every field back to null.
 */
package com.calvono.huabei.views.adapter;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class TrailSoundAdapter$ViewHolder$$ViewInjector<T extends TrailSoundAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The quoted field name labels any error the finder raises for this id.
        target.coverImage = finder.castView(finder.findRequiredView(source, R.id.cover_image, "field 'coverImage'"), R.id.cover_image, "field 'coverImage'");
        target.rightText = finder.castView(finder.findRequiredView(source, R.id.right_text, "field 'rightText'"), R.id.right_text, "field 'rightText'");
        target.sizeText = finder.castView(finder.findRequiredView(source, R.id.size_text, "field 'sizeText'"), R.id.size_text, "field 'sizeText'");
        target.titleText = finder.castView(finder.findRequiredView(source, R.id.title_text, "field 'titleText'"), R.id.title_text, "field 'titleText'");
        target.descText = finder.castView(finder.findRequiredView(source, R.id.desc_text, "field 'descText'"), R.id.desc_text, "field 'descText'");
        target.soundItemLayout = finder.castView(finder.findRequiredView(source, R.id.sound_item_layout, "field 'soundItemLayout'"), R.id.sound_item_layout, "field 'soundItemLayout'");
    }

    @Override
    public void reset(T target) {
        // Nulling drops the holder's references to the row's views.
        target.coverImage = null;
        target.rightText = null;
        target.sizeText = null;
        target.titleText = null;
        target.descText = null;
        target.soundItemLayout = null;
    }
}
