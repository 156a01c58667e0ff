/*
 * Looks up each view of an InsuranceItemAdapter row by id and stores it in the matching ViewHolder
 * field. reset sets all eleven fields back to null. Every lookup is required, so the row layout
 * must contain all eleven ids or inject fails.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class InsuranceItemAdapter$ViewHolder$$ViewInjector<T extends InsuranceItemAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.type_text, "field 'typeText'");
    target.typeText = finder.castView(view, R.id.type_text, "field 'typeText'");
    view = finder.findRequiredView(source, R.id.line_one_view, "field 'lineOneView'");
    // The divider field is a plain View, so the found view is stored without a cast.
    target.lineOneView = view;
    view = finder.findRequiredView(source, R.id.scope_text, "field 'scopeText'");
    target.scopeText = finder.castView(view, R.id.scope_text, "field 'scopeText'");
    view = finder.findRequiredView(source, R.id.age_text, "field 'ageText'");
    target.ageText = finder.castView(view, R.id.age_text, "field 'ageText'");
    view = finder.findRequiredView(source, R.id.time_limit_text, "field 'timeLimitText'");
    target.timeLimitText = finder.castView(view, R.id.time_limit_text, "field 'timeLimitText'");
    view = finder.findRequiredView(source, R.id.type_price_list, "field 'typePriceList'");
    // The found view is cast to the field's NoScrollListView type, so a layout with another view
    // type under type_price_list fails here.
    target.typePriceList = finder.castView(view, R.id.type_price_list, "field 'typePriceList'");
    view = finder.findRequiredView(source, R.id.line_two_view, "field 'lineTwoView'");
    target.lineTwoView = view;
    view = finder.findRequiredView(source, R.id.price_text, "field 'priceText'");
    target.priceText = finder.castView(view, R.id.price_text, "field 'priceText'");
    view = finder.findRequiredView(source, R.id.sale_count_text, "field 'saleCountText'");
    target.saleCountText = finder.castView(view, R.id.sale_count_text, "field 'saleCountText'");
    view = finder.findRequiredView(source, R.id.item_layout, "field 'itemLayout'");
    // This RelativeLayout is the whole-row target whose click opens the insurance detail page.
    target.itemLayout = finder.castView(view, R.id.item_layout, "field 'itemLayout'");
  }

  @Override public void reset(T target) {
    target.titleText = null;
    target.typeText = null;
    target.lineOneView = null;
    target.scopeText = null;
    target.ageText = null;
    target.timeLimitText = null;
    target.typePriceList = null;
    target.lineTwoView = null;
    target.priceText = null;
    target.saleCountText = null;
    target.itemLayout = null;
  }
}
