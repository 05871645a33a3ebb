// Part of the stand-in for the ad SDK (see AdSdk.java): only what its pieces use; it shows no ads and
// sends nothing.
package unnamed;

public final class ConfigHolder2 {
    public static TimeoutConfig config = new TimeoutConfig();
    public static TimeoutConfig a = config;

    private ConfigHolder2() {
    }
}
