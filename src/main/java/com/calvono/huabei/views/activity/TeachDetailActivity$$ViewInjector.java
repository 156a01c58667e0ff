/*
 * Wires each view field of TeachDetailActivity to a view of its inflated layout, and later unhooks
 * them again. The activity's onCreate calls ButterKnife.inject right after setContentView, which
 * reaches inject here. Its onDestroy calls ButterKnife.reset, which reaches reset. Both methods
 * walk the same list of fields, so a field added to one must be added to the other.
 */
package com.calvono.huabei.views.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

/**
 * Binds and clears the 22 layout fields of TeachDetailActivity. The list header views are not
 * included; init looks those up by hand.
 */
public class TeachDetailActivity$$ViewInjector<T extends TeachDetailActivity> implements ButterKnife.Injector<T> {

  /**
   * Each field takes two steps. findRequiredView looks the id up in source, and castView casts the
   * result to the field's declared type. The quoted text names the field; it appears only in the
   * error Butter Knife raises when the id is missing or the view has another type, so a layout
   * mismatch fails here, inside onCreate, instead of at first use. The local view is reused for
   * every lookup, and no lookup depends on an earlier one, so their order carries no meaning.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vv_watch_video, "field 'vvWatchVideo'");
    target.vvWatchVideo = finder.castView(view, R.id.vv_watch_video, "field 'vvWatchVideo'");
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.full_image, "field 'fullImage'");
    target.fullImage = finder.castView(view, R.id.full_image, "field 'fullImage'");
    view = finder.findRequiredView(source, R.id.video_top_layout, "field 'videoTopLayout'");
    target.videoTopLayout = finder.castView(view, R.id.video_top_layout, "field 'videoTopLayout'");
    view = finder.findRequiredView(source, R.id.play_video_button, "field 'playVideoButton'");
    target.playVideoButton = finder.castView(view, R.id.play_video_button, "field 'playVideoButton'");
    view = finder.findRequiredView(source, R.id.start_time_text, "field 'startTimeText'");
    target.startTimeText = finder.castView(view, R.id.start_time_text, "field 'startTimeText'");
    view = finder.findRequiredView(source, R.id.cut_image_button, "field 'cutImageButton'");
    target.cutImageButton = finder.castView(view, R.id.cut_image_button, "field 'cutImageButton'");
    view = finder.findRequiredView(source, R.id.total_time_text, "field 'totalTimeText'");
    target.totalTimeText = finder.castView(view, R.id.total_time_text, "field 'totalTimeText'");
    view = finder.findRequiredView(source, R.id.tv_watch_video_seekbar, "field 'tvWatchVideoSeekbar'");
    target.tvWatchVideoSeekbar = finder.castView(view, R.id.tv_watch_video_seekbar, "field 'tvWatchVideoSeekbar'");
    view = finder.findRequiredView(source, R.id.rl_dot, "field 'rlDot'");
    target.rlDot = finder.castView(view, R.id.rl_dot, "field 'rlDot'");
    view = finder.findRequiredView(source, R.id.video_bottom_layout, "field 'videoBottomLayout'");
    target.videoBottomLayout = finder.castView(view, R.id.video_bottom_layout, "field 'videoBottomLayout'");
    view = finder.findRequiredView(source, R.id.ll_ccontainer, "field 'llCcontainer'");
    target.llCcontainer = finder.castView(view, R.id.ll_ccontainer, "field 'llCcontainer'");
    view = finder.findRequiredView(source, R.id.edit_detail_list, "field 'editDetailList'");
    target.editDetailList = finder.castView(view, R.id.edit_detail_list, "field 'editDetailList'");
    // The root layout is bound like the other views. The activity later passes it as the first
    // argument of ShareUtils.shareOption when share content arrives.
    view = finder.findRequiredView(source, R.id.activity_teach_detail, "field 'activityTeachDetail'");
    target.activityTeachDetail = finder.castView(view, R.id.activity_teach_detail, "field 'activityTeachDetail'");
    view = finder.findRequiredView(source, R.id.bottom_button, "field 'bottomButton'");
    target.bottomButton = finder.castView(view, R.id.bottom_button, "field 'bottomButton'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.hint_image, "field 'hintImage'");
    target.hintImage = finder.castView(view, R.id.hint_image, "field 'hintImage'");
    view = finder.findRequiredView(source, R.id.hint_text, "field 'hintText'");
    target.hintText = finder.castView(view, R.id.hint_text, "field 'hintText'");
    view = finder.findRequiredView(source, R.id.refresh_button, "field 'refreshButton'");
    target.refreshButton = finder.castView(view, R.id.refresh_button, "field 'refreshButton'");
    view = finder.findRequiredView(source, R.id.no_layout, "field 'noLayout'");
    target.noLayout = finder.castView(view, R.id.no_layout, "field 'noLayout'");
    view = finder.findRequiredView(source, R.id.cover_image, "field 'coverImage'");
    target.coverImage = finder.castView(view, R.id.cover_image, "field 'coverImage'");
    view = finder.findRequiredView(source, R.id.share_image, "field 'shareImage'");
    target.shareImage = finder.castView(view, R.id.share_image, "field 'shareImage'");
  }

  /**
   * Nulls the fields inject assigned, in the same order, and nothing else. The list header views,
   * adapters and listeners that the activity builds in init are left as they are. After this runs,
   * activity code that reads one of these fields gets null, so callbacks that can still arrive,
   * such as the Runnable in changeProgress or showProgressBar, test the field before use.
   */
  @Override public void reset(T target) {
    target.vvWatchVideo = null;
    target.leftBackButton = null;
    target.fullImage = null;
    target.videoTopLayout = null;
    target.playVideoButton = null;
    target.startTimeText = null;
    target.cutImageButton = null;
    target.totalTimeText = null;
    target.tvWatchVideoSeekbar = null;
    target.rlDot = null;
    target.videoBottomLayout = null;
    target.llCcontainer = null;
    target.editDetailList = null;
    target.activityTeachDetail = null;
    target.bottomButton = null;
    target.progressBar = null;
    target.hintImage = null;
    target.hintText = null;
    target.refreshButton = null;
    target.noLayout = null;
    target.coverImage = null;
    target.shareImage = null;
  }
}
