/*
 * Connects the five row views of a goods list item to their ViewHolder fields and clears them
 * again. inject looks up each view by resource id inside source and stores it, cast to the field's
 * type, on the holder; reset sets every one of those fields back to null.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class GoodsItemAdapter$ViewHolder$$ViewInjector<T extends com.calvono.huabei.views.adapter.GoodsItemAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is missing from the inflated
    // row. castView then converts the found view to the type of the target field.
    view = finder.findRequiredView(source, R.id.goods_cover_Image, "field 'goodsCoverImage'");
    target.goodsCoverImage = finder.castView(view, R.id.goods_cover_Image, "field 'goodsCoverImage'");
    view = finder.findRequiredView(source, R.id.goods_name_text, "field 'goodsNameText'");
    target.goodsNameText = finder.castView(view, R.id.goods_name_text, "field 'goodsNameText'");
    view = finder.findRequiredView(source, R.id.goods_price_text, "field 'goodsPriceText'");
    target.goodsPriceText = finder.castView(view, R.id.goods_price_text, "field 'goodsPriceText'");
    view = finder.findRequiredView(source, R.id.old_price_text, "field 'oldPriceText'");
    target.oldPriceText = finder.castView(view, R.id.old_price_text, "field 'oldPriceText'");
    view = finder.findRequiredView(source, R.id.item_layout, "field 'itemLayout'");
    target.itemLayout = finder.castView(view, R.id.item_layout, "field 'itemLayout'");
  }

  /**
   * Dropping the references lets the holder stop pointing at views once it is unbound.
   */
  @Override public void reset(T target) {
    target.goodsCoverImage = null;
    target.goodsNameText = null;
    target.goodsPriceText = null;
    target.oldPriceText = null;
    target.itemLayout = null;
  }
}
