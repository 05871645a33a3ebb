/*
 * Connects an offer wall web page to the app. The page calls the JavascriptInterface methods, and
 * any activity work is handed to tasks that run on the main thread. getShowableOffers waits up to
 * 2300 ms for loadedOffers, which setOffers fills in. It then records offer ids and the variant in
 * one shared log record and moves state from idle to 2. sendLog builds and sends that record once
 * and moves state to 3. setNoTracking's state 4 blocks both handing out offers and sending. The
 * static accessors give the task classes the bridge's listener, activity, log builder and send
 * check.
 */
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
import unnamed.MessageList;
import unnamed.OfferWallListener;
import unnamed.OffersResult;
import unnamed.ImpData;
import unnamed.ExtensionRegistry;
import unnamed.TimeoutConfig;

/**
 * JavascriptInterface methods run on a WebView background thread, not the main thread. Work that
 * must touch the activity is passed to ActivityStateUtil.runOnMainThread as a task, and the state
 * field is volatile so every thread sees its changes.
 */
public class OfferWallBridge implements KeepClass {

    /**
     * One log record for the whole life of the bridge. getShowableOffers adds offer ids and the
     * variant, sendLog adds timing and then builds and sends it, and canSendLog reads its
     * presenceBits and status.
     */
    public final LogDataBuilder logBuilder = (LogDataBuilder) LogData.DEFAULT.newBuilder();

    // 1 idle, 2 offers handed out, 3 log sent, 4 tracking disabled
    public volatile int state = 1;
    public final OfferWallListener listener;
    public final Activity activity;
    /**
     * When true, sendLog writes timeAfterLoad into the log. When false, getShowableOffers posts a
     * CloseTask as soon as the log may be sent.
     */
    public final boolean trackTiming;
    /**
     * Stays null until setOffers runs; getShowableOffers treats null after its wait as having no
     * offers.
     */
    public OffersResult loadedOffers;
    /**
     * May be null, and getAdIdString then returns an empty string.
     */
    public final AdInfo adInfo;

    public long offersShownAt;

    public OfferWallBridge(Activity activity, boolean trackTiming, OfferWallListener listener, AdInfo adInfo) {
        // Starting as null makes the first getShowableOffers call wait for setOffers.
        this.loadedOffers = null;
        this.activity = activity;
        this.listener = listener;
        this.trackTiming = trackTiming;
        this.adInfo = adInfo;
        SystemClock.elapsedRealtime();
    }

    /**
     * Base64 (DEFAULT flags), then gunzip, then parse as ImpData. Malformed Base64 or gzip is
     * logged and gives null; a missing required field throws DecodeException.
     */
    private static ImpData decode(String encoded) {
        try {
            GZIPInputStream gZIPInputStream = new GZIPInputStream(new ByteArrayInputStream(Base64.decode(encoded, 0)));
            InputReader in = new InputReader(gZIPInputStream);
            HolderParams message = HolderParams.parseFrom(ImpData.DEFAULT, in, ExtensionRegistry.empty());
            // A non-null result means the parsed message passed the check, so it is returned; null
            // falls through to the DecodeException.
            if (message.checkInitialized(Boolean.TRUE, 1, null) != null) {
                return (ImpData) message;
            }
            throw new DecodeException(new MissingFieldException().getMessage(), 0);
        } catch (IOException | IllegalArgumentException e) {
            Logger.error("Error decoding imp data " + e.getMessage());
            return null;
        }
    }

    @JavascriptInterface
    public void appClicked(String offerId, String referral, String packageName, String iconUrl, int y) {
        // Returns to the page at once, and the click is handled later on the main thread by
        // ClickTask, which gets this bridge and the click's details.
        ActivityStateUtil.runOnMainThread(new ClickTask(this, offerId, referral, packageName, iconUrl, y));
    }

    @JavascriptInterface
    public void close() {
        // Kind 1 here; getShowableOffers posts kind 0 and showOfferWall posts kind 2 of the same
        // task.
        ActivityStateUtil.runOnMainThread(new CloseTask(this, 1));
    }

