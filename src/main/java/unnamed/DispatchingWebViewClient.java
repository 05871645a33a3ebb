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

/**
 * Routes WebView callbacks by mode. Mode 0 expects target to be a WebLoadDialog and host a
 * ProgressBar; any other mode expects a WebDialog and an Activity.
 */
public final class DispatchingWebViewClient extends WebViewClient {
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
                WebLoadDialog host = (WebLoadDialog) this.target;
                super.onPageStarted(view, url, favicon);
                if (UrlUtils.isValidUrl(url)) {
                    host.currentUrl = url;
                }
                // The progress bar shows and the error view hides only for URLs that handleUrl did
                // not take over.
                if (!WebLoadDialog.handleUrl(host, url)) {
                    ((ProgressBar) this.host).setVisibility(View.VISIBLE);
                    host.errorView.setVisibility(View.GONE);
                }
                if (!host.session.isClosed()) {
                    TimeoutConfig timeoutConfig = ConfigHolder2.config;
                    // Removing by timeoutToken before posting keeps at most one pending
                    // PageLoadTask per dialog. With the default 30000 ms and uptime 5000, it fires
                    // at 35000.
                    long rloadT = TimeoutConfig.getTimeout(30000, "rload_t");
                    host.handler.removeCallbacksAndMessages(host.timeoutToken);
                    host.handler.postAtTime(new PageLoadTask(host, 10, url), host.timeoutToken, rloadT + SystemClock.uptimeMillis());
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
                WebLoadDialog host = (WebLoadDialog) this.target;
                super.onPageFinished(view, url);
                if (!host.session.isClosed()) {
                    TimeoutConfig timeoutConfig = ConfigHolder2.config;
                    // Replaces the start timeout with a shorter one, 10000 ms by default, counted
                    // from when the page finished.
                    long rredT = TimeoutConfig.getTimeout(10000, "rred_t");
                    host.handler.removeCallbacksAndMessages(host.timeoutToken);
                    host.handler.postAtTime(new PageLoadTask(host, 10, url), host.timeoutToken, rredT + SystemClock.uptimeMillis());
                }
            }
            break;
            default: {
                WebDialog host = (WebDialog) this.target;
                // A failed load, an empty url or a finishing activity removes the dialog from the
                // registry instead of marking it loaded.
                if (host.failed || TextUtils.isEmpty(url) || ActivityStateUtil.isFinishing((Activity) this.host)) {
                    DialogRegistry.activeDialogs.remove(host);
                } else {
                    host.pageLoaded = true;
                    if (host.onLoaded != null) {
                        host.onLoaded.run();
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
                // The error view is shown only when the network is down; other errors leave the
                // view as it is.
                if (!NetworkUtils.isNetworkAvailable()) {
                    WebLoadDialog host = (WebLoadDialog) this.target;
                    host.errorView.setVisibility(View.VISIBLE);
                    host.loadFailed = true;
                }
                break;
            default: {
                WebDialog host = (WebDialog) this.target;
                // Setting failed here makes a later onPageFinished remove the dialog instead of
                // running onLoaded.
                host.failed = true;
                DialogRegistry.activeDialogs.remove(host);
                if (host.isShowing()) {
                   host.dismiss();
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
                WebDialog host = (WebDialog) this.target;
                // Loads of the original URL stay in the WebView. Before pageLoaded, other URLs
                // also return false, so the WebView follows them itself. After load they open
                // outside through openUrl, with pendingTag set first.
                if (!url.equals(host.webView.getOriginalUrl())) {
                    if (url.equals("close://")) {
                        host.cancel();
                        return true;
                    } else if (host.pageLoaded) {
                        DialogRegistry.pendingTag = host.request.tag;
                        UrlUtils.openUrl(host.getOwnerActivity(), url, 4);
                        return true;
                    }
                }

                return false;
        }
    }
}
