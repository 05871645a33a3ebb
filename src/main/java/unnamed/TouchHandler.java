/*
 * Forwards every touch on the view to the gesture detector.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

/** Hands the touches on the video surface to its gesture detector. */
public final class TouchHandler implements View.OnTouchListener {
    public final int kind;
    public final GestureDetectorCompat detector;

    public TouchHandler(int kind, GestureDetectorCompat detector) {
        this.kind = kind;
        this.detector = detector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The detector's answer is returned as is; because GestureHandler's onDown returns true,
        // the view keeps getting the gesture.
        return detector.onTouchEvent(motionEvent);
    }
}
