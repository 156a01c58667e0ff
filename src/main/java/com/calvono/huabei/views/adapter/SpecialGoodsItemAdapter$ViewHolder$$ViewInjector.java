/*
 * Binds the special-goods row holder's view fields to views found by resource id inside a source
 * view, and clears them again. inject looks up each id, casts the result to the field's type and
 * assigns it to the holder. reset sets the same eleven fields back to null so the holder stops
 * referring to those views.
 */
package com.calvono.huabei.views.adapter;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class SpecialGoodsItemAdapter$ViewHolder$$ViewInjector<T extends com.calvono.huabei.views.adapter.SpecialGoodsItemAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Each statement pairs one layout id with one holder field, and the same id and quoted field
    // name go to both the lookup and the cast, where the name describes the field if either step
    // fails. Renaming an id means changing both arguments here and the matching @InjectView in the
    // holder.
    target.goodsCoverImage = finder.castView(finder.findRequiredView(source, R.id.goods_cover_Image, "field 'goodsCoverImage'"), R.id.goods_cover_Image, "field 'goodsCoverImage'");
    target.statusImage = finder.castView(finder.findRequiredView(source, R.id.status_image, "field 'statusImage'"), R.id.status_image, "field 'statusImage'");
    target.startText = finder.castView(finder.findRequiredView(source, R.id.start_text, "field 'startText'"), R.id.start_text, "field 'startText'");
    target.showTimerText = finder.castView(finder.findRequiredView(source, R.id.show_timer_text, "field 'showTimerText'"), R.id.show_timer_text, "field 'showTimerText'");
    target.timerLayout = finder.castView(finder.findRequiredView(source, R.id.timer_layout, "field 'timerLayout'"), R.id.timer_layout, "field 'timerLayout'");
    target.coverImage = finder.castView(finder.findRequiredView(source, R.id.cover_image, "field 'coverImage'"), R.id.cover_image, "field 'coverImage'");
    target.goDetailText = finder.castView(finder.findRequiredView(source, R.id.go_detail_text, "field 'goDetailText'"), R.id.go_detail_text, "field 'goDetailText'");
    target.goodsNameText = finder.castView(finder.findRequiredView(source, R.id.goods_name_text, "field 'goodsNameText'"), R.id.goods_name_text, "field 'goodsNameText'");
    target.goodsPriceText = finder.castView(finder.findRequiredView(source, R.id.goods_price_text, "field 'goodsPriceText'"), R.id.goods_price_text, "field 'goodsPriceText'");
    target.oldPriceText = finder.castView(finder.findRequiredView(source, R.id.old_price_text, "field 'oldPriceText'"), R.id.old_price_text, "field 'oldPriceText'");
    target.itemLayout = finder.castView(finder.findRequiredView(source, R.id.item_layout, "field 'itemLayout'"), R.id.item_layout, "field 'itemLayout'");
  }

  /**
   * This must clear exactly the fields that inject sets. A field added to inject but left out here
   * would keep its view after reset.
   */
  @Override public void reset(T target) {
    target.goodsCoverImage = null;
    target.statusImage = null;
    target.startText = null;
    target.showTimerText = null;
    target.timerLayout = null;
    target.coverImage = null;
    target.goDetailText = null;
    target.goodsNameText = null;
    target.goodsPriceText = null;
    target.oldPriceText = null;
    target.itemLayout = null;
  }
}
