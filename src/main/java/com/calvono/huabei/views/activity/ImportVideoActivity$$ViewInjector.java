/*
 * Copies the activity's views into its fields once the layout is set, and clears them again.
 * inject looks up each of fourteen ids in source through the finder, casts the view to the field's
 * type and stores it on the target. reset sets the same fourteen fields back to null. The activity
 * calls ButterKnife.inject(this) before it reads any of these fields, so each field here must
 * match an @InjectView field of the same name and type.
 */
package com.calvono.huabei.views.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class ImportVideoActivity$$ViewInjector<T extends com.calvono.huabei.views.activity.ImportVideoActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws with the quoted field description when an id is absent from source, so
   * a layout missing any of these ids fails here rather than with a later null dereference;
   * castView throws likewise when the found view has the wrong type.
   */
  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; each pair of lines finds a view and assigns it
    // before moving on.
    View view;
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.filter_name_text, "field 'filterNameText'");
    target.filterNameText = finder.castView(view, R.id.filter_name_text, "field 'filterNameText'");
    view = finder.findRequiredView(source, R.id.record_preview, "field 'recordPreview'");
    target.recordPreview = finder.castView(view, R.id.record_preview, "field 'recordPreview'");
    view = finder.findRequiredView(source, R.id.record_play, "field 'recordPlay'");
    target.recordPlay = finder.castView(view, R.id.record_play, "field 'recordPlay'");
    view = finder.findRequiredView(source, R.id.record_layout, "field 'recordLayout'");
    target.recordLayout = finder.castView(view, R.id.record_layout, "field 'recordLayout'");
    view = finder.findRequiredView(source, R.id.ruler_grid, "field 'rulerGrid'");
    target.rulerGrid = finder.castView(view, R.id.ruler_grid, "field 'rulerGrid'");
    view = finder.findRequiredView(source, R.id.video_photo_recycler, "field 'videoPhotoRecycler'");
    target.videoPhotoRecycler = finder.castView(view, R.id.video_photo_recycler, "field 'videoPhotoRecycler'");
    view = finder.findRequiredView(source, R.id.video_selection_seek_left, "field 'mSeekLeft'");
    target.mSeekLeft = finder.castView(view, R.id.video_selection_seek_left, "field 'mSeekLeft'");
    view = finder.findRequiredView(source, R.id.video_selection_seek_right, "field 'mSeekRight'");
    target.mSeekRight = finder.castView(view, R.id.video_selection_seek_right, "field 'mSeekRight'");
    view = finder.findRequiredView(source, R.id.image_progress, "field 'imageProgress'");
    target.imageProgress = finder.castView(view, R.id.image_progress, "field 'imageProgress'");
    view = finder.findRequiredView(source, R.id.last_time_text, "field 'lastTimeText'");
    target.lastTimeText = finder.castView(view, R.id.last_time_text, "field 'lastTimeText'");
    // glideView is declared as a plain View, so the found view is stored with no cast.
    view = finder.findRequiredView(source, R.id.glide_view, "field 'glideView'");
    target.glideView = view;
    view = finder.findRequiredView(source, R.id.glide_bar_layout, "field 'glideBarLayout'");
    target.glideBarLayout = finder.castView(view, R.id.glide_bar_layout, "field 'glideBarLayout'");
  }

  /**
   * Must null exactly the fields that inject sets; a field added to inject but not here keeps its
   * view reference after reset.
   */
  @Override 
  public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.filterNameText = null;
    target.recordPreview = null;
    target.recordPlay = null;
    target.recordLayout = null;
    target.rulerGrid = null;
    target.videoPhotoRecycler = null;
    target.mSeekLeft = null;
    target.mSeekRight = null;
    target.imageProgress = null;
    target.lastTimeText = null;
    target.glideView = null;
    target.glideBarLayout = null;
  }
}
