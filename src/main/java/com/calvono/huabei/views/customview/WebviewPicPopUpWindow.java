/*
 * Bottom pop window offering save-picture, QR-code recognition and cancel, all sent to one click
 * listener.
 */
package com.calvono.huabei.views.customview;

import android.app.Activity;
import android.view.View;

import com.calvono.huabei.R;

public class WebviewPicPopUpWindow extends BottomPopWindow {

    public WebviewPicPopUpWindow(Activity activity, View.OnClickListener onClickListener) {
        super(activity, R.layout.webview_pic_pop_window);
        setOnClickListener(onClickListener, R.id.save_pic_to_phone, R.id.recognizer_QRcode, R.id.btn_cancel);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE, so callers can hide the QR-code option.
     */
    public void setQRcodeViewVisibility(int visibility) {
        rootView.findViewById(R.id.recognizer_QRcode).setVisibility(visibility);
    }
}
