/*
 * Binds the comparison screen's views to the activity's fields and clears them again. inject looks
 * up each layout id in source through the finder, casts the view to the field's declared type and
 * stores it on the target. reset sets each of those same fields back to null. The activity calls
 * ButterKnife.inject in onCreate and ButterKnife.reset in onDestroy, so the fields hold views only
 * between those two calls.
 */
package com.calvono.huabei.views.activity;


import butterknife.ButterKnife;

import com.calvono.huabei.R;

/**
 * T is bounded by ContrastVideoActivity so the assignments below reach its package-private view
 * fields. This class therefore has to stay in the same package as the activity.
 */
public class ContrastVideoActivity$$ViewInjector<T extends ContrastVideoActivity>
        implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.leftBackButton = finder.castView(finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'"), R.id.left_back_button, "field 'leftBackButton'");
    target.rightNextText = finder.castView(finder.findRequiredView(source, R.id.right_next_text, "field 'rightNextText'"), R.id.right_next_text, "field 'rightNextText'");
    target.topBarLayout = finder.castView(finder.findRequiredView(source, R.id.top_bar_layout, "field 'topBarLayout'"), R.id.top_bar_layout, "field 'topBarLayout'");
    target.destVideoView = finder.castView(finder.findRequiredView(source, R.id.dest_video_view, "field 'destVideoView'"), R.id.dest_video_view, "field 'destVideoView'");
    target.sourceVideoView = finder.castView(finder.findRequiredView(source, R.id.source_video_view, "field 'sourceVideoView'"), R.id.source_video_view, "field 'sourceVideoView'");
    target.playButton = finder.castView(finder.findRequiredView(source, R.id.play_button, "field 'playButton'"), R.id.play_button, "field 'playButton'");
    target.destRulerView = finder.castView(finder.findRequiredView(source, R.id.dest_ruler_view, "field 'destRulerView'"), R.id.dest_ruler_view, "field 'destRulerView'");
    target.sourceRulerView = finder.castView(finder.findRequiredView(source, R.id.source_ruler_view, "field 'sourceRulerView'"), R.id.source_ruler_view, "field 'sourceRulerView'");
    target.contrastLayout = finder.castView(finder.findRequiredView(source, R.id.contrast_layout, "field 'contrastLayout'"), R.id.contrast_layout, "field 'contrastLayout'");
    target.destImageView = finder.castView(finder.findRequiredView(source, R.id.dest_image_view, "field 'destImageView'"), R.id.dest_image_view, "field 'destImageView'");
    target.sourceImageView = finder.castView(finder.findRequiredView(source, R.id.source_image_view, "field 'sourceImageView'"), R.id.source_image_view, "field 'sourceImageView'");
    target.startDoodleButton = finder.castView(finder.findRequiredView(source, R.id.start_doodle_button, "field 'startDoodleButton'"), R.id.start_doodle_button, "field 'startDoodleButton'");
    target.colorBlueText = finder.castView(finder.findRequiredView(source, R.id.color_blue_text, "field 'colorBlueText'"), R.id.color_blue_text, "field 'colorBlueText'");
    target.colorGreenText = finder.castView(finder.findRequiredView(source, R.id.color_green_text, "field 'colorGreenText'"), R.id.color_green_text, "field 'colorGreenText'");
    target.colorWhiteText = finder.castView(finder.findRequiredView(source, R.id.color_white_text, "field 'colorWhiteText'"), R.id.color_white_text, "field 'colorWhiteText'");
    target.colorYellowText = finder.castView(finder.findRequiredView(source, R.id.color_yellow_text, "field 'colorYellowText'"), R.id.color_yellow_text, "field 'colorYellowText'");
    target.colorPinkText = finder.castView(finder.findRequiredView(source, R.id.color_pink_text, "field 'colorPinkText'"), R.id.color_pink_text, "field 'colorPinkText'");
    target.colorRedText = finder.castView(finder.findRequiredView(source, R.id.color_red_text, "field 'colorRedText'"), R.id.color_red_text, "field 'colorRedText'");
    target.colorLayout = finder.castView(finder.findRequiredView(source, R.id.color_layout, "field 'colorLayout'"), R.id.color_layout, "field 'colorLayout'");
    target.penSeekBar = finder.castView(finder.findRequiredView(source, R.id.pen_seekBar, "field 'penSeekBar'"), R.id.pen_seekBar, "field 'penSeekBar'");
    target.colorPenLayout = finder.castView(finder.findRequiredView(source, R.id.color_pen_layout, "field 'colorPenLayout'"), R.id.color_pen_layout, "field 'colorPenLayout'");
    target.cancelText = finder.castView(finder.findRequiredView(source, R.id.cancel_text, "field 'cancelText'"), R.id.cancel_text, "field 'cancelText'");
    target.clearText = finder.castView(finder.findRequiredView(source, R.id.clear_text, "field 'clearText'"), R.id.clear_text, "field 'clearText'");
    target.doodleOperationLayout = finder.castView(finder.findRequiredView(source, R.id.doodle_operation_layout, "field 'doodleOperationLayout'"), R.id.doodle_operation_layout, "field 'doodleOperationLayout'");
    target.doodleBgImage = finder.castView(finder.findRequiredView(source, R.id.doodle_bg_image, "field 'doodleBgImage'"), R.id.doodle_bg_image, "field 'doodleBgImage'");
  }

  @Override
  public void reset(T target) {
    target.leftBackButton = null;
    target.rightNextText = null;
    target.topBarLayout = null;
    target.destVideoView = null;
    target.sourceVideoView = null;
    target.playButton = null;
    target.destRulerView = null;
    target.sourceRulerView = null;
    target.contrastLayout = null;
    target.destImageView = null;
    target.sourceImageView = null;
    target.startDoodleButton = null;
    target.colorBlueText = null;
    target.colorGreenText = null;
    target.colorWhiteText = null;
    target.colorYellowText = null;
    target.colorPinkText = null;
    target.colorRedText = null;
    target.colorLayout = null;
    target.penSeekBar = null;
    target.colorPenLayout = null;
    target.cancelText = null;
    target.clearText = null;
    target.doodleOperationLayout = null;
    target.doodleBgImage = null;
  }
}
