// Part of the stand-in for the ad SDK (see AdSdk.java): only what its pieces use; it shows no ads and
// sends nothing.
package unnamed;

import java.util.ArrayList;

public class OffersResult {
    public ArrayList offerIds = new ArrayList();
    public ArrayList showableOfferIds = new ArrayList();
    public int variant;
    public boolean usable;
}
