/*
 * Fills and clears the three view fields of ChatGridviewAdapter.ViewHolder: inject looks each view
 * up by id in the source and casts it to the field's type, and reset sets them back to null.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import com.calvono.huabei.R;

public class ChatGridviewAdapter$ViewHolder$$ViewInjector<T extends ChatGridviewAdapter.ViewHolder> implements butterknife.ButterKnife.Injector<T> {
    @Override
    public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a row layout without this id fails here, and the quoted text
        // names the field in that error.
        view = finder.findRequiredView(source, R.id.portrait_imageview, "field 'portraitImageview'");
        target.portraitImageview = finder.castView(view, R.id.portrait_imageview, "field 'portraitImageview'");
        view = finder.findRequiredView(source, R.id.user_name_text, "field 'userNameText'");
        target.userNameText = finder.castView(view, R.id.user_name_text, "field 'userNameText'");
        view = finder.findRequiredView(source, R.id.status_text, "field 'statusText'");
        target.statusText = finder.castView(view, R.id.status_text, "field 'statusText'");
    }

    @Override
    public void reset(T target) {
        target.portraitImageview = null;
        target.userNameText = null;
        target.statusText = null;
    }
}
