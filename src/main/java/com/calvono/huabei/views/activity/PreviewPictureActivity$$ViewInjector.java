/*
 * Binds the four views of PreviewPictureActivity's layout to its fields, and clears them again in
 * reset, which the activity's onDestroy reaches through ButterKnife.reset. Each lookup requires
 * the id to be present in source, and castView returns the view as the field's declared type.
 */
package com.calvono.huabei.views.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class PreviewPictureActivity$$ViewInjector<T extends PreviewPictureActivity> implements ButterKnife.Injector<T> {
    /**
     * The quoted field name passed with each id is used in the error raised when that view is
     * missing from the layout.
     */
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.leftBackButton = finder.castView(finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'"), R.id.left_back_button, "field 'leftBackButton'");
        target.themeNameText = finder.castView(finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'"), R.id.theme_name_text, "field 'themeNameText'");
        target.rightButton = finder.castView(finder.findRequiredView(source, R.id.right_button, "field 'rightButton'"), R.id.right_button, "field 'rightButton'");
        target.showImage = finder.castView(finder.findRequiredView(source, R.id.show_image, "field 'showImage'"), R.id.show_image, "field 'showImage'");
    }

    /**
     * Clears exactly the fields that inject set, so the activity holds no views after it is
     * destroyed.
     */
    @Override public void reset(T target) {
        target.leftBackButton = null;
        target.themeNameText = null;
        target.rightButton = null;
        target.showImage = null;
    }
}
