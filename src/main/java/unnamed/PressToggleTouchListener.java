/*
 * Keeps the HomeFragment's refreshLayout disabled while a view is pressed, and re-enables it when
 * the press ends or a parent takes the gesture. Every branch of the mode switch, the default
 * included, does the same thing, so mode changes no behaviour. After the toggle, the event goes to
 * the view's own handler and the listener reports it as consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.telmerex.www.lottonumbers.ui.home.HomeFragment;

public final class PressToggleTouchListener implements View.OnTouchListener {
    public final int mode;
    public final HomeFragment fragment;

    public PressToggleTouchListener(HomeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Cases 1 to 3 and the default repeat case 0; the default lists DOWN first, which does not
        // change the outcome.
        switch (mode) {
            case 0: {
                // DOWN disables refresh and UP or CANCEL (a parent took the gesture) re-enables
                // it. MOVE and other actions leave it as it is.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        fragment.refreshLayout.setEnabled(true);
                        break;
                    case MotionEvent.ACTION_DOWN:
                        fragment.refreshLayout.setEnabled(false);
                        break;
                }
            }
            break;
            case 1: {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        fragment.refreshLayout.setEnabled(true);
                        break;
                    case MotionEvent.ACTION_DOWN:
                        fragment.refreshLayout.setEnabled(false);
                        break;
                }
            }
            break;
            case 2: {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        fragment.refreshLayout.setEnabled(true);
                        break;
                    case MotionEvent.ACTION_DOWN:
                        fragment.refreshLayout.setEnabled(false);
                        break;
                }
            }
            break;
            case 3: {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        fragment.refreshLayout.setEnabled(true);
                        break;
                    case MotionEvent.ACTION_DOWN:
                        fragment.refreshLayout.setEnabled(false);
                        break;
                }
            }
            break;
            default: {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        fragment.refreshLayout.setEnabled(false);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        fragment.refreshLayout.setEnabled(true);
                        break;
                }
            }
            break;
        }

        // Returning true from onTouch stops the framework from calling onTouchEvent itself, so
        // this call is what lets the view still run its own press, click and scroll handling.
        view.onTouchEvent(motionEvent);
        // Claiming every event, DOWN included, keeps the rest of the gesture coming to this
        // listener, so the UP or CANCEL that re-enables refresh arrives here.
        return true;
    }
}
