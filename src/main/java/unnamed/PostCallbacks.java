package unnamed;

import android.app.Activity;

/**
 * Registered for each activity from onActivityPreCreated. Increments the tracker's counts after
 * the activity's own callbacks.
 */
public final class PostCallbacks extends ActivityCallbacksAdapter {
    final ProcessLifecycleTracker tracker;

    public PostCallbacks(ProcessLifecycleTracker processLifecycleTracker) {
        this.tracker = processLifecycleTracker;
    }

    @Override
    public final void onActivityPostStarted(Activity activity) {
        activity.getClass();
        ProcessLifecycleTracker processLifecycleTracker = this.tracker;
        int i = processLifecycleTracker.startedCount + 1;
        processLifecycleTracker.startedCount = i;
        // ON_START fires only on the first start after an ON_STOP was dispatched, so the two
        // events stay paired.
        if (i == 1 && processLifecycleTracker.dispatchedStop) {
            processLifecycleTracker.registry.dispatchEvent(LifecycleEvent.ON_START);
            processLifecycleTracker.dispatchedStop = false;
        }
    }

    @Override
    public final void onActivityPostResumed(Activity activity) {
        activity.getClass();
        this.tracker.markResumed();
    }
}
