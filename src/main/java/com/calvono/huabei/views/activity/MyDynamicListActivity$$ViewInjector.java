/*
 * Binds the views of a MyDynamicListActivity to its fields by resource id, and sends clicks on the
 * back, refresh and right buttons to the activity's onClick. inject finds each id in source
 * through the Finder, which fails when a view is missing, then casts the view to the field's type
 * and stores it. reset sets the same eleven fields back to null, and the activity calls it from
 * onDestroy. inject has to run after the layout is set, because the Finder looks the ids up in the
 * views that already exist.
 */
package com.calvono.huabei.views.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvono.huabei.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyDynamicListActivity$$ViewInjector<T extends MyDynamicListActivity> implements ButterKnife.Injector<T>{

  /**
   * Each description string names the field, and the method where there is one, so a view that is
   * missing or has the wrong type fails with a message that points at what needed it.
   */
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The found view is kept in a local so that the same instance fills the field and also gets
    // the click listener.
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton' and method 'onClick'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    // The debouncing listener passes clicks on to doClick, and from there to the activity's shared
    // onClick, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    target.themeNameText = finder.castView(finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'"), R.id.theme_name_text, "field 'themeNameText'");

    target.dynamicList = finder.castView(finder.findRequiredView(source, R.id.dynamic_list, "field 'dynamicList'"), R.id.dynamic_list, "field 'dynamicList'");

    target.activityMyDynamicList = finder.castView(finder.findRequiredView(source, R.id.activity_my_dynamic_list, "field 'activityMyDynamicList'"), R.id.activity_my_dynamic_list, "field 'activityMyDynamicList'");

    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");

    target.hintImage = finder.castView(finder.findRequiredView(source, R.id.hint_image, "field 'hintImage'"), R.id.hint_image, "field 'hintImage'");

    target.hintText = finder.castView(finder.findRequiredView(source, R.id.hint_text, "field 'hintText'"), R.id.hint_text, "field 'hintText'");

    view = finder.findRequiredView(source, R.id.refresh_button, "field 'refreshButton' and method 'onClick'");
    target.refreshButton = finder.castView(view, R.id.refresh_button, "field 'refreshButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    target.noLayout = finder.castView(finder.findRequiredView(source, R.id.no_layout, "field 'noLayout'"), R.id.no_layout, "field 'noLayout'");

    view = finder.findRequiredView(source, R.id.right_button, "field 'rightButton' and method 'onClick'");
    target.rightButton = finder.castView(view, R.id.right_button, "field 'rightButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    target.yearText = finder.castView(finder.findRequiredView(source, R.id.year_text, "field 'yearText'"), R.id.year_text, "field 'yearText'");
  }

  /**
   * Clearing every bound field lets late callbacks on the activity find null instead of views from
   * a destroyed layout.
   */
  public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.dynamicList = null;
    target.activityMyDynamicList = null;
    target.progressBar = null;
    target.hintImage = null;
    target.hintText = null;
    target.refreshButton = null;
    target.noLayout = null;
    target.rightButton = null;
    target.yearText = null;
  }
}
