// Part of the stand-in for the ad SDK (see AdSdk.java): only what its pieces use; it shows no ads and
// sends nothing.
package unnamed;

public class LogData {
    public static LogData DEFAULT = new LogData();
    public int presenceBits;
    public MessageList offerIds = new MessageList();
    public String status = "";
    public long timeAfterLoad;
    public int variant;

    public Object newBuilder() {
        return new LogDataBuilder();
    }
}
