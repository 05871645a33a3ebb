package com.appbrain.a;

import android.app.Activity;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.appbrain.KeepClass;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;

import unnamed.DecodeException;
import unnamed.UrlUtils;
import unnamed.VisibleIndexTask;
import unnamed.ActivityStateUtil;
import unnamed.InputReader;
import unnamed.Logger;
import unnamed.PageLoadTask;
import unnamed.AdInfo;
import unnamed.TaskRunner;
import unnamed.CloseTask;
import unnamed.ClickTask;
import unnamed.MissingFieldException;
import unnamed.SendLogTask;
import unnamed.LogDataBuilder;
import unnamed.LogData;
import unnamed.HolderParams;
import unnamed.rq0;
import unnamed.OfferWallListener;
import unnamed.OffersResult;
import unnamed.ImpData;
import unnamed.wr0;
import unnamed.ConfigHolder2;
import unnamed.TimeoutConfig;

/**
 * JavascriptInterface methods run on a WebView background thread, not the main thread. Work that
 * must touch the activity is passed to ActivityStateUtil.b as a task, and the state field f is
 * volatile so every thread sees its changes.
 */
public class c implements KeepClass {

    public final LogDataBuilder d = (LogDataBuilder) LogData.l.q();

    // 1 idle, 2 offers handed out, 3 log sent, 4 tracking disabled
    public volatile int f = 1;
    public final OfferWallListener b;
    public final Activity a;
    public final boolean c;
    public OffersResult h;
    public final AdInfo e;

    public long g;

    public c(Activity activity, boolean trackTiming, OfferWallListener listener, AdInfo adInfo) {
        this.h = null;
        this.a = activity;
        this.b = listener;
        this.c = trackTiming;
        this.e = adInfo;
        SystemClock.elapsedRealtime();
    }

    /**
     * Base64 (DEFAULT flags), then gunzip, then parse as ImpData. Malformed Base64 or gzip is
     * logged and gives null; a missing required field throws DecodeException.
     */
    private static ImpData b(String encoded) {
        try {
            GZIPInputStream gZIPInputStream = new GZIPInputStream(new ByteArrayInputStream(Base64.decode(encoded, 0)));
            InputReader in = new InputReader(gZIPInputStream);
            HolderParams message = HolderParams.e(ImpData.u, in, wr0.a());
            if (message.b(Boolean.TRUE, 1, null) != null) {
                return (ImpData) message;
            }
            throw new DecodeException(new MissingFieldException().getMessage(), 0);
        } catch (IOException | IllegalArgumentException e) {
            Logger.e("Error decoding imp data " + e.getMessage());
            return null;
        }
    }

    @JavascriptInterface
    public void appClicked(String offerId, String referral, String packageName, String iconUrl, int y) {
        ActivityStateUtil.b(new ClickTask(this, offerId, referral, packageName, iconUrl, y));
    }

    @JavascriptInterface
    public void close() {
        ActivityStateUtil.b(new CloseTask(this, 1));
    }

    @JavascriptInterface
    public void debugLog(String log) {
    }

    @JavascriptInterface
    public String getAdIdString() {
        if (e == null) {
            return "";
        }
        return e.b;
    }

    @JavascriptInterface
    public int getSdkVersion() {
        return 200;
    }

