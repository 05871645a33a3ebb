/*
 * Dispatches a single deferred action picked by an integer type code against a target object that
 * is cast to the type that action needs, so the code and the target's class must agree or the cast
 * throws ClassCastException. Most cases are one-shot calls: releasing a latch, dismissing a
 * dialog, running pending fragment work, showing a toolbar menu, fading a view, hiding a progress
 * view or writing a stored time. Cases 13 and 14 instead form a repeating one-second player tick
 * that reposts this same instance on the target's handler. Cases 22 and 23 throttle background
 * refreshes with a timestamp check.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;
import android.view.animation.AlphaAnimation;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.widget.Toolbar;

import com.telmerex.www.lottonumbers.Sudoku;

import java.util.concurrent.CountDownLatch;

/**
 * Runs one of several actions, chosen by {@code type}, against {@code target}.
 */
public final class ActionRunnable implements Runnable {
    public final int type;
    public final Object target;

    public ActionRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }
    
    /**
     * Locks the cached object so loading and scheduling happen at most once while several threads
     * run this. The refreshScheduled flag keeps a second stale check from queuing a duplicate
     * RefreshTask.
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
                // Stale means the stored time is in the future (the clock moved back) or older
                // than maxAge. For example, with maxAge 3,600,000, now 10,000,000 and stored
                // 5,000,000, 5,000,000 < 6,400,000, so a refresh is scheduled. A missing key reads
                // as 0 and counts as stale once now exceeds maxAge.
                if (storedTime > currentTime || storedTime < currentTime - cached.maxAge) {
                    cached.refreshScheduled = true;
                    cached.schedule(new RefreshTask(0, cached));
                }
            }
        }
    }

    @Override
    public final void run() {
        // Case labels match regardless of their order, so the default branch placed before case 24
        // still catches only the codes without their own label.
        switch(this.type) {
            case 0: 
                ((CountDownLatch)target).countDown();
                break;
            case 4: 
                // onDismiss is called only while a dialog exists, since it takes that dialog as
                // its argument.
                if (((DialogFragment)target).getDialog() != null) {
                    ((DialogFragment)target).onDismiss(((DialogFragment)target).getDialog());
                }
                break;
            case 9: 
                {
                    ((Fragment)target).startPostponedEnterTransition();
                }
                break;
            case 10: 
                ((FragmentManager)target).executePendingTransactions();
                break;
            case 13: 
            case 14: 
                {
                    Sudoku sudoku = (Sudoku)target;
                    try {
                        // It applies to whichever thread runs this.
                        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                        // Returning here skips the postDelayed below, so the tick loop stops until
                        // something posts it again.
                        if (sudoku.musicService == null || !sudoku.serviceBound) return;
                        StringBuilder sb = new StringBuilder();
                        long totalDuration = sudoku.musicService.trackDuration;
                        long currentPos = sudoku.musicService.mediaPosition();
                        if (!sudoku.musicService.hasVideo) {
                            if (sudoku.surfaceView.getVisibility() == View.VISIBLE) {
                                sudoku.surfaceView.setVisibility(View.GONE);
                            }
                        } else {
                            if (sudoku.videoHidden) {
                                sudoku.surfaceView.setVisibility(View.INVISIBLE);
                            } else if (sudoku.surfaceView.getVisibility() != View.VISIBLE && sudoku.surfaceHolder != null && sudoku.musicService.mediaPlayer != null) {
                                sudoku.surfaceView.setVisibility(View.VISIBLE);
                                if (sudoku.isMuted) {
                                    sudoku.musicService.mediaPlayer.setDisplay(sudoku.surfaceHolder);
                                }
                                sudoku.fitVideoToScreen();
                            }
                        }
                        // Grows by 1000 each tick. onInterval runs when it reaches connectDuration,
                        // and then it resets to 0. With connectDuration 5000 that is every fifth
                        // tick.
                        sudoku.elapsedTime += 1000L;
                        sb.append("");
                        // The int cast truncates to whole seconds, so the percentage moves in
                        // one-second steps.
                        long totalSec = (long)((int)(totalDuration / 1000L));
                        sb.append(CesdLottoDatabase.formatDuration(totalDuration));
                        sudoku.durationText.setText(sb);
                        sb.setLength(0);
                        sb.append("");
                        long currentSec = (long)((int)(currentPos / 1000L));
                        sb.append(CesdLottoDatabase.formatDuration(currentPos));
                        sudoku.elapsedView.setText(sb);
                        // For a position of 45,500 ms in a 180,000 ms track, 45 / 180 * 100 gives
                        // 25.
                        double progressVal = (double)currentSec / totalSec * 100.0;
                        int progress = Double.valueOf(progressVal).intValue();
                        sudoku.seekBar.setProgress(progress);
                        // Reposting comes before the remaining updates, so an exception in a later
                        // step is caught and reported while the next tick is already queued.
                        sudoku.handler.postDelayed(this, 1000L);
                        sudoku.loadSettings();
                        sudoku.showTryText(sudoku.musicService.notificationText);
                        sudoku.updatePlayState();
                        // A playback state of 1 with a duration of 0 or -1 means no usable length,
                        // so the tickTask callbacks are removed and the nav buttons are shown.
                        if (sudoku.musicService.playbackState == 1) {
                            if (totalDuration == 0L || totalDuration == -1L) {
                                sudoku.handler.removeCallbacks(sudoku.tickTask);
                                sudoku.setNavButtonsVisible(Boolean.TRUE);
                            }
                        }
                        // onInterval runs once elapsedTime reaches connectDuration, and the
                        // counter then goes back to 0.
                        if (sudoku.elapsedTime >= sudoku.connectDuration) {
                            Sudoku.onInterval(sudoku);
                            sudoku.elapsedTime = 0L;
                        }
                    } catch (Exception e) {
                        sudoku.setIssueText("run error " + e.getMessage());
                    }
                }
                break;
            case 16: 
                ((Toolbar)target).showOverflowMenu();
                break;
            case 20: 
                View view = ((AnimatedViewHolder)target).content.root;
                AnimationCallback listener = new AnimationCallback(2, this);
                // Fades the view from full opacity to transparent over 200 ms. The listener is
                // given this runnable as it is created.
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
                    // A refresh is queued when the stored name differs from the last one, or
                    // 480,000 ms after the last update even if it is unchanged. elapsedRealtime is
                    // monotonic, so wall-clock changes do not affect this. With lastUpdate
                    // 1,000,000, the same name refreshes only after 1,480,000. A null value never
                    // triggers a refresh.
                    if (pdn != null && (!pdn.equals(cache.lastName) || SystemClock.elapsedRealtime() > cache.lastUpdate + 480000L)) {
                        cache.lastName = pdn;
                        cache.lastUpdate = SystemClock.elapsedRealtime();
                        ValueTask.enqueue(new ValueTask(pdn, 1));
                    }
                }
                break;
            case 23: 
                refreshStaleValue();
                break;
            default: 
                {
                    StoredPreferences prefs = PreferenceStore.open(AppContext.instance.primary);
                    // getClass throws NullPointerException if prefs is null, so the write below
                    // never sees a null store.
                    prefs.getClass();
                    PreferenceEditor editor = new PreferenceEditor(prefs);
                    // Writes the tracker's stored time under this key in the primary store and
                    // commits it.
                    editor.putLong("sest_totta", ((SessionTracker)target).storedTime);
                    AppContext.commit(editor);
                }
                break;
            case 24: 
                {
                    OfferQuery query = new OfferQuery(0, 2);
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
                    // The progress view is hidden only while the session is open and the view is
                    // not already gone. Case 27 applies the same rule to a different target type.
                    if (!parent.session.isClosed() && parent.progressView.getVisibility() != View.GONE) {
                        parent.progressView.setVisibility(View.GONE);
                    }
                }
                break;
            case 27: 
                {
                    OverlayCallback task = (OverlayCallback)target;
                    OverlayView parent = task.overlay;
                    if (!parent.session.isClosed() && parent.progressView.getVisibility() != View.GONE) {
                        parent.progressView.setVisibility(View.GONE);
                    }
                }
                break;
            case 28: 
                {
                    WebLoadDialog dialog = (WebLoadDialog)target;
                    dialog.load();
                    // loaded is set only after load returns. The offline view is shown when there
                    // is no connection but is never hidden here.
                    dialog.loaded = true;
                    if (!NetworkUtils.isConnected()) {
                        dialog.offlineView.setVisibility(View.VISIBLE);
                    }
                }
        }
    }
}
