/*
 * Allows everything under StrictMode's thread policy for the calling thread, so network calls
 * there don't fail its checks; it must run before them.
 */
package unnamed;

import android.os.StrictMode;

/** Lets the web calls use the network from the thread they run on. */
public final class NetworkSetup {

    private NetworkSetup() {
    }

    public static void prepare() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
    }
}
