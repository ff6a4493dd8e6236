/*
 * Replacement for a multi-touch listener library (not served by any registry here), under the
 * name the app calls: one finger drags the view, two fingers pinch to scale it.
 */
package com.b.a.a;

import android.view.MotionEvent;
import android.view.View;

public class a implements View.OnTouchListener {
    private float lastX, lastY, startSpan, startScale;
    /** Set when a finger lifts from a pinch, so the drag restarts from the finger that stays. */
    private boolean restartDrag;

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                restartDrag = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpan = span(event);
                startScale = view.getScaleX();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                restartDrag = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    if (startSpan > 0) {
                        float scale = startScale * span(event) / startSpan;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else if (!restartDrag) {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                }
                restartDrag = false;
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            default:
                break;
        }
        return true;
    }
}