    /**
     * Calls from the page are accepted and ignored.
     */
    @JavascriptInterface
    public void debugLog(String log) {
    }

    @JavascriptInterface
    public String getAdIdString() {
        if (adInfo == null) {
            return "";
        }
        return adInfo.adId;
    }

    @JavascriptInterface
    public int getSdkVersion() {
        // A fixed value reported to the page.
        return 200;
    }

    @JavascriptInterface
    public String getShowableOffers() {
        String offsIds;

        // Only the first call while idle hands out offers. Any later call, or any call after
        // setNoTracking, returns "false".
        if (state != 1) {
            return "false";
        }
        // Taken before the lock, so time spent waiting for the monitor counts against the 2300 ms.
        long begin = SystemClock.elapsedRealtime();
        // Waits at most 2300 ms from begin for the offers. For example, if they arrive 500 ms after
        // begin, it returns then; otherwise it gives up at 2300 ms with them still null. The loop
        // re-checks after early or spurious wakeups and after a swallowed interrupt.
        synchronized (OffersResult.class) {
            while (true) {
                // Checked before any wait, so offers that are already set return without waiting.
                if (loadedOffers != null) break;

                long loadTimeout = 2300;
                // Remaining wait, e.g. begin=10000, now=11000 gives 1300 ms.
                long loadTimeoutElapsedMillis = begin + loadTimeout - SystemClock.elapsedRealtime();
                if (loadTimeoutElapsedMillis <= 0)
                    break;

                try {
                    // wait releases the OffersResult.class monitor while it sleeps. It returns on
                    // a notify on that same monitor, or when the remaining time is up.
                    OffersResult.class.wait(loadTimeoutElapsedMillis);
                } catch (InterruptedException interruptedException) {
                }
            }
        }
        // Read once into a local, so the checks and the uses below all see the same object.
        OffersResult offers = loadedOffers;
        TimeoutConfig.read("ow_imp");
        // Without usable offers, "ALL" is logged in place of ids, and the page gets "false"
        // instead of a JSON array.
        if (offers != null && offers.usable) {
            // Every write to the log goes through copyOnWrite first, and the instance is fetched
            // after that call, never kept from before it.
            logBuilder.copyOnWrite();
            LogData logData = (LogData) logBuilder.instance;
            MessageList offerIdList = logData.offerIds;
            // An unmodifiable id list is replaced by a mutable copy before anything is added to
            // it.
            if (!offerIdList.modifiable) {
                logData.offerIds = HolderParams.mutableCopy(offerIdList);
            }
            Collection logIds = logData.offerIds;
            // The log gets every id in offerIds, while the page gets only showableOfferIds below.
            ArrayList offerIds = offers.offerIds;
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
            logBuilder.copyOnWrite();
            logData = (LogData) logBuilder.instance;
            // Bit 0x20 marks variant as set, as bit 0x04 marks timeAfterLoad in sendLog().
            logData.presenceBits |= 0x20;
            logData.variant = offers.variant;

            JSONArray json = new JSONArray();
            for (Object offerId : offers.showableOfferIds) {
                json.put((String) offerId);
            }
            offsIds = json.toString();
        } else {
            logBuilder.copyOnWrite();
            LogData logData = (LogData) logBuilder.instance;
            MessageList offerIdList = logData.offerIds;
            if (!offerIdList.modifiable) {
                logData.offerIds = HolderParams.mutableCopy(offerIdList);
            }
            logData.offerIds.add("ALL");
            offsIds = "false";
        }
        // sendLog() measures time after load from offersShownAt. It stays 0 until this point, which
        // makes sendLog() report -1.
        offersShownAt = SystemClock.elapsedRealtime();
        // setNoTracking may have run while this waited; state 4 is kept.
        synchronized (this) {
            if (state != 4) {
                state = 2;
            }
        }
        // With timing on, nothing is posted here, and the log waits for a later send. With timing
        // off, CloseTask kind 0 goes through TaskRunner once canSendLog passes.
        if (!trackTiming && canSendLog()) {
            TaskRunner.post(new CloseTask(this, 0));
        }
        return offsIds;
    }

