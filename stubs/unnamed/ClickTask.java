// Part of the stand-in for the ad SDK (see AdSdk.java): only what its pieces use; it shows no ads and
// sends nothing.
package unnamed;

import com.appbrain.a.OfferWallBridge;

public final class ClickTask implements Runnable {
    public ClickTask(OfferWallBridge bridge, String offerId, String referral, String packageName, String iconUrl, int y) {
    }

    @Override
    public void run() {
    }
}
