/*
 * Binds the views of RechargeActivity's layout to its fields and later clears them. inject looks
 * up each id in source through the Finder and assigns the found view to the matching field of
 * target, and reset sets those same eleven fields back to null. The activity's ButterKnife.inject
 * and ButterKnife.reset calls drive both methods.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class RechargeActivity$$ViewInjector<T extends RechargeActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair first finds the view by id, where findRequiredView fails with an error naming the
   * quoted field if the layout lacks that id. castView then converts the view to the field's
   * declared type, such as NoScrollGridView for pointGv. The layout must therefore already be set
   * on source before this runs, as onCreate does with setContentView before injecting.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.point_gv, "field 'pointGv'");
    target.pointGv = finder.castView(view, R.id.point_gv, "field 'pointGv'");
    view = finder.findRequiredView(source, R.id.other, "field 'other'");
    target.other = finder.castView(view, R.id.other, "field 'other'");
    view = finder.findRequiredView(source, R.id.other_point_ed, "field 'otherPointEd'");
    target.otherPointEd = finder.castView(view, R.id.other_point_ed, "field 'otherPointEd'");
    view = finder.findRequiredView(source, R.id.money_text, "field 'moneyText'");
    target.moneyText = finder.castView(view, R.id.money_text, "field 'moneyText'");
    view = finder.findRequiredView(source, R.id.weixin_box, "field 'weixinBox'");
    target.weixinBox = finder.castView(view, R.id.weixin_box, "field 'weixinBox'");
    view = finder.findRequiredView(source, R.id.weixin_layout, "field 'weixinLayout'");
    target.weixinLayout = finder.castView(view, R.id.weixin_layout, "field 'weixinLayout'");
    view = finder.findRequiredView(source, R.id.alipay_box, "field 'alipayBox'");
    target.alipayBox = finder.castView(view, R.id.alipay_box, "field 'alipayBox'");
    view = finder.findRequiredView(source, R.id.alipay_layout, "field 'alipayLayout'");
    target.alipayLayout = finder.castView(view, R.id.alipay_layout, "field 'alipayLayout'");
    view = finder.findRequiredView(source, R.id.pay_text, "field 'payText'");
    target.payText = finder.castView(view, R.id.pay_text, "field 'payText'");
  }

  /**
   * Drops every view reference so the activity holds none after teardown; any of these fields read
   * after reset is null, so later code must not touch these views.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.pointGv = null;
    target.other = null;
    target.otherPointEd = null;
    target.moneyText = null;
    target.weixinBox = null;
    target.weixinLayout = null;
    target.alipayBox = null;
    target.alipayLayout = null;
    target.payText = null;
  }
}
