// Stand-in for the ad SDK's start-up task: the real one loads and shows ads, this one does nothing,
// so no ad is shown and nothing is sent.
package unnamed;

import android.app.Activity;

public final class AdInitializer implements Runnable {
    public final Activity activity;
    public final int kind;

    public AdInitializer(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
    }
}
