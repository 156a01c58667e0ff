/*
 * Marks topic text inside a span: it draws in color_25b8c9 without an underline, and a tap opens
 * the topic detail screen for the topicId given at construction.
 */
package com.calvono.huabei.views.customview;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.calvono.huabei.R;
import com.calvono.huabei.utils.ToggleActivityUtils;

/**
 * 功能：话题文本点击
 */

public class ClickText extends ClickableSpan {
    private Activity activity;
    private int topicId;

    public ClickText(Activity activity,int topicId) {
        this.activity = activity;
        this.topicId = topicId;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The super call keeps the default link drawing; the color and underline are then
        // overridden.
        super.updateDrawState(ds);
        ds.setColor(ContextCompat.getColor(activity, R.color.color_25b8c9));
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        ToggleActivityUtils.toTopicDetailActivity(activity,topicId);
    }
}
