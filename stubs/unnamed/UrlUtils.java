// Part of the stand-in for the ad SDK (see AdSdk.java): only what its pieces use; it shows no ads and
// sends nothing.
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.webkit.URLUtil;

public final class UrlUtils {
    private UrlUtils() {
    }

    public static boolean isValidUrl(String url) {
        return URLUtil.isValidUrl(url);
    }

    /** The stand-in opens nothing. */
    public static void openUrl(Activity activity, String url, int source) {
    }

    /** The stand-in opens nothing, so it reports that it did not. */
    public static boolean openUri(Activity activity, Uri uri) {
        return false;
    }
}
