/*
 * Binds the layout views of MainStoreFragment into its package-private fields and clears them
 * again. inject looks up each of the 25 views by resource id in the given source and casts it to
 * the field's declared type. reset sets the same 25 fields back to null. ButterKnife.inject runs
 * inject while the fragment builds its view, and ButterKnife.reset runs reset when the view is
 * torn down, so the fields are non-null only between those two calls.
 */
package com.calvono.huabei.views.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

/**
 * The bound T extends MainStoreFragment lets subclasses use this injector, because it only writes
 * fields declared on MainStoreFragment; those fields must stay non-private for these direct
 * assignments to compile.
 */
public class MainStoreFragment$$ViewInjector<T extends MainStoreFragment> implements ButterKnife.Injector<T> {
  /**
   * Each field takes two steps: findRequiredView resolves the id against source and fails with the
   * quoted field description if that id is absent, then castView converts the view to the field
   * type and fails with the same description on a type mismatch. Every view is required, so the
   * injection stops at the first id missing from the inflated fragment_main_store layout.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; its value matters only between a find and the cast
    // that follows it.
    View view;
    view = finder.findRequiredView(source, R.id.framelayout, "field 'framelayout'");
    target.framelayout = finder.castView(view, R.id.framelayout, "field 'framelayout'");
    view = finder.findRequiredView(source, R.id.youzan_shop_button, "field 'youzanShopButton'");
    target.youzanShopButton = finder.castView(view, R.id.youzan_shop_button, "field 'youzanShopButton'");
    view = finder.findRequiredView(source, R.id.insurance_button, "field 'insuranceButton'");
    target.insuranceButton = finder.castView(view, R.id.insurance_button, "field 'insuranceButton'");
    view = finder.findRequiredView(source, R.id.old_equip_button, "field 'oldEquipButton'");
    target.oldEquipButton = finder.castView(view, R.id.old_equip_button, "field 'oldEquipButton'");
    view = finder.findRequiredView(source, R.id.goods_grid, "field 'goodsGrid'");
    target.goodsGrid = finder.castView(view, R.id.goods_grid, "field 'goodsGrid'");
    view = finder.findRequiredView(source, R.id.more_goods_layout, "field 'moreGoodsLayout'");
    target.moreGoodsLayout = finder.castView(view, R.id.more_goods_layout, "field 'moreGoodsLayout'");
    view = finder.findRequiredView(source, R.id.insurance_list, "field 'insuranceList'");
    target.insuranceList = finder.castView(view, R.id.insurance_list, "field 'insuranceList'");
    view = finder.findRequiredView(source, R.id.more_insurance_layout, "field 'moreInsuranceLayout'");
    target.moreInsuranceLayout = finder.castView(view, R.id.more_insurance_layout, "field 'moreInsuranceLayout'");
    // progressBar is bound like the rest, yet the fragment null-checks it before use, so a
    // progress call after reset does nothing instead of throwing.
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
    view = finder.findRequiredView(source, R.id.banner_default_image, "field 'bannerDefaultImage'");
    target.bannerDefaultImage = finder.castView(view, R.id.banner_default_image, "field 'bannerDefaultImage'");
    view = finder.findRequiredView(source, R.id.miaosha_list, "field 'miaoshaList'");
    target.miaoshaList = finder.castView(view, R.id.miaosha_list, "field 'miaoshaList'");
    view = finder.findRequiredView(source, R.id.more_miaosha_layout, "field 'moreMiaoshaLayout'");
    target.moreMiaoshaLayout = finder.castView(view, R.id.more_miaosha_layout, "field 'moreMiaoshaLayout'");
    view = finder.findRequiredView(source, R.id.miaosha_layout, "field 'miaoshaLayout'");
    target.miaoshaLayout = finder.castView(view, R.id.miaosha_layout, "field 'miaoshaLayout'");
    view = finder.findRequiredView(source, R.id.qianggou_list, "field 'qianggouList'");
    target.qianggouList = finder.castView(view, R.id.qianggou_list, "field 'qianggouList'");
    view = finder.findRequiredView(source, R.id.more_qianggou_layout, "field 'moreQianggouLayout'");
    target.moreQianggouLayout = finder.castView(view, R.id.more_qianggou_layout, "field 'moreQianggouLayout'");
    view = finder.findRequiredView(source, R.id.qianggou_layout, "field 'qianggouLayout'");
    target.qianggouLayout = finder.castView(view, R.id.qianggou_layout, "field 'qianggouLayout'");
    view = finder.findRequiredView(source, R.id.tuangou_list, "field 'tuangouList'");
    target.tuangouList = finder.castView(view, R.id.tuangou_list, "field 'tuangouList'");
    view = finder.findRequiredView(source, R.id.more_tuangou_layout, "field 'moreTuangouLayout'");
    target.moreTuangouLayout = finder.castView(view, R.id.more_tuangou_layout, "field 'moreTuangouLayout'");
    view = finder.findRequiredView(source, R.id.tuangou_layout, "field 'tuangouLayout'");
    target.tuangouLayout = finder.castView(view, R.id.tuangou_layout, "field 'tuangouLayout'");
    view = finder.findRequiredView(source, R.id.recommend_layout, "field 'recommendLayout'");
    target.recommendLayout = finder.castView(view, R.id.recommend_layout, "field 'recommendLayout'");
    view = finder.findRequiredView(source, R.id.insurance_layout, "field 'insuranceLayout'");
    target.insuranceLayout = finder.castView(view, R.id.insurance_layout, "field 'insuranceLayout'");
  }

  /**
   * The order here has no effect; each field is set to null so the fragment stops referencing its
   * destroyed view hierarchy. Any later access throws a NullPointerException unless it is guarded,
   * as the progress bar and mIsViewDestroyed checks in the fragment are.
   */
  @Override public void reset(T target) {
    target.framelayout = null;
    target.youzanShopButton = null;
    target.insuranceButton = null;
    target.oldEquipButton = null;
    target.goodsGrid = null;
    target.moreGoodsLayout = null;
    target.insuranceList = null;
    target.moreInsuranceLayout = null;
    target.progressBar = null;
    target.hintImage = null;
    target.hintText = null;
    target.refreshButton = null;
    target.noLayout = null;
    target.bannerDefaultImage = null;
    target.miaoshaList = null;
    target.moreMiaoshaLayout = null;
    target.miaoshaLayout = null;
    target.qianggouList = null;
    target.moreQianggouLayout = null;
    target.qianggouLayout = null;
    target.tuangouList = null;
    target.moreTuangouLayout = null;
    target.tuangouLayout = null;
    target.recommendLayout = null;
    target.insuranceLayout = null;
  }
}
