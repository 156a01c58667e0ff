package com.calvono.huabei.views.customview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.calvono.huabei.R;
import com.calvono.huabei.utils.ViewUtils;

@SuppressLint("ResourceAsColor")
public class WebviewPicPopUpWindow extends PopupWindow {
    private View rootView;
    private Activity activity;

    public WebviewPicPopUpWindow(Activity activity, View.OnClickListener onClickListener) {
        super(activity);
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.webview_pic_pop_window, null);
        rootView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.footer_appear));
        rootView.findViewById(R.id.save_pic_to_phone).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.recognizer_QRcode).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.btn_cancel).setOnClickListener(onClickListener);

        this.setContentView(rootView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.popwin_anim_style);
        this.setBackgroundDrawable(new ColorDrawable(0));
        rootView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                // A release above the sheet closes it.
                int height = rootView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    public void setQRcodeViewVisibility(int visibility) {
        rootView.findViewById(R.id.recognizer_QRcode).setVisibility(visibility);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        ViewUtils.backgroundAlpha(activity, 0.7f);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        ViewUtils.backgroundAlpha(activity, 1f);
        super.dismiss();
    }
}
