// Stand-in for the ad SDK that the app was built with: the types its pieces in CallbackHost,
// ActionRunnable and SudokuWebSync name, with only the members those pieces use. It shows no ads,
// sends nothing and keeps no state beyond these objects; a request for an ad is never made, so
// the callbacks that would answer one never run.
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.CountDownLatch;

interface ActionHandler {
    void finishWithArguments();

    void refreshAd();

    void destroyAd();
}

interface InterstitialListener {
    void onInterstitialClicked();

    void onInterstitialFocusChanged(boolean hasFocus);

    void onInterstitialPresented();

    void onInterstitialLoaded();

    void onInterstitialFailedToLoad(int errorCode);
}

interface ActivityListener {
}

interface RequestCallback {
}

interface ShowCallback {
    void onResult(boolean shown);
}

interface ChangeListener {
}

/** An interstitial that is never requested, so it never shows. */
class InterstitialController {
    static final AdStats stats = new AdStats();
    CallbackHost activeCallback;
    int state;
    InterstitialListener listener;
    Object mediator;
    AdRequest request = new AdRequest();

    static String stateName(int state) {
        return String.valueOf(state);
    }

    boolean isShowing() {
        return false;
    }

    boolean endShowing(CallbackHost callback) {
        return false;
    }

    void setState(int state) {
        this.state = state;
    }
}

class AdRequest {
    String placementId = "";
}

class AdStats {
    void onLoaded(String placementId) {
    }

    void onFailed(String placementId) {
    }
}

final class StateChecks {
    static void check(String message, boolean condition) {
    }

    static void fail(String message) {
    }
}


class AdFragment {
    Fragment fragment = new Fragment();

    static void destroy(AdFragment adFragment) {
    }

    void refresh() {
    }
}

final class AdArguments {
    static void dispatch(int aid, int event) {
    }
}

class LruCache extends LinkedHashMap<Object, Object> {
    LruCache(int mode) {
    }

    LruCache(float loadFactor, int maxSize, boolean accessOrder) {
        super(maxSize, loadFactor, accessOrder);
    }
}

class BackoffEntry {
    long lastAttempt;
    long delay;
}

class AppServices {
    static final AppServices instance = new AppServices();

    Object storage() {
        return null;
    }
}

class ValueStore {
    final Object storage;

    ValueStore(Object storage) {
        this.storage = storage;
    }
}

class ProfileSigner {
    ProfileSigner(int kind) {
    }

    static long sign(byte[] bytes) {
        return 0L;
    }
}

class ProfileBuilder {
    int flags;
    long signature;
    int signatureVersion;

    byte[] toBytes() {
        return new byte[0];
    }
}

class ProfileEditor {
    Object message = new ProfileBuilder();

    Object snapshot() {
        return message;
    }

    void beginEdit() {
    }
}

class LifecycleCallbacksAdapter implements Application.ActivityLifecycleCallbacks {
    LifecycleCallbacksAdapter(int kind, CallbackHost host) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

/** A request the stand-in never sends. */
class PendingRequestTask {
    PendingRequestTask(CallbackHost host, String url) {
    }

    void start(Void[] params) {
    }
}

class AdViewHolder {
    ShowCallback callback;
    AdContainer container;

    void clear() {
    }
}

class AdContainer {
    ViewGroup frame;
}

class AppContext {
    static AppContext instance;
    static AppContext current;
    Context primary;
    Context secondary;
    Context context;
    int state;

    static void applyEditor(PreferencesEditor editor) {
        editor.editor.apply();
    }

    static void commit(PreferenceEditor editor) {
        editor.editor.commit();
    }
}

class Preferences {
    final SharedPreferences shared;

    Preferences(SharedPreferences shared) {
        this.shared = shared;
    }

    long getLong(String key, long fallback) {
        return shared.getLong(key, fallback);
    }
}

class StoredPreferences extends Preferences {
    StoredPreferences(SharedPreferences shared) {
        super(shared);
    }

    String getString(String key, String fallback) {
        return shared.getString(key, fallback);
    }
}

final class PreferenceStore {
    static StoredPreferences open(Context context) {
        return new StoredPreferences(context.getSharedPreferences("adsdk", Context.MODE_PRIVATE));
    }
}

class PreferencesEditor {
    final SharedPreferences.Editor editor;

    PreferencesEditor(Preferences preferences) {
        editor = preferences.shared.edit();
    }

