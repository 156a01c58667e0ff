/*
 * Binds the charge-success screen's views onto a ChargeSuccessActivity and releases them again.
 * inject looks up each view by resource id in the given source and stores it in the matching
 * package-visible field of the target. reset nulls those same twelve fields. ChargeSuccessActivity
 * calls inject from onCreate after setContentView and reset from onDestroy, so the fields hold
 * views only between those two calls.
 */
package com.calvono.huabei.views.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class ChargeSuccessActivity$$ViewInjector<T extends ChargeSuccessActivity>
        implements ButterKnife.Injector<T> {

    /**
     * Every lookup is required. findRequiredView fails at once if the layout lacks the id, and
     * castView fails if the view is not of the field's type. The quoted string only names the
     * field in that error.
     */
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.leftBackButton = (ImageButton) finder
                .castView(finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'"),
                        R.id.left_back_button, "field 'leftBackButton'");
        target.themeNameText = (TextView) finder
                .castView(finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'"),
                        R.id.theme_name_text, "field 'themeNameText'");
        // There is no explicit cast here because castView is generic, so its result type is taken
        // from the field it is assigned to.
        target.textOne =
                finder.castView(finder.findRequiredView(source, R.id.text_one, "field 'textOne'"),
                        R.id.text_one, "field 'textOne'");
        target.timeText =
                finder.castView(finder.findRequiredView(source, R.id.time_text, "field 'timeText'"),
                        R.id.time_text, "field 'timeText'");
        target.moneyText =
                finder.castView(finder.findRequiredView(source, R.id.money_text, "field 'moneyText'"),
                        R.id.money_text, "field 'moneyText'");
        target.textTwo =
                finder.castView(finder.findRequiredView(source, R.id.text_two, "field 'textTwo'"),
                        R.id.text_two, "field 'textTwo'");
        target.textThree =
                finder.castView(finder.findRequiredView(source, R.id.text_three, "field 'textThree'"),
                        R.id.text_three, "field 'textThree'");
        target.pointText =
                finder.castView(finder.findRequiredView(source, R.id.point_text, "field 'pointText'"),
                        R.id.point_text, "field 'pointText'");
        target.textFour =
                finder.castView(finder.findRequiredView(source, R.id.text_four, "field 'textFour'"),
                        R.id.text_four, "field 'textFour'");
        target.orderText =
                finder.castView(finder.findRequiredView(source, R.id.order_text, "field 'orderText'"),
                        R.id.order_text, "field 'orderText'");
        // lineOne is a plain View field, so the found view is stored without any cast.
        target.lineOne = finder.findRequiredView(source, R.id.line_one, "field 'lineOne'");
        target.pointButton =
                finder.castView(finder.findRequiredView(source, R.id.point_button, "field 'pointButton'"),
                        R.id.point_button, "field 'pointButton'");
    }

    /**
     * Nulling the fields lets the destroyed activity drop its references to the view tree. It does
     * not remove the click listeners the activity set on these views.
     */
    @Override
    public void reset(T target) {
        target.leftBackButton = null;
        target.themeNameText = null;
        target.textOne = null;
        target.timeText = null;
        target.moneyText = null;
        target.textTwo = null;
        target.textThree = null;
        target.pointText = null;
        target.textFour = null;
        target.orderText = null;
        target.lineOne = null;
        target.pointButton = null;
    }
}
