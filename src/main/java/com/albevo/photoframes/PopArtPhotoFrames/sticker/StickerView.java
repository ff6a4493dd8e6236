/*
 * A transparent, full-size view that draws one bitmap through a matrix and changes that matrix by
 * touch. setBitmap clears the placement, and place() centres the bitmap once the view has a size.
 * place() is also called from onSizeChanged and onDraw, because the view can still be zero-sized
 * when the bitmap arrives. ACTION_DOWN picks a mode (delete handle, resize handle or bitmap body),
 * and ACTION_MOVE then translates, scales or rotates the matrix. A StickerListener is told about
 * delete, select and bring-to-front requests.
 */
package com.albevo.photoframes.PopArtPhotoFrames.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * One sticker drawn over the whole canvas. Dragging the sticker moves it. In edit mode it shows a
 * border, a delete handle on its top-left corner and a resize handle on its bottom-right corner;
 * dragging the resize handle scales and turns it around its centre. Touches outside the sticker
 * and its handles are not taken, so the views below still get them.
 */
public class StickerView extends View {
    /**
     * Touch modes. Only ACTION_DOWN sets a non-NONE mode, and ACTION_UP and ACTION_CANCEL reset
     * it.
     */
    private static final int NONE = 0, DRAG = 1, RESIZE = 2, DELETE = 3;

    public interface StickerListener {
        void onDelete();

        void onEdit(StickerView stickerView);

        void onBringToFront(StickerView stickerView);
    }

    private Bitmap bitmap;
    /** Maps the bitmap into this view's coordinates. */
    private Matrix matrix = new Matrix();
    /** Whether matrix has been centred in the view yet; that waits for the view's size. */
    private boolean placed = false;
    private boolean inEdit = false;
    private StickerListener listener;
    private int mode = NONE;
    /**
     * Values from the previous touch event: the finger position for DRAG, and the distance and
     * angle in degrees from the centre for RESIZE.
     */
    private float lastX, lastY, lastDistance, lastAngle;
    /**
     * Handle radius in pixels (14 dp). It is used both to draw the handles and to hit-test touches
     * on them.
     */
    private float handleRadius;
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint resizePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(Context context) {
        super(context);
        handleRadius = 14 * getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.DKGRAY);
        deletePaint.setColor(Color.RED);
        resizePaint.setColor(Color.BLUE);
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Cleared so that a new bitmap is re-centred and re-scaled instead of keeping the old
        // matrix.
        placed = false;
        place();
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(StickerListener listener) {
        this.listener = listener;
    }

    /** Centres the sticker in the view, at most half the view's width wide. */
    private void place() {
        if (placed || bitmap == null || getWidth() == 0) {
            return;
        }
        // The scale only shrinks, never enlarges. A 400-pixel-wide bitmap in an 800-wide view gets
        // min(1, 400/400) = 1; in a 600-wide view it gets 300/400 = 0.75.
        float scale = Math.min(1.0f, getWidth() / 2.0f / bitmap.getWidth());
        matrix.setScale(scale, scale);
        // The translation centres the scaled size. A 400x200 bitmap at scale 0.75 in a 600x800
        // view lands at ((600-300)/2, (800-150)/2) = (150, 325).
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2,
                (getHeight() - bitmap.getHeight() * scale) / 2);
        placed = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    /** The bitmap's corners, top-left, top-right, bottom-right, bottom-left, in view coordinates. */
    private float[] corners() {
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    private float[] centre() {
        float[] point = {bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f};
        matrix.mapPoints(point);
        return point;
    }

    private boolean onSticker(float x, float y) {
        Matrix inverse = new Matrix();
        // Mapping the touch back into bitmap coordinates lets the hit test follow any rotation and
        // scale.
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    private boolean onHandle(float x, float y, float hx, float hy) {
        return Math.hypot(x - hx, y - hy) <= handleRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        place();
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] c = corners();
            // Each edge joins corner i to the next corner, and % 8 wraps the last edge from
            // bottom-left back to top-left.
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], borderPaint);
            }
            // These are the same corner points that onTouchEvent tests for the delete and resize
            // handles.
            canvas.drawCircle(c[0], c[1], handleRadius, deletePaint);
            canvas.drawCircle(c[4], c[5], handleRadius, resizePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                float[] centre = centre();
                // The handles are checked before the body, and only in edit mode, so a touch on a
                // handle that overlaps the sticker goes to the handle.
                if (inEdit && onHandle(x, y, c[0], c[1])) {
                    mode = DELETE;
                } else if (inEdit && onHandle(x, y, c[4], c[5])) {
                    mode = RESIZE;
                    lastDistance = (float) Math.hypot(x - centre[0], y - centre[1]);
                    lastAngle = (float) Math.toDegrees(Math.atan2(y - centre[1], x - centre[0]));
                } else if (onSticker(x, y)) {
                    mode = DRAG;
                    lastX = x;
                    lastY = y;
                    // A touch on a sticker that is not selected asks the listener to select it and
                    // bring it to the front.
                    if (!inEdit && listener != null) {
                        listener.onEdit(this);
                        listener.onBringToFront(this);
                    }
                } else {
                    // Returning false leaves the touch for the views underneath, such as other
                    // stickers or the photo.
                    return false;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                } else if (mode == RESIZE) {
                    float[] mid = centre();
                    float distance = (float) Math.hypot(x - mid[0], y - mid[1]);
                    float angle = (float) Math.toDegrees(Math.atan2(y - mid[1], x - mid[0]));
                    // When either distance is zero, the scale step is skipped so the ratio is
                    // never divided by zero. Moving the finger from 100 to 200 pixels from the
                    // centre doubles the size.
                    if (lastDistance > 0 && distance > 0) {
                        matrix.postScale(distance / lastDistance, distance / lastDistance, mid[0], mid[1]);
                    }
                    // Both the scale and the rotation pivot on the centre, so the centre stays
                    // fixed. The rotation uses the change in angle since the last event.
                    matrix.postRotate(angle - lastAngle, mid[0], mid[1]);
                    lastDistance = distance;
                    lastAngle = angle;
                }
                invalidate();
                return mode != NONE;
            case MotionEvent.ACTION_UP:
                c = corners();
                // The delete fires only if the finger also lifts on the handle, so sliding off the
                // handle cancels it.
                if (mode == DELETE && onHandle(x, y, c[0], c[1]) && listener != null) {
                    listener.onDelete();
                }
                mode = NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                return true;
            default:
                return mode != NONE;
        }
    }
}
