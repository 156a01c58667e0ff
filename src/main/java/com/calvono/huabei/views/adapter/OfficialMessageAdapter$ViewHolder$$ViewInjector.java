/*
 * Binds the seven views of a system message row into the holder's fields by id: time, cover,
 * title, content, detail hint, content layout and the clickable row layout. reset sets all of them
 * back to null.
 */
package com.calvono.huabei.views.adapter;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class OfficialMessageAdapter$ViewHolder$$ViewInjector<T extends OfficialMessageAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup fails with the quoted field description if the row layout has no view with
        // that id, and castView converts the found view to the field's declared type.
        target.timeText = finder.castView(
            finder.findRequiredView(source, R.id.time_text, "field 'timeText'"),
                R.id.time_text, "field 'timeText'");
        target.coverImage = finder.castView(
            finder.findRequiredView(source, R.id.cover_image, "field 'coverImage'"),
                R.id.cover_image, "field 'coverImage'");
        target.titleText = finder.castView(
            finder.findRequiredView(source, R.id.title_text, "field 'titleText'"),
                R.id.title_text, "field 'titleText'");
        target.contentText = finder.castView(
            finder.findRequiredView(source, R.id.content_text, "field 'contentText'"),
                R.id.content_text, "field 'contentText'");
        target.toDetailText = finder.castView(
            finder.findRequiredView(source, R.id.to_detail_text, "field 'toDetailText'"),
                R.id.to_detail_text, "field 'toDetailText'");
        target.contentLayout = finder.castView(
            finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'"),
                R.id.content_layout, "field 'contentLayout'");
        target.systemMessLayout = finder.castView(
            finder.findRequiredView(source, R.id.system_mess_layout, "field 'systemMessLayout'"),
                R.id.system_mess_layout, "field 'systemMessLayout'");
    }

    /**
     * After reset the holder must be injected again before bind touches any of these fields.
     */
    @Override public void reset(T target) {
        target.timeText = null;
        target.coverImage = null;
        target.titleText = null;
        target.contentText = null;
        target.toDetailText = null;
        target.contentLayout = null;
        target.systemMessLayout = null;
    }
}
