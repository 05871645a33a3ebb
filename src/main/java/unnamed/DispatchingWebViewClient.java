/*
 * Drives a WebView for one of two dialog kinds chosen by mode. Mode 0 serves a WebLoadDialog with
 * a ProgressBar as host. Any other mode serves a WebDialog owned by an Activity. For the load
 * dialog, each page start and finish clears the timeout posted under the dialog's token and posts
 * a fresh PageLoadTask, so only the latest timer is pending. For the other dialog, errors
 * unregister and dismiss it, and a finished page marks it loaded.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public final class DispatchingWebViewClient extends WebViewClient {
    /**
     * Selects the branch in every callback; target and host must have the types that branch casts
     * to, or the casts throw.
     */
    public final int mode;
    public final Object target;
    public final KeyEvent.Callback host;

    public DispatchingWebViewClient(Object target, KeyEvent.Callback host, int mode) {
        this.mode = mode;
        this.target = target;
        this.host = host;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        switch (mode) {
            case 0: {
                WebLoadDialog dialog = (WebLoadDialog) this.target;
                super.onPageStarted(view, url, favicon);
                if (UrlUtils.isValidUrl(url)) {
                    dialog.currentUrl = url;
                }
                // A URL that handleUrl claims leaves the progress bar and error view as they are.
                if (!WebLoadDialog.handleUrl(dialog, url)) {
                    ((ProgressBar) this.host).setVisibility(View.VISIBLE);
                    dialog.errorView.setVisibility(View.GONE);
                }
                if (!dialog.session.isClosed()) {
                    long rloadT = TimeoutConfig.getTimeout(30000, "rload_t");
                    dialog.handler.removeCallbacksAndMessages(dialog.timeoutToken);
                    // If getTimeout returns 30000, a start at uptime 5000 posts the task for
                    // 35000; removing first keeps a chain of redirects from stacking timers.
                    dialog.handler.postAtTime(new PageLoadTask(dialog, 10, url), dialog.timeoutToken, rloadT + SystemClock.uptimeMillis());
                }
            }
            break;
            default:
                super.onPageStarted(view, url, favicon);
                break;
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        switch (mode) {
            case 0: {
                WebLoadDialog dialog = (WebLoadDialog) this.target;
                super.onPageFinished(view, url);
                if (!dialog.session.isClosed()) {
                    // Finishing swaps the start timer for a shorter one: with 10000, a finish at
                    // uptime 8000 replaces the 35000 task with one at 18000.
                    long rredT = TimeoutConfig.getTimeout(10000, "rred_t");
                    dialog.handler.removeCallbacksAndMessages(dialog.timeoutToken);
                    dialog.handler.postAtTime(new PageLoadTask(dialog, 10, url), dialog.timeoutToken, rredT + SystemClock.uptimeMillis());
                }
            }
            break;
            default: {
                WebDialog dialog = (WebDialog) this.target;
                // A failed load, an empty URL or a finishing activity only drops the dialog from
                // the registry, and onLoaded does not run.
                if (dialog.failed || TextUtils.isEmpty(url) || ActivityStateUtil.isFinishing((Activity) this.host)) {
                    DialogRegistry.activeDialogs.remove(dialog);
                } else {
                    dialog.pageLoaded = true;
                    if (dialog.onLoaded != null) {
                        dialog.onLoaded.run();
                    }
                }
            }
            break;
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        switch (mode) {
            case 0:
                super.onReceivedError(view, errorCode, description, failingUrl);
                // An error while the network is available changes nothing here; only a lost
                // network shows the error view and sets loadFailed.
                if (!NetworkUtils.isNetworkAvailable()) {
                    WebLoadDialog dialog = (WebLoadDialog) this.target;
                    dialog.errorView.setVisibility(View.VISIBLE);
                    dialog.loadFailed = true;
                }
                break;
            default: {
                WebDialog dialog = (WebDialog) this.target;
                dialog.failed = true;
                DialogRegistry.activeDialogs.remove(dialog);
                if (dialog.isShowing()) {
                   dialog.dismiss();
                }
            }
            break;
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (mode) {
            case 0:
                return WebLoadDialog.handleUrl((WebLoadDialog) this.target, url);
            default:
                WebDialog dialog = (WebDialog) this.target;
                // A URL equal to the WebView's original URL returns false and loads in place.
                if (!url.equals(dialog.webView.getOriginalUrl())) {
                    if (url.equals("close://")) {
                        dialog.cancel();
                        return true;
                    } else if (dialog.pageLoaded) {
                        DialogRegistry.pendingTag = dialog.request.tag;
                        UrlUtils.openUrl(dialog.getOwnerActivity(), url, 4);
                        return true;
                    }
                }

                return false;
        }
    }
}
