/*
 * Collects many unrelated callback roles into one class, where the final kind field picks the role
 * and target holds the object that role works on. Kind decides what target is: an LRU cache of
 * backoff entries, a query StringBuilder, a URL-to-callbacks map, a listener set, an interstitial
 * controller, an ad fragment or holder, an activity, or a profile receiver or signer. Each method
 * casts target to the type it expects, so it must only be called on an instance built with the
 * matching kind and target. A static shared instance keeps a weak map from activities to callback
 * sets for lifecycle registration.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultCallback;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.telmerex.www.lottonumbers.Sudoku;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Only the methods that match the kind given at construction may be called; any other method fails
 * when it casts target to the wrong type.
 */
public final class CallbackHost implements ActionHandler, ActivityResultCallback, InterstitialListener {
   /**
    * Chosen by the constructors and read back by toString and onActivityResult to decide
    * behaviour.
    */
   public final int kind;
   /**
    * Shared state for the active role; its runtime type must match every cast used by the methods
    * called on this instance.
    */
   public Object target;
   /**
    * Created lazily by registerLifecycleListener and then reused, so the lifecycle adapter is
    * registered with the application once per process.
    */
   public static CallbackHost sharedInstance;

   /**
    * Builds target from kind; any kind not listed gets a LinkedHashSet, which removeListener
    * relies on.
    */
   public CallbackHost(int kind) {
      this.kind = kind;
      switch (kind) {
         case 12:
            this.target = new LruCache(1);
            break;
         case 13:
            this.target = new StringBuilder();
            break;
         case 14:
            this.target = new ValueStore(AppServices.instance.storage());
            break;
         case 19:
            this.target = new HashMap();
            break;
         case 20:
            // Math.ceil gives 134, so maxSize is 135; it is passed with 0.75 and true to the
            // project's LruCache constructor.
            int maxSize = (int)Math.ceil(133.3333282470703) + 1;
            this.target = new LruCache(0.75F, maxSize, true);
            break;
         default:
            this.target = new LinkedHashSet();
      }
   }

   /**
    * Leaves target null so the caller can assign it afterwards, as registerLifecycleListener does
    * with a WeakHashMap.
    */
   public CallbackHost(int kind, boolean unused) {
      this.kind = kind;
   }
   @Override
   public void finishWithArguments() {
      AdFragment adFragment = (AdFragment)this.target;
      // A missing "aid" argument yields -1, which is still dispatched.
      int aid = adFragment.fragment.getArguments().getInt("aid", -1);
      AdArguments.dispatch(aid, 4);
   }

   @Override
   public void refreshAd() {
      ((AdFragment)this.target).refresh();
   }

   @Override
   public void destroyAd() {
      AdFragment.destroy((AdFragment)this.target);
   }

   public void onDiagnosticCompressed() {
      Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
   }

   /**
    * Codes not listed in the switch, such as 9, fall through with resultName unchanged; in every
    * case the code is still forwarded to the receiver.
    */
   public void onInstallResult(int resultCode, Object resultDetails) {
      String resultName = "";

      switch (resultCode) {
         case 1:
            resultName = "RESULT_INSTALL_SUCCESS";
            break;
         case 2:
            resultName = "RESULT_ALREADY_INSTALLED";
            break;
         case 3:
            resultName = "RESULT_UNSUPPORTED_ART_VERSION";
            break;
         case 4:
            resultName = "RESULT_NOT_WRITABLE";
            break;
         case 5:
            resultName = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
            break;
         case 6:
            resultName = "RESULT_BASELINE_PROFILE_NOT_FOUND";
            break;
         case 7:
            resultName = "RESULT_IO_EXCEPTION";
            break;
         case 8:
            resultName = "RESULT_PARSE_EXCEPTION";
            break;
         case 10:
            resultName = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
            break;
         case 11:
            resultName = "RESULT_DELETE_SKIP_FILE_SUCCESS";
            break;
      }

      // For codes 6, 7 and 8 resultDetails is cast to Throwable, so callers must pass a Throwable
      // or null there; any other object throws ClassCastException.
      if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
         Log.e("ProfileInstaller", resultName, (Throwable)resultDetails);
      } else {
         Log.d("ProfileInstaller", resultName);
      }

