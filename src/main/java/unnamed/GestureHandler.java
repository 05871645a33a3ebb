package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.telmerex.www.lottonumbers.Sudoku;

/** A double tap on the video surface fits the video to the screen again. */
public final class GestureHandler extends GestureDetector.SimpleOnGestureListener {
    public final int kind;
    public final Sudoku sudoku;

    public GestureHandler(int kind, Sudoku sudoku) {
        this.kind = kind;
        this.sudoku = sudoku;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        sudoku.fitVideoToScreen();
        return true;
    }
}
