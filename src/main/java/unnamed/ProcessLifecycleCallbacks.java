package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

/**
 * Activity callbacks that keep the tracker's started and resumed counts across all activities. The
 * matching increments come from the PostCallbacks registered for each activity.
 */
public final class ProcessLifecycleCallbacks extends ActivityCallbacksAdapter {

    final ProcessLifecycleTracker tracker;

    public ProcessLifecycleCallbacks(ProcessLifecycleTracker processLifecycleTracker) {
        this.tracker = processLifecycleTracker;
    }

    @Override
    public final void onActivityPreCreated(Activity activity, Bundle bundle) {
        activity.getClass();
        // Registers PostCallbacks on this activity so the count increases run after the activity's
        // own onStart and onResume.
        ActivityCallbackRegistry.registerCallbacks(activity, new PostCallbacks(this.tracker));
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        activity.getClass();
        // Below API 29 the tracker is reached through the report fragment.
        if (Build.VERSION.SDK_INT < 29) {
            int marker = LifecycleReportFragment.marker;
            Fragment fragmentFindFragmentByTag = activity.getFragmentManager().findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag");
            // The report fragment must already be attached. If findFragmentByTag returns null,
            // getClass throws NullPointerException here.
            fragmentFindFragmentByTag.getClass();
            ((LifecycleReportFragment) fragmentFindFragmentByTag).processListener = this.tracker.reportListener;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        activity.getClass();
        ProcessLifecycleTracker processLifecycleTracker = this.tracker;
        int i = processLifecycleTracker.resumedCount - 1;
        processLifecycleTracker.resumedCount = i;
        // Only the step down to zero schedules the delayed runnable, 700 ms later. A pause while
        // other activities stay resumed schedules nothing.
        if (i == 0) {
            Handler handler = processLifecycleTracker.handler;
            handler.getClass();
            handler.postDelayed(processLifecycleTracker.delayedRunnable, 700L);
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        activity.getClass();
        ProcessLifecycleTracker processLifecycleTracker = this.tracker;
        int i = processLifecycleTracker.startedCount - 1;
        processLifecycleTracker.startedCount = i;
        // ON_STOP fires only when the last started activity stops and pendingStop is set.
        // dispatchedStop lets PostCallbacks send the matching ON_START.
        if (i == 0 && processLifecycleTracker.pendingStop) {
            processLifecycleTracker.registry.dispatchEvent(LifecycleEvent.ON_STOP);
            processLifecycleTracker.dispatchedStop = true;
        }
    }
}
