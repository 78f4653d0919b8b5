/*
 * Draws freehand strokes: the stroke in progress is a Path shown live over the view, and when the
 * finger lifts it is painted for good onto a transparent bitmap the size of the view. onDraw shows
 * the bitmap, then the live path. setColor and setSize change only strokes drawn after them, since
 * finished strokes are already pixels, and clear wipes both.
 */
package com.welnetro.teacher.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Freehand drawing layer: each stroke is drawn in the current colour and width onto a transparent
 * bitmap the size of the view, which getBitmap hands out for merging over the picture below.
 */
public class Doodle extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private Path path;
    private float lastX;
    private float lastY;

    public Doodle(Context context) {
        this(context, null);
    }

    public Doodle(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(Color.BLACK);
        // Default width is 3 dp, e.g. 9 px at density 3; setSize takes raw pixels instead.
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size is skipped, as createBitmap rejects it; on a resize the old strokes are
        // copied to the top-left of the new bitmap and cropped if it is smaller.
        if (w > 0 && h > 0) {
            Bitmap old = bitmap;
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(bitmap);
            if (old != null) {
                bitmapCanvas.drawBitmap(old, 0, 0, null);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
        if (path != null) {
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path = new Path();
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (path != null) {
                    // The previous point is the control point and the curve ends halfway to the
                    // new one, e.g. last (10,10) and now (20,30) end it at (15,20).
                    path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (path != null) {
                    // Closes the gap left by the halfway end, commits the stroke with the paint as
                    // it is now, and drops the path.
                    path.lineTo(x, y);
                    if (bitmapCanvas != null) {
                        bitmapCanvas.drawPath(path, paint);
                    }
                    path = null;
                }
                break;
            default:
                // Other actions, such as a second finger, are not consumed and leave the last
                // point alone.
                return false;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    /**
     * The strokes so far on a transparent background.
     */
    public Bitmap getBitmap() {
        if (bitmap == null) {
            // Before the first layout the size is 0, so at least a 1×1 bitmap is made rather than
            // returning null.
            onSizeChanged(Math.max(getWidth(), 1), Math.max(getHeight(), 1), 0, 0);
        }
        return bitmap;
    }

    /**
     * Colour of the next strokes, as "#rrggbb".
     */
    public void setColor(String color) {
        paint.setColor(Color.parseColor(color));
    }

    /**
     * Stroke width in pixels.
     */
    public void setSize(int size) {
        paint.setStrokeWidth(size);
    }

    public void clear() {
        if (bitmap != null) {
            bitmap.eraseColor(Color.TRANSPARENT);
        }
        path = null;
        invalidate();
    }
}
