// Part of the stand-in for the ad SDK (see AdSdk.java): only what its pieces use; it shows no ads and
// sends nothing.
package unnamed;

import java.io.InputStream;

public class InputReader {
    public final InputStream in;

    public InputReader(InputStream in) {
        this.in = in;
    }
}
