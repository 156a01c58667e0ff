/*
 * Binds the six views of PreviewVideoActivity's layout to its fields: the title bar's back button,
 * title text and confirm button, the VideoView, the play overlay image and the layout that takes
 * play and pause taps. reset nulls the same six fields when the activity's onDestroy calls
 * ButterKnife.reset. A missing id raises an error that names the field, and castView returns each
 * view as the field's declared type.
 */
package com.calvono.huabei.views.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class PreviewVideoActivity$$ViewInjector<T extends PreviewVideoActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.leftBackButton = finder.castView(finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'"), R.id.left_back_button, "field 'leftBackButton'");
        target.themeNameText = finder.castView(finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'"), R.id.theme_name_text, "field 'themeNameText'");
        target.rightButton = finder.castView(finder.findRequiredView(source, R.id.right_button, "field 'rightButton'"), R.id.right_button, "field 'rightButton'");
        target.previewVideo = finder.castView(finder.findRequiredView(source, R.id.preview_video, "field 'previewVideo'"), R.id.preview_video, "field 'previewVideo'");
        target.playVideoImage = finder.castView(finder.findRequiredView(source, R.id.play_video_image, "field 'playVideoImage'"), R.id.play_video_image, "field 'playVideoImage'");
        target.videoLayout = finder.castView(finder.findRequiredView(source, R.id.video_layout, "field 'videoLayout'"), R.id.video_layout, "field 'videoLayout'");
    }

    /**
     * Must clear exactly the fields set in inject, so that nothing still points at the destroyed
     * layout.
     */
    @Override public void reset(T target) {
        target.leftBackButton = null;
        target.themeNameText = null;
        target.rightButton = null;
        target.previewVideo = null;
        target.playVideoImage = null;
        target.videoLayout = null;
    }
}
