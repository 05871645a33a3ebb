/*
 * Checks that a no-tracking request made while another thread is blocked in getShowableOffers
 * survives the offers arriving. The page thread waits, the test calls setNoTracking, then hands in
 * an empty OffersResult and wakes the waiters on the OffersResult class monitor before reading the
 * bridge state.
 */
package com.appbrain.a;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.OffersResult;

@RunWith(RobolectricTestRunner.class)
public class OfferWallBridgeTest {

    @Test
    public void noTrackingAskedForWhileOffersAreAwaitedStaysOn() throws Exception {
        OfferWallBridge bridge = new OfferWallBridge(null, false, null, null);
        Thread page = new Thread(bridge::getShowableOffers);
        page.start();
        // Polling until the thread is in a timed wait makes sure setNoTracking lands while the
        // offers are awaited, not before the wait begins.
        while (page.getState() != Thread.State.TIMED_WAITING) {
            Thread.sleep(10);
        }
        bridge.setNoTracking();
        synchronized (OffersResult.class) {
            OfferWallBridge.setOffers(bridge, new OffersResult());
            // notifyAll must be called while holding the OffersResult.class monitor, which the
            // synchronized block provides; without it Java throws IllegalMonitorStateException.
            OffersResult.class.notifyAll();
        }
        // The bounded join means a thread that never wakes is reported by the assertion instead of
        // hanging the run.
        page.join(5000);
        assertEquals(4, bridge.state);
    }
}
