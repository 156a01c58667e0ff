/*
 * Builds a bottom popup with six publish-mode buttons and a cancel image, all wired to one click
 * listener that the caller supplies. The constructor inflates the layout, starts the appear
 * animation on the content and sets up the window. A touch handler on the root closes the popup
 * when a finger lifts above the inner panel. showAtLocation passes 0.7f to
 * ViewUtils.backgroundAlpha and dismiss passes 1f, so each show is paired with a restore on every
 * way of closing.
 */
package com.calvono.huabei.views.customview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.calvono.huabei.R;
import com.calvono.huabei.utils.ViewUtils;

@SuppressLint("ResourceAsColor")
public class DyPubModePopWindow extends PopupWindow {
    private View rootView;
    private Activity activity;
    private ImageButton photoButton;
    private ImageButton videoButton;
    private ImageButton trailButton;
    private ImageButton promotionButton;
    private ImageButton storyButton;
    private ImageButton articleButton;
    private ImageView cancelImage;

    /**
     * The listener is shared by all seven views, so its handler must switch on the clicked view's
     * id. Nothing in this class closes the popup on a button click; that is left to the listener.
     */
    public DyPubModePopWindow(Activity activity, View.OnClickListener onClickListener) {
        super(activity);
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.dy_pub_mode_pop_window, null);
        rootView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.footer_appear));

        photoButton = (ImageButton) rootView.findViewById(R.id.photo_button);
        videoButton = (ImageButton) rootView.findViewById(R.id.video_button);
        trailButton = (ImageButton) rootView.findViewById(R.id.trail_button);
        promotionButton = (ImageButton) rootView.findViewById(R.id.promotion_button);
        storyButton = (ImageButton) rootView.findViewById(R.id.story_button);
        articleButton = (ImageButton) rootView.findViewById(R.id.article_button);
        cancelImage = (ImageView) rootView.findViewById(R.id.cancel_image);
        photoButton.setOnClickListener(onClickListener);
        videoButton.setOnClickListener(onClickListener);
        trailButton.setOnClickListener(onClickListener);
        promotionButton.setOnClickListener(onClickListener);
        storyButton.setOnClickListener(onClickListener);
        articleButton.setOnClickListener(onClickListener);
        cancelImage.setOnClickListener(onClickListener);

        this.setContentView(rootView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.popwin_anim_style);
        // Colour 0 is fully transparent. PopupWindow needs a background drawable to react to
        // outside touches and the back key on older platform versions, so this keeps that
        // behaviour without drawing anything.
        this.setBackgroundDrawable(new ColorDrawable(0));
        rootView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // Example: if the panel's top is 300 px and a finger lifts at y = 120, the popup
                // closes; lifting at y = 400 leaves it open. Returning true consumes every event
                // on the root, including down and move.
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

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        ViewUtils.backgroundAlpha(activity, 0.7f);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        // Restores the value before closing, so every path that closes the popup, including the
        // outside-touch handler, undoes what showAtLocation set.
        ViewUtils.backgroundAlpha(activity, 1f);
        super.dismiss();
    }
}
