// Part of the stand-in for the ad SDK (see AdSdk.java): only what its pieces use; it shows no ads and
// sends nothing.
package unnamed;

import com.appbrain.a.OfferWallBridge;

public final class VisibleIndexTask implements Runnable {
    public VisibleIndexTask(OfferWallBridge bridge, int index, int kind) {
    }

    @Override
    public void run() {
    }
}
