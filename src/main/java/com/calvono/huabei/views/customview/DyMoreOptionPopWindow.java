/*
 * Bottom action sheet whose button labels and visibility depend on the constructor flags for
 * follow state, deletability, admin and pin permission, and merchant status. The constructor
 * inflates the layout, wires one shared click listener to all five buttons, chooses each label and
 * visibility, then sets up the window and a touch listener that dismisses on a release above the
 * panel. showAtLocation passes 0.7f to ViewUtils.backgroundAlpha before showing, and dismiss
 * passes 1f before closing, so every way of closing resets that value, including the
 * outside-release path.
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
public class DyMoreOptionPopWindow extends PopupWindow {
    private View contentView;
    private Button careButton;
    private Button deleteButton;
    private Button cancelButton;
    private Activity activity;
    private boolean followed;
    private boolean deletable;
    private Button topButton;
    private Button compileButton;

    private boolean showCompile;
    private View careView;
    private View topView;
    private View compileView;

    public DyMoreOptionPopWindow(Activity context, View.OnClickListener itemsOnClick, boolean isFollowed, boolean isDeletable, boolean isAdminLogin, boolean isMerchant, boolean isTopAllowed, boolean isTop) {
        super(context);
        this.activity = context;
        this.followed = isFollowed;
        this.deletable = isDeletable;
        this.showCompile = isMerchant;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.dy_more_option_popwindow, null);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.footer_appear);
        contentView.startAnimation(animation);
        deleteButton = (Button)contentView.findViewById(R.id.delete_button);
        careButton = (Button)contentView.findViewById(R.id.care_button);
        cancelButton = (Button)contentView.findViewById(R.id.btn_cancel);
        topButton = (Button)contentView.findViewById(R.id.top_button);
        compileButton = (Button)contentView.findViewById(R.id.compile_button);
        careView = contentView.findViewById(R.id.view_care);
        topView = contentView.findViewById(R.id.view_top);
        compileView = contentView.findViewById(R.id.view_compile);
        //设置按钮监听
        deleteButton.setOnClickListener(itemsOnClick);
        careButton.setOnClickListener(itemsOnClick);
        cancelButton.setOnClickListener(itemsOnClick);
        topButton.setOnClickListener(itemsOnClick);
        compileButton.setOnClickListener(itemsOnClick);
        if(isFollowed)
        {
            careButton.setText("取消关注");
        }
        else
        {
            careButton.setText("关注");
        }

        // A deletable item turns the first button into delete and hides follow along with its
        // divider view; any other item keeps follow and reuses the same button for report.
        if(isDeletable)
        {
            deleteButton.setText("删除");
            careButton.setVisibility(View.GONE);
            careView.setVisibility(View.GONE);
            // The compile button and its divider are shown only when the item is deletable and
            // isMerchant is true; otherwise they keep whatever visibility the layout gives them.
            if(isMerchant)
            {
                compileButton.setVisibility(View.VISIBLE);
                compileView.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            deleteButton.setText("举报");
        }
        // Both flags must be true, so an admin with isTopAllowed false leaves the pin button as
        // the layout defines it; isTop only picks between the unpin and pin labels.
        if(isAdminLogin && isTopAllowed)
        {
            topButton.setVisibility(View.VISIBLE);
            topView.setVisibility(View.VISIBLE);
            if(isTop)
            {
                topButton.setText("取消置顶");
            }
            else
            {
                topButton.setText("置顶");
            }
        }
        //设置弹出窗体的View
        this.setContentView(contentView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可获取焦点
        this.setFocusable(true);
        this.setAnimationStyle(R.style.popwin_anim_style);

        // Colour 0 is fully transparent ARGB, so the window draws no backdrop of its own around
        // contentView.
        this.setBackgroundDrawable(new ColorDrawable(0));

        //contentView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        contentView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // getTop is in pop_layout's parent coordinates, while getY is relative to
                // contentView; with the panel top at 300 px, a release at y=120 dismisses and one
                // at y=450 does nothing.
                int height = contentView.findViewById(R.id.pop_layout).getTop();
                int y=(int) event.getY();
                if(event.getAction()==MotionEvent.ACTION_UP){
                    if(y<height){
                        dismiss();
                    }
                }
                // Returning true on ACTION_DOWN keeps the gesture with this listener so the later
                // ACTION_UP arrives here; touches that a child button takes first never reach it.
                return true;
            }
        });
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
