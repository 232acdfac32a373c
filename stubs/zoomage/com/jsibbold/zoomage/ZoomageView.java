/*
 * Stand-in for the zoomable image view library, which is served only in a build for AndroidX that
 * this Support Library app does not hold: an ImageView that zooms on pinch, between its fitted
 * size and MAX_SCALE times it, around the fingers' focus.
 */
package com.jsibbold.zoomage;

import android.content.Context;
import android.graphics.Matrix;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class ZoomageView extends AppCompatImageView {
    private static final float MAX_SCALE = 8f;

    private final Matrix zoomMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;

    public ZoomageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (getScaleType() != ScaleType.MATRIX) {
                    // Start from the fitted image as it is drawn now.
                    zoomMatrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                scale *= factor;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(zoomMatrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only pinch is handled here: there is no drag to pan and no double-tap zoom, which the
        // library's ZoomageView offers.
        scaleDetector.onTouchEvent(event);
        return true;
    }
}
