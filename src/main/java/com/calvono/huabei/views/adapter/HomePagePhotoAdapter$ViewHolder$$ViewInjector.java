/*
 * Binds the photo wall holder's five view fields, namely cover, resort name, photo count, root
 * layout and ticket badge, by finding each id in the source and casting the view to the field's
 * type. reset nulls the same five fields so that the holder drops its view references.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.calvono.huabei.R;

public class HomePagePhotoAdapter$ViewHolder$$ViewInjector<T extends HomePagePhotoAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo_cover, "field 'photoCover'");
    target.photoCover = finder.castView(view, R.id.photo_cover, "field 'photoCover'");
    view = finder.findRequiredView(source, R.id.resort_name_text, "field 'resortNameText'");
    target.resortNameText = finder.castView(view, R.id.resort_name_text, "field 'resortNameText'");
    view = finder.findRequiredView(source, R.id.photos_count_text, "field 'photosCountText'");
    target.photosCountText = finder.castView(view, R.id.photos_count_text, "field 'photosCountText'");
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.root_layout, "field 'rootLayout'");
    // This is a required lookup, so the row layout must contain snow_ticket even for entries whose
    // badge is later hidden.
    view = finder.findRequiredView(source, R.id.snow_ticket, "field 'snowTicket'");
    target.snowTicket = finder.castView(view, R.id.snow_ticket, "field 'snowTicket'");
  }

  @Override public void reset(T target) {
    target.photoCover = null;
    target.resortNameText = null;
    target.photosCountText = null;
    target.rootLayout = null;
    target.snowTicket = null;
  }
}
