// Stand-in for magicindicator's CircleNavigator (no registry serves it): a centred row of circle outlines, the current
// page's filled; a tap on a circle reports its index.
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

public class CircleNavigator extends View implements IPagerNavigator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private int circleCount;
    private int current;
    private OnCircleClickListener circleClickListener;

    public interface OnCircleClickListener {
        void onClick(int index);
    }

    public CircleNavigator(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 8 * density;
        paint.setStrokeWidth(density);
    }

    /** The circle always moves on page selection; following the finger is not drawn. */
    public void setFollowTouch(boolean followTouch) {
    }

    public void setCircleCount(int count) {
        circleCount = count;
        invalidate();
    }

    public void setCircleColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        circleClickListener = listener;
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    private float firstX() {
        return (getWidth() - (circleCount * 2 * radius + (circleCount - 1) * spacing)) / 2 + radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < circleCount; i++) {
            paint.setStyle(i == current ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(firstX() + i * (2 * radius + spacing), getHeight() / 2f, radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (circleClickListener == null || circleCount == 0) {
            return false;
        }
        // A finger-up anywhere counts as a tap, however far the finger moved since it went down;
        // the library's navigator reports a click only when the up stays within the touch slop of
        // the down.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int index = Math.round((event.getX() - firstX()) / (2 * radius + spacing));
            circleClickListener.onClick(Math.max(0, Math.min(circleCount - 1, index)));
        }
        return true;
    }
}
