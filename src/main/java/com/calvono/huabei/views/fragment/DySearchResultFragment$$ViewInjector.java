/*
 * Binds the search result fragment's seven view fields to their ids under the source, and nulls
 * them in reset. Each findRequiredView call fails during inject when its id is absent, naming the
 * field in the message, and castView turns the view into the field's declared type, such as
 * TwinklingRefreshLayout. Because reset clears refresh and progressBar, the fragment checks those
 * two fields for null when a callback arrives after onDestroyView.
 */
package com.calvono.huabei.views.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class DySearchResultFragment$$ViewInjector<T extends DySearchResultFragment> implements ButterKnife.Injector<T> {
  /**
   * Each lookup stands alone; the local view only carries a result from find to cast.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.result_list, "field 'resultList'");
    target.resultList = finder.castView(view, R.id.result_list, "field 'resultList'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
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
  }

  /**
   * Must cover exactly the fields set in inject so that no view outlives the fragment's view.
   */
  @Override public void reset(T target) {
    target.resultList = null;
    target.refresh = null;
    target.progressBar = null;
    target.hintImage = null;
    target.hintText = null;
    target.refreshButton = null;
    target.noLayout = null;
  }
}
