/*
 * Looks up the portrait, name, content text and both layouts of a SearchPartAdapter row and stores
 * them on the row holder; reset clears all five references.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;
import com.calvono.huabei.views.customview.CircleImageView;

public class SearchPartAdapter$ViewHolder$$ViewInjector<T extends SearchPartAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    /**
     * Each lookup fails with an error naming the field if the row layout lacks that id, and
     * castView casts the view to the field's declared type, so a CircleImageView or RelativeLayout
     * must sit at the matching id.
     */
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.portrait_image, "field 'portraitImage'");
        target.portraitImage = finder.castView(view, R.id.portrait_image, "field 'portraitImage'");
        view = finder.findRequiredView(source, R.id.content_text, "field 'contentText'");
        target.contentText = finder.castView(view, R.id.content_text, "field 'contentText'");
        view = finder.findRequiredView(source, R.id.name_text, "field 'nameText'");
        target.nameText = finder.castView(view, R.id.name_text, "field 'nameText'");
        view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
        target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
        view = finder.findRequiredView(source, R.id.parent_layout, "field 'parentLayout'");
        target.parentLayout = finder.castView(view, R.id.parent_layout, "field 'parentLayout'");
    }

    /**
     * Nulls every field set by inject so the holder keeps no views.
     */
    @Override public void reset(T target) {
        target.portraitImage = null;
        target.contentText = null;
        target.nameText = null;
        target.contentLayout = null;
        target.parentLayout = null;
    }
}
