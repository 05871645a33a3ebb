/*
 * Serves as the listener behind the video surface's gesture detector.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.telmerex.www.lottonumbers.Sudoku;

/** Takes the touches on the video surface, so its gestures reach the detector. */
public final class GestureHandler extends GestureDetector.SimpleOnGestureListener {
    public final int kind;
    public final Sudoku sudoku;

    public GestureHandler(int kind, Sudoku sudoku) {
        this.kind = kind;
        this.sudoku = sudoku;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // Returning true claims the gesture, so TouchHandler passes true up and the view keeps
        // sending the later events.
        return true;
    }
}
