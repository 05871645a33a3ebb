/*
 * Groups three static error helpers: one logs under the lottonumbers tag and returns, and the
 * other two always throw, so code after their calls never runs.
 */
package unnamed;

import android.util.Log;

/** Reports errors: logs a failure the caller survives, throws for a broken view or ViewModel. */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void report(Throwable e) {
        Log.e("lottonumbers", "error", e);
    }

    public static void reportInvalidArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reportMissingView(String message) {
        throw new NullPointerException(message);
    }
}
