/*
 * Bottom pop-up whose four choice buttons and cancel button all report to the caller's single
 * listener, distinguished by view id.
 */
package com.calvono.huabei.views.customview;

import android.app.Activity;
import android.view.View;

import com.calvono.huabei.R;

public class ShootTimePopupWindow extends BottomPopWindow {

    public ShootTimePopupWindow(Activity activity, View.OnClickListener onClickListener) {
        super(activity, R.layout.shoot_time_popup_window);
        setOnClickListener(onClickListener, R.id.btn_one, R.id.btn_two, R.id.btn_three, R.id.btn_four, R.id.btn_cancel);
    }
}
