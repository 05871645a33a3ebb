/*
 * Shared helpers for the screen tests. launch clears FileProvider's cached folders, prepares the
 * database, sets the activity up and runs pending main-looper work, in that order. The other
 * helpers press views and dialog buttons and then idle, so the screen's reaction has happened
 * before the caller reads anything. chosen extracts the intent wrapped inside a chooser.
 */
package com.telmerex.www.lottonumbers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.CesdLottoDatabase;

/** Starts screens the way the app does and reads what they show. */
public final class Screens {

    private Screens() {
    }

    /** Prepares the database as the launcher does, then starts the screen. */
    public static <T extends Activity> T start(Class<T> screen) {
        return launch(screen).get();
    }

    public static <T extends Activity> ActivityController<T> launch(Class<T> screen) {
        // Must run before the screen starts, or a share could resolve against a folder left by an
        // earlier test.
        forgetSharedFolders();
        // Runs before setup, so the screen's onCreate already finds its tables and defaults.
        new CesdLottoDatabase(org.robolectric.RuntimeEnvironment.getApplication()).prepareDatabase();
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        // Lets the work the screen posted during start-up finish before the test looks at it.
        idle();
        return controller;
    }

    /**
     * FileProvider keeps the folders it resolved in a static cache, which would still point at the
     * files folder of an earlier test.
     */
    public static void forgetSharedFolders() {
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // If the field is not found, reflection fails here and the test stops at once.
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static AlertDialog click(View view) {
        view.performClick();
        idle();
        // Returns the most recently shown dialog, so a click that shows none yields an older
        // dialog or null.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    public static void ok(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The intent inside the last chooser the screen started. */
    public static Intent chosen(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity consumes the started intent. It is null if nothing was started,
        // which makes this line throw.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
