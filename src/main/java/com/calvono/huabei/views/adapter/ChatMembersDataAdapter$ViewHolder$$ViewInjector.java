/*
 * Fills and clears the four view fields of ChatMembersDataAdapter.ViewHolder: inject finds each
 * view by id in the source and casts it to its field's type, and reset nulls them.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import com.calvono.huabei.R;

public class ChatMembersDataAdapter$ViewHolder$$ViewInjector<T extends ChatMembersDataAdapter.ViewHolder> implements butterknife.ButterKnife.Injector<T> {
    @Override
    public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.portrait_imageview, "field 'portraitImageview'");
        // The two portrait fields are declared as different CircleImageView classes, so the type
        // castView produces differs between this pair and the next.
        target.portraitImageview = finder.castView(view, R.id.portrait_imageview, "field 'portraitImageview'");
        view = finder.findRequiredView(source, R.id.portrait_imageview_cover, "field 'portraitImageviewCover'");
        target.portraitImageviewCover = finder.castView(view, R.id.portrait_imageview_cover, "field 'portraitImageviewCover'");
        view = finder.findRequiredView(source, R.id.user_name_text, "field 'userNameText'");
        target.userNameText = finder.castView(view, R.id.user_name_text, "field 'userNameText'");
        view = finder.findRequiredView(source, R.id.initiator_image, "field 'initiatorImage'");
        target.initiatorImage = finder.castView(view, R.id.initiator_image, "field 'initiatorImage'");
    }

    @Override
    public void reset(T target) {
        // After reset the holder's fields are null, so it must be injected again before bind runs.
        target.portraitImageview = null;
        target.portraitImageviewCover = null;
        target.userNameText = null;
        target.initiatorImage = null;
    }
}
