/*
 * Binds six views from a CollectedFragment's inflated layout to the fragment's fields, and later
 * clears them. inject looks up each id on the given source with findRequiredView, then castView
 * assigns the result to the field of matching type. reset nulls the same six fields, so the
 * fragment holds no views once its view is gone.
 */
package com.calvono.huabei.views.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

/**
 * The type bound lets inject and reset write the fragment's package-private view fields directly.
 */
public class CollectedFragment$$ViewInjector<T extends com.calvono.huabei.views.fragment.CollectedFragment> implements ButterKnife.Injector<T> {
  /**
   * Each quoted field name is passed to the finder only to name the field if the lookup or cast
   * fails.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.gv_photos, "field 'gvPhotos'");
    target.gvPhotos = finder.castView(view, R.id.gv_photos, "field 'gvPhotos'");
    view = finder.findRequiredView(source, R.id.hint_image, "field 'hintImage'");
    target.hintImage = finder.castView(view, R.id.hint_image, "field 'hintImage'");
    view = finder.findRequiredView(source, R.id.hint_text, "field 'hintText'");
    target.hintText = finder.castView(view, R.id.hint_text, "field 'hintText'");
    view = finder.findRequiredView(source, R.id.refresh_button, "field 'refreshButton'");
    target.refreshButton = finder.castView(view, R.id.refresh_button, "field 'refreshButton'");
    view = finder.findRequiredView(source, R.id.no_layout, "field 'noLayout'");
    target.noLayout = finder.castView(view, R.id.no_layout, "field 'noLayout'");
  }

  /**
   * Nulls exactly the fields that inject set; CollectedFragment null-checks some of them in later
   * callbacks.
   */
  @Override public void reset(T target) {
    target.progressBar = null;
    target.gvPhotos = null;
    target.hintImage = null;
    target.hintText = null;
    target.refreshButton = null;
    target.noLayout = null;
  }
}
