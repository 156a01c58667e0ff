/*
 * Bottom sheet with two repeat buttons, a save-picture button and a cancel button, all of which
 * report to one caller-supplied click listener. The constructor inflates the layout, wires the
 * buttons, makes the window full-width, content-height, focusable and transparent, and installs a
 * touch listener that dismisses on a release above pop_layout's top. The showAtLocation and
 * dismiss overrides only delegate to PopupWindow and make no backgroundAlpha call, so showing this
 * sheet leaves that value unchanged.
 */
package com.calvono.huabei.views.customview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.PopupWindow;

import com.calvono.huabei.R;

@SuppressLint("ResourceAsColor")
public class DyPicturePopWindow extends PopupWindow {
    private View contentView;
    private Button wxRepeatButton;
    private Button wxfRepeatButton;
    private Button savePictureButton;
    private Button cancelButton;
    private Activity activity;

    public DyPicturePopWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        activity = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.dy_picture_popwindow, null);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.footer_appear);
        contentView.startAnimation(animation);
        wxfRepeatButton = (Button)contentView.findViewById(R.id.wxf_repeat_button);
        wxRepeatButton = (Button)contentView.findViewById(R.id.wx_repeat_button);
        savePictureButton = (Button)contentView.findViewById(R.id.save_picture_button);
        cancelButton = (Button)contentView.findViewById(R.id.btn_cancel);
        //设置按钮监听
        wxfRepeatButton.setOnClickListener(itemsOnClick);
        wxRepeatButton.setOnClickListener(itemsOnClick);
        savePictureButton.setOnClickListener(itemsOnClick);
        cancelButton.setOnClickListener(itemsOnClick);

        //设置弹出窗体的View
        this.setContentView(contentView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可获取焦点
        this.setFocusable(true);
        this.setAnimationStyle(R.style.popwin_anim_style);
        // Colour 0 is fully transparent ARGB, so the window shows no backdrop of its own.
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);

        //contentView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        contentView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // getTop uses pop_layout's parent coordinates and getY uses contentView's; with a
                // top of 200 px, a release at y=50 dismisses and one at y=260 keeps the sheet
                // open.
                int height = contentView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true claims ACTION_DOWN so that the ACTION_UP of the same gesture is
                // delivered to this listener.
                return true;
            }
        });

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