    @JavascriptInterface
    public boolean openInBrowser(String url) {
        if (UrlUtils.openUri(activity, Uri.parse(url))) {
            return false;
        }
        return true;
    }

    @JavascriptInterface
    public void setImpressionParams(String params) {
        SystemClock.elapsedRealtime();
        // The params string from the page is passed to a PageLoadTask on the main thread.
        ActivityStateUtil.runOnMainThread(new PageLoadTask(this, 14, params));
    }

    /**
     * Synchronized on the bridge like the state updates in getShowableOffers and sendLog, so it
     * cannot interleave with them. Once set, state 4 stays, since neither of those moves away from
     * it.
     */
    public synchronized void setNoTracking() {
        state = 4;
    }

    @JavascriptInterface
    public void setVisibleAppIndex(int index) {
        // The page reports which app index is visible, and a VisibleIndexTask handles it on the
        // main thread.
        ActivityStateUtil.runOnMainThread(new VisibleIndexTask(this, index, 3));
    }

    @JavascriptInterface
    public void showOfferWall() {
        ActivityStateUtil.runOnMainThread(new CloseTask(this, 2));
    }

    @JavascriptInterface
    public void startDebugLog() {
    }

    /**
     * The log may be sent only when tracking is on, bit 2 of its presenceBits is set, and its status
     * is neither "error" nor "nosend".
     */
    private boolean canSendLog() {
        // Called inside sendLog's lock and also without a lock from getShowableOffers.
        return state != 4
                && (((LogData) logBuilder.instance).presenceBits & 2) == 2
                && !"error".equals(((LogData) logBuilder.instance).status)
                && !"nosend".equals(((LogData) logBuilder.instance).status);
    }

    /**
     * Public entry to decoding; it returns null for bad Base64 or gzip input.
     */
    public static ImpData decodeImpData(String encoded) {
        return decode(encoded);
    }

    /**
     * getShowableOffers reads loadedOffers under the OffersResult.class monitor. Set it before
     * notifying that monitor so a woken waiter sees it.
     */
    public static OffersResult setOffers(OfferWallBridge bridge, OffersResult offers) {
        bridge.loadedOffers = offers;
        return offers;
    }

    public static LogDataBuilder getLogBuilder(OfferWallBridge bridge) {
        return bridge.logBuilder;
    }

    public static OfferWallListener getListener(OfferWallBridge bridge) {
        return bridge.listener;
    }

    public static Activity getActivity(OfferWallBridge bridge) {
        return bridge.activity;
    }

    public static boolean canSendLog(OfferWallBridge bridge) {
        return bridge.canSendLog();
    }

    /**
     * Sends the log at most once. The check and the move to state 3 happen under one lock, so
     * concurrent callers cannot both send. An idle or no-tracking bridge sends nothing.
     */
    public final void sendLog() {
        long elapsedSinceLoad;

        // Quick exit without the lock: an idle bridge has handed out no offers, so there is
        // nothing to send yet.
        if (state == 1) {
            return;
        }

        synchronized (this) {
            if (!canSendLog()) {
                return;
            }
            if (state == 3) {
                return;
            }
            state = 3;
        }
        if (trackTiming) {
            // Example: offersShownAt=50000 and now=53200 give 3200 ms. A bridge that never handed out
            // offers reports -1.
            if (offersShownAt <= 0) {
                elapsedSinceLoad = -1;
            } else {
                long elapsed = SystemClock.elapsedRealtime();
                elapsedSinceLoad = elapsed - offersShownAt;
            }
            logBuilder.copyOnWrite();
            ((LogData) logBuilder.instance).presenceBits |= 4;
            ((LogData) logBuilder.instance).timeAfterLoad = elapsedSinceLoad;
        }
        // The record is built from everything gathered so far and handed to a new SendLogTask.
        LogData logData = (LogData) this.logBuilder.build();
        new SendLogTask(logData).execute(new Void[0]);
    }
}
