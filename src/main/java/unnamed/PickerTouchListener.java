/*
 * Wraps a picker's own touch handling with switching of the lotto screen's swipe refresh.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.telmerex.www.lottonumbers.MainActivity;

/**
 * Turns the lotto screen's pull to refresh off while a finger is down on a picker, so turning the
 * picker is not taken as a pull. Every kind behaves the same.
 */
public final class PickerTouchListener implements View.OnTouchListener {
    public final MainActivity activity;
    public final int kind;

    public PickerTouchListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Only down and up change the refresh setting; moves pass through untouched.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.swipeRefresh.setEnabled(false);
                break;
            case MotionEvent.ACTION_UP:
                activity.swipeRefresh.setEnabled(true);
                break;
        }
        // The picker gets every event by hand, and returning true keeps the rest of the gesture
        // coming to this listener.
        view.onTouchEvent(motionEvent);
        return true;
    }
}
