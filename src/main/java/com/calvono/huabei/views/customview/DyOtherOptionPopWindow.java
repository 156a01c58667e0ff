/*
 * Bottom sheet with repeat, share and cancel buttons, all of which report to one caller-supplied
 * click listener. The constructor inflates the layout, wires the buttons, makes the window
 * full-width, content-height and focusable, and installs a touch listener that dismisses on a
 * release above pop_layout's top. showAtLocation passes 0.7f to ViewUtils.backgroundAlpha before
 * showing and dismiss passes 1f, so an outside release also restores the value.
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
import com.calvono.huabei.utils.ViewUtils;

@SuppressLint("ResourceAsColor")
public class DyOtherOptionPopWindow extends PopupWindow {
    private View contentView;
    private Button repeatButton;
    private Button shareButton;
    private Button cancelButton;
    private Activity activity;

    public DyOtherOptionPopWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        activity = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.dy_other_option_popwindow, null);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.footer_appear);
        contentView.startAnimation(animation);
        repeatButton = (Button)contentView.findViewById(R.id.repeat_button);
        shareButton = (Button)contentView.findViewById(R.id.share_button);
        cancelButton = (Button)contentView.findViewById(R.id.btn_cancel);
        //设置按钮监听
        repeatButton.setOnClickListener(itemsOnClick);
        shareButton.setOnClickListener(itemsOnClick);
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
        // Colour 0 is fully transparent, so only contentView's own drawing is visible.
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);

        //contentView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        contentView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // pop_layout's top is in its parent's coordinates while y is relative to
                // contentView; with a top of 250 px, a release at y=80 dismisses and one at y=300
                // does not.
                int height = contentView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Consuming ACTION_DOWN is what lets the matching ACTION_UP reach this listener;
                // touches that a child button handles first are not seen here.
                return true;
            }
        });

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        ViewUtils.backgroundAlpha(activity,0.7f);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        ViewUtils.backgroundAlpha(activity,1f);
        super.dismiss();
    }
}
