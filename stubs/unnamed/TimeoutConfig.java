// Part of the stand-in for the ad SDK (see AdSdk.java): only what its pieces use; it shows no ads and
// sends nothing.
package unnamed;

public class TimeoutConfig {
    public static long getTimeout(long fallback, String key) {
        return fallback;
    }

    public static void read(String key) {
    }
}
