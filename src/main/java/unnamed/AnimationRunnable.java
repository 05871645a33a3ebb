/*
 * A TimerTask that runs on the timer's thread and posts animation.stop to the main looper, so the
 * drawable is stopped on the main thread. The kind value is stored but never read here.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

/** Stops an animation when its time is up; the stop runs on the main thread. */
public final class AnimationRunnable extends TimerTask {
    public final AnimationDrawable animation;
    public final int kind;

    public AnimationRunnable(AnimationDrawable animation, int kind) {
        this.animation = animation;
        this.kind = kind;
    }

    @Override
    public final void run() {
        new Handler(Looper.getMainLooper()).post(animation::stop);
    }
}