    @JavascriptInterface
    public String getShowableOffers() {
        String offsIds;

        // Only the first call while idle hands out offers. Any later call, or any call after
        // setNoTracking, returns "false".
        if (f != 1) {
            return "false";
        }
        long begin = SystemClock.elapsedRealtime();
        // Waits at most 2300 ms from begin for h. For example, if h arrives 500 ms after begin, it
        // returns then; otherwise it gives up at 2300 ms with h still null. The loop re-checks
        // after early or spurious wakeups and after a swallowed interrupt.
        synchronized (OffersResult.class) {
            while (true) {
                if (h != null) break;

                long loadTimeout = 2300;
                // Remaining wait, e.g. begin=10000, now=11000 gives 1300 ms.
                long loadTimeoutElapsedMillis = begin + loadTimeout - SystemClock.elapsedRealtime();
                if (loadTimeoutElapsedMillis <= 0)
                    break;

                try {
                    OffersResult.class.wait(loadTimeoutElapsedMillis);
                } catch (InterruptedException interruptedException) {
                }
            }
        }
        OffersResult offers = h;
        TimeoutConfig config = ConfigHolder2.a;
        TimeoutConfig.f("ow_imp");
        // Without usable offers, "ALL" is logged in place of ids, and the page gets "false"
        // instead of a JSON array.
        if (offers != null && offers.d) {
            LogDataBuilder ldb = d;
            ldb.d();
            LogData logData = (LogData) ldb.b;
            rq0 offerIdList = logData.f;
            if (!offerIdList.a) {
                logData.f = HolderParams.a(offerIdList);
            }
            Collection logIds = logData.f;
            ArrayList offerIds = offers.a;
            // the log list accepts no null entries
            if (offerIds == null) {
                throw new NullPointerException();
            }
            for (Object id : offerIds) {
                if (id == null) {
                    throw new NullPointerException();
                }
            }
            logIds.addAll(offerIds);
            ldb.d();
            logData = (LogData) ldb.b;
            // Bit 0x20 marks k as set, as bit 0x04 marks h in a().
            logData.d |= 0x20;
            logData.k = offers.c;

            JSONArray json = new JSONArray();
            for (Object offerId : offers.b) {
                json.put((String) offerId);
            }
            offsIds = json.toString();
        } else {
            d.d();
            LogData logData = (LogData) d.b;
            rq0 offerIdList = logData.f;
            if (!offerIdList.a) {
                logData.f = HolderParams.a(offerIdList);
            }
            logData.f.add("ALL");
            offsIds = "false";
        }
        // a() measures time after load from g. It stays 0 until this point, which makes a() report
        // -1.
        g = SystemClock.elapsedRealtime();
        // setNoTracking may have run while this waited; state 4 is kept.
        synchronized (this) {
            if (f != 4) {
                f = 2;
            }
        }
        if (!c && b()) {
            TaskRunner.c(new CloseTask(this, 0));
        }
        return offsIds;
    }

    @JavascriptInterface
    public boolean openInBrowser(String url) {
        if (UrlUtils.l(a, Uri.parse(url))) {
            return false;
        }
        return true;
    }

    @JavascriptInterface
    public void setImpressionParams(String params) {
        SystemClock.elapsedRealtime();
        ActivityStateUtil.b(new PageLoadTask(this, 14, params));
    }

    public synchronized void setNoTracking() {
        f = 4;
    }

    @JavascriptInterface
    public void setVisibleAppIndex(int index) {
        ActivityStateUtil.b(new VisibleIndexTask(this, index, 3));
    }

    @JavascriptInterface
    public void showOfferWall() {
        ActivityStateUtil.b(new CloseTask(this, 2));
    }

    @JavascriptInterface
    public void startDebugLog() {
    }

    /**
     * The log may be sent only when tracking is on, bit 2 of d is set, and g is neither "error"
     * nor "nosend".
     */
    private boolean b() {
        return f != 4
                && (((LogData) d.b).d & 2) == 2
                && !"error".equals(((LogData) d.b).g)
                && !"nosend".equals(((LogData) d.b).g);
    }

    public static ImpData a(String encoded) {
        return b(encoded);
    }

    /**
     * getShowableOffers reads h under the OffersResult.class monitor. Set h before notifying that
     * monitor so a woken waiter sees it.
     */
    public static OffersResult a(c bridge, OffersResult offers) {
        bridge.h = offers;
        return offers;
    }

    public static LogDataBuilder a(c bridge) {
        return bridge.d;
    }

    public static OfferWallListener c(c bridge) {
        return bridge.b;
    }

    public static Activity d(c bridge) {
        return bridge.a;
    }

    public static boolean b(c bridge) {
        return bridge.b();
    }

    /**
     * Sends the log at most once. The check and the move to state 3 happen under one lock, so
     * concurrent callers cannot both send. An idle or no-tracking bridge sends nothing.
     */
    public final void a() {
        long elapsedSinceLoad;

        if (f == 1) {
            return;
        }

        synchronized (this) {
            if (!b()) {
                return;
            }
            if (f == 3) {
                return;
            }
            f = 3;
        }
        if (c) {
            // Example: g=50000 and now=53200 give 3200 ms. A bridge that never handed out offers
            // reports -1.
            if (g <= 0) {
                elapsedSinceLoad = -1;
            } else {
                long elapsed = SystemClock.elapsedRealtime();
                elapsedSinceLoad = (long) elapsed - g;
            }
            LogDataBuilder ldb = d;
            long timeAfterLoad = elapsedSinceLoad;
            ldb.d();
            int i = 4;
            ((LogData) ldb.b).d |= i;
            ((LogData) ldb.b).h = timeAfterLoad;
        }
        LogData logData = (LogData) this.d.f();
        new SendLogTask(logData).d(new Void[0]);
    }
}
