package com.calvono.huabei.views.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class PhotoDetailActivity$$ViewInjector<T extends PhotoDetailActivity>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    // findRequiredView throws if the layout lacks the id, and names the field in its message.
    target.photoDetailWeb = ((WebView)finder.castView(finder.findRequiredView(source, R.id.photo_detail_web, "field 'photoDetailWeb'"), R.id.photo_detail_web, "field 'photoDetailWeb'"));
    target.leftBackButton = ((ImageView)finder.castView(finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'"), R.id.left_back_button, "field 'leftBackButton'"));
    target.collectButton = ((ImageView)finder.castView(finder.findRequiredView(source, R.id.collect_button, "field 'collectButton'"), R.id.collect_button, "field 'collectButton'"));
    target.downloadButton = ((ImageView)finder.castView(finder.findRequiredView(source, R.id.download_button, "field 'downloadButton'"), R.id.download_button, "field 'downloadButton'"));
    target.shareButton = ((ImageView)finder.castView(finder.findRequiredView(source, R.id.share_button, "field 'shareButton'"), R.id.share_button, "field 'shareButton'"));
    target.progressBar = ((ProgressBar)finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'"));
    target.photoDetailLayout = ((RelativeLayout)finder.castView(finder.findRequiredView(source, R.id.photo_detail_layout, "field 'photoDetailLayout'"), R.id.photo_detail_layout, "field 'photoDetailLayout'"));
  }
  
  @Override
  public void reset(T target)
  {
    // Nulling the views lets them be freed; the activity's null checks depend on this.
    target.photoDetailWeb = null;
    target.leftBackButton = null;
    target.collectButton = null;
    target.downloadButton = null;
    target.shareButton = null;
    target.progressBar = null;
    target.photoDetailLayout = null;
  }
}
