// Part of the stand-in for the ad SDK (see AdSdk.java): only what its pieces use; it shows no ads and
// sends nothing.
package unnamed;

/** The stand-in sends nothing. */
public final class SendLogTask {
    public SendLogTask(LogData data) {
    }

    public void execute(Void[] params) {
    }
}
