/*
 * Bottom pop-up with a title and pick, take and cancel buttons. The caller supplies all three
 * texts and one listener shared by the three buttons, which it tells apart by view id.
 */
package com.calvono.huabei.views.customview;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calvono.huabei.R;

public class SelectPicPopupWindow extends BottomPopWindow {

    public SelectPicPopupWindow(Activity activity, View.OnClickListener onClickListener, String title, String pickText, String takeText) {
        super(activity, R.layout.select_pic_popup_window);
        setOnClickListener(onClickListener, R.id.btn_pick_photo, R.id.btn_take_photo, R.id.btn_cancel);
        ((TextView) rootView.findViewById(R.id.title_text)).setText(title);
        ((TextView) rootView.findViewById(R.id.btn_pick_photo)).setText(pickText);
        ((TextView) rootView.findViewById(R.id.btn_take_photo)).setText(takeText);
    }
}
