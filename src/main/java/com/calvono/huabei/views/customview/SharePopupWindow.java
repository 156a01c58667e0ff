/*
 * Bottom share pop-up that routes its five share buttons and its cancel text to the caller's
 * single listener, which tells them apart by view id.
 */
package com.calvono.huabei.views.customview;

import android.app.Activity;
import android.view.View;

import com.calvono.huabei.R;

public class SharePopupWindow extends BottomPopWindow {

    public SharePopupWindow(Activity activity, View.OnClickListener onClickListener) {
        super(activity, R.layout.share_popup_window);
        setOnClickListener(onClickListener, R.id.QQ_button, R.id.QQ_space_button, R.id.WB_button, R.id.WX_button, R.id.WX_circle_button, R.id.cancel_text);
    }
}
