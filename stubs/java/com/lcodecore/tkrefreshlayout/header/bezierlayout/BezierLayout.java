// Stand-in for tkrefreshlayout's BezierLayout header (no registry serves it): fills its height with a wave of one colour.
package com.lcodecore.tkrefreshlayout.header.bezierlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public class BezierLayout extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public BezierLayout(Context context) {
        super(context);
    }

    public void setWaveColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        path.reset();
        path.lineTo(w, 0);
        path.lineTo(w, h * 0.75f);
        path.quadTo(w / 2f, h * 1.25f, 0, h * 0.75f);
        path.close();
        canvas.drawPath(path, paint);
    }
}
