/*
 * Looks up the photo, shadow overlay and checkbox of a SelectPictureAdapter row and stores them on
 * the holder; reset clears all three.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class SelectPictureAdapter$ViewHolder$$ViewInjector<T extends SelectPictureAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    /**
     * Each lookup fails with an error naming the field if its id is absent, and castView casts to
     * the field's type.
     */
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.photo_image, "field 'photoImage'");
        target.photoImage = finder.castView(view, R.id.photo_image, "field 'photoImage'");
        view = finder.findRequiredView(source, R.id.shadow_image, "field 'shadowImage'");
        target.shadowImage = finder.castView(view, R.id.shadow_image, "field 'shadowImage'");
        view = finder.findRequiredView(source, R.id.photo_check, "field 'photoCheck'");
        target.photoCheck = finder.castView(view, R.id.photo_check, "field 'photoCheck'");
    }

    /**
     * Drops the view references that inject set.
     */
    @Override public void reset(T target) {
        target.photoImage = null;
        target.shadowImage = null;
        target.photoCheck = null;
    }
}
