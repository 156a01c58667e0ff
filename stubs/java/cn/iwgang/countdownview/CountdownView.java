// Stand-in for iwgang's CountdownView (no registry serves it): counts down from start(millis) once a second, draws the
// time left as HH:mm:ss and calls onEnd at zero.
package cn.iwgang.countdownview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Locale;

public class CountdownView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnCountdownEndListener listener;
    private long endAt;
    private long remaining;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining = Math.max(0, endAt - SystemClock.elapsedRealtime());
            invalidate();
            if (remaining > 0) {
                handler.postDelayed(this, Math.min(1000, remaining));
            } else if (listener != null) {
                listener.onEnd(CountdownView.this);
            }
        }
    };

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    /**
     * Text colour and size are fixed at black 12sp, and attrs only reaches View, so the library's
     * own countdown attributes in a layout (such as its time text colour and size) have no effect
     * here, unlike the library's view, which reads them.
     */
    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        this.listener = listener;
    }

    public void start(long millis) {
        handler.removeCallbacks(tick);
        remaining = Math.max(0, millis);
        endAt = SystemClock.elapsedRealtime() + remaining;
        invalidate();
        handler.postDelayed(tick, Math.min(1000, remaining));
    }

    private String text() {
        long seconds = (remaining + 999) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int w = (int) Math.ceil(paint.measureText(text())) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(metrics.descent - metrics.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawText(text(), getPaddingLeft(), getPaddingTop() - paint.getFontMetrics().ascent, paint);
    }
}
