/*
 * Keeps a list of stroke paths and a parallel list of their paints over an ImageView. Each touch
 * down starts a new path with a paint built from the current mode, width and colour. Moves extend
 * the path with quadratic curves through midpoints, and lifting the finger ends it with a straight
 * line. onDraw paints the image, then replays every stroke in order. revoke and clear trim both
 * lists together so their indices stay aligned.
 */
package com.calvono.huabei.views.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Doodle board over an image: TY draws with the pen colour, XP erases strokes (never the image).
 */
public class DrawZoomImageView extends ImageView {
    public enum ModeEnum {
        TY, XP
    }

    /**
     * Upper bound for both width setters; changing it affects only later setter calls.
     */
    public int lineStrokeWidthMax = 30;
    private ModeEnum mode = ModeEnum.TY;
    private int tyStrokeWidth = 6;
    private int xpStrokeWidth = 20;
    private int tyColor = Color.RED;
    private final List<Path> paths = new ArrayList<>();
    private final List<Paint> paints = new ArrayList<>();
    private float lastX;
    private float lastY;

    public DrawZoomImageView(Context context) {
        super(context);
    }

    public DrawZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ModeEnum getMode() {
        return mode;
    }

    public void setMode(ModeEnum mode) {
        this.mode = mode;
    }

    public int getTyStrokeWidth() {
        return tyStrokeWidth;
    }

    public void setTyStrokeWidth(int width) {
        // Clamps to 1..lineStrokeWidthMax: 0 becomes 1, and 45 becomes 30 with the default
        // maximum.
        tyStrokeWidth = Math.max(1, Math.min(width, lineStrokeWidthMax));
    }

    public void setXpStrokeWidth(int width) {
        xpStrokeWidth = Math.max(1, Math.min(width, lineStrokeWidthMax));
    }

    public void setTyColor(int color) {
        tyColor = color;
    }

    /**
     * Undoes the last stroke.
     */
    public void revoke() {
        // With no strokes there is nothing to undo.
        if (paths.size() > 0) {
            paths.remove(paths.size() - 1);
            paints.remove(paints.size() - 1);
            invalidate();
        }
    }

    public void clear() {
        paths.clear();
        paints.clear();
        invalidate();
    }

    /**
     * The image with the doodle, as shown on screen.
     */
    public Bitmap getImageBitmap() {
        // Width and height are 0 before layout; clamping to 1 keeps createBitmap from throwing on
        // a zero size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        // draw runs the whole view pipeline, so background, image and strokes all land in the
        // bitmap.
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeJoin(Paint.Join.ROUND);
                if (mode == ModeEnum.XP) {
                    paint.setStrokeWidth(xpStrokeWidth);
                    // CLEAR turns the pixels the path covers transparent, which removes earlier
                    // strokes beneath it.
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                } else {
                    paint.setStrokeWidth(tyStrokeWidth);
                    paint.setColor(tyColor);
                }
                Path path = new Path();
                path.moveTo(x, y);
                paths.add(path);
                paints.add(paint);
                break;
            case MotionEvent.ACTION_MOVE:
                if (paths.size() > 0) {
                    // The control point is the last touch and the end point is the midpoint to the
                    // current one: from (10,10) to (20,30) the curve ends at (15,20), which
                    // smooths the line.
                    paths.get(paths.size() - 1).quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (paths.size() > 0) {
                    // Closes the gap between the last midpoint and the point where the finger
                    // lifted.
                    paths.get(paths.size() - 1).lineTo(x, y);
                }
                break;
            default:
                // Other actions, such as cancel, go to ImageView and leave the last position
                // unchanged.
                return super.onTouchEvent(event);
        }
        // Set after down as well, so the first move curves from the down point.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paths.size() > 0) {
            // Strokes go on their own layer so the eraser clears strokes only.
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
            for (int i = 0; i < paths.size(); i++) {
                canvas.drawPath(paths.get(i), paints.get(i));
            }
            // Restoring composites the stroke layer back over the image.
            canvas.restoreToCount(layer);
        }
    }
}
