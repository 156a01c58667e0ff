/*
 * Binds the nine views of SelectPictureActivity by id and clears them again. inject looks up each
 * view in source through the Finder as a required view, casts it to the type of the target field
 * and assigns it; reset nulls every one of those fields. The field name string passed with each id
 * appears in the error raised when that view cannot be bound.
 */
package com.calvono.huabei.views.activity;


import butterknife.ButterKnife;

import com.calvono.huabei.R;

/**
 * SelectPictureActivity视图注入类
 */

public class SelectPictureActivity$$ViewInjector<T extends SelectPictureActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.leftBackButton = finder.castView(finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'"), R.id.left_back_button, "field 'leftBackButton'");
        target.themeNameText = finder.castView(finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'"), R.id.theme_name_text, "field 'themeNameText'");
        target.nativePhotoGridview = finder.castView(finder.findRequiredView(source, R.id.native_photo_gridview, "field 'nativePhotoGridview'"), R.id.native_photo_gridview, "field 'nativePhotoGridview'");
        target.filterNameText = finder.castView(finder.findRequiredView(source, R.id.filter_name_text, "field 'filterNameText'"), R.id.filter_name_text, "field 'filterNameText'");
        target.selectedText = finder.castView(finder.findRequiredView(source, R.id.selected_text, "field 'selectedText'"), R.id.selected_text, "field 'selectedText'");
        target.previewText = finder.castView(finder.findRequiredView(source, R.id.preview_text, "field 'previewText'"), R.id.preview_text, "field 'previewText'");
        target.bottomLayout = finder.castView(finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'"), R.id.bottom_layout, "field 'bottomLayout'");
        target.picFileText = finder.castView(finder.findRequiredView(source, R.id.pic_file_text, "field 'picFileText'"), R.id.pic_file_text, "field 'picFileText'");
        // The activity uses this layout as the anchor for its folder popup.
        target.activitySelectPicture = finder.castView(finder.findRequiredView(source, R.id.activity_select_picture, "field 'activitySelectPicture'"), R.id.activity_select_picture, "field 'activitySelectPicture'");
    }

    @Override
    public void reset(T target) {
        // Must mirror inject field for field; the activity checks picFileText for null in its
        // folder event handler because of this reset.
        target.leftBackButton = null;
        target.themeNameText = null;
        target.nativePhotoGridview = null;
        target.filterNameText = null;
        target.selectedText = null;
        target.previewText = null;
        target.bottomLayout = null;
        target.picFileText = null;
        target.activitySelectPicture = null;
    }
}