      ProfileInstallReceiver profileInstallReceiver = (ProfileInstallReceiver)this.target;
      profileInstallReceiver.setResultCode(resultCode);
   }

   public static void registerLifecycleListener(Activity activity, ActivityListener callback) {
      if (activity == null) {
         Log.println(Log.WARN, "AppBrain", "Activity not found from Context, couldn't register lifecycle listener. Mediated ads may not work optimally.");
      } else {
         // The first call creates the shared instance and hooks the lifecycle adapter to the
         // application; later calls only add to the existing map.
         if (sharedInstance == null) {
            CallbackHost instance = new CallbackHost(11, false);
            instance.target = new WeakHashMap();
            sharedInstance = instance;
            activity.getApplication().registerActivityLifecycleCallbacks(new LifecycleCallbacksAdapter(0, instance));
         }

         WeakHashMap activityMap = (WeakHashMap)sharedInstance.target;
         // Destroyed activities are never added to the map, so they get no callback set.
         if (activity.isDestroyed()) {
            return;
         }

         // The map holds activities as weak keys, so a finished activity can be collected; each
         // activity's HashSet stores the same callback only once.
         Set callbackSet = (Set)activityMap.get(activity);
         if (callbackSet == null) {
            callbackSet = new HashSet();
            activityMap.put(activity, callbackSet);
         }

         callbackSet.add(callback);
      }
   }

   /**
    * Always takes kind 18 and a new ProfileSigner(0), which makes toString return the
    * ProfileSigner class name.
    */
   public CallbackHost(ProfileSigner signer) {
      this.kind = 18;
      this.target = new ProfileSigner(0);
   }

   public CallbackHost(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public void onActivityResult(Object result) {
      // Kind 1 is the single permission asked before API 33 for the media files; from API 33 it
      // is the notification permission, whose answer needs nothing here.
      if (kind == 1) {
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) return;
         result = Collections.singletonMap("", result);
      }
      // An empty map leaves allGranted true, so the import still runs.
      Map permissions = (Map) result;
      boolean allGranted = true;
      for (Object value : permissions.values()) {
         allGranted = allGranted && ((boolean) value);
      }
      Sudoku sudoku = (Sudoku) target;
      if (allGranted) {
         // Permission granted.
         try {
            if (!sudoku.importMediaFiles()) {
               sudoku.showTryText("Error! Searching files!");
            }
         } catch (Exception e) {
            sudoku.showTryText("Error! Searching files!");
        }
      } else {
          sudoku.showTryText("Permissions Denied !");
      }
   }

   @Override
   public void onInterstitialClicked() {
      InterstitialController interstitialController = (InterstitialController)this.target;
      synchronized(interstitialController) {
         // Callbacks from a controller's earlier load are ignored, because only the instance
         // stored as activeCallback may forward events.
         if (this != interstitialController.activeCallback) {
            return;
         }
         boolean isShowing = interstitialController.isShowing();
         StateChecks.check("Unexpected state in onInterstitialClick: ".concat(InterstitialController.stateName(interstitialController.state)), isShowing);
         if (!isShowing) {
            return;
         }
      }

      // The listener is called outside the lock so that its code cannot block or re-enter the
      // controller while it is held.
      InterstitialListener interstitialListener = ((InterstitialController)this.target).listener;
      if (interstitialListener != null) {
         interstitialListener.onInterstitialClicked();
      }
   }

   @Override
   public void onInterstitialFocusChanged(boolean hasFocus) {
      InterstitialController interstitialController = (InterstitialController)this.target;
      // Forwards only when endShowing accepts this callback; the controller decides that.
      if (interstitialController.endShowing(this)) {
         InterstitialListener interstitialListener = interstitialController.listener;
         if (interstitialListener != null) {
            interstitialListener.onInterstitialFocusChanged(hasFocus);
         }
      }
   }

   @Override
   public void onInterstitialPresented() {
      InterstitialController interstitialController = (InterstitialController)this.target;
      synchronized(interstitialController) {
         if (this != interstitialController.activeCallback) {
            return;
         }
         boolean isShowing = interstitialController.isShowing();
         StateChecks.check("Unexpected state in onInterstitialPresented: ".concat(InterstitialController.stateName(interstitialController.state)), isShowing);
         if (!isShowing) {
            return;
         }
      }

      InterstitialListener interstitialListener = ((InterstitialController)this.target).listener;
      if (interstitialListener != null) {
         interstitialListener.onInterstitialPresented();
      }
   }

   @Override
   public void onInterstitialLoaded() {
      InterstitialController interstitialController = (InterstitialController)this.target;
      synchronized(interstitialController) {
         if (this != interstitialController.activeCallback) {
            return;
         }

         // A load result is accepted only in state 2, which then moves to 3; any other state is
         // reported and dropped.
         if (interstitialController.state != 2) {
            StateChecks.fail("Unexpected state in onInterstitialLoaded: ".concat(InterstitialController.stateName(interstitialController.state)));
            return;
         }

         StateChecks.check("wrappedListener.onAdLoaded() should only be called when mediating", interstitialController.mediator != null);
         InterstitialController.stats.onLoaded(interstitialController.request.placementId);
         interstitialController.setState(3);
      }

      InterstitialListener interstitialListener = ((InterstitialController)this.target).listener;
      if (interstitialListener != null) {
         interstitialListener.onInterstitialLoaded();
      }
   }

   @Override
   public void onInterstitialFailedToLoad(int errorCode) {
      InterstitialController interstitialController = (InterstitialController)this.target;
      // Decided under the lock but acted on after it, so the listener runs outside the
      // synchronized block.
      boolean shouldNotify = false;
      synchronized(interstitialController) {
         if (this == interstitialController.activeCallback) {
            boolean isShowing = interstitialController.isShowing();
            if (isShowing) {
               Log.println(Log.WARN, "AppBrain", "Interstitial loading error while showing");
               // A failure while the ad is showing ends the showing rather than changing the load
               // state.
               shouldNotify = interstitialController.endShowing(this);
            } else {
               int state = interstitialController.state;
               if (state != 2) {
                  StateChecks.fail("Unexpected state in onInterstitialFailedToLoad: ".concat(InterstitialController.stateName(state)));
               } else {
                  StateChecks.check("wrappedListener.onAdFailedToLoad() should only be called when mediating", interstitialController.mediator != null);
                  InterstitialController.stats.onFailed(interstitialController.request.placementId);
                  // Moves state 2 back to 1 and records the failure for this placement before the
                  // listener is told.
                  interstitialController.setState(1);
                  shouldNotify = true;
               }
            }
         }
      }

      if (shouldNotify) {
         InterstitialListener interstitialListener = ((InterstitialController)this.target).listener;
         if (interstitialListener != null) {
            interstitialListener.onInterstitialFailedToLoad(errorCode);
         }
      }
   }

   public void signProfile(ProfileEditor editor) {
      // Signing is skipped only when both bits 16 and 32 are set; with either bit alone the
      // profile is signed again.
      if ((((ProfileBuilder) editor.message).flags & 16) == 16 && (((ProfileBuilder) editor.message).flags & 32) == 32) {
         Logger.warn("Already signed");
      } else {
         // The signature is taken from a snapshot made before either flag is set, so the signed
         // bytes do not include bit 16, the signature field or bit 32.
         long signature = ProfileSigner.sign(((ProfileBuilder) editor.snapshot()).toBytes());
         editor.beginEdit();
         ProfileBuilder builder = (ProfileBuilder) editor.message;
         builder.flags |= 16;
         builder.signature = signature;
         // beginEdit is called again and message is read again before the second change, so bit 32
         // and signatureVersion go onto the current builder.
         editor.beginEdit();
         builder = (ProfileBuilder) editor.message;
         builder.flags |= 32;
         builder.signatureVersion = 1;
      }
   }

   /**
    * Callbacks are grouped per URL: the first caller for a URL creates its list and starts one
    * PendingRequestTask, and later callers for the same URL only join that list.
    */
   public void addPendingRequest(String url, RequestCallback callback) {
      // Locks on the map itself, so adding to a list and creating a new entry happen as one step.
      synchronized(this.target) {
         HashMap requestMap = (HashMap)this.target;
         List callbacks = (List)requestMap.get(url);
         if (callbacks != null) {
            callbacks.add(callback);
         } else {
            ArrayList callbackList = new ArrayList();
            callbackList.add(callback);
            ((HashMap)this.target).put(url, callbackList);
            PendingRequestTask secondaryTask = new PendingRequestTask(this, url);
            secondaryTask.start(new Void[]{null});
         }

      }
   }

   /**
    * Both inputs are milliseconds, cut down to whole seconds by integer division; for example
    * 1700999 and 65999 give "time=1700&delta=65".
    */
   public static String buildTimeQuery(long currentTime, long gameTime) {
      String timeString = "time=" + (currentTime / 1000L);
      return timeString + "&delta=" + (gameTime / 1000L);
   }

   /**
    * The callback is always told once: false after clearing the holder for a null view, true once
    * the view is placed in the frame.
    */
   public void showInContainer(View view) {
       AdViewHolder holder = (AdViewHolder)this.target;
       ShowCallback callback = holder.callback;
       boolean shown;
       if (view == null) {
           holder.clear();
           shown = false;
       } else {
           ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
           FrameLayout.LayoutParams params;
           if (layoutParams == null) {
               // A view with no layout params fills the width and wraps its height.
               params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
           } else {
               params = new FrameLayout.LayoutParams(layoutParams);
           }

           params.gravity = Gravity.CENTER;
           ViewGroup frame = holder.container.frame;
           // Removing the old children first leaves only the new view in the frame.
           frame.removeAllViews();
           frame.addView(view, params);
           shown = true;
       }

       callback.onResult(shown);
   }

   /**
    * Passes "&", name, "=" and value to GridHelper.appendAll for the kind-13 builder; toString on
    * this instance returns the builder's text.
    */
   public void appendParam(String name, String value) {
      StringBuilder builder = (StringBuilder)this.target;
      GridHelper.appendAll(builder, "&", name, "=", value);
   }

   /**
    * Returns milliseconds left before the id may retry, never negative; for example lastAttempt
    * 10000, delay 4000 and now 12500 give 1500, while a missing or stale entry gives 0.
    */
   public synchronized long getRemainingBackoff(Object id) {
      BackoffEntry entry = (BackoffEntry)((LruCache)this.target).get(id);
      if (entry != null) {
         long now = SystemClock.elapsedRealtime();
         long lastAttempt = entry.lastAttempt;
         long delay = entry.delay;
         // an entry counts as stale half an hour after its backoff has run out
         if (now <= lastAttempt + delay + 1800000L) {
            // The clock is read a second time here, so the result is measured against a slightly
            // later time than the staleness check.
            long remaining = lastAttempt + delay - SystemClock.elapsedRealtime();
            if (remaining >= 0L) {
               return remaining;
            }
            return 0L;
         }
      }

      return 0L;
   }

   /**
    * Each call counts as a new attempt: the first sets a 2000 ms delay, and each later call
    * doubles it while it is at most 128000, so the delays run 2000, 4000 and so on up to 256000,
    * where they stay.
    */
   public synchronized void recordRequestBackoff(Object id) {
      Iterator entryIterator = ((LruCache)this.target).values().iterator();

      // drop entries that went stale
      while (entryIterator.hasNext()) {
         BackoffEntry staleEntry = (BackoffEntry)entryIterator.next();
         if (SystemClock.elapsedRealtime() > staleEntry.lastAttempt + staleEntry.delay + 1800000L) {
            entryIterator.remove();
         }
      }

      // Removing the entry and putting it back re-inserts the id into the cache after the update.
      BackoffEntry entry = (BackoffEntry)((LruCache)this.target).remove(id);
      if (entry == null) {
         entry = new BackoffEntry();
         entry.lastAttempt = SystemClock.elapsedRealtime();
         entry.delay = 2000L;
      } else {
         entry.lastAttempt = SystemClock.elapsedRealtime();
         long delay = entry.delay;
         if (delay <= 128000L) {
            entry.delay = 2L * delay;
         }
      }

      ((LruCache)this.target).put(id, entry);
   }

   /**
    * Clears the id's backoff, so its next recorded attempt starts again at 2000 ms.
    */
   public synchronized void removeEntry(Object id) {
      ((LruCache)this.target).remove(id);
   }

   @Override
   public String toString() {
      String result;
      // Kind 13 returns the text built by appendParam, kind 18 returns the signer class name, and
      // every other kind uses Object's default.
      switch (this.kind) {
         case 13:
            StringBuilder builder = (StringBuilder) this.target;
            result = builder.toString();
            break;
         case 18:
            result = ProfileSigner.class.getName();
            break;
         default:
            result = super.toString();
            break;
      }

      return result;
   }
   /**
    * Only valid for instances whose target is the default LinkedHashSet; the lock is this
    * instance.
    */
   public synchronized void removeListener(ChangeListener listener) {
      LinkedHashSet listeners = (LinkedHashSet)this.target;
      listeners.remove(listener);
   }
}
