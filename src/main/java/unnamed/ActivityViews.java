package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Looks up a view of an activity by id through
 * {@code Activity.requireViewById}, which throws if there is no such view.
 */
public abstract class ActivityViews {

    /**
     * requireViewById needs API level 28. T is not checked, so a wrong view type fails with
     * ClassCastException at the caller.
     */
    public static <T extends View> T findViewById(Activity activity, int id) {
        return activity.requireViewById(id);
    }
}
