// Part of the stand-in for the ad SDK (see AdSdk.java): only what its pieces use; it shows no ads and
// sends nothing.
package unnamed;

import java.util.ArrayList;

/** A list of the SDK messages that knows whether it may still be changed. */
public class MessageList extends ArrayList<Object> {
    public boolean modifiable = true;
}
