package unnamed;

import android.animation.ValueAnimator;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.telmerex.www.lottonumbers.ui.Sudoku;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * Runs one of several actions, chosen by {@code type}, against {@code target}.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Selects which cast is applied to target. A target of the wrong class throws
     * ClassCastException in run.
     */
    public final int type;
    public final Object target;

    public ActionRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }
    
    /**
     * Loads the cached value once, then schedules at most one refresh. The refresh happens when
     * the stored time is in the future or older than maxAge. Example: maxAge 60000, stored 100000,
     * now 170000 gives 100000 < 110000, so it refreshes. A missing key reads as 0 and counts as
     * stale. Both flags are checked and set under the lock on cached.
     */
    private final void refreshStaleValue() {
        CachedValue cached = (CachedValue)target;
        synchronized(cached) {
            if (!cached.loaded) {
                cached.loaded = true; 
                cached.value = cached.read(PreferenceStore.open(AppContext.instance.primary));
            }
            if (!cached.refreshScheduled) {
                long storedTime = PreferenceStore.open(AppContext.instance.primary).getLong(cached.key, 0L);
                long currentTime = System.currentTimeMillis();
                if (storedTime > currentTime || storedTime < currentTime - cached.maxAge) {
                    cached.refreshScheduled = true;
                    cached.schedule(new RefreshTask(0, cached));
                }
            }
        }
    }

    @Override
    public final void run() {
        switch(this.type) {
            case 0: 
                ((CountDownLatch)target).countDown();
                break;
            case 1: 
                {
                    ScrollAnimatorHolder holder = (ScrollAnimatorHolder)target;
                    RecyclerHolder recycler = holder.touchTarget;
                    ScrollState scrollState = holder.scrollState;
                    if (holder.animating) {
                        // Restarts the ramp from now. stopTime -1 means no stop has been requested
                        // yet.
                        if (holder.needsReset) {
                            holder.needsReset = false;
                            long currentTime = AnimationUtils.currentAnimationTimeMillis();
                            scrollState.startTime = currentTime;
                            scrollState.stopTime = -1L;
                            scrollState.lastTime = currentTime;
                            scrollState.stopValue = 0.5f;
                        }
                        // Ends the loop once the ramp-down after stopTime has passed or
                        // shouldAnimate is false. Clearing animating stops the reposting.
                        if (scrollState.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scrollState.stopTime + scrollState.rampDownDuration || !holder.shouldAnimate()) {
                            holder.animating = false;
                            return;
                        }
                        if (holder.needsCancel) {
                            holder.needsCancel = false;
                            long uptime = SystemClock.uptimeMillis();
                            // Action 3 is ACTION_CANCEL. It makes the recycler drop any touch in
                            // progress before it is scrolled by code.
                            MotionEvent event = MotionEvent.obtain(uptime, uptime, 3, 0.0f, 0.0f, 0);
                            recycler.onTouchEvent(event);
                            event.recycle();
                        }
                        if (scrollState.lastTime != 0L) {
                            long currentTime = AnimationUtils.currentAnimationTimeMillis();
                            float progress = scrollState.valueAt(currentTime);
                            long delta = currentTime - scrollState.lastTime;
                            scrollState.lastTime = currentTime;
                            // 4p - 4p² is 0 at p = 0 and p = 1 and peaks at 1 when p = 0.5.
                            // Example: delta 16 ms, p 0.5, speedFactor 2 gives 32 px.
                            int dx = (int) (delta * (-4.0f * progress * progress + 4.0f * progress) * scrollState.speedFactor);
                            holder.listView.scrollListBy(dx);
                            WeakHashMap weakHashMap = ViewSupport.animatorMap;
                            // Runs again on the next animation frame for as long as animating
                            // stays true.
                            recycler.postOnAnimation(this);
                            return;
                        }
                        // A lastTime of 0 means the scroll state was never started, so no delta
                        // can be computed.
                        Diagnostics.report("Cannot compute scroll delta before calling start()");
                    }
                }
                break;
            case 2: 
                {
                    BottomSheetHolder holder = (BottomSheetHolder)target;
                    // Cleared first so a new settle can be posted while this one runs.
                    holder.posted = false;
                    BottomSheetBehavior behavior = (BottomSheetBehavior)holder.owner;
                    DragHelper dragHandler = behavior.O;
                    if (dragHandler != null && dragHandler.continueSettling()) {
                        holder.settleTo(holder.targetState);
                    } else if (behavior.N == 2) {
                        behavior.H(holder.targetState);
                    }
                }
                break;
            case 3: 
                // Waits until nextWait returns -1. A wait of zero asks again at once. A positive
                // wait is split for Object.wait. Example: 2,500,000 ns becomes 2 ms plus 500,000
                // ns. An interrupt only ends the current wait.
                while (true) {
                    DelayedWaiter waiter = (DelayedWaiter)target;
                    long waitTime = waiter.nextWait(System.nanoTime());
                    if (waitTime == -1L) break;
                    if (waitTime > 0L) {
                        long millis = waitTime / 1000000L;
                        long nanos = waitTime - 1000000L * millis;
                        DelayedWaiter waiterSync = (DelayedWaiter)target;
                        synchronized(waiterSync) {
                            try {
                                ((DelayedWaiter)target).wait(millis, (int)nanos);
                            } catch(InterruptedException e) {
                            }
                        }
                    }
                }
                break;
            case 4: 
                ((DialogHolder)target).dismissListener.onDismiss(((DialogHolder)target).dialog);
                break;
            case 5: 
                ((DrawableHolder)target).refresh(true);
                ((DrawableHolder)target).invalidateSelf();
                break;
            case 6: 
                {
                    // Peek the drawer at the active edge and cancel touches on the children.
                    DrawerHolder holder = (DrawerHolder)target;
                    DrawerLayout drawer = holder.drawer;
                    int edgeSize = holder.dragHelper.edgeSize;
                    // Gravity 3 is LEFT and 5 is RIGHT.
                    boolean isLeft = holder.gravity == 3;
                    int targetX = 0;
                    View offsetView = isLeft ? drawer.d(3) : drawer.d(5);
                    if (isLeft) {
                        // The left drawer peeks edgeSize pixels in from off-screen. Example: width
                        // 300, edge 20 gives -280. On the right, a 1080-wide layout with edge 20
                        // gives 1060.
                        targetX = (offsetView != null ? -offsetView.getWidth() : 0) + edgeSize;
                    } else {
                        targetX = drawer.getWidth() - edgeSize;
                    }
                    // Slides only when the drawer is still further out than targetX.
                    if (offsetView != null && (isLeft && offsetView.getLeft() < targetX || !isLeft && offsetView.getLeft() > targetX) && drawer.f(offsetView) == 0) {
                        DrawerLayoutParams params = (DrawerLayoutParams)offsetView.getLayoutParams();
                        holder.dragHelper.smoothSlideTo(offsetView, targetX, offsetView.getTop());
                        params.peeking = true;
                        drawer.invalidate();
                        View oppositeDrawer = drawer.d(holder.gravity == 3 ? 5 : 3);
                        if (oppositeDrawer != null) {
                            drawer.b(oppositeDrawer, true);
                        }
                        // q is set after the cancel, so later runs skip it while q stays set.
                        if (!drawer.q) {
                            long uptime = SystemClock.uptimeMillis();
                            // Every child gets the same ACTION_CANCEL so none keeps handling the
                            // touch.
                            MotionEvent event = MotionEvent.obtain(uptime, uptime, 3, 0.0f, 0.0f, 0);
                            int childCount = drawer.getChildCount();
                            for (int i = 0; i < childCount; i++) {
                                drawer.getChildAt(i).dispatchTouchEvent(event);
                            }
                            event.recycle();
                            drawer.q = true;
                        }
                    }
                }
                break;
            case 7: 
                ((RecyclerHolder)target).pendingCheck = null;
                ((RecyclerHolder)target).drawableStateChanged();
                break;
            case 8: 
                {
                    ValueAnimatorHolder holder = (ValueAnimatorHolder)target;
                    ValueAnimator animator = holder.animator;
                    int state = holder.animatorState;
                    // State 1 cancels the running animation first and state 2 goes straight on.
                    // Any other state leaves the animator untouched.
                    if (state != 1) {
                        if (state != 2) return;
                    } else {
                        animator.cancel();
                    }
                    holder.animatorState = 3;
                    // Fades from the current value rather than the start, so the value does not
                    // jump. The cast assumes the animated value is a Float.
                    animator.setFloatValues(((Float)animator.getAnimatedValue()).floatValue(), 0.0f);
                    animator.setDuration(500L);
                    animator.start();
                    return;
                }
            case 9: 
                {
                    BaseActivity2 activity = (BaseActivity2)target;
                    if (activity.content != null) {
                        activity.requireHost().getClass();
                    }
                }
                break;
            case 10: 
                ((ViewHolder)target).flushPending(true);
                break;
            case 11: 
                {
                    SearchView.SearchAutoComplete autoComplete = (SearchView.SearchAutoComplete)target;
                    // One-shot request: the keyboard is shown once and the flag is cleared.
                    if (autoComplete.f) {
                        ((InputMethodManager)autoComplete.getContext().getSystemService("input_method")).showSoftInput(autoComplete, 0);
                        autoComplete.f = false;
                    }
                }
                break;
            case 12: 
                StaggeredGridLayoutManager layout = (StaggeredGridLayoutManager)target;
                layout.B0();
                break;
            case 13: 
                {
                    Sudoku ui = (Sudoku)target;
                    try {
                        // 10 is THREAD_PRIORITY_BACKGROUND. It applies to whichever thread runs
                        // this.
                        android.os.Process.setThreadPriority(10);
                        // Returns without reposting, so ticking stops while the service is null or
                        // unbound.
                        if (ui.musicService == null || !ui.serviceBound) return;
                        StringBuilder sb = new StringBuilder();
                        long totalDuration = ui.musicService.duration;
                        long currentPos = ui.musicService.currentPosition();
                        if (!ui.musicService.hasVideo) {
                            // 8 is GONE, 4 is INVISIBLE and 0 is VISIBLE.
                            if (ui.videoSurface.getVisibility() == 0) {
                                ui.videoSurface.setVisibility(8);
                            }
                        } else {
                            if (ui.videoHidden) {
                                ui.videoSurface.setVisibility(4);
                            } else if (ui.videoSurface.getVisibility() != 0 && ui.surfaceHolder != null && ui.musicService.mediaPlayer != null) {
                                ui.videoSurface.setVisibility(0);
                                if (ui.surfaceReady) {
                                    ui.musicService.mediaPlayer.setDisplay(ui.surfaceHolder);
                                }
                                // The display is attached only once the surface is ready.
                                ui.resizeVideo();
                            }
                        }
                        // Grows by 1000 each tick. onInterval runs when it reaches intervalMillis,
                        // and then it resets to 0. With intervalMillis 5000 that is every fifth
                        // tick.
                        ui.elapsedMillis += 1000L;
                        sb.append("");
                        ui.timeFormatter.getClass();
                        long totalSec = (long)((int)(totalDuration / 1000L));
                        sb.append(CesdLottoDatabase.formatDuration(totalDuration));
                        ui.durationText.setText(sb);
                        sb.setLength(0);
                        sb.append("");
                        ui.timeFormatter.getClass();
                        long currentSec = (long)((int)(currentPos / 1000L));
                        sb.append(CesdLottoDatabase.formatDuration(currentPos));
                        ui.positionText.setText(sb);
                        ui.timeFormatter.getClass();
                        // Percent from whole seconds. Example: 90 s of 240 s gives 37.5, shown as
                        // 37.
                        double progressVal = (double)currentSec / totalSec * 100.0;
                        int progress = Double.valueOf(progressVal).intValue();
                        ui.progressBar.setProgress(progress);
                        // Reposted before the later calls, so an exception after this line still
                        // leaves the next tick scheduled. An exception earlier stops ticking.
                        ui.handler.postDelayed(this, 1000L);
                        ui.loadSettings();
                        boolean lockInFlag = ui.musicService.trialActive;
                        ui.showTryText(lockInFlag);
                        ui.updatePlayState();
                        if (ui.musicService.mode == 1) {
                            // In mode 1, a duration of 0 or -1 stops playback and drops the
                            // pending completion callback.
                            if (totalDuration == 0L || totalDuration == -1L) {
                                ui.handler.removeCallbacks(ui.completionRunnable);
                                ui.stopPlayback(Boolean.TRUE);
                            }
                        }
                        if (ui.elapsedMillis >= ui.intervalMillis) {
                            Sudoku.onInterval(ui);
                            ui.elapsedMillis = 0L;
                        }
                    } catch (Exception e) {
                        // Errors are shown in the issue text instead of propagating out of run.
                        String errMsg = "run error " + e.getMessage();
                        ui.setIssueText(errMsg);
                    }
                }
                break;
            case 14: 
                {
                    com.telmerex.www.lottonumbers.Sudoku oldUi = (com.telmerex.www.lottonumbers.Sudoku)target;
                    // Follows case 13 step for step on the other Sudoku class, except that
                    // handler2 is removed.
                    try {
                        android.os.Process.setThreadPriority(10);
                        if (oldUi.musicService == null || !oldUi.serviceBound) return;
                        StringBuilder sb = new StringBuilder();
                        long totalDuration = oldUi.musicService.duration;
                        long currentPos = oldUi.musicService.currentPosition();
                        if (!oldUi.musicService.hasVideo) {
                            if (oldUi.videoSurface.getVisibility() == 0) {
                                oldUi.videoSurface.setVisibility(8);
                            }
                        } else {
                            if (oldUi.videoHidden) {
                                oldUi.videoSurface.setVisibility(4);
                            } else if (oldUi.videoSurface.getVisibility() != 0 && oldUi.surfaceHolder != null && oldUi.musicService.mediaPlayer != null) {
                                oldUi.videoSurface.setVisibility(0);
                                if (oldUi.surfaceReady) {
                                    oldUi.musicService.mediaPlayer.setDisplay(oldUi.surfaceHolder);
                                }
                                oldUi.resizeVideo();
                            }
                        }
                        oldUi.elapsedMillis += 1000L;
                        sb.append("");
                        oldUi.timeFormatter.getClass();
                        long totalSec = (long)((int)(totalDuration / 1000L));
                        sb.append(CesdLottoDatabase.formatDuration(totalDuration));
                        oldUi.durationText.setText(sb);
                        sb.setLength(0);
                        sb.append("");
                        oldUi.timeFormatter.getClass();
                        long currentSec = (long)((int)(currentPos / 1000L));
                        sb.append(CesdLottoDatabase.formatDuration(currentPos));
                        oldUi.positionText.setText(sb);
                        oldUi.timeFormatter.getClass();
                        double progressVal = (double)currentSec / totalSec * 100.0;
                        int progress = Double.valueOf(progressVal).intValue();
                        oldUi.progressBar.setProgress(progress);
                        oldUi.handler.postDelayed(this, 1000L);
                        oldUi.loadSettings();
                        boolean lockInFlag = oldUi.musicService.trialActive;
                        oldUi.showTryText(lockInFlag);
                        oldUi.updatePlayState();
                        if (oldUi.musicService.mode == 1) {
                            if (totalDuration == 0L || totalDuration == -1L) {
                                oldUi.handler.removeCallbacks(oldUi.handler2);
                                oldUi.stopPlayback(Boolean.TRUE);
                            }
                        }
                        if (oldUi.elapsedMillis >= oldUi.intervalMillis) {
                            com.telmerex.www.lottonumbers.Sudoku.onInterval(oldUi);
                            oldUi.elapsedMillis = 0L;
                        }
                    } catch (Exception e) {
                        String errMsg = "run error " + e.getMessage();
                        int mode = com.telmerex.www.lottonumbers.Sudoku.currentMode;
                        oldUi.setIssueText(errMsg);
                    }
                }
                break;
            case 15: 
                ((TextInputLayout)target).c.g.performClick();
                ((TextInputLayout)target).c.g.jumpDrawablesToCurrentState();
                break;
            case 16: 
                ((Toolbar)target).u();
                break;
            case 17: 
                {
                    MenuHolder holder = (MenuHolder)target;
                    Window.Callback callback = holder.windowCallback;
                    Menu menu = holder.getMenu();
                    PanelMenu panelMenu = menu instanceof PanelMenu ? (PanelMenu)menu : null;
                    if (panelMenu != null) {
                        // Updates stay suspended while the menu is rebuilt. The finally block
                        // resumes them even if a callback throws.
                        panelMenu.suspendUpdates();
                    }
                    try {
                        menu.clear();
                        // The menu is kept only if both create and prepare return true. Otherwise
                        // it is left empty.
                        if (callback.onCreatePanelMenu(0, menu) && callback.onPreparePanel(0, null, menu)) return;
                        menu.clear();
                    } finally {
                        if (panelMenu != null) {
                            panelMenu.resumeUpdates();
                        }
                    }
                }
                break;
            case 18: 
                DragHelper dragHelper = (DragHelper)target;
                dragHelper.setDragState(0);
                break;
            case 19: 
                {
                    ViewControllerHolder holder = (ViewControllerHolder)target;
                    holder.prepare();
                    holder.render();
                }
                break;
            case 20: 
                View view = ((AnimatedViewHolder)target).content.root;
                AnimationCallback listener = new AnimationCallback(2, this);
                // Fades the root from opaque to transparent over 200 ms.
                AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
                animation.setDuration(200L);
                animation.startNow();
                animation.setAnimationListener(listener);
                view.startAnimation(animation);
                break;
            case 21: 
                ((TaskHolder)target).execute();
                break;
            case 22: 
                {
                    PreferenceCache cache = (PreferenceCache)target;
                    StoredPreferences prefs = PreferenceStore.open(AppContext.instance.secondary);
                    String pdn = prefs.getString("pdn", null);
                    // Enqueues again when the name changed or more than 480000 ms (8 minutes) have
                    // passed since the last update. elapsedRealtime ignores wall-clock changes. A
                    // null value never enqueues.
                    if (pdn != null && (!pdn.equals(cache.lastName) || SystemClock.elapsedRealtime() > cache.lastUpdate + 480000L)) {
                        cache.lastName = pdn;
                        cache.lastUpdate = SystemClock.elapsedRealtime();
                        TaskQueue.enqueue(new ValueTask(pdn, 1));
                    }
                }
                break;
            case 23: 
                refreshStaleValue();
                break;
            // Also handles every type not listed, including negatives and values above 28.
            default: 
                {
                    TimeoutConfig config = ConfigHolder2.config;
                    StoredPreferences prefs = PreferenceStore.open(AppContext.instance.primary);
                    prefs.getClass();
                    PreferenceEditor editor = new PreferenceEditor(prefs);
                    editor.putLong("sest_totta", ((SessionTracker)target).storedTime);
                    AppContext.commit(editor);
                }
                break;
            case 24: 
                {
                    QueryBuilder query = new QueryBuilder(0, 2);
                    String fetchedValue = OverlayView.resolve(query.build(Constants.defaultSource, "ow", query.options.value(false)));
                    CellBinder binder = new CellBinder(fetchedValue);
                    ((LoaderHolder)target).binder = binder;
                    binder.bind();
                }
                break;
            case 25: 
                ((CellBinder)target).bind();
                break;
            case 26: 
                {
                    OverlayTask task = (OverlayTask)target;
                    OverlayView parent = task.overlay;
                    CallbackHost host = OverlayView.callbacks;
                    // Hides the progress view only while the session is open and the view is not
                    // already GONE.
                    if (!parent.session.isClosed() && parent.progressView.getVisibility() != 8) {
                        parent.progressView.setVisibility(8);
                    }
                }
                break;
            case 27: 
                {
                    OverlayCallback task = (OverlayCallback)target;
                    OverlayView parent = task.overlay;
                    CallbackHost host = OverlayView.callbacks;
                    if (!parent.session.isClosed() && parent.progressView.getVisibility() != 8) {
                        parent.progressView.setVisibility(8);
                    }
                }
                break;
            case 28: 
                {
                    WebLoadDialog dialog = (WebLoadDialog)target;
                    dialog.load();
                    dialog.loaded = true;
                    if (!NetworkUtils.isConnected()) {
                        // Shown only when offline. Nothing here hides it again.
                        dialog.offlineView.setVisibility(0);
                    }
                }
        }
    }
}
