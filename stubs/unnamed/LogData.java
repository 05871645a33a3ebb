// Part of the stand-in for the ad SDK (see AdSdk.java): only what its pieces use; it shows no ads and
// sends nothing.
package unnamed;

public class LogData {
    public static LogData l = new LogData();
    public int d;
    public rq0 f = new rq0();
    public String g = "";
    public long h;
    public int k;

    public Object q() {
        return new LogDataBuilder();
    }
}