    void remove(String key) {
        editor.remove(key);
    }
}

class PreferenceEditor {
    final SharedPreferences.Editor editor;

    PreferenceEditor(StoredPreferences preferences) {
        editor = preferences.shared.edit();
    }

    void putLong(String key, long value) {
        editor.putLong(key, value);
    }
}

class SessionTracker {
    long storedTime;
}

class CachedValue {
    boolean loaded;
    boolean refreshScheduled;
    Object value;
    String key = "";
    long maxAge;

    Object read(StoredPreferences preferences) {
        return null;
    }

    void schedule(Runnable task) {
    }
}

class RefreshTask implements Runnable {
    RefreshTask(int kind, CachedValue value) {
    }

    @Override
    public void run() {
    }
}

class AnimatedViewHolder {
    AnimatedContent content;
}

class AnimatedContent {
    View root;
}

class AnimationCallback implements Animation.AnimationListener {
    AnimationCallback(int kind, Runnable owner) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

class TaskHolder {
    void execute() {
    }
}

class PreferenceCache {
    String lastName;
    long lastUpdate;
}

class ValueTask {
    ValueTask(String value, int kind) {
    }

    /** The stand-in sends nothing, so nothing is queued. */
    static void enqueue(ValueTask task) {
    }
}

/** Builds the address of the offer wall, which the stand-in has none of. */
class OfferQuery {
    final QueryOptions options = new QueryOptions();

    OfferQuery(int kind, int version) {
    }

    String build(String source, String page, Object options) {
        return "";
    }
}

class QueryOptions {
    Object value(boolean flag) {
        return null;
    }
}

final class Constants {
    static final String defaultSource = "";
}

class OverlayView {
    OverlaySession session = new OverlaySession();
    View progressView;

    static String resolve(String url) {
        return url;
    }
}

class OverlaySession {
    boolean isClosed() {
        return true;
    }
}

class OverlayTask {
    OverlayView overlay;
}

class OverlayCallback {
    OverlayView overlay;
}

class CellBinder {
    CellBinder(String value) {
    }

    void bind() {
    }
}

class LoaderHolder {
    CellBinder binder;
}

class WebLoadDialog {
    boolean loaded;
    boolean loadFailed;
    String currentUrl;
    View offlineView;
    View errorView;
    OverlaySession session = new OverlaySession();
    final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
    final Object timeoutToken = new Object();

    static boolean handleUrl(WebLoadDialog dialog, String url) {
        return false;
    }

    void load() {
    }
}

/** A web page in a dialog; the stand-in never opens one. */
class WebDialog extends android.app.Dialog {
    boolean failed;
    boolean pageLoaded;
    Runnable onLoaded;
    android.webkit.WebView webView;
    WebRequest request = new WebRequest();

    WebDialog(Context context) {
        super(context);
    }
}

class WebRequest {
    Object tag;
}

final class DialogRegistry {
    static final java.util.Set<Object> activeDialogs = new java.util.HashSet<>();
    static Object pendingTag;
}

class ConfigHolder {
}

class SettingsStore {
}

class BaseHolder {
    BaseHolder(HolderParams dependencies) {
    }
}

final class NetworkUtils {
    static boolean isConnected() {
        return false;
    }

    static boolean isNetworkAvailable() {
        return false;
    }
}


class EventList extends ArrayList<Object> {
    EventList(Object template) {
    }
}

class MessageBuilder {
    Object instance;

    void copyOnWrite() {
    }

    Object build() {
        return instance;
    }
}

class EventRecordBuilder extends MessageBuilder {
    EventRecordBuilder(EventRecord record) {
        instance = record;
    }
}

class EventRecord {
    static final EventRecord DEFAULT = new EventRecord();
    int presenceBits;
    boolean flagged;
    String namespace;
    int eventType;
    long elapsedRealtime;
    long wallTimeMillis;
    String key;
    String event;

    Object template() {
        return this;
    }

    MessageBuilder newBuilder() {
        return new EventRecordBuilder(new EventRecord());
    }
}

class ReferrerHandler {
    final CountDownLatch latch = new CountDownLatch(1);

    static void handleResponse(ReferrerHandler handler, ReferrerClient client) {
    }
}

class ReferrerClient {
    int state;
    Object connection;
    Object context;
    Object service;
}

class ReferrerConnection implements ServiceConnection {
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}

final class ReferrerLog {
    static void warn(String message) {
    }

    static void error(String message, Exception e) {
    }
}

final class DebugLog {
    static void info(String message) {
    }
}
