/*
 * Draws a vertical index of "#" plus A–Z, splitting its height evenly into 27 rows, and reports
 * the letter under the finger to a listener as the touch moves. choose is shared state:
 * onTouchEvent sets it, and onDraw colours that row.
 */
package com.calvono.huabei.views.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A–Z side index; touching or sliding over a letter reports it.
 */
public class QuickLocationBar extends View {
    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchLetterChangedListener listener;
    /**
     * Highlighted row, or -1 when no touch is in progress; up and cancel reset it to -1.
     */
    private int choose = -1;

    public interface OnTouchLetterChangedListener {
        void touchLetterChanged(String letter);
    }

    public QuickLocationBar(Context context) {
        this(context, null);
    }

    public QuickLocationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setOnTouchLitterChangedListener(OnTouchLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rows share the height equally; a 540 px bar gives 20 px rows.
        float itemHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#25b8c9") : Color.GRAY);
            // The baseline sits a quarter row above the row's bottom, so row 0 of a 20 px row
            // draws at y 15.
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * (i + 1) - itemHeight / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maps Y to a row by proportion: y 105 on a 540 px bar gives 105 / 540 * 27 = 5.25, which
        // truncates to row 5, "E". A Y far above or below the bar gives an index outside 0..26.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                break;
            default:
                // Fires only when the row changes, so sliding within one row reports its letter
                // once. Out-of-range rows are ignored and leave the last highlight in place.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (listener != null) {
                        listener.touchLetterChanged(LETTERS[index]);
                    }
                }
                break;
        }
        invalidate();
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
