/*
 * Binds each widget field of VideoDetailActivity to its view in the layout, and clears those
 * bindings again. inject looks up all 23 ids in source through the finder, requires each to exist,
 * casts it to the field's declared type and stores it on the target. reset sets the same 23 fields
 * back to null. The activity calls ButterKnife.inject in onCreate right after setContentView, so
 * every field is set before any listener or presenter touches it. It calls ButterKnife.reset in
 * onDestroy, after which those fields are null; this is why several activity callbacks check a
 * widget for null before using it.
 */
package com.calvono.huabei.views.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;
import com.calvono.huabei.views.customview.NoScrollListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * The type bound T lets the same injector serve VideoDetailActivity or a subclass, writing its
 * package-visible widget fields directly.
 */
public class VideoDetailActivity$$ViewInjector<T extends VideoDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * The finder decides how source is searched for ids, and source is the activity itself when
   * called through ButterKnife.inject(this). A missing id or a view of the wrong type stops
   * injection with an error naming the field in the quoted description.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, because each found view is stored on the target
    // right after it is cast.
    View view;
    // Each binding is two steps: findRequiredView fails when the id is absent from the inflated
    // layout, and castView fails when the view cannot become the field's type.
    view = finder.findRequiredView(source, R.id.video_cover_iamge, "field 'videoCoverIamge'");
    target.videoCoverIamge = finder.castView(view, R.id.video_cover_iamge, "field 'videoCoverIamge'");
    view = finder.findRequiredView(source, R.id.scan_count_text, "field 'scanCountText'");
    target.scanCountText = finder.castView(view, R.id.scan_count_text, "field 'scanCountText'");
    view = finder.findRequiredView(source, R.id.share_text, "field 'shareText'");
    target.shareText = finder.castView(view, R.id.share_text, "field 'shareText'");
    view = finder.findRequiredView(source, R.id.comment_text, "field 'commentText'");
    target.commentText = finder.castView(view, R.id.comment_text, "field 'commentText'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.time_text, "field 'timeText'");
    target.timeText = finder.castView(view, R.id.time_text, "field 'timeText'");
    view = finder.findRequiredView(source, R.id.duration_text, "field 'durationText'");
    target.durationText = finder.castView(view, R.id.duration_text, "field 'durationText'");
    view = finder.findRequiredView(source, R.id.desc_text, "field 'descText'");
    target.descText = finder.castView(view, R.id.desc_text, "field 'descText'");
    view = finder.findRequiredView(source, R.id.comment_list_layout, "field 'commentListLayout'");
    target.commentListLayout = finder.castView(view, R.id.comment_list_layout, "field 'commentListLayout'");
    // This scroll view is the pull-to-refresh container whose pull-down and pull-up gestures
    // reload and page the comment list.
    view = finder.findRequiredView(source, R.id.tv_scroll_view, "field 'tvScrollView'");
    target.tvScrollView = finder.castView(view, R.id.tv_scroll_view, "field 'tvScrollView'");
    view = finder.findRequiredView(source, R.id.comment_button, "field 'commentButton'");
    target.commentButton = finder.castView(view, R.id.comment_button, "field 'commentButton'");
    view = finder.findRequiredView(source, R.id.comment_edit, "field 'commentEdit'");
    target.commentEdit = finder.castView(view, R.id.comment_edit, "field 'commentEdit'");
    view = finder.findRequiredView(source, R.id.articleReplyBox, "field 'articleReplyBox'");
    target.articleReplyBox = finder.castView(view, R.id.articleReplyBox, "field 'articleReplyBox'");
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
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    // The root layout is bound so that the share option has a view to attach to.
    view = finder.findRequiredView(source, R.id.activity_video_detail, "field 'activityVideoDetail'");
    target.activityVideoDetail = finder.castView(view, R.id.activity_video_detail, "field 'activityVideoDetail'");
    view = finder.findRequiredView(source, R.id.left_button, "field 'leftButton'");
    target.leftButton = finder.castView(view, R.id.left_button, "field 'leftButton'");
    view = finder.findRequiredView(source, R.id.recommend_tv, "field 'recommendTv'");
    target.recommendTv = finder.castView(view, R.id.recommend_tv, "field 'recommendTv'");
    view = finder.findRequiredView(source, R.id.show_recommend_tv, "field 'showRecommendTv'");
    target.showRecommendTv = finder.castView(view, R.id.show_recommend_tv, "field 'showRecommendTv'");
  }

  /**
   * Clears only the fields that inject set and leaves all other activity state as it is. Any later
   * widget access that isn't null-checked fails.
   */
  @Override public void reset(T target) {
    target.videoCoverIamge = null;
    target.scanCountText = null;
    target.shareText = null;
    target.commentText = null;
    target.titleText = null;
    target.timeText = null;
    target.durationText = null;
    target.descText = null;
    target.commentListLayout = null;
    target.tvScrollView = null;
    target.commentButton = null;
    target.commentEdit = null;
    target.articleReplyBox = null;
    target.progressBar = null;
    target.hintImage = null;
    target.hintText = null;
    target.refreshButton = null;
    target.noLayout = null;
    target.leftBackButton = null;
    target.activityVideoDetail = null;
    target.leftButton = null;
    target.recommendTv = null;
    target.showRecommendTv = null;
  }
}
