/*
 * Binds the fourteen view fields of SnowCommentActivity to views in its inflated layout, and
 * clears them again. inject finds each view by id in the source through the ButterKnife Finder and
 * casts it to the field's declared type. These are the back button and two header texts, the six
 * star-rating grids, the comment box, the photo grid, the add-image view, the character-count hint
 * and the progress bar. The field-name string given with each id goes into the error raised when a
 * view is missing or does not match the field type. reset nulls the same fourteen fields, so it
 * pairs with inject over the activity's life.
 */
package com.calvono.huabei.views.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class SnowCommentActivity$$ViewInjector<T extends com.calvono.huabei.views.activity.SnowCommentActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails at once when an id is absent from the layout, so each of the fourteen
   * ids must exist in the source. castView then converts the found view, for example to GridView
   * for the six star rows and the image grid, or to EditText for commentEdit.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.filter_name_text, "field 'filterNameText'");
    target.filterNameText = finder.castView(view, R.id.filter_name_text, "field 'filterNameText'");
    view = finder.findRequiredView(source, R.id.one_star_grid, "field 'oneStarGrid'");
    target.oneStarGrid = finder.castView(view, R.id.one_star_grid, "field 'oneStarGrid'");
    view = finder.findRequiredView(source, R.id.two_star_grid, "field 'twoStarGrid'");
    target.twoStarGrid = finder.castView(view, R.id.two_star_grid, "field 'twoStarGrid'");
    view = finder.findRequiredView(source, R.id.three_star_grid, "field 'threeStarGrid'");
    target.threeStarGrid = finder.castView(view, R.id.three_star_grid, "field 'threeStarGrid'");
    view = finder.findRequiredView(source, R.id.four_star_grid, "field 'fourStarGrid'");
    target.fourStarGrid = finder.castView(view, R.id.four_star_grid, "field 'fourStarGrid'");
    view = finder.findRequiredView(source, R.id.five_star_grid, "field 'fiveStarGrid'");
    target.fiveStarGrid = finder.castView(view, R.id.five_star_grid, "field 'fiveStarGrid'");
    view = finder.findRequiredView(source, R.id.six_star_grid, "field 'sixStarGrid'");
    target.sixStarGrid = finder.castView(view, R.id.six_star_grid, "field 'sixStarGrid'");
    view = finder.findRequiredView(source, R.id.comment_edit, "field 'commentEdit'");
    target.commentEdit = finder.castView(view, R.id.comment_edit, "field 'commentEdit'");
    view = finder.findRequiredView(source, R.id.image_grid, "field 'imageGrid'");
    target.imageGrid = finder.castView(view, R.id.image_grid, "field 'imageGrid'");
    view = finder.findRequiredView(source, R.id.add_image, "field 'addImage'");
    target.addImage = finder.castView(view, R.id.add_image, "field 'addImage'");
    view = finder.findRequiredView(source, R.id.hint_count_text, "field 'hintCountText'");
    target.hintCountText = finder.castView(view, R.id.hint_count_text, "field 'hintCountText'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
  }

  /**
   * Clears every field that inject assigned. After this runs, any code reaching the views, such as
   * the progress callbacks, sees null.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.filterNameText = null;
    target.oneStarGrid = null;
    target.twoStarGrid = null;
    target.threeStarGrid = null;
    target.fourStarGrid = null;
    target.fiveStarGrid = null;
    target.sixStarGrid = null;
    target.commentEdit = null;
    target.imageGrid = null;
    target.addImage = null;
    target.hintCountText = null;
    target.progressBar = null;
  }
}
