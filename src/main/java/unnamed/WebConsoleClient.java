/*
 * A WebView chrome client that handles page console messages itself and confirms JavaScript alerts
 * without showing a dialog.
 */
package unnamed;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class WebConsoleClient extends WebChromeClient {

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        consoleMessage.sourceId();
        consoleMessage.lineNumber();
        consoleMessage.message();
        // Returning true marks the message as handled, so the WebView does not log it.
        return true;
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Confirming releases the page's alert call, which waits until the result is resolved.
        result.confirm();
        return true;
    }
}
