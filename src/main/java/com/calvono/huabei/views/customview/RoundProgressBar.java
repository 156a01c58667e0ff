/*
 * Draws a grey full ring, a coloured arc over it from twelve o'clock sweeping clockwise in
 * proportion to progress, and the percentage text centred inside. setProgress clamps the value and
 * requests a redraw. onDraw derives every size from the view's smaller side.
 */
package com.calvono.huabei.views.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with the progress (0–100), the percentage in the middle.
 */
public class RoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public RoundProgressBar(Context context) {
        super(context);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Clamped to 0–100, so 150 becomes 100 and -5 becomes 0. postInvalidate allows calls from
     * threads other than the UI thread.
     */
    public synchronized void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, 100));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring is a tenth of the smaller side thick, and the radius is pulled in by half that
        // so the stroke stays inside the view. A 200×240 view gives a ring of 20 and a radius of
        // 90.
        float ringWidth = Math.min(getWidth(), getHeight()) / 10f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - ringWidth / 2;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        paint.setColor(Color.parseColor("#ebebeb"));
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(Color.parseColor("#25b8c9"));
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // -90 degrees starts at the top; a progress of 45 sweeps 162 degrees.
        canvas.drawArc(oval, -90, 360 * progress / 100f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setTextSize(radius / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        // Shifting the baseline by half of (descent + ascent) centres the text vertically on cy.
        canvas.drawText(progress + "%", cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
