/*
 * Binds each of the photo fragment's eight view fields to the view with the matching id under the
 * source, and clears them again in reset. For each field, inject runs findRequiredView and then
 * castView, so a missing id fails during inject, naming the field in the message, instead of
 * leaving a null field. castView turns the view into the field's declared type, such as
 * TouchImageView or ScrollView. The fragment calls reset from onDestroyView, so it holds no views
 * once its view is gone.
 */
package com.calvono.huabei.views.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;
import com.calvono.huabei.views.customview.CusImageview;
import com.calvono.huabei.views.customview.TouchImageView;

public class DyPhotoSlideFragment$$ViewInjector<T extends DyPhotoSlideFragment> implements ButterKnife.Injector<T> {
  /**
   * The local view is only a holder between each find and its cast. Each pair stands alone, so the
   * order of lookups does not change the result.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.top_bar_layout, "field 'topBarLayout'");
    target.topBarLayout = finder.castView(view, R.id.top_bar_layout, "field 'topBarLayout'");
    view = finder.findRequiredView(source, R.id.photo_image, "field 'photoImage'");
    target.photoImage = finder.castView(view, R.id.photo_image, "field 'photoImage'");
    view = finder.findRequiredView(source, R.id.right_text, "field 'rightText'");
    target.rightText = finder.castView(view, R.id.right_text, "field 'rightText'");
    view = finder.findRequiredView(source, R.id.del_image, "field 'delImage'");
    target.delImage = finder.castView(view, R.id.del_image, "field 'delImage'");
    view = finder.findRequiredView(source, R.id.dy_photo_slide_layout, "field 'dyPhotoSlideLayout'");
    target.dyPhotoSlideLayout = finder.castView(view, R.id.dy_photo_slide_layout, "field 'dyPhotoSlideLayout'");
    view = finder.findRequiredView(source, R.id.photo_image_2, "field 'photoImage2'");
    target.photoImage2 = finder.castView(view, R.id.photo_image_2, "field 'photoImage2'");
    view = finder.findRequiredView(source, R.id.photo_image_scroll, "field 'photoImageScroll'");
    target.photoImageScroll = finder.castView(view, R.id.photo_image_scroll, "field 'photoImageScroll'");
  }

  /**
   * Must name the same fields that inject sets. A field that is injected but left out here would
   * keep its old view after the fragment's view is destroyed.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.topBarLayout = null;
    target.photoImage = null;
    target.rightText = null;
    target.delImage = null;
    target.dyPhotoSlideLayout = null;
    target.photoImage2 = null;
    target.photoImageScroll = null;
  }
}
