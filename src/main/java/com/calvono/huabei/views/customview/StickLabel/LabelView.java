package com.calvono.huabei.views.customview.StickLabel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A label pinned on a photo: a dot at the point and the text beside it, left or right.
 */
public class LabelView extends LinearLayout {
    /** Labels are stored in the coordinates of a 1242-wide image. */
    private static final double BASE_WIDTH = 1242.0;
    private final View dot;
    private final TextView text;
    private TagItem tagInfo = new TagItem(0, "");

    public LabelView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int dotSize = (int) (10 * getResources().getDisplayMetrics().density);
        dot = new View(context);
        GradientDrawable dotShape = new GradientDrawable();
        dotShape.setShape(GradientDrawable.OVAL);
        dotShape.setColor(Color.WHITE);
        dot.setBackground(dotShape);
        dot.setLayoutParams(new LayoutParams(dotSize, dotSize));
        text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setSingleLine(true);
        GradientDrawable textShape = new GradientDrawable();
        textShape.setColor(0x99000000);
        textShape.setCornerRadius(dotSize);
        text.setBackground(textShape);
        text.setPadding(dotSize, dotSize / 3, dotSize, dotSize / 3);
        LayoutParams textParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = textParams.rightMargin = dotSize / 2;
        text.setLayoutParams(textParams);
        arrange();
    }

    public void init(TagItem tagItem) {
        tagInfo = tagItem;
        text.setText(tagItem.getName());
        text.setVisibility(VISIBLE);
        arrange();
    }

    /**
     * Only the dot: the placeholder for a label still to be written.
     */
    public void setEmpty() {
        text.setText("");
        text.setVisibility(GONE);
    }

    public TagItem getTagInfo() {
        return tagInfo;
    }

    /**
     * Dot first when the text is on the right of the point.
     */
    private void arrange() {
        removeAllViews();
        if (tagInfo.isLeft()) {
            addView(dot);
            addView(text);
        } else {
            addView(text);
            addView(dot);
        }
    }

    /**
     * Moves the label's top left to (left, top) in its parent and records the position.
     */
    public void updateLocation(int left, int top) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof MarginLayoutParams) {
            ((MarginLayoutParams) params).leftMargin = left;
            ((MarginLayoutParams) params).topMargin = top;
            setLayoutParams(params);
        }
        View parent = (View) getParent();
        if (parent != null && parent.getWidth() > 0) {
            tagInfo.setX((int) (left * BASE_WIDTH / parent.getWidth()));
            tagInfo.setY((int) (top * BASE_WIDTH / parent.getHeight()));
        }
    }

    /**
     * Puts the text on the other side of the point.
     */
    public void changeDirection(boolean isLeft) {
        tagInfo.setLeft(!isLeft);
        arrange();
    }

    /**
     * Adds the label to parent with its top left at (left, top).
     */
    public void draw(ViewGroup parent, int left, int top, boolean isLeft) {
        tagInfo.setLeft(isLeft);
        arrange();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = left;
        params.topMargin = top;
        parent.addView(this, params);
    }

    /**
     * Makes the dot pulse.
     */
    public void wave() {
        ScaleAnimation animation = new ScaleAnimation(1f, 1.5f, 1f, 1.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(800);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        dot.startAnimation(animation);
    }
}
